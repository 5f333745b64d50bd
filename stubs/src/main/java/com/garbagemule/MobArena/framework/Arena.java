/*
 * Stand-in for a MobArena arena, from arenas.<name> of its config: settings (world, enabled,
 * final-wave, wave-interval and ability-interval in ticks), waves.single and coords (p1, p2, lobby,
 * arena, spectator as "x,y,z,yaw,pitch,world"). Players join the lobby, pick a class, get ready; when
 * all are ready they move into the arena and the waves come, the next one once the field has been
 * clear for wave-interval ticks. Monsters spawn in the middle of p1-p2; a boss casts its abilities in
 * turn every ability-interval ticks. Death and leave events fire before the player is taken off, a
 * kill after the monster is; a lobby left with only ready players starts. A wave past the final one, or the last player down, ends the session.
 */
package com.garbagemule.MobArena.framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.garbagemule.MobArena.ArenaClass;
import com.garbagemule.MobArena.ArenaPlayer;
import com.garbagemule.MobArena.Messenger;
import com.garbagemule.MobArena.MobArena;
import com.garbagemule.MobArena.MonsterManager;
import com.garbagemule.MobArena.Msg;
import com.garbagemule.MobArena.events.ArenaKillEvent;
import com.garbagemule.MobArena.events.ArenaPlayerDeathEvent;
import com.garbagemule.MobArena.events.ArenaPlayerJoinEvent;
import com.garbagemule.MobArena.events.ArenaPlayerLeaveEvent;
import com.garbagemule.MobArena.events.ArenaPlayerReadyEvent;
import com.garbagemule.MobArena.events.ArenaStartEvent;
import com.garbagemule.MobArena.events.NewWaveEvent;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.Wave;
import com.garbagemule.MobArena.waves.WaveManager;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityManager;
import com.garbagemule.MobArena.waves.enums.WaveType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class Arena {
	private final MobArena plugin;
	private final String name;
	private final Map<String, Object> settings;
	private final Map<String, String> coords;
	private final WaveManager waveManager;
	private final Messenger messenger;
	private final MonsterManager monsterManager = new MonsterManager();
	private final Map<Player, ArenaPlayer> arenaPlayers = new LinkedHashMap<>();
	private final Set<Player> lobby = new LinkedHashSet<>(), fighting = new LinkedHashSet<>(), spectators = new LinkedHashSet<>(), ready = new LinkedHashSet<>();
	private final List<Block> blocks = new ArrayList<>();
	private boolean running;
	private int taskId, wave, clearTicks, bossTicks, casts;
	private MABoss boss;
	private List<Ability> bossAbilities = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public Arena(MobArena plugin, String name, Map<String, Object> spec, String prefix) {
		this.plugin = plugin;
		this.name = name;
		this.settings = (Map<String, Object>) spec.getOrDefault("settings", new LinkedHashMap<>());
		this.coords = (Map<String, String>) spec.getOrDefault("coords", new LinkedHashMap<>());
		// Only waves.single is read here, while MobArena also reads recurrent waves from
		// waves.recurrent.
		Map<String, Object> waves = (Map<String, Object>) spec.getOrDefault("waves", new LinkedHashMap<>());
		// A final-wave of 0 ends the session at the first wave in this stub, whereas in MobArena 0
		// means the arena has no final wave; a missing value counts as 10 here.
		this.waveManager = new WaveManager((Map<String, Map<String, Object>>) waves.getOrDefault("single", new LinkedHashMap<>()), setting("final-wave", 10));
		this.messenger = new Messenger(prefix);
	}

	private int setting(String key, int fallback) { return Integer.parseInt(String.valueOf(settings.getOrDefault(key, fallback))); }

	private Location coord(String key) {
		String[] parts = coords.get(key).split(",");
		return new Location(Bukkit.getWorld(parts[5].trim()), Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
				Float.parseFloat(parts[3]), Float.parseFloat(parts[4]));
	}

	private <T extends Event> T fire(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	public String configName() { return name; }
	public MobArena getPlugin() { return plugin; }
	public World getWorld() { return Bukkit.getWorld(String.valueOf(settings.getOrDefault("world", "world"))); }
	public boolean isEnabled() { return !"false".equals(String.valueOf(settings.get("enabled"))); }
	public boolean isRunning() { return running; }
	public WaveManager getWaveManager() { return waveManager; }
	public MonsterManager getMonsterManager() { return monsterManager; }
	public Messenger getMessenger() { return messenger; }
	public Map<String, ArenaClass> getClasses() { return plugin.getArenaMaster().getClasses(); }
	public ArenaPlayer getArenaPlayer(Player player) { return arenaPlayers.get(player); }
	public Set<Player> getPlayersInLobby() { return new LinkedHashSet<>(lobby); }
	public Set<Player> getPlayersInArena() { return new LinkedHashSet<>(fighting); }
	public Set<Player> getSpectators() { return new LinkedHashSet<>(spectators); }

	public Set<Player> getAllPlayers() {
		Set<Player> all = new LinkedHashSet<>(lobby);
		all.addAll(fighting);
		all.addAll(spectators);
		return all;
	}

	/** Blocks changed during a session are turned back into air when it ends. */
	public void addBlock(Block block) { blocks.add(block); }

	public int scheduleTask(Runnable task, int delay) { return Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, task, delay); }

	public boolean playerJoin(Player player) {
		if (running || !isEnabled() || getAllPlayers().contains(player) || fire(new ArenaPlayerJoinEvent(player, this)).isCancelled()) {
			messenger.tell(player, Msg.JOIN_NOT_ALLOWED);
			return false;
		}
		lobby.add(player);
		arenaPlayers.put(player, new ArenaPlayer());
		player.teleport(coord("lobby"), TeleportCause.PLUGIN);
		messenger.tell(player, Msg.JOIN_PLAYER_JOINED);
		return true;
	}

	public void pickClass(Player player, String slug) {
		ArenaClass arenaClass = getClasses().get(slug);
		if (arenaClass == null || !lobby.contains(player)) return;
		if (!arenaClass.hasPermission(player)) {
			messenger.tell(player, Msg.LOBBY_CLASS_PERMISSION);
			return;
		}
		// Picking a class only records it in this stub, while MobArena also hands the class's
		// items and armor to the player.
		arenaPlayers.get(player).setArenaClass(arenaClass);
		messenger.tell(player, Msg.LOBBY_CLASS_PICKED.format(arenaClass.getConfigName()));
	}

	/** Flags a lobby player ready unless the ready event is cancelled; when every lobby player is, the arena starts. */
	public void playerReady(Player player) {
		if (!lobby.contains(player) || fire(new ArenaPlayerReadyEvent(player, this)).isCancelled()) return;
		ready.add(player);
		messenger.tell(player, Msg.LOBBY_PLAYER_READY);
		if (ready.containsAll(lobby)) start();
	}

	public void playerSpectate(Player player) {
		if (getAllPlayers().contains(player)) return;
		spectators.add(player);
		player.teleport(coord("spectator"), TeleportCause.PLUGIN);
		messenger.tell(player, Msg.SPEC_PLAYER_SPECTATE);
	}

	public boolean playerLeave(Player player) {
		if (!getAllPlayers().contains(player)) return false;
		fire(new ArenaPlayerLeaveEvent(player, this));
		lobby.remove(player);
		fighting.remove(player);
		spectators.remove(player);
		ready.remove(player);
		arenaPlayers.remove(player);
		// Leaving teleports no one in this stub, while MobArena sends the player back out of the
		// arena.
		messenger.tell(player, Msg.LEAVE_PLAYER_LEFT);
		if (running && fighting.isEmpty()) end();
		else if (!running && !lobby.isEmpty() && ready.containsAll(lobby)) start();
		return true;
	}

	private void start() {
		running = true;
		wave = clearTicks = 0;
		fighting.addAll(lobby);
		lobby.clear();
		ready.clear();
		fighting.forEach(player -> player.teleport(coord("arena"), TeleportCause.PLUGIN));
		fire(new ArenaStartEvent(this));
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this::tick, 1, 1);
	}

	private void tick() {
		for (Player player : getPlayersInArena()) if (player.isDead()) playerDied(player);
		for (LivingEntity monster : new ArrayList<>(monsterManager.getMonsters())) {
			if (!monster.isDead()) continue;
			monsterManager.removeMonster(monster);
			fire(new ArenaKillEvent(this));
		}
		if (!running) return;
		if (boss != null && !boss.getEntity().isDead() && !bossAbilities.isEmpty() && ++bossTicks % setting("ability-interval", 60) == 0)
			bossAbilities.get(casts++ % bossAbilities.size()).execute(this, boss);
		// The next wave waits for an empty monster list and wave-interval counts ticks here, while
		// in MobArena wave-interval is in seconds and waves do not wait for a cleared field unless
		// clear-wave-before-next is set.
		if (monsterManager.getMonsters().isEmpty() && ++clearTicks >= setting("wave-interval", 20)) {
			clearTicks = 0;
			nextWave();
		}
	}

	private void playerDied(Player player) {
		fire(new ArenaPlayerDeathEvent(player, this));
		fighting.remove(player);
		spectators.add(player);
		player.teleport(coord("spectator"), TeleportCause.PLUGIN);
		player.spigot().respawn();
		if (running && fighting.isEmpty()) end();
	}

	private void nextWave() {
		Wave next = waveManager.getWave(++wave);
		fire(new NewWaveEvent(this, next, wave));
		if (wave > waveManager.getFinalWave()) {
			end();
			return;
		}
		Location p1 = coord("p1"), p2 = coord("p2");
		// Every monster spawns at this one point, the middle of p1 and p2 one block above the
		// lower corner, while MobArena spawns monsters at the arena's configured spawnpoints.
		Location middle = new Location(getWorld(), (p1.getX() + p2.getX()) / 2, Math.min(p1.getY(), p2.getY()) + 1, (p1.getZ() + p2.getZ()) / 2);
		boss = null;
		if (next.getType() == WaveType.BOSS) {
			LivingEntity entity = (LivingEntity) getWorld().spawnEntity(middle, next.getMonster());
			entity.setCustomName(next.getBossName());
			entity.setMaxHealth(next.getBossHealth());
			entity.setHealth(next.getBossHealth());
			monsterManager.addMonster(entity);
			boss = new MABoss(entity);
			bossAbilities = next.getAbilities().stream().map(AbilityManager::getAbility).filter(Objects::nonNull).toList();
			bossTicks = casts = 0;
			return;
		}
		for (int i = 0; i < next.getAmount(); i++) monsterManager.addMonster((LivingEntity) getWorld().spawnEntity(middle, next.getMonster()));
	}

	private void end() {
		running = false;
		boss = null;
		Bukkit.getScheduler().cancelTask(taskId);
		monsterManager.getMonsters().forEach(LivingEntity::remove);
		monsterManager.getMonsters().clear();
		blocks.forEach(block -> block.setType(Material.AIR));
		blocks.clear();
		getAllPlayers().forEach(this::playerLeave);
	}
}
