/*
 * Stand-in for the Bukkit scheduler (not Minecraft): tasks wait a number of ticks and run, once or
 * every period, when the server's tick() reaches them. A delay under one tick runs on the next tick.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long now;
	private int nextId = 1;

	private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(nextId++, plugin, task, now + Math.max(1, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, 0); }

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, 0).getTaskId(); }

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period)).getTaskId();
	}

	public void cancelTask(int id) { tasks.stream().filter(task -> task.id == id).forEach(BukkitTask::cancel); }

	public void cancelTasks(Plugin plugin) { tasks.stream().filter(task -> task.owner == plugin).forEach(BukkitTask::cancel); }

	public void tick() {
		now++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.due > now) continue;
			if (task.period > 0) task.due += task.period;
			else task.cancel();
			task.task.run();
		}
		tasks.removeIf(BukkitTask::isCancelled);
	}
}
