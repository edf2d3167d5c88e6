// Stands in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public boolean equals(Object o) {
		// Type and display name only; Bukkit also compares amount and all meta.
		return o instanceof ItemStack && toString().equals(o.toString());
	}

	@Override
	public String toString() {
		return type + " " + getItemMeta().getDisplayName();
	}
}
