// Stands in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> hidden = new LinkedHashSet<>();

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Always the first inventory entry here, not the selected hotbar slot as in Bukkit.
		return inventory.isEmpty() ? new ItemStack(Material.AIR) : inventory.get(0);
	}

	public void hidePlayer(Player player) {
		hidden.add(player.name);
	}

	public void showPlayer(Player player) {
		hidden.remove(player.name);
	}

	@Override
	public String toString() {
		return name + " hides " + hidden + " holds " + inventory;
	}
}
