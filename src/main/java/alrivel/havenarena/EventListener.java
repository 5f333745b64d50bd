/*
 * Tracks one ArenaInstance per MobArena arena in a static list shared by every caller. When a
 * player joins an arena that has no tracked instance, onPlayerJoin creates one through
 * onLobbyStart, which stores it and registers it as a Bukkit listener. Static lookups find an
 * instance by arena object, arena name or player. RemoveInstance drops an instance again, and
 * HandleEvent routes this plugin's own events to the instance of the event's arena.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.events.ArenaPlayerJoinEvent;
import com.garbagemule.MobArena.framework.Arena;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import alrivel.havenarena.events.ArenaLobbyStart;
import alrivel.havenarena.events.ArenaSpectateJoinEvent;
import alrivel.havenarena.events.BossAbilityEvent;
import alrivel.havenarena.events.ClassSelectEvent;
import alrivel.havenarena.events.Event;
import alrivel.havenarena.events.WaveEndEvent;
import alrivel.valorlessutils.AlrivelUtils;

public class EventListener implements Listener {
	
	/**
	 * Shared by all static methods; onPlayerJoin only adds an instance when none is tracked for
	 * that arena.
	 */
	protected static List<ArenaInstance> arenas = new ArrayList<ArenaInstance>();

	
	@EventHandler
	public void onPlayerJoin(ArenaPlayerJoinEvent e) {
		// Only the first join into an untracked arena creates an instance; later joins find the
		// tracked one and do nothing.
		if (!IsArenaActive(e.getArena())) {
			AlrivelUtils.Log.Debug(Main.plugin, "Attempting to create new arena instance for " + e.getArena().configName());
			onLobbyStart(new ArenaLobbyStart(e.getArena()));
		}
	}
	
	
	public void onLobbyStart(ArenaLobbyStart event) {
		ArenaInstance instance = new ArenaInstance(event.getArena());
		arenas.add(instance);
		// Registering the instance with Bukkit lets it handle server events itself, separately
		// from this listener.
		Bukkit.getServer().getPluginManager().registerEvents(instance, Main.plugin);
	}

	
	/**
	 * Checks whether an arena instance is currently tracked for this arena.
	 * @param arena MobArena Arena Instance
	 * @return true if an instance is tracked
	 */
	public static boolean IsArenaActive(Arena arena) {
		// Matches by object identity through GetArenaInstance, unlike the String overload, which
		// compares names ignoring case.
		if (GetArenaInstance(arena) != null) return true;
		return false;
	}
	
	
	/**
	 * Checks whether an arena instance is currently tracked for this arena.
	 * @param name MobArena Arena Name
	 * @return true if an instance is tracked
	 */
	public static boolean IsArenaActive(String name) {
		for (ArenaInstance instance: arenas) {
			if (instance.getName().equalsIgnoreCase(name))
				return true;
		}
		return false;
	}
	
	
	public static ArenaInstance GetArenaInstance(Arena arena) {
		for (ArenaInstance instance: arenas) {
			// Reference comparison, so the caller must pass the same Arena object that the
			// instance was created with.
			if (instance.arena == arena)
				return instance;
		}
		return null;
	}
	
	
	public static ArenaInstance GetArenaInstance(String name) {
		for (ArenaInstance instance: arenas) {
			if (instance.getName().equalsIgnoreCase(name))
				return instance;
		}
		return null;
	}
	
	
	public static ArenaInstance GetArenaInstance(Player player) {
		for (ArenaInstance instance: arenas) {
			// Returns the first instance whose arena lists the player among all its players, or
			// null when the player is in no tracked arena.
			if (instance.arena.getAllPlayers().contains(player))
				return instance;
		}
		return null;
	}
	
	
	
	public static void RemoveInstance(ArenaInstance instance) {		
		boolean removed = false;
		Exception exc = null;
		AlrivelUtils.Log.Debug(Main.plugin, "Attempting to remove instance for " + instance.arena.configName());
		try {
			// Removes each entry whose arena is the same object as the given instance's arena,
			// then clears that instance's arena reference.
			for (int i = 0; i < arenas.size(); i++) {
				if (arenas.get(i).arena == instance.arena) {
					arenas.remove(i);
					instance.arena = null;
					removed = true;
				}
			}
		} catch (Exception e) {
			removed = false;
			exc = e;
		}
		
		// Removal counts as failed both when an exception was thrown and when no tracked entry
		// matched; only the first case prints a stack trace.
		if (removed) {
			AlrivelUtils.Log.Debug(Main.plugin, "Instance removed.");
		} else {
			AlrivelUtils.Log.Error(Main.plugin, "Removal failed.");
			if (exc != null) exc.printStackTrace();
		}
	}
	
	
	
	public static void HandleEvent(Event event) {
		ArenaInstance arenaInstance = GetArenaInstance(event.getArena());
		// Each recognised event type goes to its own handler on the arena's instance; any other
		// type is only logged as unprocessed.
		if (event instanceof WaveEndEvent)
			arenaInstance.onWaveEnd((WaveEndEvent) event);
		else if (event instanceof BossAbilityEvent)
			arenaInstance.onBossAbility((BossAbilityEvent) event);
		else if (event instanceof ArenaSpectateJoinEvent)
			arenaInstance.onSpectateJoin((ArenaSpectateJoinEvent) event);
		else if (event instanceof ClassSelectEvent) 
			arenaInstance.onClassSelect((ClassSelectEvent) event);
		else {
			AlrivelUtils.Log.Warning(Main.plugin, String.format("[EventListener] Unable to process %s.", event.getName()));
		}
	}


	public static int GetActiveArenaCount() {
		return arenas.size();
	}
}
