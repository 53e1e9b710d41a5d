// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

	private final Type type;
	private final List<Color> colors, fadeColors;
	private final boolean flicker, trail;

	private FireworkEffect(Builder b) {
		this.type = b.type;
		this.colors = new ArrayList<Color>(b.colors);
		this.fadeColors = new ArrayList<Color>(b.fadeColors);
		this.flicker = b.flicker;
		this.trail = b.trail;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Type getType() {
		return this.type;
	}

	/**
	 * These getters hand out the effect's own mutable lists, while Bukkit returns immutable ones.
	 */
	public List<Color> getColors() {
		return this.colors;
	}

	public List<Color> getFadeColors() {
		return this.fadeColors;
	}

	public boolean hasFlicker() {
		return this.flicker;
	}

	public boolean hasTrail() {
		return this.trail;
	}

	@Override
	public String toString() {
		return this.type + " " + this.colors + " fade " + this.fadeColors + (this.flicker ? " flicker" : "") + (this.trail ? " trail" : "");
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>(), fadeColors = new ArrayList<Color>();
		private boolean flicker, trail;

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder withColor(Color color) {
			this.colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			this.fadeColors.add(color);
			return this;
		}

		public FireworkEffect build() {
			if (this.colors.isEmpty()) throw new IllegalStateException("Firework effect must have at least one color");
			return new FireworkEffect(this);
		}
	}
}
