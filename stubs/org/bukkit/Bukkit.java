// Stands in for Bukkit's static face.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static List<Player> online;
	private static List<Listener> listeners;
	private static Map<Runnable, Long> tasks;
	private static long tick;

	public static List<Player> getOnlinePlayers() {
		return online;
	}

	public static PluginManager getPluginManager() {
		return new PluginManager();
	}

	public static Scheduler getScheduler() {
		return new Scheduler();
	}

	public static class PluginManager {
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}
	}

	public static class Scheduler {
		public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
			tasks.put(task, tick + delay);
		}
	}
}
