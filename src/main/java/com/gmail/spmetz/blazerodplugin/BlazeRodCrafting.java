/*
 * Registers shaped crafting recipes when the plugin is enabled. They turn blaze rods plus a base
 * material or string into renamed tools, a bow and a fishing rod, and, when the config allows it,
 * into torches. Each renamed result is stored in the static customItems map under its display
 * name, which the crafting listener uses to recognise these items. After the recipes, the crafting
 * and damage listeners are registered and, if particles are enabled, a repeating particle task is
 * started and kept so onDisable can cancel it. The static plugin reference must be set before
 * Config is first touched, because Config copies it when its class loads.
 */
package com.gmail.spmetz.blazerodplugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class BlazeRodCrafting extends JavaPlugin {

    /**
     * Static handle to the running plugin, set at the top of onEnable; Config reads it once, when
     * its class initialises.
     */
    public static BlazeRodCrafting plugin;
    private final CraftingListener craftingListener = new CraftingListener(this);
    private final DamageListener damageListener = new DamageListener(this);

    /**
     * Maps display name to result stack for each renamed item; the bow's two recipes share one
     * entry and the torch recipes add none. A repeated name would overwrite the earlier entry.
     */
    public static Map<String, ItemStack> customItems = new HashMap<>();

    // List of all possible base materials.
    private static final List<String> materials = new ArrayList<>(Arrays.asList("Stone", "Wood", "Iron", "Gold", "Diamond"));

    @Override
    public void onEnable() {
        plugin = this;
        // This first Config access must come after the assignment above: Config's static plugin
        // field is copied from BlazeRodCrafting.plugin on class load, and its constructor saves
        // the default config file.
        Config.getInstance();
        addAxes();
        addPicks();
        addSpades();
        addSwords();
        addBow();
        addFishingRod();
        if (Config.getInstance().getTorchCraftingEnabled())
            addTorches();
        getLogger().info("Blaze Rod Crafting: Enabled");
        getServer().getPluginManager().registerEvents(craftingListener, this);
        getServer().getPluginManager().registerEvents(damageListener, this);
        // The timer waits 20 ticks before its first run, then repeats every 10 ticks.
        if (Config.getInstance().getParticlesEnabled())
            particleTask = new ParticleSpawner().runTaskTimer(this, 20L, 10L);

    }

    /**
     * Stays null when particles are disabled, which onDisable checks before cancelling.
     */
    BukkitTask particleTask;

    /**
     * Add the pickaxe recipes.
     */
    private void addPicks() {
        for (String material : materials) {
            // The material name is built from the list entry, e.g. "Iron" becomes "IRON_PICKAXE".
            ItemStack item = new ItemStack(Material.getMaterial(material.toUpperCase() + "_PICKAXE"));
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(material + " Breaker");
            item.setItemMeta(meta);
            ShapedRecipe recipe = new ShapedRecipe(item);
            // Base material across the top row, with two blaze rods down the middle column as the
            // handle.
            recipe.shape("AAA", " B ", " B ");
            recipe.setIngredient('A', getBaseMaterial(material));
            recipe.setIngredient('B', Material.BLAZE_ROD);

            // Keyed by the display name just set, e.g. "Iron Breaker".
            customItems.put(meta.getDisplayName(), item);

            getServer().addRecipe(recipe);
        }

    }

    /**
     * Add the axe recipes.
     */
    private void addAxes() {
        for (String material : materials) {
            ItemStack item = new ItemStack(Material.getMaterial(material.toUpperCase() + "_AXE"));
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(material + " Chopper");
            item.setItemMeta(meta);
            ShapedRecipe recipe = new ShapedRecipe(item);
            // Three base items form the head in the upper left, with the blaze rod handle down the
            // right column.
            recipe.shape("AA", "AB", " B");
            recipe.setIngredient('A', getBaseMaterial(material));
            recipe.setIngredient('B', Material.BLAZE_ROD);

            customItems.put(meta.getDisplayName(), item);

            getServer().addRecipe(recipe);
        }

    }

    /**
     * Add the spade recipes.
     */
    private void addSpades() {
        for (String material : materials) {
            ItemStack item = new ItemStack(Material.getMaterial(material.toUpperCase() + "_SPADE"));
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(material + " Scooper");
            item.setItemMeta(meta);
            ShapedRecipe recipe = new ShapedRecipe(item);
            recipe.shape("A", "B", "B");
            recipe.setIngredient('A', getBaseMaterial(material));
            recipe.setIngredient('B', Material.BLAZE_ROD);

            customItems.put(meta.getDisplayName(), item);

            getServer().addRecipe(recipe);
        }

    }

    /**
     * Add the sword recipes.
     */
    private void addSwords() {
        for (String material : materials) {
            ItemStack item = new ItemStack(Material.getMaterial(material.toUpperCase() + "_SWORD"));
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(material + " Slicer");
            item.setItemMeta(meta);
            ShapedRecipe recipe = new ShapedRecipe(item);
            recipe.shape("A", "A", "B");
            recipe.setIngredient('A', getBaseMaterial(material));
            recipe.setIngredient('B', Material.BLAZE_ROD);

            customItems.put(meta.getDisplayName(), item);

            getServer().addRecipe(recipe);
        }

    }

    private void addBow() {
        ItemStack item = new ItemStack(Material.BOW);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("Killer Bow");
        item.setItemMeta(meta);
        ShapedRecipe recipe = new ShapedRecipe(item);
        // String runs down the left column and blaze rods form the curve; the second shape mirrors
        // it, so either orientation crafts the same bow.
        recipe.shape("SB ", "S B", "SB ");
        recipe.setIngredient('S', Material.STRING);
        recipe.setIngredient('B', Material.BLAZE_ROD);
        getServer().addRecipe(recipe);

        recipe = new ShapedRecipe(item);
        recipe.shape(" BS", "B S", " BS");
        recipe.setIngredient('S', Material.STRING);
        recipe.setIngredient('B', Material.BLAZE_ROD);
        getServer().addRecipe(recipe);

        // Stored once even though two recipes produce this item.
        customItems.put(meta.getDisplayName(), item);

    }

    private void addFishingRod() {
        ItemStack item = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("Fish Master");
        item.setItemMeta(meta);
        ShapedRecipe recipe = new ShapedRecipe(item);
        recipe.shape("B  ", "SB ", "S B");
        recipe.setIngredient('S', Material.STRING);
        recipe.setIngredient('B', Material.BLAZE_ROD);

        getServer().addRecipe(recipe);

        customItems.put(meta.getDisplayName(), item);

    }

    private void addTorches() {

        // Multiplier for both torch yields: a redstone torch gives 1, or 2 with doubling on, and a
        // torch gives 4, or 8.
        int doubleNum = 1;
        if (Config.getInstance().getTorchesDoubledEnabled())
            doubleNum = 2;
        // These results get no display name and are not put into customItems.
        ItemStack item = new ItemStack(Material.REDSTONE_TORCH_ON, doubleNum);


        ShapedRecipe recipe = new ShapedRecipe(item);
        recipe.shape("R", "B");
        recipe.setIngredient('R', Material.REDSTONE);
        recipe.setIngredient('B', Material.BLAZE_ROD);

        getServer().addRecipe(recipe);

        item = new ItemStack(Material.TORCH, 4 * doubleNum);
        recipe = new ShapedRecipe(item);
        recipe.shape("C", "B");
        recipe.setIngredient('C', Material.COAL);
        recipe.setIngredient('B', Material.BLAZE_ROD);

        getServer().addRecipe(recipe);
    }

    /**
     * Get the material to be used for crafting
     *
     * @param material Stone, Wood, Iron, ect
     * @return the crafting material, or null if unknown
     */
    private Material getBaseMaterial(String material) {
        // Case-insensitive match. Each of the five names in the materials list has a branch, so
        // the recipe loops never pass null from here.
        if (material.equalsIgnoreCase("stone"))
            return Material.COBBLESTONE;
        else if (material.equalsIgnoreCase("wood"))
            return Material.WOOD;
        else if (material.equalsIgnoreCase("iron"))
            return Material.IRON_INGOT;
        else if (material.equalsIgnoreCase("gold"))
            return Material.GOLD_INGOT;
        else if (material.equalsIgnoreCase("diamond"))
            return Material.DIAMOND;

        return null;

    }

    @Override
    public void onDisable() {
        if (particleTask != null)
            particleTask.cancel();
    }
}
