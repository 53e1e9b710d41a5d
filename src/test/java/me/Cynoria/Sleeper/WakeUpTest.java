/*
 * Checks the healing and feeding on wake-up in both switch positions, sleeper counts kept apart
 * per world, and Colorize. Colorize recolours and renames leather armour a player is wearing, and
 * leaves other pieces alone.
 */
package me.Cynoria.Sleeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import me.Cynoria.Sleeper.apis.internal.Colorize;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Test;

import console.Console;

public class WakeUpTest extends ServerTest {
	@Test
	public void wakeUpHealsAndFeedsWhenSwitchedOn() throws Exception {
		for (boolean on : new boolean[] {true, false}) {
			// Each pass starts a fresh server. With both switches on, health 5 and food 3 must
			// return to 20; with them off they must stay at 5 and 3.
			Console server = start("testingMode", true, "healAfterWakeUp", on, "feedAfterWakeUp", on);
			run(server, "join alice", "set alice 5 3", "enter alice");
			// A delta of 0 means health must match exactly.
			assertEquals(on ? 20 : 5, server.player("alice").getHealth(), 0);
			assertEquals(on ? 20 : 3, server.player("alice").getFoodLevel());
		}
	}
	
	@Test
	public void sleepersAreCountedAndClearedPerWorld() throws Exception {
		Console server = start("necessaryPercentageSleeping", 100);
		// Two players in world and two in nether. One sleeper in each shows (1/2) and leaves
		// nether at time 0, so the counts don't mix between worlds.
		String printed = run(server, "join alice", "join bob", "join carol nether", "join dave nether", "enter alice", "enter carol", "world nether");
		assertTrue(printed.contains("[carol] \u00A76You have entered a bed. (1/2)"));
		assertTrue(printed.contains("nether: time 0"));
		// dave completes nether and bob then completes world, shown as (2/2), and world's time
		// moves to 1000.
		printed = run(server, "enter dave", "enter bob", "world world");
		assertTrue(printed.contains("[bob] \u00A76You have entered a bed. (2/2)"));
		assertTrue(printed.contains("world: time 1000"));
	}
	
	@Test
	public void colorizeDyesOnlyWornLeather() throws Exception {
		Console server = start();
		// The wear line puts an item in slot 36 plus the slot's place in boots, leggings,
		// chestplate, helmet. So the helmet goes to 39 and the chestplate to 38.
		run(server, "join alice", "wear alice helmet LEATHER_HELMET", "wear alice chestplate STONE");
		Player alice = server.player("alice");
		Colorize colorizer = new Colorize(alice);
		// Returns true for a worn leather helmet. The false results below show it returns false
		// when boots are missing or the chestplate isn't leather.
		assertTrue(colorizer.induceColor(Colorize.ColorizeArmor.LEATHER_HELMET, true, true));
		LeatherArmorMeta meta = (LeatherArmorMeta) alice.getInventory().getHelmet().getItemMeta();
		// The dyed colour must differ from this one.
		assertNotEquals("160~101~64", meta.getColor().toString());
		// Once spaces are removed, the name must be pairs of a colour code and one character, so
		// every letter gets its own code. With the codes removed it reads as a fixed text.
		assertTrue(meta.getDisplayName().replace(" ", "").matches("(\u00A7[0-9a-f][^\u00A7])+"));
		assertEquals("April Fools Day Cap!", meta.getDisplayName().replaceAll("\u00A7.", ""));
		assertFalse(colorizer.induceColor(Colorize.ColorizeArmor.LEATHER_BOOTS, true, true));
		assertFalse(colorizer.induceColor(Colorize.ColorizeArmor.LEATHER_CHESTPLATE, true, true));
		// The stone chestplate must be left unchanged.
		assertEquals("STONE x1", alice.getInventory().getChestplate().toString());
	}
}
