// Stands in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.ArrayList;

public class PlayerInventory extends ArrayList<ItemStack> {
	/**
	 * Returns nothing here; Bukkit's addItem returns the leftovers.
	 */
	public void addItem(ItemStack item) {
		add(item);
	}

	public void remove(ItemStack item) {
		removeIf(item::equals);
	}
}
