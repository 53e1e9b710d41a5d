/*
 * Counts, per world, the players who have entered a bed. Once the share of sleepers meets the
 * configured percentage, it moves that world to the wake-up time and applies the enabled wake-up
 * effects to each of its players. Bed entry adds a player to the shared map and bed leave removes
 * them, while reaching the threshold clears that world's entries. When satchels are enabled, the
 * wake-up step opens one per player and records that player. The close handler then saves only
 * recorded satchels whose inventory matches the satchel's size, type and name.
 */
package me.Cynoria.Sleeper.listeners;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import me.Cynoria.Sleeper.Configurations;
import me.Cynoria.Sleeper.Main;
import me.Cynoria.Sleeper.apis.internal.Colorize;
import me.Cynoria.Sleeper.apis.internal.DreamSatchel;
import me.Cynoria.Sleeper.apis.internal.Statistics;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;

public class PlayerBedListeners implements Listener {
	private Main plugin;
	private Configurations configs;
	/**
	 * Players counted as in bed, mapped to their world. A world's entries are removed once its
	 * threshold is reached.
	 */
	private HashMap<UUID, World> players = new HashMap<UUID, World>();
	/**
	 * Players whose satchel was opened by the wake-up step and has not yet been closed.
	 */
	private ArrayList<UUID> activeDreamSatchels = new ArrayList<UUID>();
	
	public PlayerBedListeners(final Main instance) {
		this.plugin = instance;
		this.configs = new Configurations(this.plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerBedEnter(final PlayerBedEnterEvent event) {
	  // MONITOR runs after other handlers, so this sees the final outcome. Cancelled entries were
	  // refused and are not counted.
	  if (event.isCancelled()) return;
	  
	  // A lone player in a world is ignored unless testing mode is on, so with it off one sleeper
	  // can never skip the night alone.
	  if (event.getPlayer().getWorld().getPlayers().size() <= 1 && !this.configs.isTestingMode()) return;
	  
	  final Player player = event.getPlayer();
	  final World world = player.getWorld();
	  final int wSize = world.getPlayers().size();
	  
	  // A repeat event for someone already counted sends no message but still reruns the threshold
	  // check below.
	  if (!this.players.containsKey(player.getUniqueId())) {
	    this.players.put(player.getUniqueId(), world);
	    
	    player.sendMessage(this.configs.getColor() + "You have entered a bed. (" + Collections.frequency(this.players.values(), world) + "/" + wSize + ")");
	    for (final Player worldPlayer : world.getPlayers()) {
	      if (!worldPlayer.getUniqueId().equals(player.getUniqueId())) {
	        worldPlayer.sendMessage(player.getDisplayName() + ChatColor.RESET + this.configs.getColor() + " has entered a bed. (" + Collections.frequency(this.players.values(), world) + "/" + wSize + ")");
	      }
	    }
	  }
	  
	  // Share of the world's players in bed, cut to a whole percent: 2 of 3 gives 66.66, cast to
	  // 66, which meets a 66 requirement but not 67. wSize is at least one, since the sleeper is
	  // in the world.
	  float percent = (Collections.frequency(this.players.values(), world) * 100.0F) / wSize;
	  if ((int) percent >= this.configs.getPercentageRequired()) {
	    // Sets the world's absolute time, not just the time of day, to the configured wake-up
	    // value.
	    world.setFullTime(this.configs.getWakeUpTime());
	    
	    world.setStorm(false);
	    world.setThundering(false);
	    
	    for (final Player worldPlayer : world.getPlayers()) {
	      // An & followed by a hex digit becomes the section-sign color code, matched
	      // case-insensitively; other & sequences stay as typed.
	      worldPlayer.sendMessage(this.configs.getCustomMessage().replaceAll("(?i)&([a-f0-9])", "\u00A7$1"));
	      // Each player of the world wakes at full health and with a full food bar.
	      if (this.configs.isHealingEnabled()) worldPlayer.setHealth(worldPlayer.getMaxHealth());
	      if (this.configs.isFeedingEnabled()) worldPlayer.setFoodLevel(20);
	      
	      if (this.configs.areStatisticsEnabled()) new Statistics(this.plugin).incrementStats(worldPlayer);
	      if (this.configs.areDreamSatchelsEnabled()) {
	        // The player's current inventory is closed first, and the player is recorded only
	        // after the satchel opens, so the save handler ignores that earlier close.
	        worldPlayer.closeInventory();
	        worldPlayer.openInventory(new DreamSatchel(this.plugin).createDreamSatchel(worldPlayer, this.configs.getDreamSatchelSize(), worldPlayer.getName()));
	        this.activeDreamSatchels.add(worldPlayer.getUniqueId());
	      }
	      
	      // April 1st: colorize the player's leather armor
	      final Date now = new Date();
	      // Date.getMonth is zero-based, like Calendar's month constants, and getDate is the day
	      // of month, both in the server's default time zone.
	      if (now.getMonth() == Calendar.APRIL && now.getDate() == 1) {
	        final Colorize colorizer = new Colorize(worldPlayer);
	        colorizer.induceColor(Colorize.ColorizeArmor.LEATHER_HELMET, true, true);
	        colorizer.induceColor(Colorize.ColorizeArmor.LEATHER_CHESTPLATE, true, true);
	        colorizer.induceColor(Colorize.ColorizeArmor.LEATHER_LEGGINGS, true, true);
	        colorizer.induceColor(Colorize.ColorizeArmor.LEATHER_BOOTS, true, true);
	      }
	    }
	    // Resets this world's count so its next night starts from zero.
	    this.players.values().removeAll(Collections.singleton(world));
	  }
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerBedLeave(final PlayerBedLeaveEvent event) {
		// Leaving a bed uncounts the player, whether or not the threshold was reached, and tells
		// no one.
		if (this.players.containsKey(event.getPlayer().getUniqueId())) this.players.remove(event.getPlayer().getUniqueId());
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onInventoryClose(final InventoryCloseEvent event) {
		if (!this.configs.areDreamSatchelsEnabled()) return;
		// Only satchels opened by the wake-up step are saved. The player leaves the list at the
		// satchel's close, saved or not, so each satchel is saved once.
		if (!this.activeDreamSatchels.remove(event.getPlayer().getUniqueId())) return;
		if (!((Player) event.getPlayer()).hasPermission("sleeper.dreamsatchel")) return;
		// Size, chest type, title and name must all match what the satchel was created with, the
		// configured size and the player's name; otherwise the close is not saved.
		if (event.getInventory().getSize() != this.configs.getDreamSatchelSize()) return;
		if (event.getInventory().getType() != InventoryType.CHEST) return;
		if (!event.getInventory().getTitle().equals(event.getPlayer().getName())) return;
		if (!event.getInventory().getName().equals(event.getPlayer().getName())) return;
		
		new DreamSatchel(this.plugin).saveDreamSatchel((Player) event.getPlayer(), event.getInventory());
	}
}
