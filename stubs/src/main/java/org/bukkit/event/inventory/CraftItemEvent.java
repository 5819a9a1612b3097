/* Stand-in for the Bukkit API's CraftItemEvent (no registry here serves it). */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

/**
 * Holds no inventory or clicked slot, unlike Bukkit's, which extends InventoryClickEvent.
 */
public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final HumanEntity whoClicked;
    private final boolean shiftClick;
    private boolean cancelled;

    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked, boolean shiftClick) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
        this.shiftClick = shiftClick;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
