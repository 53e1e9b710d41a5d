/*
 * Stores a player's dream satchel, a custom inventory, in that player's per-UUID config by turning
 * every slot into one line of text and back. itemStackToString writes 13 fields separated by ';'
 * and puts an EMPTY_ marker in any field that does not apply. The fields are type, durability,
 * amount, name, lore, enchantments, leather color, skull owner, potion effects, stored
 * enchantments, map scaling, firework effects and book data. stringToItemStack splits the line on
 * ';' and reads the fields by position. createDreamSatchel and saveDreamSatchel use the same
 * folder, name and dreamSatchel.<slot> keys, so what one saves the other reopens.
 */
package me.Cynoria.Sleeper.apis.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import me.Cynoria.Sleeper.Main;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DreamSatchel {
	
	private Main plugin;
	/**
	 * Materials whose meta is LeatherArmorMeta; only these get an r:g:b color field.
	 */
	private ArrayList<Material> colorables = new ArrayList<Material>();
	public DreamSatchel(Main instance) {
		plugin = instance;
		colorables.add(Material.LEATHER_HELMET);
		colorables.add(Material.LEATHER_CHESTPLATE);
		colorables.add(Material.LEATHER_LEGGINGS);
		colorables.add(Material.LEATHER_BOOTS);
	}
	
	/**
	 * Builds the line for one slot; a null slot becomes EMPTY_SLOT. Separators are stripped from
	 * free text first, because the reader splits on them and a stray one would shift every later
	 * field. ';' is removed from all text, ':' also from lore and book fields, and '-' also from
	 * pages. A plain stack of 5 stone gives STONE;0;5 followed by the ten EMPTY_ markers.
	 */
	private String itemStackToString(ItemStack item) {
		StringBuilder sb = new StringBuilder();
		
		if (item != null) {
			
			//Defaults
			sb = sb.append(item.getType().toString()).append(";");
			sb = sb.append(item.getDurability()).append(";");
			sb = sb.append(item.getAmount()).append(";");
			
			ItemMeta meta = item.getItemMeta();
			
			if (meta.hasDisplayName()) {
				sb = sb.append(meta.getDisplayName().replaceAll(";", "")).append(";");
			} else {
				sb = sb.append("EMPTY_DISPLAYNAME;");
			}
			
			if (meta.hasLore()) {
				for (String s : meta.getLore()) {
					sb = sb.append(s.replaceAll(";", "").replaceAll(":", "")).append(":");
				}
				// Lore lines are joined with ':' and the trailing ':' is swapped for ';'. For
				// example, lines "Line one" and "Line two" give Line one:Line two;.
				sb = sb.deleteCharAt(sb.length() - 1).append(";");
			} else {
				sb = sb.append("EMPTY_LORE;");
			}
			
			if (meta.hasEnchants()) {
				//Each Enchantment as Name-Level, separated by ':'
				for (Map.Entry<Enchantment, Integer> enchants : meta.getEnchants().entrySet()) {
					sb = sb.append(enchants.getKey().getName()).append("-");
					sb = sb.append(enchants.getValue()).append(":");
				}
				sb = sb.deleteCharAt(sb.length() - 1).append(";");
			} else {
				sb = sb.append("EMPTY_ENCHANTMENTS;");
			}
			
			if (colorables.contains(item.getType())) {
				// Written as r:g:b, for example 255:0:0 for pure red.
				Color c = ((LeatherArmorMeta) item.getItemMeta()).getColor();
				sb = sb.append(c.getRed()).append(":").
						append(c.getGreen()).append(":").
						append(c.getBlue()).append(";");
			} else {
				sb = sb.append("EMPTY_LEATHERARMORMETA;");
			}
			if (item.getType() == Material.SKULL_ITEM) {
				SkullMeta sm = (SkullMeta) item.getItemMeta();
				if (sm.hasOwner()) {
					sb = sb.append(sm.getOwner().replaceAll(";", "")).append(";");
				} else {
					sb = sb.append("EMPTY_SKULLMETA;");
				}
			} else {
				sb = sb.append("EMPTY_SKULLMETA;");
			}
			if (item.getType() == Material.POTION) {
				PotionMeta pm = (PotionMeta) item.getItemMeta();
				if (pm.hasCustomEffects()) {
					for (PotionEffect pe : pm.getCustomEffects()) {
						// Each custom effect is written as Name-amplifier-duration-YesAmbient or
						// NoAmbient, with effects joined by ':'. An example is
						// SPEED-1-600-NoAmbient.
						sb = sb.append(pe.getType().getName()).append("-");
						sb = sb.append(pe.getAmplifier()).append("-");
						sb = sb.append(pe.getDuration()).append("-");
						if (pe.isAmbient()) {
							sb = sb.append("YesAmbient:");
						} else {
							sb = sb.append("NoAmbient:");
						}
					}
					sb = sb.deleteCharAt(sb.length() - 1).append(";");
				} else {
					sb = sb.append("EMPTY_POTIONMETA;");
				}
			} else {
				sb = sb.append("EMPTY_POTIONMETA;");
			}
			if (item.getType() == Material.ENCHANTED_BOOK) {
				EnchantmentStorageMeta esm = (EnchantmentStorageMeta) item.getItemMeta();
				if (esm.hasStoredEnchants()) {
					//Each Stored Enchantment as Name-Level, separated by ':'
					for (Map.Entry<Enchantment, Integer> enchants : esm.getStoredEnchants().entrySet()) {
						sb = sb.append(enchants.getKey().getName()).append("-");
						sb = sb.append(enchants.getValue()).append(":");
					}
					sb = sb.deleteCharAt(sb.length() - 1).append(";");
				} else {
					sb = sb.append("EMPTY_ENCHANTMENTSTORAGEMETA;");
				}
			} else {
				sb = sb.append("EMPTY_ENCHANTMENTSTORAGEMETA;");
			}
			if (item.getType() == Material.MAP) {
				if (((MapMeta) item.getItemMeta()).isScaling()) {
					sb = sb.append("YesScaling;");
				} else {
					sb = sb.append("NoScaling;");
				}
			} else {
				sb = sb.append("EMPTY_MAPMETA;");
			}
			if (item.getType() == Material.FIREWORK) {
				FireworkMeta fm = (FireworkMeta) item.getItemMeta();
				if (fm.hasEffects()) {
					for (FireworkEffect effects : fm.getEffects()) {
						// One effect reads like BALL-255~0~0-0~0~255-NoFlicker-YesTrail. Colors
						// are r~g~b joined by '_', first the colors and then the fade colors,
						// which are left empty when there are none: BALL-255~0~0--NoFlicker-NoTrail.
						sb = sb.append(effects.getType().toString()).append("-");
						for (Color c : effects.getColors()) {
							sb = sb.append(c.getRed()).append("~");
							sb = sb.append(c.getGreen()).append("~");
							sb = sb.append(c.getBlue()).append("_");
						}
						//Replace the Last _ present with a -
						sb = sb.deleteCharAt(sb.length() - 1).append("-");
						for (Color c : effects.getFadeColors()) {
							sb = sb.append(c.getRed()).append("~");
							sb = sb.append(c.getGreen()).append("~");
							sb = sb.append(c.getBlue()).append("_");
						}
						// Only a non-empty fade list leaves a trailing '_' to drop. The '-' after
						// it is added either way, so the fade part still holds its place even when
						// it is empty.
						if (!effects.getFadeColors().isEmpty()) sb = sb.deleteCharAt(sb.length() - 1);
						sb = sb.append("-");
						if (effects.hasFlicker()) {
							sb = sb.append("YesFlicker-");
						} else {
							sb = sb.append("NoFlicker-");
						}
						if (effects.hasTrail()) {
							sb = sb.append("YesTrail:");
						} else {
							sb = sb.append("NoTrail:");
						}
					}
					sb = sb.deleteCharAt(sb.length() - 1).append(";");
				} else {
					sb = sb.append("EMPTY_FIREWORKMETA;");
				}
			} else {
				sb = sb.append("EMPTY_FIREWORKMETA;");
			}
			if (item.getType() == Material.WRITTEN_BOOK) {
				BookMeta bm = (BookMeta) item.getItemMeta();
				if (bm.hasAuthor()) {
					// Book data is author:title:pages, with pages joined by '-'. The NoAuthor,
					// NoTitle and NoPages placeholders keep all three parts in position.
					sb = sb.append(bm.getAuthor().replaceAll(";", "").replaceAll(":", "")).append(":");
				} else {
					sb = sb.append("NoAuthor:");
				}
				if (bm.hasTitle()) {
					sb = sb.append(bm.getTitle().replaceAll(";", "").replaceAll(":", "")).append(":");
				} else {
					sb = sb.append("NoTitle:");
				}
				if (bm.hasPages()) {
					for (String page : bm.getPages()) {
						sb = sb.append(page.replaceAll(";", "").replaceAll(":", "").replaceAll("-", "")).append("-");
					}
					sb = sb.deleteCharAt(sb.length() - 1).append(";");
				} else {
					sb = sb.append("NoPages;");
				}
			} else {
				sb = sb.append("EMPTY_BOOKMETA;");
			}
		} else {
			sb = sb.append("EMPTY_SLOT;");
		}
		
		//Delete Last ; Symbol
		sb = sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
	
	/**
	 * Rebuilds a stack from a line made by itemStackToString; a missing key (null) or EMPTY_SLOT
	 * gives an AIR stack. Common fields are set on the meta first. Then the first type-specific
	 * field that is not its EMPTY_ marker is applied and the item is returned at once. This
	 * matches the writer, which fills at most one of those fields because their materials differ.
	 */
	@SuppressWarnings("deprecation")
	private ItemStack stringToItemStack(String s) {
		
		if (s == null) {
			return new ItemStack(Material.AIR);
		}
		
		if (s.equals("EMPTY_SLOT")) {
			return new ItemStack(Material.AIR);
		}
		
		String[] sa = s.split(";");
		
		//Generic
		Material type = Material.getMaterial(sa[0]);
		short durability = Short.parseShort(sa[1]);
		int amount = Integer.parseInt(sa[2]);
		
		ItemStack item = new ItemStack(type, amount, durability);
		ItemMeta meta = item.getItemMeta();
		
		//Setting Meta
		if (!sa[3].equals("EMPTY_DISPLAYNAME")) {
			meta.setDisplayName(sa[3]);
		}
		
		if (!sa[4].equals("EMPTY_LORE")) {
			meta.setLore(Arrays.asList(sa[4].split(":")));
		}
		
		if (!sa[5].equals("EMPTY_ENCHANTMENTS")) {
			//Turn it Back to Enchantments
			for (String map : sa[5].split(":")) {
				// Each Name-Level entry is split on '-': DAMAGE_ALL-5 gives the enchantment named
				// DAMAGE_ALL at level 5. The true flag lets levels above the normal maximum
				// through.
				meta.addEnchant(Enchantment.getByName(map.split("-")[0]), Integer.parseInt(map.split("-")[1]), true);
			}
		}
		if (!sa[6].equals("EMPTY_LEATHERARMORMETA")) {
			LeatherArmorMeta lam = (LeatherArmorMeta) meta;
			String[] lamColors = sa[6].split(":");
			lam.setColor(Color.fromRGB(Integer.parseInt(lamColors[0]), Integer.parseInt(lamColors[1]), Integer.parseInt(lamColors[2])));
			item.setItemMeta(lam);
			return item;
		}
		
		if (!sa[7].equals("EMPTY_SKULLMETA")) {
			SkullMeta sm = (SkullMeta) meta;
			sm.setOwner(sa[7]);
			item.setItemMeta(sm);
			return item;
		}
		
		if (!sa[8].equals("EMPTY_POTIONMETA")) {
			PotionMeta pm = (PotionMeta) meta;
			for (String effects : sa[8].split(":")) {
				String[] parts = effects.split("-");
				boolean ambient = false;
				if (parts[3].equals("YesAmbient")) {
					ambient = true;
				}
				// Parts are stored as name, amplifier, duration, ambient, but the PotionEffect
				// constructor takes duration before amplifier, hence indices 2 then 1. For
				// example, SPEED-1-600-NoAmbient gives 600 ticks of SPEED at amplifier 1.
				pm.addCustomEffect(new PotionEffect(PotionEffectType.getByName(parts[0]), Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), ambient), false);
			}
			item.setItemMeta(pm);
			return item;
		}
		
		if (!sa[9].equals("EMPTY_ENCHANTMENTSTORAGEMETA")) {
			EnchantmentStorageMeta esm = (EnchantmentStorageMeta) meta;
			for (String map : sa[9].split(":")) {
				esm.addStoredEnchant(Enchantment.getByName(map.split("-")[0]), Integer.parseInt(map.split("-")[1]), true);
			}
			item.setItemMeta(esm);
			return item;
		}
		
		if (!sa[10].equals("EMPTY_MAPMETA")) {
			MapMeta mm = (MapMeta) meta;
			if (sa[10].equals("YesScaling")) {
				mm.setScaling(true);
			} else {
				mm.setScaling(false);
			}
			item.setItemMeta(mm);
			return item;
		}
		
		if (!sa[11].equals("EMPTY_FIREWORKMETA")) {
			FireworkMeta fm = (FireworkMeta) meta;
			for (String effect : sa[11].split(":")) {
				String[] parts = effect.split("-");
				FireworkEffect.Builder fe = FireworkEffect.builder();
				fe.with(FireworkEffect.Type.valueOf(parts[0]));
				if (parts[3].equals("YesFlicker")) {
					fe.flicker(true);
				} else {
					fe.flicker(false);
				}
				if (parts[4].equals("YesTrail")) {
					fe.trail(true);
				} else {
					fe.trail(false);
				}
				//Parse Color and Fade Arrays
				for (String colors : parts[1].split("_")) {
					String[] rgb = colors.split("~");
					fe.withColor(Color.fromRGB(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
				}
				// With no fade colors, BALL-255~0~0--NoFlicker-NoTrail splits into BALL, 255~0~0,
				// an empty part, NoFlicker and NoTrail. Splitting that empty part on '_' would
				// yield one empty color that cannot be parsed, so it is skipped.
				for (String fadeColors : parts[2].isEmpty() ? new String[0] : parts[2].split("_")) {
					String[] rgb = fadeColors.split("~");
					fe.withFade(Color.fromRGB(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
				}
				fm.addEffect(fe.build());
			}
			item.setItemMeta(fm);
			return item;
		}
		
		if (!sa[12].equals("EMPTY_BOOKMETA")) {
			BookMeta bm = (BookMeta) meta;
			// bookData holds the author, the title and the '-'-joined pages. NoAuthor and NoTitle
			// clear their field, and a book saved with no pages reopens with one empty page.
			String[] bookData = sa[12].split(":");
			if (!bookData[0].equals("NoAuthor")) {
				bm.setAuthor(bookData[0]);
			} else {
				bm.setAuthor(null);
			}
			if (!bookData[1].equals("NoTitle")) {
				bm.setTitle(bookData[1]);
			} else {
				bm.setTitle(null);
			}
			if (!bookData[2].equals("NoPages")) {
				bm.addPage(bookData[2].split("-"));
			} else {
				bm.addPage(new String[] {""});
			}
			item.setItemMeta(bm);
			return item;
		}
		
		// Reached only when no type-specific field was set, so the common meta still has to be
		// stored on the item here.
		item.setItemMeta(meta);
		return item;
	}
	
	@SuppressWarnings("deprecation")
	public Inventory createDreamSatchel(Player p, int size, String title) {
		// The inventory is owned by the player and sized by the caller; Bukkit expects sizes of
		// this kind in multiples of 9.
		Inventory i = plugin.getServer().createInventory(p, size, title);
		
		Statistics stats = new Statistics(plugin);
		FileConfiguration fc = stats.createConfig(plugin.getDataFolder().toString() + File.separator + "Players", p.getUniqueId().toString());
		
		for (int slot = 0; slot < i.getSize(); slot++) {
			// A slot with no saved key comes back null from getString and becomes AIR, so a first
			// opening shows an empty satchel of the requested size. If the saved satchel was
			// smaller, only its first slots are filled.
			i.setItem(slot, stringToItemStack(fc.getString("dreamSatchel." + slot)));
		}
		return i;
	}
	
	public void saveDreamSatchel(Player p, Inventory i) {
		Statistics stats = new Statistics(plugin);
		FileConfiguration fc = stats.createConfig(plugin.getDataFolder().toString() + File.separator + "Players", p.getUniqueId().toString());
		
		//Set the Entire Inventory
		for (int slot = 0; slot < i.getSize(); slot++) {
			// Every slot is written, empty ones as EMPTY_SLOT, so a slot emptied since the last
			// save overwrites its old entry.
			fc.set("dreamSatchel." + slot, itemStackToString(i.getItem(slot)));
		}
		
		//Save the Config
		stats.saveConfig(plugin.getDataFolder().toString() + File.separator + "Players", p.getUniqueId().toString(), fc);
	}
}
