// Stand-in for the Bukkit API.
package org.bukkit;

public final class Color {
	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		if ((red | green | blue) < 0 || Math.max(red, Math.max(green, blue)) > 255) throw new IllegalArgumentException("RGB values must be 0-255");
		return new Color(red, green, blue);
	}

	public int getRed() {
		return this.red;
	}

	public int getGreen() {
		return this.green;
	}

	public int getBlue() {
		return this.blue;
	}

	@Override
	public String toString() {
		// Prints red~green~blue, such as 255~0~0, where Bukkit's Color prints hexadecimal.
		return this.red + "~" + this.green + "~" + this.blue;
	}
}
