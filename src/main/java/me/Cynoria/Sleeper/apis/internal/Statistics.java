/*
 * Each call to incrementStats does a full read-modify-write on one player's YAML file. It builds
 * the Players path under the data folder, has createConfig make the folder and file if needed and
 * load them, changes the counter, and has saveConfig write the whole file back. Nothing is cached
 * between calls.
 */
package me.Cynoria.Sleeper.apis.internal;

import java.io.File;
import java.io.IOException;

import me.Cynoria.Sleeper.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Keeps per-player files, such as Players/<uuid>.yml in the data folder, and counts each player's
 * wake-ups there.
 */
public class Statistics {
	
	private Main plugin;
	public Statistics(Main instance) {
		plugin = instance;
	}
	
	/**
	 * Makes the folder and an empty file first, so a player seen for the first time still gets a
	 * file to load. An IOException is only printed, and loading goes ahead anyway.
	 */
	public FileConfiguration createConfig(String folder, String name) {
		File file = new File(folder, name + ".yml");
		try {
			new File(folder).mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Overwrites the whole file with fc's current contents. A write failure is only printed, so
	 * the caller never learns of it.
	 */
	public void saveConfig(String folder, String name, FileConfiguration fc) {
		try {
			fc.save(new File(folder, name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void incrementStats(Player p) {
		String folder = plugin.getDataFolder().toString() + File.separator + "Players";
		FileConfiguration fc = createConfig(folder, p.getUniqueId().toString());
		// A missing key reads as 0, so the first call stores 1 and a second call stores 2.
		fc.set("wakeUps", fc.getInt("wakeUps") + 1);
		saveConfig(folder, p.getUniqueId().toString(), fc);
	}
}
