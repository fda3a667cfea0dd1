package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server and its API: it loads one plug-in through its plugin.yml, brings
 * players online and hands the plug-in the commands they type. main runs it from the console.
 */
public class Server {

	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	public Server() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The exact name ignoring case, else the shortest online name that starts with it, else null. */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players) {
			String online = player.getName();
			if (online.equalsIgnoreCase(name)) {
				return player;
			}
			if (online.regionMatches(true, 0, name, 0, name.length()) && (found == null || online.length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	/** Reads plugin.yml from the loader, creates the plug-in's main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, int foodLevel, double health, int fireTicks, String... nodes) {
		Player player = new Player(name, new HashSet<>(Arrays.asList(nodes)), foodLevel, health, fireTicks);
		players.add(player);
		return player;
	}

	/** Hands "/name args…" to the plug-in; when it returns false the sender gets the command's usage. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			if (command.getKey().equalsIgnoreCase(words[0])) {
				if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", words[0]));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: /" + words[0]);
	}

	/**
	 * Loads the plug-in jar named by the first argument, then reads "join NAME [food=N] [health=N]
	 * [fire=N] [NODE…]" and "NAME /COMMAND [ARGS…]" lines from standard input; the NAME console is the
	 * server console, which holds every node.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Server.class.getClassLoader()));
		for (Permission permission : server.pluginManager.getPermissions()) {
			System.out.println("registered " + permission.getName());
		}
		CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				System.out.println("console: " + message);
			}

			@Override
			public boolean hasPermission(String node) {
				return true;
			}
		};
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 2);
			if (words.length < 2) {
				continue;
			}
			if (words[0].equals("join")) {
				String[] tokens = words[1].split("\\s+");
				Map<String, String> state = new HashMap<>(Map.of("food", "20", "health", "20", "fire", "0"));
				List<String> nodes = new ArrayList<>();
				for (String token : Arrays.copyOfRange(tokens, 1, tokens.length)) {
					String[] pair = token.split("=", 2);
					if (pair.length == 2) {
						state.put(pair[0], pair[1]);
					} else {
						nodes.add(token);
					}
				}
				server.join(tokens[0], Integer.parseInt(state.get("food")), Double.parseDouble(state.get("health")), Integer.parseInt(state.get("fire")), nodes.toArray(new String[0]));
			} else if (words[0].equals("console")) {
				server.dispatch(console, words[1]);
			} else {
				Player sender = server.getPlayer(words[0]);
				if (sender == null) {
					System.out.println(words[0] + " is not online");
				} else {
					server.dispatch(sender, words[1]);
				}
			}
			for (Player player : server.players) {
				for (String message : player.getMessages()) {
					System.out.println(player.getName() + ": " + message);
				}
				player.getMessages().clear();
				System.out.println("  " + player.getName() + " " + player.getGameMode() + " fly=" + player.getAllowFlight() + " food=" + player.getFoodLevel() + " health=" + player.getHealth() + " fire=" + player.getFireTicks());
			}
		}
		plugin.onDisable();
	}
}
