/*
 * Handles joins in two independent ways. For players with sleeper.notify, while the updater is
 * enabled, it runs an update check and messages them when a newer release exists. For one fixed
 * player id, it replaces the server's join message.
 */
package me.Cynoria.Sleeper.listeners;

import me.Cynoria.Sleeper.Configurations;
import me.Cynoria.Sleeper.Main;
import me.Cynoria.Sleeper.apis.external.Updater;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListeners implements Listener {
	private Main plugin;
	private Configurations configs;
	
	public PlayerJoinListeners(final Main instance) {
		this.plugin = instance;
		this.configs = new Configurations(this.plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerJoin(final PlayerJoinEvent event) {
		if (!this.configs.isUpdaterEnabled()) return;
		
		final Player player = event.getPlayer();
		if (!player.hasPermission("sleeper.notify")) return;
		
		// A fresh check, with no download, is built on each such join, and its results are read
		// right after construction.
		final Updater updater = new Updater(this.plugin, 76352, this.plugin.getUpdaterFile(), Updater.UpdateType.NO_DOWNLOAD, false);
		// Only a newer build of release type leads to a notice; any other latest type ends here.
		if (updater.getLatestType() != Updater.ReleaseType.RELEASE) return;
		if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
			// Shows the running version from the plugin description beside the latest name, with
			// the file link on a second line.
			player.sendMessage(this.configs.getColor() + "An update is available for Sleeper! (v" + this.plugin.getDescription().getVersion() + " -> " + updater.getLatestName() + ")\n" + updater.getLatestFileLink());
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onDeveloperJoin(final PlayerJoinEvent event) {
	  if (event.getPlayer().getUniqueId().toString().equals("3f2a9c1e-5b7d-4e60-8a1f-0c9d2e4b6a73")) 
	    event.setJoinMessage(this.configs.getColor() + "Dozewick, the developer of Sleeper, has joined the server!");
	}
}
