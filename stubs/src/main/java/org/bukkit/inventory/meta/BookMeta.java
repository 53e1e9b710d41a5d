// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

public interface BookMeta extends ItemMeta {
	boolean hasAuthor();

	String getAuthor();

	void setAuthor(String author);

	boolean hasTitle();

	String getTitle();

	boolean setTitle(String title);

	boolean hasPages();

	List<String> getPages();

	void addPage(String... pages);
}
