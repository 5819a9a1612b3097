/* Stand-in for the Bukkit API's Recipe (no registry here serves it). */
package org.bukkit.inventory;

public interface Recipe {

    /**
     * @return a copy of what the recipe makes
     */
    ItemStack getResult();
}
