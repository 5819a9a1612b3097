/* Stand-in for the Bukkit API's Entity (no registry here serves it): a mob, or the base of a player. */
package org.bukkit.entity;

public class Entity {
    private int fireTicks;

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }
}
