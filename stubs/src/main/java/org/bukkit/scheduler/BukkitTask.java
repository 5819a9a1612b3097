/* Stand-in for the Bukkit API's BukkitTask (no registry here serves it): a scheduled task. */
package org.bukkit.scheduler;

public class BukkitTask {
    final Runnable runnable;
    /** Ticks between runs, or 0 to run once. */
    final long period;
    long nextTick;
    boolean cancelled;

    BukkitTask(Runnable runnable, long nextTick, long period) {
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }
}
