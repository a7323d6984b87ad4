/*
 * Turns player and block events into one-line log entries, each passed to LogManager.addLog with
 * the LogType that picks its file. Building the object registers all its handlers, so it must come
 * after the plugin instance is stored. Most entries start with the player's bracketed address and
 * name, and liquid and teleport entries add a world name and block coordinates.
 */
package br.com.rensanex.logger;

import br.com.rensanex.logger.LogManager.LogType;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Listeners implements Listener {
	
	public Listeners() {
		// Registration happens in the constructor, so the object starts receiving events once it
		// is created; it relies on ILogger.getInstance, which is set only in onEnable.
		ILogger.getInstance().getServer().getPluginManager().registerEvents(this, ILogger.getInstance());
	}
	
	@EventHandler
	public void onPlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent e) {
		// getHostName yields a host name when one resolves and otherwise the literal address, so
		// the bracket may hold either form.
		String ip = "[" + e.getPlayer().getAddress().getHostName() + "]";
		LogManager.addLog(LogType.COMMAND, ip + " " + e.getPlayer().getName() + ": " + e.getMessage());
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player player = e.getEntity();
		// Deaths with no killing player, such as from a fall, write nothing, so only player-caused
		// deaths reach the DEATH file.
		if (e.getEntity().getKiller() != null) {
			Player killer = e.getEntity().getKiller();
			LogManager.addLog(LogType.DEATH, player.getName() + " he was killed by " + killer.getName());
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		String ip = "[" + e.getPlayer().getAddress().getHostName() + "]";
		LogManager.addLog(LogType.LOGIN_AND_QUIT, ip + " " + e.getPlayer().getName() + " logged in world: " + e.getPlayer().getWorld().getName());
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		String ip = "[" + e.getPlayer().getAddress().getHostName() + "]";
		LogManager.addLog(LogType.LOGIN_AND_QUIT, ip + " " + e.getPlayer().getName() + " disconnected in world: " + e.getPlayer().getWorld().getName());
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		String ip = "[" + e.getPlayer().getAddress().getHostName() + "]";
		LogManager.addLog(LogType.CHAT, ip + " " + e.getPlayer().getName() + ": " + e.getMessage());
	}
	
	@EventHandler
	public void onBucketEmpty(PlayerBucketEmptyEvent e) {
		Location location = e.getBlockClicked().getLocation();
		// Any bucket other than WATER_BUCKET is labelled lava, and the coordinates are those of
		// the clicked block rather than the block the liquid fills.
		LogManager.addLog(LogType.WATER_AND_LAVA, e.getPlayer().getName() + " put " + (e.getBucket() == Material.WATER_BUCKET ? "water" : "lava") + " in world: " + location.getWorld().getName() + " X:" + location.getBlockX() + " Y:" + location.getBlockY() + " Z:" + location.getBlockZ());
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		// Only placements whose resulting block type is WATER or LAVA are logged, and every other
		// placement is ignored.
		if (e.getBlockPlaced().getType() == Material.LAVA || e.getBlockPlaced().getType() == Material.WATER) {
			Location location = e.getBlockPlaced().getLocation();
			LogManager.addLog(LogType.WATER_AND_LAVA, e.getPlayer().getName() + " put " + (e.getBlockPlaced().getType() == Material.WATER ? "water" : "lava") + " in world: " + location.getWorld().getName() + " X:" + location.getBlockX() + " Y:" + location.getBlockY() + " Z:" + location.getBlockZ());
		}
	}
	
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e) {
		String ip = "[" + e.getPlayer().getAddress().getHostName() + "]";
		// Both positions use block coordinates, so a destination in world at 10, 64, -5 renders as
		// [World: world X: 10 Y: 64 Z:-5], and the entry lists destination before origin.
		String to = "[World: " + e.getTo().getWorld().getName() + " X: " + e.getTo().getBlockX() + " Y: " + e.getTo().getBlockY() + " Z:" + e.getTo().getBlockZ() + "]";
		String from = "[World: " + e.getFrom().getWorld().getName() + " X: " + e.getFrom().getBlockX() + " Y: " + e.getFrom().getBlockY() + " Z:" + e.getFrom().getBlockZ() + "]";
		LogManager.addLog(LogType.TELEPORT, ip + " " + e.getPlayer().getName() + " teleport to " + to + " from " + from);
	}

}
