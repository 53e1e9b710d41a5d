/*
 * Dyes one leather armor piece worn by a given player a random color, and can rename it with a
 * name whose letters each get a random chat color. induceColor picks the slot from the
 * ColorizeArmor value, checks that the slot holds the matching leather item, then rewrites its
 * LeatherArmorMeta. colorizeString only builds the multicolored name for it. The player is fixed
 * when the object is made, so one instance serves one player.
 */
package me.Cynoria.Sleeper.apis.internal;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Colorize {
	
	private Player p;
	
	public enum ColorizeArmor {
		LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
	}
	
	public Colorize(Player p) {
		this.p = p;
	}
	
	
	/**
	 * Dyes a specific piece of the player's armor to a random color
	 * @param colorizeItemName - Whether or not to randomize color of the item's name: doesn't affect much
	 * @return false if the requested armor slot is empty or holds a different item
	 */
	@SuppressWarnings("deprecation")
	public boolean induceColor(ColorizeArmor armor, boolean updateInventory, boolean colorizeItemName) {
		// The three channels are drawn once and passed to Color.fromRGB for whichever branch runs,
		// so the whole piece gets one solid color.
		Random r = new Random();
		int red = r.nextInt(255);
		int green = r.nextInt(255);
		int blue = r.nextInt(255);
		
		if (armor == ColorizeArmor.LEATHER_HELMET) {
			if (p.getInventory().getHelmet() == null) {
				return false;
			}
			if (p.getInventory().getHelmet().getType() != Material.LEATHER_HELMET) {
				return false;
			}
			// The type check above makes this cast hold, because a leather helmet carries
			// LeatherArmorMeta. The edited meta is a copy, so it only changes the item once it is
			// set back below.
			LeatherArmorMeta meta = (LeatherArmorMeta) p.getInventory().getHelmet().getItemMeta();
			if (colorizeItemName) {
				meta.setDisplayName(colorizeString("April Fools Day Cap!"));
			}
			meta.setColor(Color.fromRGB(red, green, blue));
			p.getInventory().getHelmet().setItemMeta(meta);
		} else if (armor == ColorizeArmor.LEATHER_CHESTPLATE) {
			if (p.getInventory().getChestplate() == null) {
				return false;
			}
			if (p.getInventory().getChestplate().getType() != Material.LEATHER_CHESTPLATE) {
				return false;
			}
			LeatherArmorMeta meta = (LeatherArmorMeta) p.getInventory().getChestplate().getItemMeta();
			if (colorizeItemName) {
				meta.setDisplayName(colorizeString("April Fools Day Tunic!"));
			}
			meta.setColor(Color.fromRGB(red, green, blue));
			p.getInventory().getChestplate().setItemMeta(meta);
		} else if (armor == ColorizeArmor.LEATHER_LEGGINGS) {
			if (p.getInventory().getLeggings() == null) {
				return false;
			}
			if (p.getInventory().getLeggings().getType() != Material.LEATHER_LEGGINGS) {
				return false;
			}
			LeatherArmorMeta meta = (LeatherArmorMeta) p.getInventory().getLeggings().getItemMeta();
			if (colorizeItemName) {
				meta.setDisplayName(colorizeString("April Fools Day Pants!"));
			}
			meta.setColor(Color.fromRGB(red, green, blue));
			p.getInventory().getLeggings().setItemMeta(meta);
		} else if (armor == ColorizeArmor.LEATHER_BOOTS) {
			if (p.getInventory().getBoots() == null) {
				return false;
			}
			if (p.getInventory().getBoots().getType() != Material.LEATHER_BOOTS) {
				return false;
			}
			LeatherArmorMeta meta = (LeatherArmorMeta) p.getInventory().getBoots().getItemMeta();
			if (colorizeItemName) {
				meta.setDisplayName(colorizeString("April Fools Day Boots!"));
			}
			meta.setColor(Color.fromRGB(red, green, blue));
			p.getInventory().getBoots().setItemMeta(meta);
		}
		
		// Resending the inventory lets the client show the new color at once. A caller dyeing
		// several pieces can pass false for every piece but the last.
		if (updateInventory) {
			p.updateInventory();
		}
		
		return true;
	}
	
	/**
	 * Accepts inputs such as "April Fools Day Cap!" and outputs strings like "§cA§bp§dr§3i§9l"
	 * Just a helper method for the induceColor method above
	 */
	private String colorizeString(String s) {
		StringBuilder coloredStrBuilder = new StringBuilder();
		ChatColor[] allColors = ChatColor.values();
		
		ChatColor[] bannedColors = new ChatColor[] {ChatColor.BOLD, ChatColor.ITALIC,
				ChatColor.MAGIC, ChatColor.RESET, ChatColor.STRIKETHROUGH, ChatColor.UNDERLINE,
				ChatColor.WHITE, ChatColor.BLACK};
		
		// Each character gets its own random pick, drawn again until it is not a format code, a
		// reset, white or black. For "Hi there" the space is kept but gets no color code, so the
		// output has seven color codes, one per letter.
		for (char character : s.toCharArray()) {
			ChatColor color;
			do {
				color = allColors[new Random().nextInt(allColors.length)];
			} while (Arrays.asList(bannedColors).contains(color));
			if (character != ' ') {
				coloredStrBuilder.append(color);
			}
			coloredStrBuilder.append(character);
		}
		return coloredStrBuilder.toString();
	}
}
