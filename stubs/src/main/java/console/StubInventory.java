// Stand-in for the server's inventories: a chest, or a player's own inventory with the armour in slots 36 to 39.
package console;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StubInventory implements PlayerInventory {
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;

	StubInventory(InventoryType type, int size, String title) {
		this.type = type;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return this.items.length;
	}

	public String getName() {
		return this.title;
	}

	public String getTitle() {
		return this.title;
	}

	public InventoryType getType() {
		return this.type;
	}

	public ItemStack getItem(int index) {
		return this.items[index];
	}

	public void setItem(int index, ItemStack item) {
		this.items[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack getHelmet() {
		return getItem(39);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public ItemStack getLeggings() {
		return getItem(37);
	}

	public ItemStack getBoots() {
		return getItem(36);
	}
}
