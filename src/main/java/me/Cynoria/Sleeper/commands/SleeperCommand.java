/*
 * Answers the plugin's info command. It first checks a config flag and the sleeper.command
 * permission, then sends a fixed description in the configured color.
 */
package me.Cynoria.Sleeper.commands;

import me.Cynoria.Sleeper.Configurations;
import me.Cynoria.Sleeper.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SleeperCommand implements CommandExecutor {
	private Main plugin;
	private Configurations configs;
	
	public SleeperCommand(final Main instance) {
		this.plugin = instance;
		this.configs = new Configurations(this.plugin);
	}
	
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		// When the config marks the command as not registered, the reply copies the server's
		// unknown-command text, so the command seems absent.
		if (!this.configs.isCommandRegistered()) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return true;
		}
		
		if (!sender.hasPermission("sleeper.command")) {
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return true;
		}
		
		sender.sendMessage(this.configs.getColor() + "Sleeper is a very simple plugin made by Dozewick. This plugin will turn away those pesky players whom " 
				+ "refuse to sleep during the night. This plugin configures the percentage of players per world required to be sleeping in order " 
				+ "to set that world to a configurable time.");
		// Returning true in every branch keeps Bukkit from sending the command's usage text.
		return true;
	}
}
