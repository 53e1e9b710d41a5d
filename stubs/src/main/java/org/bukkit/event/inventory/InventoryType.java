// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

public enum InventoryType {
	/**
	 * Only two of Bukkit's many inventory types exist here.
	 */
	CHEST, PLAYER
}
