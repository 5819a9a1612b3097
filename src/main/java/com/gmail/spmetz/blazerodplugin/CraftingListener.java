/*
 * Handles crafting of the items recorded in BlazeRodCrafting.customItems. A shift-click craft of
 * one is cancelled with a red chat message. Any other craft of one schedules an Enchanting task
 * with the crafter's UUID, run on the main thread 10 ticks later. Crafts of other results return
 * unchanged.
 */
package com.gmail.spmetz.blazerodplugin;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

/*

Will enchant custom items when crafted.

*/

public class CraftingListener implements Listener {

    /**
     * Static, so it holds the plugin passed to the most recently constructed listener.
     */
    private static BlazeRodCrafting plugin;

    public CraftingListener(BlazeRodCrafting instance) {
        plugin = instance;
    }

    @EventHandler
    public void onCraftEvent(CraftItemEvent event){

        Player player = (event.getWhoClicked()==null) ? null : (Player)event.getWhoClicked();
        final UUID playerUUID = event.getWhoClicked().getUniqueId();

        // Matches by the recipe result's display name, e.g. "Gold Slicer".
        if(!BlazeRodCrafting.customItems.containsKey(event.getRecipe().getResult().getItemMeta().getDisplayName())) return;
            else {

            if (player != null && event.isShiftClick()) {
                player.sendMessage(ChatColor.RED + "Shift Click Crafting of this item is not permitted");
                event.setCancelled(true);
                return;
            }
        }

        // Enchant the crafted item
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,
                new Enchanting(plugin,playerUUID), 10l);

  }

}
