package com.gmail.spmetz.blazerodplugin;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*

Sets what an Igniting item strikes on fire, and smelts the blocks it breaks.

*/

public class DamageListener implements Listener {

    public DamageListener(BlazeRodCrafting instance) {
        // Settings come from Config when an event arrives. It must not be touched here, because
        // this runs before onEnable sets BlazeRodCrafting.plugin.
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) return;
        if (isIgniting(((Player) event.getDamager()).getItemInHand()))
            event.getEntity().setFireTicks(Config.getInstance().getIgnitingSeconds() * 20);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (!Config.getInstance().getAutoSmeltEnabled() || !isIgniting(event.getPlayer().getItemInHand())) return;
        Material smelted = getSmeltedMaterial(event.getBlock().getType());
        if (smelted == null) return;

        // The block's own drop is replaced by one smelted item.
        event.setCancelled(true);
        event.getBlock().setType(Material.AIR);
        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(smelted));
    }

    /**
     * The same test as ParticleSpawner's: a lore line containing "Igniting".
     */
    private boolean isIgniting(ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        // The meta is null for an empty hand.
        if (itemMeta == null || !itemMeta.hasLore()) return false;
        for (String line : itemMeta.getLore()) {
            if (line != null && line.contains("Igniting")) return true;
        }
        return false;
    }

    /**
     * @return what a furnace makes of the material, or null if it smelts to nothing
     */
    private Material getSmeltedMaterial(Material mat) {
        switch (mat) {
            case IRON_ORE: return Material.IRON_INGOT;
            case GOLD_ORE: return Material.GOLD_INGOT;
            case SAND: return Material.GLASS;
            case COBBLESTONE: return Material.STONE;
            default: return null;
        }
    }
}
