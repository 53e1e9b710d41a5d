/*
 * A subclass test calls start to boot a Console in its own temporary folder, with chosen config
 * keys written over the built config.yml. It then drives that server with run and reads a joined
 * player's saved YAML with playerFile. A second start in the same test uses the same folder and
 * the same output buffer.
 */
package me.Cynoria.Sleeper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import console.Console;

/** Loads the plugin into the console server in a fresh folder, with the given settings. */
public abstract class ServerTest {
	/**
	 * JUnit gives each test method a new empty folder and deletes it afterwards, so no data file
	 * carries over from one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Every server a test starts prints into this one buffer, so run returns what all of them
	 * printed.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	protected Console start(Object... settings) throws Exception {
		File data = new File(folder.getRoot(), "plugins/Sleeper");
		// With no settings no config.yml is written, so the plugin saves its own default on
		// enable.
		if (settings.length > 0) {
			data.mkdirs();
			// Needs the build to have put config.yml in target/classes. Keys that are not given
			// keep the values from that file.
			FileConfiguration config = YamlConfiguration.loadConfiguration(new File("target/classes/config.yml"));
			// Settings come as key and value pairs, so start("testingMode", true) writes
			// testingMode: true. They must come in pairs, since the loop reads settings[i + 1].
			for (int i = 0; i < settings.length; i += 2) config.set((String) settings[i], settings[i + 1]);
			config.save(new File(data, "config.yml"));
		}
		return new Console(new File("target/classes"), folder.getRoot(), new PrintStream(this.out, true, "UTF-8"));
	}
	
	/** Types the lines and returns what the server printed since the last call. */
	protected String run(Console server, String... lines) {
		for (String line : lines) server.line(line);
		String printed = new String(this.out.toByteArray(), StandardCharsets.UTF_8);
		// Resetting means the next call returns only new output.
		this.out.reset();
		return printed;
	}
	
	protected FileConfiguration playerFile(Console server, String name) {
		// The file is named by the UUID the Console gave the player on join, so the player must
		// have joined this server.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/Sleeper/Players/" + server.player(name).getUniqueId() + ".yml"));
	}
}
