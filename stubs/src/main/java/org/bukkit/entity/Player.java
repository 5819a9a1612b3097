/* Stand-in for the Bukkit API's Player (no registry here serves it): a location, a cursor and an inventory; messages are printed. */
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity {
    private final String name;
    private final Location location;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor = new ItemStack(Material.AIR);

    public Player(String name, Location location, PrintStream out) {
        this.name = name;
        this.location = location;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    /**
     * @return a copy, so moving it does not move the player
     */
    public Location getLocation() {
        return location.clone();
    }

    public void sendMessage(String message) {
        out.println("to " + name + ": " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null ? new ItemStack(Material.AIR) : item;
    }
}
