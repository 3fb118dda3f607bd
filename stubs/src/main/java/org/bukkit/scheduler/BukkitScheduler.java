// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's main thread when the server ticks (20 ticks a second). */
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    private static class Task {
        final JavaPlugin plugin;
        final Runnable runnable;
        final long dueTick;

        Task(JavaPlugin plugin, Runnable runnable, long dueTick) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.dueTick = dueTick;
        }
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, currentTick + delay));
        return ++lastId;
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.dueTick <= currentTick && tasks.remove(task)) task.runnable.run();
        }
    }
}
