/*
 * Plugin entry point. On enable it writes the bundled config.yml if none exists yet, then
 * registers the bed and join listeners and sets SleeperCommand as the handler for the sleeper
 * command, each built with this plugin instance.
 */
package me.Cynoria.Sleeper;

import java.io.File;

import me.Cynoria.Sleeper.commands.SleeperCommand;
import me.Cynoria.Sleeper.listeners.PlayerBedListeners;
import me.Cynoria.Sleeper.listeners.PlayerJoinListeners;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		this.saveDefaultConfig();
		this.getServer().getPluginManager().registerEvents(new PlayerBedListeners(this), this);
		this.getServer().getPluginManager().registerEvents(new PlayerJoinListeners(this), this);
		this.getCommand("sleeper").setExecutor(new SleeperCommand(this));
	}
	
	/**
	 * Lets other classes reach JavaPlugin's protected getFile(), which is the jar or classes
	 * folder the plugin was loaded from.
	 */
	public File getUpdaterFile() {
		return this.getFile();
	}
}
