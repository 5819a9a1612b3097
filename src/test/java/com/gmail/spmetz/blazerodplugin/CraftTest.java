/*
 * Runs crafting, enchanting and Igniting checks against one server that every test in the class
 * shares, started once before them. Each test joins a player of its own name, crafts by recipe
 * number and moves time with tick, and items get their enchantments ten ticks after a craft.
 */
package com.gmail.spmetz.blazerodplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

/**
 * With defEnchant 100 every top level in Enchanting.ENCHANTMENT_DATA is reached.
 */
public class CraftTest {
    private static StandInServer server;
    /**
     * The 1-based number of the first Iron Breaker recipe, which is the form server.craft takes.
     */
    private static int breaker;

    @BeforeClass
    public static void start() throws Exception {
        // ignitingSeconds 3 yields 3 * 20 = 60 fire ticks in DamageListener, and without autoSmelt
        // true onBlockBreak returns at once.
        server = TestServer.start("defEnchant: 100\nigniting: true\nautoSmelt: true\nignitingSeconds: 3\n");
        breaker = TestServer.recipeNumber(server, "Iron Breaker");
    }

    @Test
    public void craftedItemsAreEnchantedTenTicksLater() {
        Player player = server.join("alice");
        server.craft("alice", breaker, false);
        // hold falls between the two crafts, and the loop below expects one breaker in the hand
        // and one on the cursor.
        server.hold("alice");
        server.craft("alice", breaker, false);
        server.tick(9);
        assertTrue(player.getItemOnCursor().getEnchantments().isEmpty());
        assertTrue(player.getItemInHand().getEnchantments().isEmpty());

        server.tick(1);
        for (ItemStack item : new ItemStack[] {player.getItemOnCursor(), player.getItemInHand()}) {
            assertFalse(item.getEnchantments().isEmpty());
            assertEquals(Collections.singletonList("\u00a77Igniting I"), item.getItemMeta().getLore());
        }
    }

    @Test
    public void nothingIsEnchantedAfterThePlayerQuits() {
        Player player = server.join("bob");
        server.craft("bob", breaker, false);
        server.quit("bob");
        server.tick(10);
        assertTrue(player.getItemOnCursor().getEnchantments().isEmpty());
    }

    @Test
    public void enchantmentsStandAtTheirTopLevelWithoutConflicts() {
        Player player = server.join("carol");
        for (String name : new String[] {"Iron Slicer", "Fish Master"}) {
            server.craft("carol", TestServer.recipeNumber(server, name), false);
            server.tick(10);
            Map<Enchantment, Integer> enchantments = player.getItemOnCursor().getEnchantments();
            assertFalse(name, enchantments.isEmpty());
            for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
                // The keys of an entry in ENCHANTMENT_DATA are compared as levels, and the largest
                // must be the level applied.
                assertEquals(Collections.max(Enchanting.ENCHANTMENT_DATA.get(entry.getKey()).keySet()), entry.getValue());
                // Each enchantment is also paired with itself, which passes because conflictsWith
                // is false when other is the same object.
                for (Enchantment other : enchantments.keySet())
                    assertFalse(entry.getKey().conflictsWith(other));
            }
        }
    }

    @Test
    public void ignitingItemsSetWhatTheyStrikeOnFire() {
        server.join("dave");
        assertEquals(0, server.hit("dave").getFireTicks());
        server.craft("dave", breaker, false);
        server.hold("dave");
        // The item is held but not yet enchanted, so it has no lore and no fire is set.
        assertEquals(0, server.hit("dave").getFireTicks());
        server.tick(10);
        assertEquals(60, server.hit("dave").getFireTicks());
    }

    @Test
    public void ignitingItemsSmeltWhatTheyBreak() {
        Player player = server.join("erin");
        List<ItemStack> drops = player.getLocation().getWorld().drops;
        assertEquals(Material.AIR, server.breakBlock("erin", Material.IRON_ORE).getType());
        assertEquals(Material.IRON_ORE, drops.get(drops.size() - 1).getType());

        server.craft("erin", breaker, false);
        server.hold("erin");
        server.tick(10);
        // The index of the new drop comes from the list's size, so earlier drops in this world do
        // not shift it.
        int dropped = drops.size();
        // Now onBlockBreak cancels the event, sets AIR itself and drops one ingot instead of the
        // ore.
        assertEquals(Material.AIR, server.breakBlock("erin", Material.IRON_ORE).getType());
        assertEquals(dropped + 1, drops.size());
        assertEquals(Material.IRON_INGOT, drops.get(dropped).getType());
        assertEquals(1, drops.get(dropped).getAmount());
        // A block that smelts to nothing drops itself.
        server.breakBlock("erin", Material.STONE);
        assertEquals(Material.STONE, drops.get(dropped + 1).getType());
    }
}
