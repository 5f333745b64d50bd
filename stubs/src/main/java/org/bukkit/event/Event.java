/*
 * Stand-in for the Bukkit API (not Minecraft): the base of every event. Cancellation is kept here for
 * the events that implement Cancellable.
 */
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public String getEventName() { return getClass().getSimpleName(); }

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

	public enum Result { DENY, DEFAULT }
}
