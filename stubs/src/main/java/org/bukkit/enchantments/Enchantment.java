/* Stand-in for the Bukkit API's Enchantment (no registry here serves it): each enchantment's max level, the items it fits and its conflicts. */
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public class Enchantment {
    // Items are told apart by the ending of their material's name.
    private static final String[] ARMOUR = {"_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS"};
    private static final String[] HELMETS = {"_HELMET"};
    private static final String[] BOOTS = {"_BOOTS"};
    private static final String[] SWORDS = {"_SWORD"};
    private static final String[] TOOLS = {"_PICKAXE", "_AXE", "_SPADE"};
    private static final String[] BOWS = {"BOW"};
    private static final String[] RODS = {"FISHING_ROD"};
    private static final String[] DURABLE = {"_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS", "_SWORD",
            "_PICKAXE", "_AXE", "_SPADE", "_HOE", "BOW", "FISHING_ROD"};

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", 4, ARMOUR, "protection");
    public static final Enchantment PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE", 4, ARMOUR, "protection");
    public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL", 4, BOOTS, null);
    public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS", 4, ARMOUR, "protection");
    public static final Enchantment PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE", 4, ARMOUR, "protection");
    public static final Enchantment OXYGEN = new Enchantment("OXYGEN", 3, HELMETS, null);
    public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER", 1, HELMETS, null);
    public static final Enchantment THORNS = new Enchantment("THORNS", 3, ARMOUR, null);
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5, SWORDS, "damage");
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD", 5, SWORDS, "damage");
    public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS", 5, SWORDS, "damage");
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK", 2, SWORDS, null);
    public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT", 2, SWORDS, null);
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS", 3, SWORDS, null);
    public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", 5, TOOLS, null);
    public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH", 1, TOOLS, "silk");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3, DURABLE, null);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS", 3, TOOLS, "silk");
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", 5, BOWS, null);
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK", 2, BOWS, null);
    public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE", 1, BOWS, null);
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", 1, BOWS, null);
    public static final Enchantment LUCK = new Enchantment("LUCK", 3, RODS, null);
    public static final Enchantment LURE = new Enchantment("LURE", 3, RODS, null);

    private final String name;
    private final int maxLevel;
    private final String[] fits;
    /** Enchantments of the same group conflict with each other; null for none. */
    private final String group;

    private Enchantment(String name, int maxLevel, String[] fits, String group) {
        this.name = name;
        this.maxLevel = maxLevel;
        this.fits = fits;
        this.group = group;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchantItem(ItemStack item) {
        for (String ending : fits)
            if (item.getType().name().endsWith(ending))
                return true;
        return false;
    }

    public boolean conflictsWith(Enchantment other) {
        return other != this && group != null && group.equals(other.group);
    }

    @Override
    public String toString() {
        // Gives the bare name, unlike Bukkit, which wraps it as Enchantment[...].
        return name;
    }
}
