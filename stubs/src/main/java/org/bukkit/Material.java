/* Stand-in for the Bukkit API's Material (no registry here serves it): the materials the plug-in names or builds by name. */
package org.bukkit;

public enum Material {
    AIR, BLAZE_ROD, STRING, BOW, FISHING_ROD, REDSTONE, REDSTONE_TORCH_ON, COAL, TORCH,
    COBBLESTONE, STONE, WOOD, SAND, GLASS, IRON_ORE, GOLD_ORE, IRON_INGOT, GOLD_INGOT, DIAMOND,
    WOOD_PICKAXE, WOOD_AXE, WOOD_SPADE, WOOD_SWORD, WOOD_HOE,
    STONE_PICKAXE, STONE_AXE, STONE_SPADE, STONE_SWORD, STONE_HOE,
    IRON_PICKAXE, IRON_AXE, IRON_SPADE, IRON_SWORD, IRON_HOE,
    GOLD_PICKAXE, GOLD_AXE, GOLD_SPADE, GOLD_SWORD, GOLD_HOE,
    DIAMOND_PICKAXE, DIAMOND_AXE, DIAMOND_SPADE, DIAMOND_SWORD, DIAMOND_HOE,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    GOLD_HELMET, GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    /**
     * @return the material of that exact name, or null if there is none
     */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
