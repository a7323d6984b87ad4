/*
 * Checks that chat and join entries reach no file until onDisable, and that they then land after a
 * line the file already held, in the order the events were called. Events go through the stub
 * PluginManager, so every handler runs on the test thread before callEvent returns.
 */
package br.com.rensanex.logger;

import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ILoggerTest {

	/**
	 * Regex for the bracketed timestamp prefix (two digits, two digits, four digits, then a time)
	 * and its trailing space; assertLinesMatch tries each expected line as a pattern when plain
	 * equality fails.
	 */
	static final String DATE = "\\[\\d\\d/\\d\\d/\\d{4} - \\d\\d:\\d\\d:\\d\\d\\] ";

	@TempDir
	Path folder;

	List<String> lines(String name) throws IOException {
		return Files.readAllLines(folder.resolve(name));
	}

	@Test
	void entriesWaitForDisableThenFollowEarlierLinesInOrder() throws IOException {
		Files.write(folder.resolve("log-chat.txt"), Arrays.asList("earlier"));
		Server server = new Server();
		ILogger plugin = new ILogger();
		plugin.init(server, folder.toFile());
		plugin.onEnable();
		PluginManager events = server.getPluginManager();
		Player steve = new Player("Steve", InetSocketAddress.createUnresolved("localhost", 0), new World("world"));
		events.callEvent(new AsyncPlayerChatEvent(steve, "first"));
		events.callEvent(new PlayerJoinEvent(steve));
		events.callEvent(new AsyncPlayerChatEvent(steve, "second"));
		assertLinesMatch(Arrays.asList("earlier"), lines("log-chat.txt"));
		// Reading this file before onDisable throws if it is absent, so enabling must already
		// create it, empty.
		assertLinesMatch(Collections.emptyList(), lines("log-login-quit.txt"));

		plugin.onDisable();
		assertLinesMatch(Arrays.asList("earlier", DATE + "\\[localhost\\] Steve: first", DATE + "\\[localhost\\] Steve: second"),
				lines("log-chat.txt"));
		assertLinesMatch(Arrays.asList(DATE + "\\[localhost\\] Steve logged in world: world"), lines("log-login-quit.txt"));
	}
}
