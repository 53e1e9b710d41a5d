// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMetaStub meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return this.type;
	}

	public int getAmount() {
		return this.amount;
	}

	public short getDurability() {
		return this.damage;
	}

	public ItemMeta getItemMeta() {
		if (this.type == Material.AIR) return null;
		return this.meta == null ? new ItemMetaStub() : this.meta.clone();
	}

	/**
	 * Always true, for any material; Bukkit returns false when the meta does not suit the item's
	 * material.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : ((ItemMetaStub) meta).clone();
		return true;
	}

	@Override
	public String toString() {
		String meta = String.valueOf(this.meta);
		return this.type + " x" + this.amount + (this.damage != 0 ? " damage " + this.damage : "") + (meta.equals("null") || meta.equals("{}") ? "" : " " + meta);
	}
}
