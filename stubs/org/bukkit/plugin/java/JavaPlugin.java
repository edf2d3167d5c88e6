// Stands in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Abstract here; Bukkit's JavaPlugin gives both methods default bodies.
 */
public abstract class JavaPlugin {
	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args);
}
