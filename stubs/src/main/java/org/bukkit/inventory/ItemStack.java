/* Stand-in for the Bukkit API's ItemStack (no registry here serves it): type, amount, meta and enchantments. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        enchantments.putAll(stack.enchantments);
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * @return a copy of the meta, a new one if the stack has none, or null for air
     */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR)
            return null;
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new HashMap<>(enchantments);
    }

    /**
     * @throws IllegalArgumentException for an enchantment that does not fit this item, or a level
     *         outside 1 to its max level
     */
    public void addEnchantments(Map<Enchantment, Integer> toAdd) {
        for (Map.Entry<Enchantment, Integer> entry : toAdd.entrySet()) {
            Enchantment enchantment = entry.getKey();
            if (!enchantment.canEnchantItem(this))
                throw new IllegalArgumentException(enchantment + " does not fit " + type);
            if (entry.getValue() < 1 || entry.getValue() > enchantment.getMaxLevel())
                throw new IllegalArgumentException(enchantment + " has no level " + entry.getValue());
            enchantments.put(enchantment, entry.getValue());
        }
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return enchantments.containsKey(enchantment);
    }

    @Override
    public String toString() {
        String text = type + " x" + amount;
        if (meta != null && meta.getDisplayName() != null)
            text += " \"" + meta.getDisplayName() + "\"";
        if (!enchantments.isEmpty())
            text += " " + enchantments;
        if (meta != null && meta.hasLore())
            text += " lore " + meta.getLore();
        return text;
    }
}
