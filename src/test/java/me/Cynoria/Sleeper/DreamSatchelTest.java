/*
 * Checks the dream satchel, a chest-like inventory that a player with sleeper.dreamsatchel has
 * open after entering a bed. Closing it must save its slots into that player's file, and the next
 * bed entry must show the same items again. One test uses a plain stack and a player without the
 * permission. The other round-trips one item for every kind of item metadata.
 */
package me.Cynoria.Sleeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import console.Console;

public class DreamSatchelTest extends ServerTest {
	@Test
	public void satchelKeepsItemsAcrossNightsForPermittedPlayers() throws Exception {
		// 18 is a multiple of 9, which chest inventories need. The satchel must take this size
		// from the config.
		Console server = start("testingMode", true, "dreamSatchelSize", 18);
		run(server, "perm alice sleeper.dreamsatchel", "join alice", "join bob", "enter alice");
		// open returns whatever inventory the player has open right now, here the one shown on
		// entering the bed. Its title must be the player's name.
		Inventory satchel = server.open("alice");
		assertEquals(18, satchel.getSize());
		assertEquals("alice", satchel.getTitle());
		run(server, "put alice 4 STONE 5", "put bob 4 STONE 5", "close alice", "close bob");
		// A slot is saved under dreamSatchel.<slot> as text that starts with type, damage and
		// amount. "put alice 4 STONE 5" makes STONE with amount 5 and damage 0, so the text starts
		// STONE;0;5;.
		assertTrue(playerFile(server, "alice").getString("dreamSatchel.4").startsWith("STONE;0;5;"));
		assertNull(playerFile(server, "bob").getString("dreamSatchel.4"));
		// Leaving and entering the bed again shows the satchel anew, and slot 4 must still hold
		// the five stone.
		run(server, "leave alice", "enter alice");
		assertEquals("STONE x5", server.open("alice").getItem(4).toString());
		assertNull(server.open("bob").getItem(4));
	}
	
	@Test
	public void everyItemKindComesBackFromTheSatchel() throws Exception {
		Console server = start("testingMode", true);
		run(server, "perm alice sleeper.dreamsatchel", "join alice", "enter alice");
		// The first stack carries amount 12 and damage 3. Each of the others carries one kind of
		// metadata, so the saved form must restore all of these.
		List<ItemStack> items = Arrays.asList(new ItemStack(Material.STONE, 12, (short) 3),
				item(Material.STONE, meta -> {
					meta.setDisplayName("Rock");
					meta.setLore(Arrays.asList("old", "grey"));
					meta.addEnchant(Enchantment.getByName("DURABILITY"), 3, true);
				}),
				item(Material.LEATHER_BOOTS, meta -> ((LeatherArmorMeta) meta).setColor(Color.fromRGB(10, 20, 30))),
				item(Material.SKULL_ITEM, meta -> ((SkullMeta) meta).setOwner("bob")),
				item(Material.POTION, meta -> ((PotionMeta) meta).addCustomEffect(new PotionEffect(PotionEffectType.getByName("SPEED"), 600, 1, true), false)),
				item(Material.ENCHANTED_BOOK, meta -> ((EnchantmentStorageMeta) meta).addStoredEnchant(Enchantment.getByName("DAMAGE_ALL"), 2, true)),
				item(Material.MAP, meta -> ((MapMeta) meta).setScaling(true)),
				item(Material.FIREWORK, meta -> ((FireworkMeta) meta).addEffect(FireworkEffect.builder().with(FireworkEffect.Type.STAR).withColor(Color.fromRGB(255, 0, 0)).trail(true).build())),
				item(Material.WRITTEN_BOOK, meta -> {
					((BookMeta) meta).setAuthor("alice");
					((BookMeta) meta).setTitle("Dreams");
					((BookMeta) meta).addPage("one", "two");
				}));
		// Items go straight into slots 0 to 8 of the open satchel. The close, leave and enter
		// lines then save it and show it again.
		for (int i = 0; i < items.size(); i++) server.open("alice").setItem(i, items.get(i));
		run(server, "close alice", "leave alice", "enter alice");
		// Items are compared by their text form. String.valueOf turns an empty slot into "null",
		// so a lost item fails the assertion instead of throwing.
		for (int i = 0; i < items.size(); i++) assertEquals(items.get(i).toString(), String.valueOf(server.open("alice").getItem(i)));
	}
	
	/**
	 * Makes a one-item stack, lets the lambda change its meta, then stores the changed meta back
	 * on the item.
	 */
	private static ItemStack item(Material type, Consumer<ItemMeta> change) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		change.accept(meta);
		item.setItemMeta(meta);
		return item;
	}
}
