/* Stand-in for the Bukkit API (not Minecraft): a task waiting in the stand-in scheduler. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
	final int id;
	final Plugin owner;
	final Runnable task;
	final long period;
	long due;
	boolean cancelled;

	BukkitTask(int id, Plugin owner, Runnable task, long due, long period) {
		this.id = id;
		this.owner = owner;
		this.task = task;
		this.due = due;
		this.period = period;
	}

	public int getTaskId() { return id; }
	public boolean isCancelled() { return cancelled; }
	public void cancel() { cancelled = true; }
}
