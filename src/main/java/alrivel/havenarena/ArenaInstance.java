/*
 * Wraps one MobArena arena and adds behavior on top of its events: titles and sounds for each wave
 * type, lobby readiness through a configurable block or class signs, boss invulnerability frames,
 * glowing for the last mobs, stripping mob weapon enchants, and moving players between stages at
 * set waves. Every instance hears server-wide events and ignores those whose arena is not the one
 * it wraps, so several instances can be registered side by side. The constructor reads the
 * spectator spawn and region corners from the arena config and kills leftover entities tagged as
 * healing prisms. Arena start fills the player list and computes boss invulnerability ticks. Each
 * new wave stores its number and type, moves players, then schedules titles and heals. When one
 * player remains after a death or leave, or a wave number passes the final wave, the instance asks
 * EventListener to remove it.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.ArenaClass;
import com.garbagemule.MobArena.Msg;
import com.garbagemule.MobArena.events.ArenaKillEvent;
import com.garbagemule.MobArena.events.ArenaPlayerDeathEvent;
import com.garbagemule.MobArena.events.ArenaPlayerJoinEvent;
import com.garbagemule.MobArena.events.ArenaPlayerLeaveEvent;
import com.garbagemule.MobArena.events.ArenaPlayerReadyEvent;
import com.garbagemule.MobArena.events.ArenaStartEvent;
import com.garbagemule.MobArena.events.NewWaveEvent;
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.util.Slugs;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;
import com.garbagemule.MobArena.waves.enums.WaveType;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.BoundingBox;

import alrivel.havenarena.events.ArenaSpectateJoinEvent;
import alrivel.havenarena.events.BossAbilityEvent;
import alrivel.havenarena.events.ClassSelectEvent;
import alrivel.havenarena.events.WaveEndEvent;
import alrivel.havenarena.hooks.MobArenaHook;
import alrivel.havenarena.utils.Extra;
import alrivel.havenarena.utils.Message;
import alrivel.havenarena.utils.Placeholder;
import alrivel.havenarena.utils.SFX;
import alrivel.valorlessutils.AlrivelUtils;
import alrivel.valorlessutils.config.Config;
import alrivel.valorlessutils.utils.Utils;

/**
 * Listener bound to a single Arena; the fields below are per-arena state shared by the event
 * handlers and the delayed tasks they schedule.
 */
public class ArenaInstance implements Listener{
	
	/**
	 * Self reference read inside the anonymous Runnable bodies, so the scheduled teleports use
	 * whatever specSpawn holds when the task runs.
	 */
	final ArenaInstance instance;
    public Arena arena;
    /**
     * Config returned by MobArenaHook, read for per-arena keys under arenas.<name> and for the
     * chat prefix; plugin options are read from Main.config instead.
     */
    final Config config;

    /**
     * Type of the current wave, DEFAULT until the first NewWaveEvent; it picks the title branch,
     * skips glowing on boss waves and gates boss invulnerability frames.
     */
    WaveType currentWaveType = WaveType.DEFAULT;
    /**
     * Players who marked themselves ready, through the custom ready block or, when ready-missing
     * is on, through MobArena's own ready event; membership is checked by object.
     */
    List<Player> readyList = new ArrayList<Player>();

    /**
     * Invulnerability ticks given to arena mobs on boss waves; 20 until onArenaStart recomputes it
     * from the boss-iframes formula.
     */
    int iframes = 20;
    /**
     * Set by the enchant-clearing task once it removes any enchant; reset in DelayedNewWave so the
     * retry loop runs again for each wave.
     */
    boolean clearedEnchants = false;
    
    /**
     * Players captured at arena start, removed on leave; IsPlayerInArena uses it to decide which
     * respawns to redirect.
     */
    List<Player> players = new ArrayList<Player>();

    /**
     * Where respawning players and new spectators are sent; starts from the config and is replaced
     * by an advancement's spectator location.
     */
    Location specSpawn = null;
	
    /**
     * Last wave number seen, 0 while the arena is still in the lobby; the leave handler relies on
     * that 0 to run its ready bookkeeping.
     */
    private int waveNumber = 0;
    
    public ArenaInstance(Arena arena) {
    	instance = this;
		this.arena = arena;
        this.config = MobArenaHook.getConfig();

		currentWaveType = WaveType.DEFAULT;
		readyList = new ArrayList<>();
        clearedEnchants = false;

        // The coordinate string must have the six comma-separated fields ParseLocation expects, or
        // construction fails.
        specSpawn = ParseLocation(config.GetString(String.format("arenas.%s.coords.spectator", arena.configName())));
		players = new ArrayList<Player>();
		
		AlrivelUtils.Log.Debug(Main.plugin, "Created arena instance for " + arena.configName());//debug


		//remove the prisms
		Location p1 = ParseLocation(config.GetString(String.format("arenas.%s.coords.p1", arena.configName())));
		// The two corners bound the arena region; any living entity inside carrying the
		// healing-prism boolean tag is killed by setting its health to 0.
		Location p2 = ParseLocation(config.GetString(String.format("arenas.%s.coords.p2", arena.configName())));
		List<LivingEntity> entities = getEntitiesInBox(p1, p2);
		for (LivingEntity ent : entities) {
			if (AlrivelUtils.Tags.Has(Main.plugin, ent.getPersistentDataContainer(), "healing-prism", PersistentDataType.BOOLEAN)) {
				ent.setHealth(0);
			}
		}
	}

	public String getName() {
		return this.arena.configName();
	}

	public int getWaveNumber() {
		return this.waveNumber;
	}
	
	/**
	 * onNewWave compares incoming wave numbers against this to detect that the arena has been
	 * completed.
	 */
	public int getFinalWaveNumber() {
    	return this.arena.getWaveManager().getFinalWave();
    }

