// Stands in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GOLD, GREEN, GRAY, RED, DARK_RED;

	@Override
	public String toString() {
		return "\u00A7" + "6a7c4".charAt(ordinal());
	}
}
