/*
 * On enable, stores itself statically before building log files and listeners, which both look it
 * up.
 */
package br.com.rensanex.logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ILogger extends JavaPlugin {
	
	private static Plugin plugin;
	
	@Override
	public void onEnable() {
		plugin = this;
		new LogManager();
		new Listeners();
	}

	public static Plugin getInstance() {
		return plugin;
	}

}