    @EventHandler
	public void onArenaStart(ArenaStartEvent event) {
		// Events are compared by arena identity because every ArenaInstance receives the events of
		// all arenas.
		if (event.getArena() != this.arena) return;//this arena is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "ArenaStartEvent - " + this.arena.configName());//debug

		// Appends the arena's players to the list used by IsPlayerInArena; leaves only remove from
		// it again.
		for (Player player : arena.getAllPlayers()) players.add(player);
		
		try {
			// The clamped formula result is truncated to whole ticks, e.g. 12.7 becomes 12.
			iframes = (int) iframes();
			AlrivelUtils.Log.Debug(Main.plugin, "iframes: " + this.iframes);

			// iframes is already set above, so turning off start titles still leaves boss
			// invulnerability working.
			if (!Main.config.GetBool("titles.onStart")) return;
			
			for (Player player : arena.getAllPlayers()) {
				SendTitle(TitleType.START, player, "on-start", "on-start-sub", "on-start-sound", new ArrayList<>());
				// Sends an empty action bar to each player, wiping any ready-missing text left
				// from the lobby.
				Message msg = new Message(ChatMessageType.ACTION_BAR, "");
				msg.Send(player);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
    
	@EventHandler
	public void onLobbyPlayerInteract(PlayerInteractEvent event) {//called when a lobby player interacts
		// Only players MobArena lists as being in this arena's lobby are handled.
		if (arena == null) return;
		if (!arena.getPlayersInLobby().contains(event.getPlayer())) return;
		// Item use is denied for lobby players, while the clicked block is still processed below.
		if (event.hasItem()) { event.setUseItemInHand(Event.Result.DENY); }
		
		// Bukkit fires the interact event once per hand; ignoring the off hand stops one click
		// from toggling readiness twice.
		if (event.getHand() == EquipmentSlot.OFF_HAND) return;// off hand packet, ignoring
		
		Block block = event.getClickedBlock();
		if (block == null) return;//clicked in the air, ignoring		
        
		
		// The material must match before the enabled flag is checked; a sign with another material
		// falls through to the class-sign branch.
		if (block.getType() == Main.config.GetMaterial("custom-ready-block.material")) {
			if (Main.config.GetBool("custom-ready-block.enabled")) {
				handleReadyBlock(event.getPlayer());
			}
		}else if (block.getState() instanceof Sign) {
			// The right-click is cancelled so only handleSign acts on the sign.
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK) { event.setCancelled(true);} //disable right click for sign
			Sign sign = (Sign) event.getClickedBlock().getState();
			handleSign(sign, event.getPlayer());
		}
		
	}
	
	/**
	 * Only logs the choice; it is called directly from handleSign rather than from the event bus.
	 */
	public void onClassSelect(ClassSelectEvent event) {
		if (event.getArena() != this.arena) return;//this arena is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "ClassSelectEvent - " + event.getPlayer().getName() + " - " + event.getArenaClass().getConfigName());//debug
	}
	
	@EventHandler
	public void onArenaPlayerReady(ArenaPlayerReadyEvent event) {
		if (event.getArena() != this.arena) return;//this arena is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "ArenePlayerReadyEvent - " + this.arena.configName());//debug
		
		// With the custom ready block enabled, readiness is handled in handleReadyBlock, so
		// MobArena's own ready event is left alone here.
		if (Main.config.GetBool("custom-ready-block.enabled")) return;
		Player player = event.getPlayer();
		String Class = event.getArena().getArenaPlayer(player).getArenaClass().getConfigName();
		AlrivelUtils.Log.Debug(Main.plugin, "Player: " + player.getName());//debug
		AlrivelUtils.Log.Debug(Main.plugin, "Class: " + Class);//debug
		AlrivelUtils.Log.Debug(Main.plugin, "Permission: " + Main.config.GetString(String.format("class-permissions.%s", Class)));//debug
		AlrivelUtils.Log.Debug(Main.plugin, String.format("Has perm: %s", player.hasPermission(String.format("class-permissions.%s", Class))));//debug
		// The check only applies when class-permissions.<class> exists; its value is the
		// permission node required. Cancelling the event keeps the player from becoming ready.
		if (Main.config.HasKey(String.format("class-permissions.%s", Class)) && !player.hasPermission(Main.config.GetString(String.format("class-permissions.%s", Class)))) {
			player.sendMessage(Lang.Parse(config.GetString("global-settings.prefix") + Lang.Get("class-permission"), player));
    		event.setCancelled(true);
    		return;
		}
		
		// Missing is counted against all players, e.g. 4 players with 3 ready gives 1, so the
		// first unready player's name is shown; with 1 ready it gives 3 and the count is shown.
		// Zero missing sends nothing.
		if (Main.config.GetBool("ready-missing")) {
			if (!readyList.contains(player)) { readyList.add(player); }
			int missing = arena.getAllPlayers().size() - readyList.size();
			if (missing == 0) return;
			String text = "";
			List<Placeholder> ph = new ArrayList<>();
			if (missing <= 1) {
				for (Player pp : event.getArena().getAllPlayers()) {
					// Only the first unready player found is named.
					if (!readyList.contains(pp)) { ph.add(new Placeholder("%missing%", pp.getName())); break; }
				}
				text = Lang.Parse(Lang.Get("ready-missing-last"), ph, player);
			}else {
				ph.add(new Placeholder("%missing%", missing));
				text = Lang.Parse(Lang.Get("ready-missing"), ph, player);
			}

			for (Player p : event.getArena().getAllPlayers()) {
				Message msg = new Message(ChatMessageType.ACTION_BAR, text);
				msg.Send(p);
			}
		}

	}
	
	@EventHandler
	public void onNewWave(NewWaveEvent event) {
		if (event.getArena() != this.arena) return; //this ArenaInstance is not mine
		// A wave number past the final wave means the arena has been beaten, e.g. final wave 10
		// and event wave 11, so completion titles replace normal wave handling.
		if (event.getWaveNumber() > arena.getWaveManager().getFinalWave()){
			SimulateArenaComplete(event);
			return;
		}
		AlrivelUtils.Log.Debug(Main.plugin, "NewWaveEvent - " + this.arena.configName());//debug
        
        //update the current wave number
        this.waveNumber = event.getWaveNumber();
        
        //update current wave type
        try {
        	AlrivelUtils.Log.Debug(Main.plugin, "wave " + event.getWaveNumber());
    		AlrivelUtils.Log.Debug(Main.plugin, "type " + event.getWave().getType().toString());
    		AlrivelUtils.Log.Debug(Main.plugin, "name " + event.getWave().getName());
    		
			// Reading the type can throw, in which case the catch falls back to DEFAULT so the
			// later branches still have a value.
			currentWaveType = event.getWave().getType();
        } catch (Exception e) {
        	AlrivelUtils.Log.Debug(Main.plugin, "wave " + event.getWaveNumber());
    		AlrivelUtils.Log.Debug(Main.plugin, "type " + WaveType.DEFAULT.toString());
    		AlrivelUtils.Log.Debug(Main.plugin, "name " + event.getWave().getName());
			currentWaveType = WaveType.DEFAULT;
        }
        
        // Players are moved first, then glowing is updated for mobs left from earlier waves;
        // titles and heals follow in a task scheduled after titles-timing.onNewWave.delay ticks,
        // clamped to 1..999.
        HandleAdvancing(event); //move players
        HandleMobGlowing(); //glow remaining mobs

        // Only SPECIAL waves get their spawn amount scaled, using the special-multiplier formula.
        if (this.currentWaveType == WaveType.SPECIAL && Main.config.GetBool("special-multiplier.enabled")) event.getWave().setAmountMultiplier(SpecialAmountMultiplier(event));
				
		//small delay before the titles
		arena.getPlugin().getServer().getScheduler().runTaskLater(
			arena.getPlugin(),()->
			DelayedNewWave(event),
			Utils.Clamp(Main.config.GetInt("titles-timing.onNewWave.delay"), 1, 999)
		);
	}
	
	/**
	 * Runs after the title delay: restarts enchant clearing, builds the wave placeholders once,
	 * then for each player sends the title for the current wave type and optionally heals to max
	 * health.
	 */
	void DelayedNewWave(NewWaveEvent event) {
		AlrivelUtils.Log.Debug(Main.plugin, "DelayedNewWave - " + this.arena.configName());//debug
		// Without this reset the flag stays true from the last wave and the clearing task would
		// stop after its first pass.
		clearedEnchants = false;
		ClearMobEnchants();
		
            List<Placeholder> ph = CreatePlaceholdersForWave(event);
            // Logs each arena player's class for debugging only.
            for (Player player : event.getArena().getPlayersInArena()) {
            	AlrivelUtils.Log.Debug(Main.plugin, player.toString() + " - " + event.getArena().getArenaPlayer(player).getArenaClass().getConfigName());//debug
            }
            for (Player player : event.getArena().getAllPlayers()) {

                
                // Boss waves use heal.boss; every other type, including unlisted ones, uses
                // heal.wave.
                if (currentWaveType == WaveType.BOSS) {
                	
                	if (Main.config.GetBool("titles.onNewWave")) {
                		SendTitle(TitleType.BOSS, player, "on-boss", "on-boss-sub", "on-boss-sound", ph);
                	}

                	if (Main.config.GetBool("heal.boss")) { player.setHealth(player.getMaxHealth()); }
                }else if (currentWaveType == WaveType.DEFAULT) {
                	
                	if (Main.config.GetBool("titles.onNewWave")) {
                		SendTitle(TitleType.WAVE, player, "on-wave", "on-wave-sub", "on-wave-sound", ph);
                	}

                	if (Main.config.GetBool("heal.wave")) { player.setHealth(player.getMaxHealth()); }
                }else if (currentWaveType == WaveType.SUPPLY) {

                	if (Main.config.GetBool("titles.onSupply")) {
                		SendTitle(TitleType.SUPPLY, player, "on-supply", "on-supply-sub", "on-supply-sound", ph);
                	}

                	if (Main.config.GetBool("heal.wave")) { player.setHealth(player.getMaxHealth()); }
                }else if (currentWaveType == WaveType.UPGRADE) {

                	if (Main.config.GetBool("titles.onUpgrade")) {
                		SendTitle(TitleType.UPGRADE, player, "on-upgrade", "on-upgrade-sub", "on-upgrade-sound", ph);
                	}

                	if (Main.config.GetBool("heal.wave")) { player.setHealth(player.getMaxHealth()); }
                }else if (currentWaveType == WaveType.SWARM) {

                	if (Main.config.GetBool("titles.onSwarm")) {
                		SendTitle(TitleType.SWARM, player, "on-swarm", "on-swarm-sub", "on-swarm-sound", ph);
                	}

                	if (Main.config.GetBool("heal.wave")) { player.setHealth(player.getMaxHealth()); }
                }else if (currentWaveType == WaveType.SPECIAL) {

                	if (Main.config.GetBool("titles.onSpecial")) {
                		SendTitle(TitleType.SPECIAL, player, "on-special", "on-special-sub", "on-special-sound", ph);
                	}

                	if (Main.config.GetBool("heal.wave")) { player.setHealth(player.getMaxHealth()); }
                }else {
                	
                	// Wave types not matched above fall back to the ordinary wave title.
                	if (Main.config.GetBool("titles.onNewWave")) {
                		SendTitle(TitleType.WAVE, player, "on-wave", "on-wave-sub", "on-wave-sound", ph);
                	}

                	if (Main.config.GetBool("heal.wave")) { player.setHealth(player.getMaxHealth()); }
                }

                // Clears any mobs-left action bar text carried over from the previous wave.
                if (Main.config.GetBool("mobs-left-actionbar")) {
                	Message msg = new Message(ChatMessageType.ACTION_BAR, "");
                	msg.Send(player);
                }

                currentWaveType = event.getWave().getType();
            }
	}
		
	/**
	 * Reached from onArenaKill when no monsters remain; it only logs and reads the revive-players
	 * flag.
	 */
	public void onWaveEnd(WaveEndEvent event) {
		if (event.getArena() != this.arena) return;//this arena is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "WaveEndEvent - " + this.arena.configName());//debug

		if (Main.config.GetBool("revive-players") == false) return;
	}
	
	/**
	 * Announces a boss ability to everyone in the arena, with the ability's display name in
	 * %ability%; unlike other titles it has no on/off config key.
	 */
	public void onBossAbility(BossAbilityEvent event) {
		if (event.getArena() != this.arena) return;//this arena is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "BossAbilityEvent - " + this.arena.configName() + " - " + GetAbilityName(event.getAbility().getClass()));//debug

		List<Placeholder> ph = new ArrayList<>();
        ph.add(new Placeholder("%ability%", GetAbilityName(event.getAbility().getClass())));

		for (Player player : event.getArena().getAllPlayers()) {
			SendTitle(TitleType.ABILITY, player, "on-boss-ability", "on-boss-ability-sub", "on-boss-ability-sound", ph);
		}
	}

	@EventHandler
	public void onArenaPlayerDeath(ArenaPlayerDeathEvent event) {
		if (event.getArena() != this.arena) return;//this arena is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "ArenaPlayerDeathEvent - " + this.arena.configName());//debug
		AlrivelUtils.Log.Debug(Main.plugin, event.getPlayer().toString() + " - " + event.getArena().getArenaPlayer(event.getPlayer()).getArenaClass().getConfigName());//debug
		// Returning here also skips the last-player check below, so with death titles off this
		// handler never ends the arena.
		if (Main.config.GetBool("titles.onPlayerDeath") == false) return;

		List<Placeholder> ph = new ArrayList<>();
		ph.add(new Placeholder("%player%", event.getPlayer().getName()));
		String Class = event.getArena().getArenaPlayer(event.getPlayer()).getArenaClass().getConfigName();
		// When the lang file has a colour entry for the class, the parsed entry is placed before
		// the class name in %class%; otherwise the bare class name is used.
		if (Main.lang.HasKey(String.format("class-colors.%s", Class))) {
			ph.add(new Placeholder("%class%", Lang.Parse(Lang.Get(String.format("class-colors.%s", Class)), event.getPlayer()) + Class));
		}else { 
			ph.add(new Placeholder("%class%", Class));
		}
	        	        
    	for (Player player : event.getArena().getAllPlayers()) {
			SendTitle(TitleType.DEATH, player, "on-death", "on-death-sub", "on-death-sound", ph);
		}

    	// When exactly one player is still in the arena, end titles are shown and the instance is
    	// removed.
    	if (arena.getPlayersInArena().size() == 1) { //we have only 1 player left
    		SimulateArenaEnd(event);
    	}
	}
    

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		// Only players captured at arena start are redirected to the spectator spawn.
		if (IsPlayerInArena(event.getPlayer()) == false) return;
        if(this.arena == null) return;
        AlrivelUtils.Log.Debug(Main.plugin, "PlayerRespawnEvent - " + this.arena.configName());//debug
        AlrivelUtils.Log.Debug(Main.plugin, specSpawn.toString());
        if (instance.specSpawn != null) {
        	Player player = event.getPlayer();
        	// The player carries "teleporting" metadata while waiting and it is cleared right
        	// after the move.
        	SetTeleport(arena, player);
        	// Runs 5 ticks later so the teleport happens after the respawn has placed the player.
        	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
    			@Override
    			public void run() {
    				player.teleport(instance.specSpawn, PlayerTeleportEvent.TeleportCause.PLUGIN);
    				RemoveTeleport(arena, player);
    			}
    		}, 5L);
        }
    }
    
    @EventHandler
	public void onArenaKill(ArenaKillEvent event) {
		if (event.getArena() != this.arena) return;//this arena is not mine
        
    	HandleMobGlowing(); //glow remaining mobs

    	// Below the mobs-left threshold the remaining count is announced, e.g. threshold 5 with 3
    	// monsters left sends %mobs% = 3, on the action bar or in chat depending on
    	// mobs-left-actionbar.
    	if (arena.getMonsterManager().getMonsters().size() <= Main.config.GetInt("mobs-left")) {
    		List<Placeholder> ph = new ArrayList<>();
            ph.add(new Placeholder("%mobs%", arena.getMonsterManager().getMonsters().size()));

    	    for (Player player : event.getArena().getAllPlayers()) {
    	    	if (Main.config.GetBool("mobs-left-actionbar")) {
    	    		Message msg = new Message(ChatMessageType.ACTION_BAR, Lang.Parse(Lang.Get("mobs-left"), ph, player));
    	    		msg.Send(player);
    	    	}else {
    	    		player.sendMessage(Lang.Parse(config.GetString("global-settings.prefix") + Lang.Get("mobs-left"), ph, player));
    	    	}
			}

		}

    	// With no monsters left a WaveEndEvent is built and passed to onWaveEnd directly, not
    	// fired through the server.
    	if (arena.getMonsterManager().getMonsters().size() == 0) onWaveEnd(new WaveEndEvent(arena));
    	
    }

	@EventHandler
	public void onArenaPlayerLeave(ArenaPlayerLeaveEvent event) {
		if (event.getArena() != this.arena) return; //this ArenaInstance is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "ArenaPlayerLeaveEvent - " + this.arena.configName());//debug
		
		Player player = event.getPlayer();
		AlrivelUtils.Log.Debug(Main.plugin, player.toString());//debug
		// Removed so later respawns of this player are no longer redirected.
		players.remove(player);
		
		
		// Ready bookkeeping applies only in the lobby, before any wave has begun.
		if (waveNumber == 0) {
	    	if (readyList.contains(player)){
	    		for (int i = 0; i < readyList.size(); i++) {
					if (readyList.get(i) == player) {
						readyList.remove(i); //player was found in list, so remove
					}
				}
	    	}
			// MobArena still counts the leaving player in its lobby
			if (arena.getPlayersInLobby().contains(player) && arena.getPlayersInLobby().size() - 1 <= readyList.size()) {
				// E.g. a lobby of 4 that still counts the leaver, with 3 left in readyList: 4 - 1
				// = 3 <= 3, so everyone remaining is marked ready.
				for (Player p : readyList) {
					arena.playerReady(p);
				}
			}
    	}

		
		// The leave version of SimulateArenaEnd removes the instance without showing end titles.
		if (arena.getAllPlayers().size() == 1) { //we have only 1 player left
    		SimulateArenaEnd(event);
    	}
	}

	@EventHandler
	public void onPlayerJoin(ArenaPlayerJoinEvent event) {
		if (event.getArena() != this.arena) return; //this ArenaInstance is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "ArenaPlayerJoinEvent - " + this.arena.configName());//debug
		AlrivelUtils.Log.Debug(Main.plugin, event.getPlayer().toString());//debug
	}

    /**
     * Sends new spectators to the spectator spawn after 5 ticks, tagged with "teleporting"
     * metadata meanwhile, the same way respawns are handled.
     */
    public void onSpectateJoin(ArenaSpectateJoinEvent event) {
		if (event.getArena() != this.arena) return; //this ArenaInstance is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "ArenaSpectateJoinEvent - " + this.arena.configName());//debug
		AlrivelUtils.Log.Debug(Main.plugin, event.getPlayer().toString());//debug

		//move the spectator to the spectator spawn
		if (instance.specSpawn != null) {
        	Player player = event.getPlayer();
        	SetTeleport(arena, player);
        	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
    			@Override
    			public void run() {
    				player.teleport(instance.specSpawn, PlayerTeleportEvent.TeleportCause.PLUGIN);
    				RemoveTeleport(arena, player);
    			}
    		}, 5L);
        }
	}

	/**
	 * Shows end titles to everyone, then asks EventListener to remove this instance.
	 */
	public void SimulateArenaEnd(ArenaPlayerDeathEvent event){
		if (event.getArena() != this.arena) return; //this ArenaInstance is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "SimulateArenaEndEvent");//debug

		for (Player player : event.getArena().getAllPlayers()) {
			SendTitle(TitleType.END, player, "on-end", "on-end-sub", "on-end-sound", new ArrayList<>());
		}

		EventListener.RemoveInstance(this); //delete me
		
	}
	
	/**
	 * Removes this instance without titles.
	 */
	public void SimulateArenaEnd(ArenaPlayerLeaveEvent event){
		if (event.getArena() != this.arena) return; //this ArenaInstance is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "SimulateArenaEndEvent");//debug
		EventListener.RemoveInstance(this); //delete me
	}

	/**
	 * Shows completion titles to everyone, then asks EventListener to remove this instance.
	 */
	public void SimulateArenaComplete(NewWaveEvent event){
		if (event.getArena() != this.arena) return; //this ArenaInstance is not mine
		AlrivelUtils.Log.Debug(Main.plugin, "SimulateArenaCompleteEvent");//debug

		for (Player player : event.getArena().getAllPlayers()) {
			SendTitle(TitleType.COMPLETE, player, "on-complete", "on-complete-sub", "on-complete-sound", new ArrayList<>());
		}

		EventListener.RemoveInstance(this); //delete me
		
	}
	
	/**
	 * Called on each new wave and each kill; when the monster count is at or below the glow
	 * setting, e.g. glow 3 with 2 left, every remaining monster is made to glow. Boss waves are
	 * skipped.
	 */
	private void HandleMobGlowing() {
		try {//no glowing on boss waves
			if (currentWaveType == WaveType.BOSS) return;
		} catch (Exception e) {}
		if (arena.getMonsterManager().getMonsters().size() <= Main.config.GetInt("glow")) {
			for (LivingEntity mob : arena.getMonsterManager().getMonsters()) {
				mob.setGlowing(true);
			}
		}
	}
	
	/**
	 * Strips enchants from each monster's main-hand item 10 ticks later; if a pass removes
	 * nothing, for example because mobs have not spawned yet, it schedules itself again, repeating
	 * every 10 ticks until some enchant is removed.
	 */
	void ClearMobEnchants() {
		if (Main.config.GetBool("clear-enchants") == false) return;
		
		arena.scheduleTask(new Runnable() {
			@Override
			public void run() {
				for (LivingEntity mob : arena.getMonsterManager().getMonsters()) {
					// Works on a copy of the item and writes it back through setItemInMainHand so
					// the change reaches the mob's equipment.
					ItemStack item = mob.getEquipment().getItemInMainHand().clone();
					ItemMeta meta = item.getItemMeta();
					if (meta != null) {
						if (meta.hasEnchants()) {
							for (Enchantment enchant : meta.getEnchants().keySet()) {
								meta.removeEnchant(enchant);
								clearedEnchants = true;
							}
							item.setItemMeta(meta);
							mob.getEquipment().setItemInMainHand(item, true);
						}
		            }
				}
				if (clearedEnchants) return; //enchants were cleared
				//enchants were not cleared, run this again
				ClearMobEnchants();
    		}
		}, 10);
	}
	
	/**
	 * Each value picks its own titles-timing.<section> block in SendTitle.
	 */
	enum TitleType {
		START,
		END,
		COMPLETE,
		WAVE,
		BOSS,
		DEATH,
		SUPPLY,
		UPGRADE,
		SWARM,
		SPECIAL,
		ABILITY
	}
    /**
     * Sends the title with no extra stay time.
     */
    void SendTitle(TitleType type, Player player, String titleKey, String subtitleKey, String soundKey, List<Placeholder> ph) {
    	SendTitle(type, player, titleKey, subtitleKey, soundKey, ph, 0);
    }
    
    /**
     * Fade-in, stay and fade-out are read in ticks from the section matching the type, e.g. DEATH
     * uses onPlayerDeath and ABILITY uses onBossAbility; extraStayTime is added to stay only.
     */
    void SendTitle(TitleType type, Player player, String titleKey, String subtitleKey, String soundKey, List<Placeholder> ph, int extraStayTime) {
    	if (type == TitleType.START) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onStart.fade-in"),
					Main.config.GetInt("titles-timing.onStart.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onStart.fade-out"));
    	}else if (type == TitleType.END) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onEnd.fade-in"),
					Main.config.GetInt("titles-timing.onEnd.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onEnd.fade-out"));
    	}else if (type == TitleType.COMPLETE) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onComplete.fade-in"),
					Main.config.GetInt("titles-timing.onComplete.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onComplete.fade-out"));
    	}else if (type == TitleType.WAVE) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onNewWave.fade-in"),
					Main.config.GetInt("titles-timing.onNewWave.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onNewWave.fade-out"));
    	}else if (type == TitleType.BOSS) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onBoss.fade-in"),
					Main.config.GetInt("titles-timing.onBoss.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onBoss.fade-out"));
    	}else if (type == TitleType.DEATH) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onPlayerDeath.fade-in"),
					Main.config.GetInt("titles-timing.onPlayerDeath.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onPlayerDeath.fade-out"));
    	}else if (type == TitleType.SUPPLY) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onSupply.fade-in"),
					Main.config.GetInt("titles-timing.onSupply.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onSupply.fade-out"));
    	}else if (type == TitleType.UPGRADE) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onUpgrade.fade-in"),
					Main.config.GetInt("titles-timing.onUpgrade.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onUpgrade.fade-out"));
    	}else if (type == TitleType.SWARM) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onSwarm.fade-in"),
					Main.config.GetInt("titles-timing.onSwarm.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onSwarm.fade-out"));
    	}else if (type == TitleType.SPECIAL) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onSpecial.fade-in"),
					Main.config.GetInt("titles-timing.onSpecial.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onSpecial.fade-out"));
    	}else if (type == TitleType.ABILITY) {
    		player.sendTitle(
					Lang.Parse(Lang.Get(titleKey), ph, player),
					Lang.Parse(Lang.Get(subtitleKey), ph, player),
					Main.config.GetInt("titles-timing.onBossAbility.fade-in"),
					Main.config.GetInt("titles-timing.onBossAbility.stay") + extraStayTime,
					Main.config.GetInt("titles-timing.onBossAbility.fade-out"));
    	}
		//Sound stuff
    	if (Utils.IsStringNullOrEmpty(Main.lang.GetString(soundKey)) == false) {
    		// The sound plays at volume 1 and pitch 1, only when the lang entry under soundKey is
    		// neither null nor empty.
    		SFX.Play(Lang.Get(soundKey), 1f, 1f, player);
    	}
    }
	

	/**
	 * %wave% is the event's wave number; %boss% is the name set under the arena's
	 * waves.single.<wave name>.name, or empty when no such key exists.
	 */
	List<Placeholder> CreatePlaceholdersForWave(NewWaveEvent event) {
		List<Placeholder> ph = new ArrayList<>();
        ph.add(new Placeholder("%wave%", event.getWaveNumber()));        
        String bossNameKey = String.format("arenas.%s.waves.single.%s.name", arena.configName(), event.getWave().getName());
        ph.add(new Placeholder("%boss%", config.HasKey(bossNameKey) ? config.GetString(bossNameKey) : ""));
        return ph;
    }
    
    /**
     * Expects "x,y,z,yaw,pitch,world", e.g. "10.5,64,-3,90,0,world"; fewer than six fields or a
     * non-number throws, and Bukkit.getWorld returns null for an unknown world name.
     */
    Location ParseLocation(String coords) {
		String[] args = coords.split(",");
		double x =  Double.valueOf(args[0]);
		double y =  Double.valueOf(args[1]);
		double z =  Double.valueOf(args[2]);
		Float yaw =  Float.valueOf(args[3]);
		Float pitch =  Float.valueOf(args[4]);
		World world = Bukkit.getWorld(args[5]);
		return new Location(world, x, y, z, yaw, pitch);
	}

    /**
     * Fills %wave% and %players% into the configured formula before Extra.ParseFormula evaluates
     * it, e.g. "1 + %players% * 0.5" with 3 players becomes "1 + 3 * 0.5".
     */
    Double SpecialAmountMultiplier(NewWaveEvent event) {
		List<Placeholder> ph = new ArrayList<>();
        ph.add(new Placeholder("%wave%", event.getWaveNumber()));        
        ph.add(new Placeholder("%players%", event.getArena().getAllPlayers().size()));        
		
		return Extra.ParseFormula(Lang.Parse(Main.config.GetString("special-multiplier.formula"), ph));
    }

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		// On boss waves every damaged monster of this arena is tagged as boss and gets iframes as
		// both current and maximum no-damage ticks.
		if (!Main.config.GetBool("boss-iframes.enabled")) return;
		if (!(event.getEntity() instanceof LivingEntity)) return;
		if (arena == null || !arena.getMonsterManager().getMonsters().contains(event.getEntity())) return;//not a mob of this arena
		if (currentWaveType == WaveType.BOSS) {
			LivingEntity mob = (LivingEntity) event.getEntity();
			MarkBoss(mob);
			mob.setNoDamageTicks(iframes);
			mob.setMaximumNoDamageTicks(iframes);
		}
	}

	@EventHandler
	public void onEntityByEntityDamage(EntityDamageByEntityEvent event) {
		if (!Main.config.GetBool("boss-iframes.enabled")) return;
		if (!(event.getEntity() instanceof LivingEntity)) return;
		if (arena == null || !arena.getMonsterManager().getMonsters().contains(event.getEntity())) return;//not a mob of this arena
		if (currentWaveType == WaveType.BOSS) {
			LivingEntity mob = (LivingEntity) event.getEntity();
			mob.setNoDamageTicks(iframes);
			mob.setMaximumNoDamageTicks(iframes);
		}
	}

	/**
	 * Fills %players% into boss-iframes.formula and clamps the result to boss-iframes.min..max,
	 * e.g. "40 - %players% * 5" with 4 players gives 20, kept as is for min 10 and max 30.
	 */
	double iframes() {
		List<Placeholder> ph = new ArrayList<>();
		ph.add(new Placeholder("%players%", arena.getAllPlayers().size()));
		AlrivelUtils.Log.Debug(Main.plugin, Lang.Parse(Main.config.GetString("boss-iframes.formula"), ph));
        return Utils.Clamp(Extra.ParseFormula(Lang.Parse(Main.config.GetString("boss-iframes.formula"), ph)), Main.config.GetInt("boss-iframes.min"), Main.config.GetInt("boss-iframes.max"));

	}

	/**
	 * Writes the "boss" boolean tag only if the mob does not already have it.
	 */
	void MarkBoss(LivingEntity mob) {
		if (AlrivelUtils.Tags.Has(Main.plugin, mob.getPersistentDataContainer(), "boss", PersistentDataType.BOOLEAN) == false) {
			AlrivelUtils.Tags.Set(Main.plugin, mob.getPersistentDataContainer(), "boss", true, PersistentDataType.BOOLEAN);
		}
	}
	
	/**
	 * Toggles a lobby player's readiness from the custom ready block. A class must be picked and
	 * pass the class-permissions check; once the lobby count is covered by readyList, every listed
	 * player is readied in MobArena, and the ready-missing notice is refreshed.
	 */
	private void handleReadyBlock(Player player) {
		AlrivelUtils.Log.Debug(Main.plugin, "LobbyPlayerInteract - " + this.arena.configName());//debug
		if (arena.getArenaPlayer(player).getArenaClass() != null) {
			String Class = arena.getArenaPlayer(player).getArenaClass().getConfigName();
			AlrivelUtils.Log.Debug(Main.plugin, "Player: " + player.getName());//debug
			AlrivelUtils.Log.Debug(Main.plugin, "Class: " + Class);//debug
			AlrivelUtils.Log.Debug(Main.plugin, "Permission: " + Main.config.GetString(String.format("class-permissions.%s", Class)));//debug
			AlrivelUtils.Log.Debug(Main.plugin, String.format("Has perm: %s", player.hasPermission(String.format("class-permissions.%s", Class))));//debug
			if (Main.config.HasKey(String.format("class-permissions.%s", Class)) && !player.hasPermission(Main.config.GetString(String.format("class-permissions.%s", Class)))) {
				player.sendMessage(Lang.Parse(config.GetString("global-settings.prefix") + Lang.Get("class-permission"), player));
	    		return;
			}
	    	
			// A second click on the block takes the player back out of the ready list.
			if (readyList.contains(player)){
				for (int i = 0; i < readyList.size(); i++) {
					if (readyList.get(i) == player) {
						readyList.remove(i); //player was found in list, so remove
						player.sendMessage(Lang.Parse(config.GetString("global-settings.prefix") + Lang.Get("unready"), player));
					}
				}
	    	}else {
	    		readyList.add(player);
	    		player.sendMessage(Lang.Parse(config.GetString("global-settings.prefix") + Lang.Get("ready"), player));
	    	}
			
			// Readies every listed player in MobArena once all lobby players are in readyList.
			if (AllReady()) {
				for (Player p : readyList) {
					arena.playerReady(p);
				}
			}
			
        	if (Main.config.GetBool("ready-missing")) {
				// Missing is counted against the lobby here, e.g. 3 in lobby with 3 ready gives 0
				// and no message.
				int missing = arena.getPlayersInLobby().size() - readyList.size();
				if (missing <=0) return;
				String text = "";
				List<Placeholder> ph = new ArrayList<>();
				if (missing <= 1) {
					for (Player pp : arena.getAllPlayers()) {
						if (!readyList.contains(pp)) { ph.add(new Placeholder("%missing%", pp.getName())); break; }
					}
					text = Lang.Parse(Lang.Get("ready-missing-last"), ph, player);
				}else {
					ph.add(new Placeholder("%missing%", missing));
					text = Lang.Parse(Lang.Get("ready-missing"), ph, player);
				}
				for (Player p : arena.getAllPlayers()) {
					Message msg = new Message(ChatMessageType.ACTION_BAR, text);
					msg.Send(p);
				}
			}
			
		}else {
			// Player does not have a class
			arena.getMessenger().tell(player, Msg.LOBBY_PICK_CLASS);
		}
	}
	/**
	 * Reads a class name from the sign's first line with colours removed and turns it into a slug.
	 * The class must exist or be "random", and the player must hold its permission. Picking the
	 * same class again, or "random", ends here.
	 */
	private void handleSign(Sign sign, Player p) {
		String className = ChatColor.stripColor(sign.getLine(0));
        String slug = Slugs.create(className);
        
        // Check that the specified class exists
		if (arena.getClasses().containsKey(slug) || slug.equals("random")) {
        	ArenaClass newAC = arena.getClasses().get(slug);
        	
        	// Check if the player has permission (unless the class is "random")
            if (!slug.equals("random") && !newAC.hasPermission(p)) {
                arena.getMessenger().tell(p, Msg.LOBBY_CLASS_PERMISSION);
                return;
            }
            
            ArenaClass oldAC = arena.getArenaPlayer(p).getArenaClass();
            
            // Check if they have chosen the same class before (a random sign has no class to hand on yet)
            if (slug.equals("random") || newAC.equals(oldAC)) return;

            // Builds the event and hands it straight to onClassSelect in this instance.
            ClassSelectEvent event = new ClassSelectEvent(arena, p, newAC);
            onClassSelect(event);
        }
		
	}

	
	/**
	 * True when readyList holds at least as many players as the lobby, e.g. 3 in lobby and 3
	 * ready.
	 */
	boolean AllReady() {
		if (arena.getPlayersInLobby().size() <= readyList.size()) return true;
		return false;
	}
	
    /**
     * For each advancement set for this arena whose wave list holds the current wave, players are
     * tagged "teleporting", moved to the player and spectator offsets, the spectator spawn is
     * updated and the tag is cleared. If several match, each runs in turn and the last one sets
     * specSpawn.
     */
    void HandleAdvancing(NewWaveEvent event) {
    	List<Advancement> adv = Advancements.getAdvancementsForArena(arena);
    	if (adv == null) return;
    	if (adv.size() == 0) return;
    	// Local list of everyone in the arena, separate from the players field, used only to set
    	// and clear the metadata.
    	List<LivingEntity> players = new ArrayList<>(arena.getAllPlayers());
    	
    	for (Advancement a :adv) {
    		for (int wave : a.getWaves()) {
	    		if (wave == event.getWaveNumber()) {
	                AlrivelUtils.Log.Debug(Main.plugin, "ArenaAdvancing - " + this.arena.configName());//debug

	        		MetadataValue metadata = new FixedMetadataValue(arena.getPlugin(), true);
	        		players.forEach(e -> e.setMetadata("teleporting", metadata));
	        		
	        		AlrivelUtils.Log.Debug(Main.plugin, a.getPlayerSpawnpointLocationOffset(arena).toString());
	        		for (Player player : arena.getPlayersInArena()) {
	        			player.teleport(a.getPlayerSpawnpointLocationOffset(arena), PlayerTeleportEvent.TeleportCause.PLUGIN);//move arena players
	        		}
	        		
	        		AlrivelUtils.Log.Debug(Main.plugin, a.getSpectatorSpawnpointLocationOffset(arena).toString());
	        		for (Player player : arena.getSpectators()) {
	        			player.teleport(a.getSpectatorSpawnpointLocationOffset(arena), PlayerTeleportEvent.TeleportCause.PLUGIN);//move spec players
	        		}
	        		UpdateSpectateSpawnpoint(a);
	        		players.forEach(e -> e.removeMetadata("teleporting", arena.getPlugin()));
	        		
	        		for (Player player : arena.getAllPlayers()) {
	        			player.sendMessage(Lang.Parse(config.GetString("global-settings.prefix") + Lang.Get("advancing"), player));
	        		}
	        		
	    		}
    		}
    	}
    	

    }
    
    /**
     * Only the first advancement given is used; a call with none leaves specSpawn unchanged.
     */
    public void UpdateSpectateSpawnpoint(Advancement...advancement) {
    	if (advancement == null) return;
    	if (advancement.length == 0) return;
        Advancement adv = advancement[0];
    	specSpawn = adv.getSpectatorSpawnpointLocation(arena);	
		AlrivelUtils.Log.Debug(Main.plugin, "UpdateSpectateSpawnpoint - " + this.arena.configName() + " - " + specSpawn.toString());//debug

    }
    
    /**
     * The ability class must carry the AbilityInfo annotation, since its name is read from it.
     */
    String GetAbilityName(Class<? extends Ability> ability) {
    	AbilityInfo info = ability.getAnnotation(AbilityInfo.class);
		return info.name();
    }

	/**
	 * Marks the entity with "teleporting" metadata owned by the arena's plugin.
	 */
	public static void SetTeleport(Arena arena, Entity entity) {
		MetadataValue metadata = new FixedMetadataValue(arena.getPlugin(), true);
		entity.setMetadata("teleporting", metadata);
	}

	/**
	 * Clears the "teleporting" metadata set by SetTeleport.
	 */
	public static void RemoveTeleport(Arena arena, Entity entity) {
		entity.removeMetadata("teleporting", arena.getPlugin());
	}


	/**
	 * Checks by object first, then falls back to a case-insensitive name match, which also accepts
	 * a different Player object with the same name.
	 */
	Boolean IsPlayerInArena(Player player) {
		if (players.contains(player)) { return true; }
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(player.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Both corners must be in the same world, since only corner1's world is searched. The search
	 * around corner1 uses the full box size as each half-extent, so it covers the box in any
	 * direction; e.g. corners (0,60,0) and (10,70,20) search ±10, ±10, ±20. Results are then
	 * filtered to entities whose location lies inside the exact box.
	 */
	public static List<LivingEntity> getEntitiesInBox(Location corner1, Location corner2) {
        double minX = Math.min(corner1.getX(), corner2.getX());
        double maxX = Math.max(corner1.getX(), corner2.getX());
        double minY = Math.min(corner1.getY(), corner2.getY());
        double maxY = Math.max(corner1.getY(), corner2.getY());
        double minZ = Math.min(corner1.getZ(), corner2.getZ());
        double maxZ = Math.max(corner1.getZ(), corner2.getZ());
        
        BoundingBox box = new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
        List<LivingEntity> entitiesInBox = new ArrayList<LivingEntity>();

        for (Entity entity : corner1.getWorld().getNearbyEntities(corner1, maxX - minX, maxY - minY, maxZ - minZ)) {
            if (box.contains(entity.getLocation().toVector())) {
                if (entity instanceof LivingEntity) {
                	entitiesInBox.add((LivingEntity) entity);
                }
            }
        }
        return entitiesInBox;
    }
}
