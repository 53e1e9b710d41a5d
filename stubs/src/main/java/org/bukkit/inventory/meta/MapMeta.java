// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

public interface MapMeta extends ItemMeta {
	boolean isScaling();

	void setScaling(boolean value);
}
