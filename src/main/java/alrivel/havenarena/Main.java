/*
 * Plugin entry point that wires this plugin into the server and MobArena. Bukkit calls onLoad
 * before onEnable, so the static plugin and four YAML configs are set before any enable-time code
 * reads them. onEnable checks the AlrivelUtils build and hooks MobArena, disabling itself if
 * either check fails. It then sets up previews, placeholders, config validation, listeners,
 * commands and advancements. When the config enables it, onEnable finally copies the selected boss
 * abilities into MobArena and reloads it.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.waves.ability.AbilityManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import alrivel.havenarena.hooks.MobArenaHook;
import alrivel.havenarena.hooks.PlaceholderAPIHook;
import alrivel.havenarena.utils.Server;
import alrivel.valorlessutils.AlrivelUtils;
import alrivel.valorlessutils.config.Config;

public final class Main extends JavaPlugin {

	/**
	 * Set in onLoad and read by other classes as the owning plugin for logging, resources and
	 * event registration.
	 */
	public static JavaPlugin plugin;
	public static Config config;
	public static Config lang;
	public static Config abilities;
	public static Config advancing;
	
	public static Server.Version version;
	
	/**
	 * Each name must be declared as a command in the plugin descriptor; otherwise getCommand
	 * returns null in RegisterCommands.
	 */
	public String[] commands = {"havenarena", "ha"};
	
	@Override
	public void onLoad() {
		plugin = this;
		version = Server.ResolveVersion();
		config = new Config(this, "config.yml");
		lang = new Config(this, "lang.yml");
		abilities = new Config(this, "abilities.yml");
		advancing = new Config(this, "advancing.yml");
	}
	
	
	@Override
    public void onEnable() {
		AlrivelUtils.Log.Debug(plugin, "HavenArena Debugging Enabled!");

		// Stops enabling early when the AlrivelUtils build is too old; the check schedules its own
		// disable.
		if (!AlrivelUtils()) return;

		MobArenaHook.Hook();
		// Without a MobArena hook nothing else can run, so the plugin disables itself and skips
		// the rest of setup.
		if (!MobArenaHook.isHooked()) {
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		ClassPreview.init();
		
		PlaceholderAPIHook.Hook();
		
		ConfigValidation.Validate();
		
		// Registering Events
		// Events will be registered while an arena is in use.
		AlrivelUtils.Log.Debug(plugin, "Registering EventListener");
		// Only the join listener is registered here; per-arena ArenaInstance listeners are
		// registered later by EventListener when an arena is in use.
		getServer().getPluginManager().registerEvents(new EventListener(), this);

		// Register Commands and Tab Completion
		AlrivelUtils.Log.Debug(plugin, "Registering CommandListener");
		getServer().getPluginManager().registerEvents(new CommandListener(), this);
		RegisterCommands();
		
		Advancements.LoadAdvancements();

        if(config.GetBool("boss-abilities.enabled")) {
        	AlrivelUtils.Log.Info(plugin, "Attempting to copy custom boss abilities.");
        	// An ability is copied only when both the master switch and its own
        	// boss-abilities.<Name> key are true.
        	for (String ability: CustomAbilities.GetAbilityFileNames())
        		if(config.GetBool("boss-abilities." + ability))
        			CustomAbilities.Copy(ability);

        	AlrivelUtils.Log.Info(plugin, "Attempting to reload MobArena.");
        	// Loads the copied ability classes from MobArena's data folder before the reload
        	// command below runs.
        	AbilityManager.loadCustomAbilities(Bukkit.getPluginManager().getPlugin("MobArena").getDataFolder());
        	// Reload MobArena so the copied abilities are picked up.
        	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ma reload");
        }
    }
	

    @Override
    public void onDisable() {

    }
    
    
    public void RegisterCommands() {
        for (int counter = 0; counter < commands.length; counter++) {
        	AlrivelUtils.Log.Debug(plugin, "Registering Command: " + commands[counter]);
            // Each command gets its own CommandListener executor and TabCompletion, separate from
            // the CommandListener registered for events.
            getCommand(commands[counter]).setExecutor(new CommandListener());
            getCommand(commands[counter]).setTabCompleter(new TabCompletion());
        }
    }
    
	/**
	 * Ensures the required version of AlrivelUtils is loaded.
	 * @return true if the installed build is equal or greater than the required build.
	 */
	boolean AlrivelUtils() {
    	AlrivelUtils.Log.Debug(plugin, "Checking AlrivelUtils");	
    	final int requiresBuild = 236;
    	String ver = Bukkit.getPluginManager().getPlugin("AlrivelUtils").getDescription().getVersion();
    	String[] parts= ver.split("[.]");                  
    	int major = Integer.valueOf(parts[0]);       
    	int minor = Integer.valueOf(parts[1]);     
    	int rev = Integer.valueOf(parts[2]);        
    	int build = Integer.valueOf(parts[3]);        
    	if (build < requiresBuild) {
    		// The disable runs in a synchronous task 10 ticks later, while returning false makes
    		// onEnable stop at once.
    		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
        		@Override
        		public void run() {
        			AlrivelUtils.Log.Error(plugin, String.format("HavenBags requires AlrivelUtils build %s or newer, found %s. (%s)", requiresBuild, build, ver));	
        			AlrivelUtils.Log.Error(plugin, "https://www.spigotmc.org/resources/valorlessutils.109586/");	
    	    		Bukkit.getPluginManager().disablePlugin(plugin);
    	    		return;
        		}
    		}, 10L);
    		return false;
    	}
    	return true;
    }
}
