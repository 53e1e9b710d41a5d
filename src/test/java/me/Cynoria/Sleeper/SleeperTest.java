/*
 * Runs the plugin in the console server and checks its behaviour only through printed lines, world
 * state and saved files. The areas covered are the default config and command permissions,
 * bed-count messages per world, night skipping, wake-up counting, and update notices. For the
 * notices a local HTTP server plays the file-listing API. The last test covers a replaced join
 * message.
 */
package me.Cynoria.Sleeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import console.Console;

public class SleeperTest extends ServerTest {
	@Test
	public void startSavesConfigAndAnswersTheCommand() throws Exception {
		Console server = start();
		assertTrue(new File(folder.getRoot(), "plugins/Sleeper/config.yml").isFile());
		// §c is red and §6 is gold, the codes ChatColor prints. A player without sleeper.command
		// gets the refusal, and the same player with it gets the plugin's reply.
		assertTrue(run(server, "join alice", "cmd alice sleeper").contains("[alice] \u00A7cYou do not have permission to use this command."));
		assertTrue(run(server, "perm alice sleeper.command", "cmd alice sleeper").contains("[alice] \u00A76Sleeper is a very simple plugin"));
		// A second server starts in the same folder with registerCommand false, and there the
		// console's sleeper command must be unknown.
		assertTrue(run(start("registerCommand", false), "cmd console sleeper").contains("[console] Unknown command. Type \"/help\" for help."));
	}
	
	@Test
	public void bedCountIsToldForSharedWorldsOnly() throws Exception {
		// At 100 percent every player in the world must sleep. So with two players one sleeper
		// leaves the night running, and both players see the count (1/2).
		Console server = start("necessaryPercentageSleeping", 100);
		String printed = run(server, "join alice", "join bob", "enter alice");
		assertTrue(printed.contains("[alice] \u00A76You have entered a bed. (1/2)"));
		assertTrue(printed.contains("[bob] alice\u00A7r\u00A76 has entered a bed. (1/2)"));
		// After alice leaves, bob entering again shows 1/2, so a player who has left the bed is no
		// longer counted.
		assertTrue(run(server, "leave alice", "enter bob").contains("[bob] \u00A76You have entered a bed. (1/2)"));
		// carol is alone in world lonely, and no count message may appear there.
		assertFalse(run(server, "join carol lonely", "enter carol").contains("entered a bed"));
		// With testingMode on, a lone player does get the count, shown as (1/1).
		assertTrue(run(start("testingMode", true), "join dave", "enter dave").contains("[dave] \u00A76You have entered a bed. (1/1)"));
	}
	
	@Test
	public void nightIsSkippedAtTheRequiredShare() throws Exception {
		Console server = start();
		run(server, "join alice", "join bob", "join carol");
		server.world("world").setStorm(true);
		server.world("world").setThundering(true);
		// Default settings with three players: one sleeper, a third, leaves time at 0 and the
		// storm and thunder in place.
		assertTrue(run(server, "enter alice", "world world").contains("world: time 0, storm true, thunder true"));
		// A second sleeper, two thirds, must skip the night. So the default share needed lies
		// above one third and at or below two thirds.
		String printed = run(server, "enter bob", "world world");
		// A skip sets the time to 1000 and clears storm and thunder. carol, who stayed awake, also
		// gets the message.
		assertTrue(printed.contains("world: time 1000, storm false, thunder false"));
		assertTrue(printed.contains("[carol] \u00A7eRise and shine! The night has been skipped."));
	}
	
	@Test
	public void eachWakeUpIsCountedInThePlayersFile() throws Exception {
		Console server = start("testingMode", true);
		// alice enters, leaves and enters again with testingMode on.
		run(server, "join alice", "join bob", "enter alice", "leave alice", "enter alice");
		assertEquals(2, playerFile(server, "alice").getInt("wakeUps"));
		// bob never entered a bed yet also has 2, so wake-ups are counted for players who stayed
		// awake too.
		assertEquals(2, playerFile(server, "bob").getInt("wakeUps"));
	}
	
	@Test
	public void onlyANewerReleaseIsAnnouncedToNotifiedPlayers() throws Exception {
		// Template for one file entry in the API reply. The first %s is the version, %1$s reuses
		// it for the end of the download URL, and the second plain %s is the release type. For
		// example ("1.1", "release") gives the name Sleeper v1.1 and a URL ending in /1.1.
		final String file = "{\"name\":\"Sleeper v%s\",\"downloadUrl\":\"http://localhost/%1$s\",\"releaseType\":\"%s\"}";
		// An array so the handler lambda sees the values the test changes later.
		final String[] latest = {"1.1", "release"};
		// Port 0 takes any free port. Each reply lists version 0.9 first and the latest entry
		// last.
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/servermods/files", exchange -> {
			byte[] body = ("[" + String.format(file, "0.9", "release") + "," + String.format(file, latest[0], latest[1]) + "]").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		api.start();
		// Points updater.api at the local server. It is cleared in finally so later tests run
		// without it.
		System.setProperty("updater.api", "http://127.0.0.1:" + api.getAddress().getPort());
		try {
			Console server = start();
			String printed = run(server, "perm alice sleeper.notify", "join alice", "join bob");
			// The message reports the running v1.0 against the newer release, with its download
			// URL. It goes only to alice, who holds sleeper.notify.
			assertTrue(printed.contains("[alice] \u00A76An update is available for Sleeper! (v1.0 -> Sleeper v1.1)\nhttp://localhost/1.1"));
			assertFalse(printed.contains("[bob]"));
			// A newer entry of type beta must not be announced.
			latest[1] = "beta";
			assertFalse(run(server, "perm carol sleeper.notify", "join carol").contains("update"));
			// A latest entry equal to the running version must not be announced.
			latest[0] = "1.0";
			latest[1] = "release";
			assertFalse(run(server, "perm dave sleeper.notify", "join dave").contains("update"));
			// With checkForUpdates false no notice is sent even when a newer release exists, as
			// the 1.0 to 1.1 case shows.
			assertFalse(run(start("checkForUpdates", false), "perm erin sleeper.notify", "join erin").contains("update"));
		} finally {
			api.stop(0);
			System.clearProperty("updater.api");
		}
	}
	
	@Test
	public void developerGetsTheReplacedJoinMessage() throws Exception {
		// Joining with this fixed UUID must replace the join message with the gold developer line,
		// while alice keeps the usual yellow join message.
		String printed = run(start(), "join dozewick world 3f2a9c1e-5b7d-4e60-8a1f-0c9d2e4b6a73", "join alice");
		assertTrue(printed.contains("\u00A76Dozewick, the developer of Sleeper, has joined the server!"));
		assertTrue(printed.contains("\u00A7ealice joined the game"));
	}
}
