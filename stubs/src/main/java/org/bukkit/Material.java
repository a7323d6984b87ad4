// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	WATER, LAVA, WATER_BUCKET, LAVA_BUCKET, STONE
}
