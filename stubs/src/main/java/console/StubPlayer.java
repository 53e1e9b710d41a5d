// Stand-in for a server's player: prints each message it gets and holds only the permissions granted to its name.
package console;

import java.util.Set;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class StubPlayer implements Player {
	private final Console server;
	private final String name;
	private final UUID id;
	private final World world;
	private final Set<String> permissions;
	private final StubInventory inventory = new StubInventory(InventoryType.PLAYER, 40, "container.inventory");
	Inventory open;
	private double health = 20;
	private int food = 20;

	StubPlayer(Console server, String name, UUID id, World world, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.id = id;
		this.world = world;
		this.permissions = permissions;
	}

	public UUID getUniqueId() {
		return this.id;
	}

	public World getWorld() {
		return this.world;
	}

	public String getName() {
		return this.name;
	}

	public String getDisplayName() {
		return this.name;
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		this.open = inventory;
		return new InventoryView() {
		};
	}

	public void closeInventory() {
		if (this.open == null) return;
		InventoryCloseEvent event = new InventoryCloseEvent(this, this.open);
		this.open = null;
		this.server.callEvent(event);
	}

	/**
	 * Does nothing here, while a server sends the inventory to the client again.
	 */
	public void updateInventory() {
	}

	public double getHealth() {
		return this.health;
	}

	public double getMaxHealth() {
		// Fixed at 20 here, while a server's maximum health can be changed.
		return 20;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return this.food;
	}

	public void setFoodLevel(int value) {
		this.food = value;
	}

	public void sendMessage(String message) {
		this.server.out.println("[" + this.name + "] " + message);
	}

	public boolean hasPermission(String name) {
		// Only granted names count here; Bukkit also applies permission defaults.
		return this.permissions.contains(name);
	}
}
