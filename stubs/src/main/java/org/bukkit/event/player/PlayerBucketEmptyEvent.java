// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit's PlayerBucketEmptyEvent.
 */
public class PlayerBucketEmptyEvent extends PlayerEvent {

	private final Block blockClicked;
	private final Material bucket;

	public PlayerBucketEmptyEvent(Player player, Block blockClicked, Material bucket) {
		super(player);
		this.blockClicked = blockClicked;
		this.bucket = bucket;
	}

	public Block getBlockClicked() {
		return blockClicked;
	}

	public Material getBucket() {
		return bucket;
	}
}
