// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

import java.util.Arrays;
import java.util.List;

public abstract class Enchantment {
	/**
	 * Only these three names resolve; Bukkit knows every enchantment.
	 */
	private static final List<String> NAMES = Arrays.asList("DAMAGE_ALL", "DIG_SPEED", "DURABILITY");
	private static final Enchantment[] ENCHANTMENTS = new Enchantment[NAMES.size()];

	public abstract String getName();

	public static Enchantment getByName(String name) {
		final int id = NAMES.indexOf(name);
		if (id < 0) return null;
		if (ENCHANTMENTS[id] == null) ENCHANTMENTS[id] = new Enchantment() {
			@Override
			public String getName() {
				return NAMES.get(id);
			}
		};
		return ENCHANTMENTS[id];
	}

	@Override
	public String toString() {
		return getName();
	}
}
