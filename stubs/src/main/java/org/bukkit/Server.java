// Stand-in for the game server: not a game server, only the host's part that the plug-in meets.
// One world, the online players, and the plug-ins it loads as a server does, with their commands,
// permissions and event handlers. What a plug-in's command throws is printed and the server goes on.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

public class Server {
	private final File root;
	private final World world = new World("world");
	private final Map<String, Player> players = Collections.synchronizedMap(new LinkedHashMap<>());
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new ConcurrentHashMap<>();
	private final Set<String> defaultPermissions = ConcurrentHashMap.newKeySet();
	private final CommandSender console = new CommandSender("CONSOLE");

	/** A server whose plug-ins keep their data in root/plugins/; WorldEdit is there before any other plug-in. */
	public Server(File root) {
		this.root = root;
		Bukkit.server = this;
		pluginManager.addPlugin("WorldEdit", new WorldEditPlugin());
	}

	/** Reads plugin.yml from the plug-in's class loader, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		new File(root, "plugins").mkdirs();
		plugin.setDataFolder(new File(root, "plugins/" + name));
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap())).forEach((label, properties) -> {
			Command command = new Command(label, plugin);
			commands.put(label, command);
			for (Object alias : (List<?>) properties.getOrDefault("aliases", Collections.emptyList())) {
				commands.put((String) alias, command);
			}
		});
		((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Collections.emptyMap())).forEach((permission, properties) -> {
			if (Boolean.TRUE.equals(properties.get("default"))) {
				defaultPermissions.add(permission);
			}
		});
		pluginManager.addPlugin(name, plugin);
		plugin.onEnable();
		return plugin;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Collection<Player> getOnlinePlayers() {
		synchronized (players) {
			return new ArrayList<>(players.values());
		}
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public boolean isDefaultPermission(String permission) {
		return defaultPermissions.contains(permission);
	}

	/** Runs a command line, without its slash, as the sender typed it. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		try {
			return command.getPlugin().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	public Player join(String name, boolean op) {
		Player player = new Player(name, op, new Location(world, 0, 0, 0));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
	}

	/** Calls the event; unless it is cancelled, the block becomes air. */
	public void breakBlock(BlockBreakEvent event) {
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			event.getBlock().setType(Material.AIR);
		}
	}

	/** Calls the event and tells whether the player is hurt. */
	public boolean damage(Player player) {
		EntityDamageEvent event = new EntityDamageEvent(player);
		pluginManager.callEvent(event);
		return !event.isCancelled();
	}
}
