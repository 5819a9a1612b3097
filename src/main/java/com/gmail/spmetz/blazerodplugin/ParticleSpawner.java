/*
 * Run repeatedly by the timer started in BlazeRodCrafting. Each run plays a smoke effect 0.75
 * blocks above every online player whose held item has a lore line containing "Igniting". Each
 * matching lore line plays one effect, so an item with two such lines gets two per run.
 */
package com.gmail.spmetz.blazerodplugin;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ParticleSpawner extends BukkitRunnable {

    public void run() {

        for (Player player : Bukkit.getOnlinePlayers()) {

            ItemMeta itemMeta = player.getItemInHand().getItemMeta();
            if (itemMeta == null) continue;
            if (!itemMeta.hasLore()) continue;

            for (String line : itemMeta.getLore()) {
                // Null lore lines are skipped rather than tested with contains.
                if (line == null) continue;
                if (!line.contains("Igniting")) continue;

                Location loc = player.getLocation();

                World world = loc.getWorld();
                loc.setY(loc.getY() + 0.75);
                world.playEffect(loc, Effect.SMOKE, 20, 0);
            }
        }
    }
}
