/*
 * Runs a server with torches and torchesDouble on, checks the two extra torch recipes, and checks
 * that shift-click crafting is refused with a red message for a custom item but not for a torch.
 */
package com.gmail.spmetz.blazerodplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

public class TorchesTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = TestServer.start("torches: true\ntorchesDouble: true\n");
    }

    @Test
    public void torchRecipesAreDoubled() {
        // 25 is the 23 recipes counted in EnableTest plus the two torch recipes, at list indexes
        // 23 and 24.
        assertEquals(25, server.recipes().size());
        ItemStack redstoneTorches = server.recipes().get(23).getResult();
        ItemStack torches = server.recipes().get(24).getResult();
        assertEquals(Material.REDSTONE_TORCH_ON, redstoneTorches.getType());
        assertEquals(2, redstoneTorches.getAmount());
        assertEquals(Material.TORCH, torches.getType());
        // The outputs are doubled: 2 redstone torches and 8 torches, twice the game's usual 1 and
        // 4.
        assertEquals(8, torches.getAmount());
    }

    @Test
    public void shiftClickCraftingIsRefusedForCustomItemsOnly() {
        Player player = server.join("alice");
        CraftItemEvent event = server.craft("alice", TestServer.recipeNumber(server, "Iron Breaker"), true);
        assertTrue(event.isCancelled());
        assertTrue(TestServer.output.toString().contains("to alice: \u00a7cShift Click Crafting of this item is not permitted"));
        assertEquals(Material.AIR, player.getItemOnCursor().getType());

        // A torch is no custom item: it is crafted as usual, and nothing is scheduled.
        event = server.craft("alice", 25, true);
        assertFalse(event.isCancelled());
        assertEquals(Material.TORCH, player.getItemOnCursor().getType());
        // The queue is empty, so neither craft, not even the refused breaker, left a task pending.
        assertTrue(server.getScheduler().getPendingTasks().isEmpty());
    }
}
