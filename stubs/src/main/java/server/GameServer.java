// Stand-in for the game server: loads plug-in jars, then turns console lines into players' actions.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GameServer {

	private static final Server SERVER = new Server();
	private static final Map<String, Player> PLAYERS = new HashMap<>();

	public static void main(String[] args) throws Exception {
		File folder = new File("plugins");
		folder.mkdir();
		List<JavaPlugin> plugins = new ArrayList<>();
		for (String path : args) {
			URLClassLoader loader = new URLClassLoader(new URL[] { new File(path).toURI().toURL() }, GameServer.class.getClassLoader());
			// plugin.yml's "key: value" lines read as properties.
			Properties description = new Properties();
			description.load(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
			plugin.init(SERVER, new File(folder, description.getProperty("name")));
			plugin.onEnable();
			plugins.add(plugin);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				act(line.trim());
			} catch (ArrayIndexOutOfBoundsException e) {
				System.out.println("Missing part: " + line);
			} catch (IllegalArgumentException e) {
				System.out.println("Bad number or material: " + line);
			} catch (IllegalStateException e) {
				System.out.println(e.getMessage());
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private static void act(String line) {
		String[] w = line.split(" +");
		PluginManager events = SERVER.getPluginManager();
		switch (w[0]) {
		case "join":
			PLAYERS.put(w[1], new Player(w[1], new InetSocketAddress(w[2], 0), new World(w[3])));
			events.callEvent(new PlayerJoinEvent(online(w[1])));
			break;
		case "quit":
			events.callEvent(new PlayerQuitEvent(online(w[1])));
			PLAYERS.remove(w[1]);
			break;
		case "chat":
			// Chat fires here on the console-reading thread, whereas Bukkit fires
			// AsyncPlayerChatEvent off the main server thread.
			events.callEvent(new AsyncPlayerChatEvent(online(w[1]), line.split(" +", 3)[2]));
			break;
		case "command":
			events.callEvent(new PlayerCommandPreprocessEvent(online(w[1]), line.split(" +", 3)[2]));
			break;
		case "death":
			Player player = online(w[1]);
			player.setKiller(w.length > 2 ? online(w[2]) : null);
			events.callEvent(new PlayerDeathEvent(player));
			break;
		case "bucket":
			// The clicked block gets a null type here, whereas a Bukkit block always reports a
			// Material.
			events.callEvent(new PlayerBucketEmptyEvent(online(w[1]), new Block(null, at(online(w[1]).getWorld(), w, 3)), Material.valueOf(w[2])));
			break;
		case "place":
			events.callEvent(new BlockPlaceEvent(online(w[1]), new Block(Material.valueOf(w[2]), at(online(w[1]).getWorld(), w, 3))));
			break;
		case "teleport":
			Location to = at(new World(w[6]), w, 7);
			events.callEvent(new PlayerTeleportEvent(online(w[1]), at(new World(w[2]), w, 3), to));
			// The world changes whatever the listeners do, whereas in Bukkit a listener can cancel
			// the teleport and keep the player in place.
			online(w[1]).setWorld(to.getWorld());
			break;
		default:
			System.out.println("Unknown action: " + w[0]);
		}
	}

	private static Player online(String name) {
		Player player = PLAYERS.get(name);
		if (player == null) {
			throw new IllegalStateException(name + " is not online");
		}
		return player;
	}

	/** The location in the world at the three numbers from w[i] on. */
	private static Location at(World world, String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}
}
