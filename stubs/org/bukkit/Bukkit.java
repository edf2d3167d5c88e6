// Stands in for Bukkit and the Minecraft server: main plays player actions from stdin.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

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
		/**
		 * The plugin argument is ignored in this stub; Bukkit ties each registered listener to its
		 * plugin.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}
	}

	public static class Scheduler {
		public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
			tasks.put(task, tick + delay);
		}
	}

	private static void callEvent(Object event) throws Exception {
		// Handlers run in listener and reflection order here, with no EventPriority sorting as in
		// Bukkit.
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(l, event);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		online = new ArrayList<>();
		listeners = new ArrayList<>();
		tasks = new LinkedHashMap<>();
		tick = 0;
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] w = in.nextLine().trim().split(" +");
			Player p = players.get(w[1]);
			if (w[0].equals("join")) {
				p = new Player(w[1], Arrays.asList(w).subList(2, w.length));
				players.put(w[1], p);
				online.add(p);
				callEvent(new PlayerJoinEvent(p));
			} else if (w[0].equals("click")) {
				callEvent(new PlayerInteractEvent(p));
			} else if (w[0].equals("wait")) {
				tick += Long.parseLong(w[1]);
				for (Runnable task : new ArrayList<>(tasks.keySet())) {
					if (tasks.get(task) <= tick) {
						tasks.remove(task);
						task.run();
					}
				}
			} else if (w[0].equals("look")) {
				System.out.println(p);
			} else if (w[0].equals("quit")) {
				callEvent(new PlayerQuitEvent(p));
				online.remove(p);
			} else {
				String label = w[1].substring(1);
				CommandSender sender = w[0].equals("console") ? m -> System.out.println("[console] " + m)
						: players.get(w[0]);
				if (((Map<?, ?>) yml.get("commands")).containsKey(label)) {
					// The boolean result is dropped here; Bukkit sends the plugin.yml usage text
					// when onCommand returns false.
					plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(w, 2, w.length));
				} else {
					sender.sendMessage("Unknown command /" + label);
				}
			}
		}
	}
}
