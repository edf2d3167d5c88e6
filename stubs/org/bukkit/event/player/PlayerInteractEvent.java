// Stands in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {
	private boolean cancelled;

	public PlayerInteractEvent(Player player) {
		super(player);
	}

	/**
	 * Only stores the flag; this stub has no isCancelled, which Bukkit's event has.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
