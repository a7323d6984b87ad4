/*
 * Enabling publishes the plugin instance and builds the log files; disabling flushes buffered
 * entries to disk.
 */
package br.com.rensanex.logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ILogger extends JavaPlugin {

	private static Plugin plugin;
	
	public void onEnable() {
		// Set first because LogManager reads the data folder through getInstance.
		plugin = this;
		new LogManager();
		new Listeners();
	}
	
	public void onDisable() {
		System.out.println("Saving logs...");
		try {
			LogManager.saveLogs();
			System.out.println("Logs saved successfully!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Plugin getInstance() {
		return plugin;
	}
}
