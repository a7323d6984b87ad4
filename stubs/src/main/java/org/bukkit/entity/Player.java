// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.World;

public class Player {

	private final String name;
	private final InetSocketAddress address;
	private World world;
	private Player killer;

	public Player(String name, InetSocketAddress address, World world) {
		this.name = name;
		this.address = address;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Bukkit's Player has no setWorld; this stub sets the world directly.
	 */
	public void setWorld(World world) {
		this.world = world;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
