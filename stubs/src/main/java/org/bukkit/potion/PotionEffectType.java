// Stand-in for the Bukkit API.
package org.bukkit.potion;

import java.util.Arrays;
import java.util.List;

public abstract class PotionEffectType {
	/**
	 * Only these three names resolve; Bukkit knows every effect type.
	 */
	private static final List<String> NAMES = Arrays.asList("SPEED", "SLOW", "FAST_DIGGING");
	private static final PotionEffectType[] TYPES = new PotionEffectType[NAMES.size()];

	public abstract String getName();

	public static PotionEffectType getByName(String name) {
		final int id = NAMES.indexOf(name);
		if (id < 0) return null;
		if (TYPES[id] == null) TYPES[id] = new PotionEffectType() {
			@Override
			public String getName() {
				return NAMES.get(id);
			}
		};
		return TYPES[id];
	}

	@Override
	public String toString() {
		return "PotionEffectType[" + (NAMES.indexOf(getName()) + 1) + ", " + getName() + "]";
	}
}
