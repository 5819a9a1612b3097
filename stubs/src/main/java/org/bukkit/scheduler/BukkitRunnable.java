/* Stand-in for the Bukkit API's BukkitRunnable (no registry here serves it). */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Runs this first after delay ticks, then every period ticks.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        return plugin.getServer().getScheduler().schedule(this, delay, period);
    }
}
