/* Stand-in for the Bukkit API's PlayerInventory (no registry here serves it): 36 slots, the first of them held. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    /**
     * @return the slots, null where empty; the stacks are the inventory's own
     */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    /**
     * @return the held stack, or air
     */
    public ItemStack getItemInHand() {
        return contents[0] == null ? new ItemStack(Material.AIR) : contents[0];
    }

    public void setItemInHand(ItemStack item) {
        contents[0] = item;
    }
}
