/* Stand-in for the Bukkit API's ItemFactory (no registry here serves it). */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {

    /**
     * @return a new, empty meta, or null for air
     */
    public ItemMeta getItemMeta(Material material) {
        return material == Material.AIR ? null : new ItemMeta();
    }
}
