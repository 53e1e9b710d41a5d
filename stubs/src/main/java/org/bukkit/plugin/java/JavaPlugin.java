// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File file, dataFolder;
	private PluginDescriptionFile description;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public final void init(Server server, File file, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.file = file;
		this.description = description;
		this.dataFolder = dataFolder;
		for (String name : description.getCommands().keySet()) this.commands.put(name, new PluginCommand());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	public Server getServer() {
		return this.server;
	}

	protected final File getFile() {
		return this.file;
	}

	public PluginCommand getCommand(String name) {
		return this.commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		// Reads only the data folder's file; Bukkit also sets the jar's config.yml beneath it as
		// defaults.
		if (this.config == null) this.config = YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
		return this.config;
	}

	public void saveDefaultConfig() {
		File target = new File(this.dataFolder, "config.yml");
		if (target.exists()) return;
		this.dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, target.toPath());
		} catch (IOException e) {
			throw new IllegalStateException("Could not save config.yml", e);
		}
	}
}
