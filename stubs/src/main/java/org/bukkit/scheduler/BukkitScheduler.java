/* Stand-in for the Bukkit API's BukkitScheduler (no registry here serves it): runs tasks as the server ticks. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    /**
     * @return the task's id
     */
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        schedule(task, delay, 0);
        return ++lastId;
    }

    BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public List<BukkitTask> getPendingTasks() {
        return new ArrayList<>(tasks);
    }

    /**
     * Advances one tick and runs the tasks that are due.
     */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled)
                tasks.remove(task);
            else if (task.nextTick <= currentTick) {
                if (task.period == 0)
                    tasks.remove(task);
                task.nextTick += task.period;
                task.runnable.run();
            }
        }
    }
}
