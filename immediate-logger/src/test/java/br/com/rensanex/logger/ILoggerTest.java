/*
 * Enables the plug-in once in a shared temporary folder; each test then fires events through the
 * stub PluginManager and reads the log files back without calling onDisable, so entries must be on
 * disk as soon as callEvent returns. Each test checks the full content of its own files, so a new
 * test that writes to a file another test reads will break that test, whatever order JUnit picks.
 */
package br.com.rensanex.logger;

import static org.junit.jupiter.api.Assertions.assertLinesMatch;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** LogType keeps the files of its first use, so all tests share one data folder and one enable. */
class ILoggerTest {

	static final String DATE = "\\[\\d\\d/\\d\\d/\\d{4} - \\d\\d:\\d\\d:\\d\\d\\] ";
	static final World WORLD = new World("world");

	@TempDir
	static Path temp;
	static File folder;
	static PluginManager events;
	static Player steve = new Player("Steve", InetSocketAddress.createUnresolved("localhost", 0), WORLD);

	@BeforeAll
	static void enable() {
		Server server = new Server();
		// This subfolder is not yet on disk, so the first test can show that enabling creates the
		// data folder itself.
		folder = temp.resolve("ILogger").toFile();
		ILogger plugin = new ILogger();
		plugin.init(server, folder);
		plugin.onEnable();
		events = server.getPluginManager();
	}

	static List<String> lines(String name) throws IOException {
		return Files.readAllLines(new File(folder, name).toPath());
	}

	@Test
	void enablingMakesTheDataFolderAndTheSixFiles() {
		for (String name : Arrays.asList("commands", "chat", "water-lava", "login-quit", "death", "teleport")) {
			assertTrue(new File(folder, "log-" + name + ".txt").isFile(), name);
		}
	}

	@Test
	void commandAndChatGoToTheirOwnFiles() throws IOException {
		events.callEvent(new PlayerCommandPreprocessEvent(steve, "/home set"));
		events.callEvent(new AsyncPlayerChatEvent(steve, "hello"));
		assertLinesMatch(Arrays.asList(DATE + "\\[localhost\\] Steve: /home set"), lines("log-commands.txt"));
		assertLinesMatch(Arrays.asList(DATE + "\\[localhost\\] Steve: hello"), lines("log-chat.txt"));
	}

	@Test
	void joinAndQuitNameTheWorld() throws IOException {
		Player alex = new Player("Alex", InetSocketAddress.createUnresolved("localhost", 0), WORLD);
		events.callEvent(new PlayerJoinEvent(alex));
		// The world changes between join and quit, so each line must name the world the player is
		// in at that event.
		alex.setWorld(new World("nether"));
		events.callEvent(new PlayerQuitEvent(alex));
		assertLinesMatch(Arrays.asList(DATE + "\\[localhost\\] Alex logged in world: world",
				DATE + "\\[localhost\\] Alex disconnected in world: nether"), lines("log-login-quit.txt"));
	}

	@Test
	void onlyADeathByAPlayerIsWritten() throws IOException {
		// No address is given: the expected death line has no bracketed host, and the first event,
		// with no killer set, must add no line.
		Player victim = new Player("Bob", null, WORLD);
		events.callEvent(new PlayerDeathEvent(victim));
		victim.setKiller(steve);
		events.callEvent(new PlayerDeathEvent(victim));
		assertLinesMatch(Arrays.asList(DATE + "Bob he was killed by Steve"), lines("log-death.txt"));
	}

	@Test
	void bucketsAndPlacedLiquidsAreWrittenAndSolidBlocksAreNot() throws IOException {
		// The clicked block is stone, so the water or lava in the bucket lines comes from the
		// bucket material, placed at the clicked block's coordinates.
		Block clicked = new Block(Material.STONE, new Location(WORLD, 1, 2, 3));
		events.callEvent(new PlayerBucketEmptyEvent(steve, clicked, Material.WATER_BUCKET));
		events.callEvent(new PlayerBucketEmptyEvent(steve, clicked, Material.LAVA_BUCKET));
		// Every material is placed, so only WATER and LAVA may produce lines; STONE and both
		// bucket items must not.
		for (Material type : Material.values()) {
			events.callEvent(new BlockPlaceEvent(steve, new Block(type, new Location(WORLD, 4, 5, 6))));
		}
		assertLinesMatch(Arrays.asList(DATE + "Steve put water in world: world X:1 Y:2 Z:3",
				DATE + "Steve put lava in world: world X:1 Y:2 Z:3",
				DATE + "Steve put water in world: world X:4 Y:5 Z:6",
				DATE + "Steve put lava in world: world X:4 Y:5 Z:6"), lines("log-water-lava.txt"));
	}

	@Test
	void teleportWritesTheDestinationFirstInBlockCoordinates() throws IOException {
		// Coordinates are floored: -10.2 gives -11, 3.9 gives 3, 1.5 gives 1 and -0.5 gives -1;
		// the expected text has no space after Z:.
		Location from = new Location(WORLD, 1.5, 64, -0.5);
		events.callEvent(new PlayerTeleportEvent(steve, from, new Location(new World("end"), -10.2, 70, 3.9)));
		assertLinesMatch(Arrays.asList(DATE + "\\[localhost\\] Steve teleport to \\[World: end X: -11 Y: 70 Z:3\\] from \\[World: world X: 1 Y: 64 Z:-1\\]"),
				lines("log-teleport.txt"));
	}
}
