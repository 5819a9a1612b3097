/* Stand-in for the Bukkit API's World (no registry here serves it): keeps and prints the effects played and the items dropped. */
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
    public final List<Location> effects = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public void playEffect(Location location, Effect effect, int data, int radius) {
        effects.add(location);
        out.println("effect " + effect + " at " + location);
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
        out.println("dropped " + item + " at " + location);
    }
}
