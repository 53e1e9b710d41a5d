// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, SKULL_ITEM, POTION,
	ENCHANTED_BOOK, MAP, FIREWORK, WRITTEN_BOOK;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
