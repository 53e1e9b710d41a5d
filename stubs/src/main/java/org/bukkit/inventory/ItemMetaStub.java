// Stand-in for the server's item metas: one class holds every kind of meta that the plugin reads and writes.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Every item gets this one class, so any meta passes instanceof for every meta interface; the
 * server picks a meta class by material.
 */
class ItemMetaStub implements LeatherArmorMeta, SkullMeta, PotionMeta, EnchantmentStorageMeta, MapMeta, FireworkMeta, BookMeta, Cloneable {
	private static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(160, 101, 64);
	private String name, owner, author, title;
	private Color color;
	private boolean scaling;
	private List<String> lore = new ArrayList<String>(), pages = new ArrayList<String>();
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>(), stored = new LinkedHashMap<Enchantment, Integer>();
	private List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private List<FireworkEffect> fireworks = new ArrayList<FireworkEffect>();

	@Override
	public ItemMetaStub clone() {
		try {
			ItemMetaStub copy = (ItemMetaStub) super.clone();
			copy.lore = new ArrayList<String>(this.lore);
			copy.pages = new ArrayList<String>(this.pages);
			copy.enchants = new LinkedHashMap<Enchantment, Integer>(this.enchants);
			copy.stored = new LinkedHashMap<Enchantment, Integer>(this.stored);
			copy.effects = new ArrayList<PotionEffect>(this.effects);
			copy.fireworks = new ArrayList<FireworkEffect>(this.fireworks);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		Object[] fields = {"name", this.name, "lore", this.lore, "enchants", this.enchants, "color", this.color, "owner", this.owner,
				"effects", this.effects, "stored", this.stored, "scaling", this.scaling ? true : null, "fireworks", this.fireworks,
				"author", this.author, "title", this.title, "pages", this.pages};
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < fields.length; i += 2) {
			String value = String.valueOf(fields[i + 1]);
			if (fields[i + 1] != null && !value.equals("[]") && !value.equals("{}")) sb.append(sb.length() > 1 ? ", " : "").append(fields[i]).append("=").append(value);
		}
		return sb.append("}").toString();
	}

	/**
	 * An empty name counts as set here; the server treats an empty name as absent.
	 */
	public boolean hasDisplayName() {
		return this.name != null;
	}

	public String getDisplayName() {
		return this.name;
	}

	public void setDisplayName(String name) {
		this.name = name;
	}

	public boolean hasLore() {
		return !this.lore.isEmpty();
	}

	/**
	 * Returns the live list, empty when unset; the server returns a copy, or null without lore.
	 */
	public List<String> getLore() {
		return this.lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? new ArrayList<String>() : new ArrayList<String>(lore);
	}

	public boolean hasEnchants() {
		return !this.enchants.isEmpty();
	}

	public Map<Enchantment, Integer> getEnchants() {
		return this.enchants;
	}

	/**
	 * Always stores the level and returns true; the server refuses a level out of range unless
	 * told to ignore the limit.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		this.enchants.put(ench, level);
		return true;
	}

	public Color getColor() {
		return this.color == null ? DEFAULT_LEATHER_COLOR : this.color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean hasOwner() {
		return this.owner != null;
	}

	public String getOwner() {
		return this.owner;
	}

	/**
	 * Accepts any length; the server rejects names over sixteen characters.
	 */
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	public boolean hasCustomEffects() {
		return !this.effects.isEmpty();
	}

	public List<PotionEffect> getCustomEffects() {
		return this.effects;
	}

	public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
		for (int i = 0; i < this.effects.size(); i++) {
			if (this.effects.get(i).getType() != effect.getType()) continue;
			if (!overwrite) return false;
			this.effects.set(i, effect);
			return true;
		}
		return this.effects.add(effect);
	}

	public boolean hasStoredEnchants() {
		return !this.stored.isEmpty();
	}

	public Map<Enchantment, Integer> getStoredEnchants() {
		return this.stored;
	}

	public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		this.stored.put(ench, level);
		return true;
	}

	public boolean isScaling() {
		return this.scaling;
	}

	public void setScaling(boolean value) {
		this.scaling = value;
	}

	public boolean hasEffects() {
		return !this.fireworks.isEmpty();
	}

	public List<FireworkEffect> getEffects() {
		return this.fireworks;
	}

	public void addEffect(FireworkEffect effect) {
		this.fireworks.add(effect);
	}

	public boolean hasAuthor() {
		return this.author != null;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public boolean hasTitle() {
		return this.title != null;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean setTitle(String title) {
		this.title = title;
		return true;
	}

	public boolean hasPages() {
		return !this.pages.isEmpty();
	}

	public List<String> getPages() {
		return this.pages;
	}

	public void addPage(String... pages) {
		this.pages.addAll(Arrays.asList(pages));
	}
}
