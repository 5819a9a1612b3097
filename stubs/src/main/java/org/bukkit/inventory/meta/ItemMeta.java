/* Stand-in for the Bukkit API's ItemMeta (no registry here serves it): display name and lore. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    /**
     * @return the display name, or null if none is set
     */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    /**
     * @return a copy of the lore, or null if none is set
     */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public ItemMeta clone() {
        try {
            // The lore list is never changed in place, so the copy may share it.
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
