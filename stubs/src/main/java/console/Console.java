// Stand-in for a Bukkit server: loads one plugin jar (or classes folder) as a server does, then typed lines drive players, beds and inventories.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console implements Server, PluginManager, CommandSender {
	private static final List<String> ARMOUR = Arrays.asList("boots", "leggings", "chestplate", "helmet");
	final PrintStream out;
	private final JavaPlugin plugin;
	private final Map<String, StubPlayer> players = new HashMap<String, StubPlayer>();
	private final Map<String, Set<String>> permissions = new HashMap<String, Set<String>>();
	private final Map<String, StubWorld> worlds = new HashMap<String, StubWorld>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public Console(File pluginFile, File directory, PrintStream out) throws Exception {
		this.out = out;
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		this.plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		this.plugin.init(this, pluginFile, description, new File(directory, "plugins" + File.separator + description.getName()));
		this.plugin.onEnable();
		out.println("Enabled " + description.getName() + " v" + description.getVersion());
	}

	public static void main(String[] args) throws Exception {
		Console server = new Console(new File(args[0]), new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) server.line(line);
		server.line("stop");
	}

	public void line(String line) {
		String[] a = line.trim().split(" +");
		try {
			if (a[0].equals("join")) {
				StubWorld world = world(a.length > 2 ? a[2] : "world");
				UUID id = a.length > 3 ? UUID.fromString(a[3]) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + a[1]).getBytes(StandardCharsets.UTF_8));
				StubPlayer player = new StubPlayer(this, a[1], id, world, permissions(a[1]));
				this.players.put(a[1], player);
				world.players.add(player);
				PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + a[1] + " joined the game");
				callEvent(event);
				this.out.println(event.getJoinMessage());
			} else if (a[0].equals("perm")) {
				permissions(a[1]).add(a[2]);
			} else if (a[0].equals("enter")) {
				callEvent(new PlayerBedEnterEvent(player(a[1])));
			} else if (a[0].equals("leave")) {
				callEvent(new PlayerBedLeaveEvent(player(a[1])));
			} else if (a[0].equals("cmd")) {
				CommandSender sender = a[1].equals("console") ? this : player(a[1]);
				PluginCommand command = this.plugin.getCommand(a[2]);
				if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
				else command.execute(sender, a[2], Arrays.copyOfRange(a, 3, a.length));
			} else if (a[0].equals("set")) {
				player(a[1]).setHealth(Double.parseDouble(a[2]));
				player(a[1]).setFoodLevel(Integer.parseInt(a[3]));
			} else if (a[0].equals("wear")) {
				player(a[1]).getInventory().setItem(36 + ARMOUR.indexOf(a[2]), new ItemStack(Material.valueOf(a[3])));
			} else if (a[0].equals("put")) {
				open(a[1]).setItem(Integer.parseInt(a[2]), new ItemStack(Material.valueOf(a[3]), a.length > 4 ? Integer.parseInt(a[4]) : 1, (short) 0));
			} else if (a[0].equals("close")) {
				player(a[1]).closeInventory();
			} else if (a[0].equals("show")) {
				StubPlayer player = player(a[1]);
				this.out.println(a[1] + ": health " + player.getHealth() + ", food " + player.getFoodLevel());
				for (int i = 3; i >= 0; i--) this.out.println("  " + ARMOUR.get(i) + ": " + player.getInventory().getItem(36 + i));
				Inventory open = open(a[1]);
				if (open != null) {
					this.out.println("  open: " + open.getTitle() + " (" + open.getSize() + " slots)");
					for (int i = 0; i < open.getSize(); i++) if (open.getItem(i) != null) this.out.println("    " + i + ": " + open.getItem(i));
				}
			} else if (a[0].equals("world")) {
				StubWorld world = world(a[1]);
				this.out.println(world.name + ": time " + world.time + ", storm " + world.storm + ", thunder " + world.thunder);
			} else if (a[0].equals("stop")) {
				this.plugin.onDisable();
				System.exit(0);
			} else if (!a[0].isEmpty()) {
				this.out.println("Lines: join, perm, enter, leave, cmd, set, wear, put, close, show, world, stop (see README.md)");
			}
		} catch (RuntimeException e) {
			this.out.println("Could not run '" + line + "': " + e);
		}
	}

	public StubPlayer player(String name) {
		return this.players.get(name);
	}

	private Set<String> permissions(String name) {
		return this.permissions.computeIfAbsent(name, key -> new HashSet<String>());
	}

	public Inventory open(String name) {
		return player(name).open;
	}

	public StubWorld world(String name) {
		return this.worlds.computeIfAbsent(name, StubWorld::new);
	}

	public void sendMessage(String message) {
		this.out.println("[console] " + message);
	}

	/**
	 * Always true here. A Bukkit console still answers false for a permission whose default is
	 * false.
	 */
	public boolean hasPermission(String name) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		return new StubInventory(InventoryType.CHEST, size, title);
	}

	/**
	 * Only public methods are found, and ignoreCancelled is never read. Bukkit also registers
	 * non-public handler methods and skips ignoreCancelled handlers once an event is cancelled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) this.handlers.add(new Object[] {listener, method});
		}
	}

	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Object[] handler : this.handlers) {
				Method method = (Method) handler[1];
				if (method.getAnnotation(EventHandler.class).priority() != priority || !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(handler[0], event);
				} catch (Exception e) {
					this.out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
				}
			}
		}
	}

	public static class StubWorld implements World {
		private final String name;
		private final List<Player> players = new ArrayList<Player>();
		private long time;
		private boolean storm, thunder;

		StubWorld(String name) {
			this.name = name;
		}

		public List<Player> getPlayers() {
			return new ArrayList<Player>(this.players);
		}

		public void setFullTime(long time) {
			this.time = time;
		}

		public void setStorm(boolean storm) {
			this.storm = storm;
		}

		public void setThundering(boolean thundering) {
			this.thunder = thundering;
		}
	}
}
