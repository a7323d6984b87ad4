// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit's BlockPlaceEvent extends BlockEvent, not PlayerEvent.
 */
public class BlockPlaceEvent extends PlayerEvent {

	private final Block blockPlaced;

	public BlockPlaceEvent(Player player, Block blockPlaced) {
		super(player);
		this.blockPlaced = blockPlaced;
	}

	public Block getBlockPlaced() {
		return blockPlaced;
	}
}
