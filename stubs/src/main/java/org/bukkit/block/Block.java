/* Stand-in for the Bukkit API's Block (no registry here serves it). */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Location location;
    private Material type;

    public Block(Material type, Location location) {
        this.type = type;
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    /**
     * Changes only this object, while Bukkit updates the world's block.
     */
    public void setType(Material type) {
        this.type = type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }
}
