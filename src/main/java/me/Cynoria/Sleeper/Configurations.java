/*
 * Reads the plugin's settings once, in the constructor, from the config that Main.getConfig
 * returns, and keeps them in fields. The getters hand these values out unchanged, except the
 * satchel size, which is checked when it is read. The values are therefore a snapshot: a config
 * edited later is seen only by a new instance.
 */
package me.Cynoria.Sleeper;

import org.bukkit.ChatColor;

public class Configurations {
	//General Configuration Elements
	private boolean testingMode;
	private boolean metricsEnabled;
	private boolean updaterEnabled;
	
	//Basic Configurations
	private int percentRequired;
	private long time;
	private boolean registerCommand;
	private ChatColor color;
	private String timeSetMessage;
	
	//Healing After Waking Up
	private boolean healEnabled;
	private boolean feedEnabled;
	
	//Statistics
	private boolean statsEnabled;
	
	//Dream Satchels
	private boolean dreamSatchelsEnabled;
	private int dreamSatchelSize;
	
	private Main plugin;
	public Configurations(Main instance) {
		plugin = instance;
		
		testingMode = plugin.getConfig().getBoolean("testingMode");
		metricsEnabled = plugin.getConfig().getBoolean("allowMetricsTracking");
		updaterEnabled = plugin.getConfig().getBoolean("checkForUpdates");
		
		percentRequired = plugin.getConfig().getInt("necessaryPercentageSleeping");
		time = plugin.getConfig().getLong("wakeUpTime");
		registerCommand = plugin.getConfig().getBoolean("registerCommand");
		// ChatColor.valueOf needs the exact enum constant name, such as RED. Any other text makes
		// it throw, so a bad overallColor value stops construction.
		color = ChatColor.valueOf(plugin.getConfig().getString("overallColor"));
		timeSetMessage = plugin.getConfig().getString("timeSetMessage");
		
		healEnabled = plugin.getConfig().getBoolean("healAfterWakeUp");
		feedEnabled = plugin.getConfig().getBoolean("feedAfterWakeUp");
		
		statsEnabled = plugin.getConfig().getBoolean("enableStatisticsTracking");
		
		dreamSatchelsEnabled = plugin.getConfig().getBoolean("enableDreamSatchels");
		dreamSatchelSize = plugin.getConfig().getInt("dreamSatchelSize");
	}
	
	public boolean isTestingMode() {
		return testingMode;
	}
	public boolean isMetricsEnabled() {
		return metricsEnabled;
	}
	public boolean isUpdaterEnabled() {
		return updaterEnabled;
	}
	
	public int getPercentageRequired() {
		return percentRequired;
	}
	public long getWakeUpTime() {
		return time;
	}
	public boolean isCommandRegistered() {
		return registerCommand;
	}
	public ChatColor getColor() {
		return color;
	}
	public String getCustomMessage() {
		return timeSetMessage;
	}
	
	public boolean isHealingEnabled() {
		return healEnabled;
	}
	public boolean isFeedingEnabled() {
		return feedEnabled;
	}
	public boolean areStatisticsEnabled() {
		return statsEnabled;
	}
	public boolean areDreamSatchelsEnabled() {
		return dreamSatchelsEnabled;
	}
	public int getDreamSatchelSize() {
		// Keeps the size a multiple of 9, the width of one inventory row. For example, 27 is
		// returned as is, while 20 is replaced with 9 and the field keeps 9 for later calls. Zero
		// also passes the check, since 0 % 9 is 0.
		if (dreamSatchelSize % 9 != 0) {
			dreamSatchelSize = 9;
		}
		return dreamSatchelSize;
	}
}
