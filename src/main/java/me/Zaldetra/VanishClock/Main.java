/*
 * Gives players a named clock item that toggles whether they can see other online players. A
 * command hands out the clock in its hide state. The interact handler reads the clock's display
 * name as the toggle state: it flips the name, hides or shows every online player, and records
 * hiders in a shared list. The join handler reads that list to hide newcomers from hiders. A
 * second list enforces a cooldown cleared by scheduled tasks, and on quit the clocks are taken
 * from the inventory and the player leaves the hider list.
 */
package me.Zaldetra.VanishClock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Players on cooldown: each is added after a toggle and removed by a task scheduled 100 ticks
	 * later.
	 */
	private List<Player> users = new ArrayList<Player>();
	private final String prefix = ChatColor.GOLD + "{ " + ChatColor.GREEN + "VanishClock"
			+ ChatColor.GOLD + " }" + ChatColor.GRAY;
	/**
	 * Players currently hiding others; an entry is removed when that player shows players again or
	 * quits.
	 */
	private List<Player> hide = new ArrayList<Player>();

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Console senders are rejected before the cast to Player.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "The command " + cmdLabel + " is only for players!");
			return true;
		}
		Player p = (Player) sender;
		// Only the label giveWatch, in any letter case, gives out the clock; any other label does
		// nothing and still returns true.
		if (cmdLabel.equalsIgnoreCase("giveWatch")) {
			if (!p.hasPermission("VanishClock.command.giveclock")) {
				p.sendMessage(ChatColor.DARK_RED + "You are not allowed to use this command !");
				return true;
			}
			p.getInventory().addItem(getWatch());
			p.sendMessage(prefix + " You got the clock !");
		}
		return true;
	}

	/**
	 * A new clock starts named "Turn OFF players", so its first use hides players.
	 */
	private ItemStack getWatch() {
		ItemStack item = new ItemStack(Material.WATCH);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Turn " + ChatColor.RED + "OFF" + ChatColor.GOLD
				+ " players");
		item.setItemMeta(meta);
		return item;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		try {
			final Player p = e.getPlayer();
			final int delay = 5;
			// Watches without item meta are ignored, so only named clocks act as toggles.
			if (e.getPlayer().getItemInHand().getType() != Material.WATCH
					|| !e.getPlayer().getItemInHand().hasItemMeta()) {
				return;
			}
			if (users.contains(e.getPlayer())) {
				e.getPlayer()
						.sendMessage( prefix + ChatColor.RED + " You may use this only every " + delay + " seconds !");
				return;
			}
			// The "ON" name marks a clock whose holder has players hidden; using it shows them all
			// and renames the clock back to "OFF".
			if (p.getItemInHand().getItemMeta().getDisplayName()
					.equalsIgnoreCase(ChatColor.GOLD + "Turn " + ChatColor.GREEN + "ON"
							+ ChatColor.GOLD + " players")) {
				if (!e.getPlayer().hasPermission("VanishClock.clock.showplayers")) {
					e.getPlayer().sendMessage(prefix + ChatColor.RED
							+ " You are not allowed to show the players !"
					);
					return;
				}
				p.sendMessage(prefix + " Players are now visable");
				ItemMeta m = p.getItemInHand().getItemMeta();
				m.setDisplayName(ChatColor.GOLD + "Turn " + ChatColor.RED + "OFF" + ChatColor.GOLD
						+ " players");
				p.getItemInHand().setItemMeta(m);
				for (Player pl : Bukkit.getOnlinePlayers()) {
					e.getPlayer().showPlayer(pl);
				}
				// Cancelling stops the click from having its normal effect.
				e.setCancelled(true);
				hide.remove(p);
				users.add(e.getPlayer());
				// The 20 * delay ticks here equal 100 ticks, about five seconds at the usual 20
				// ticks per second.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
						users.remove(e.getPlayer());
					}

				}, 20 * delay);
				return;
			}
			// The "OFF" name means using the clock hides every online player and renames it to
			// "ON".
			if (e.getPlayer().getItemInHand().getItemMeta().getDisplayName()
					.equalsIgnoreCase(ChatColor.GOLD + "Turn " + ChatColor.RED + "OFF"
							+ ChatColor.GOLD + " players")) {
				if (!e.getPlayer().hasPermission("VanishClock.clock.hideplayers")) {
					e.getPlayer().sendMessage(prefix + ChatColor.RED
							+ " You are not allowed to hide the players !"
					);
					return;
				}
				e.getPlayer().sendMessage(prefix + " Players are now invisable");
				ItemMeta m = p.getItemInHand().getItemMeta();
				m.setDisplayName(ChatColor.GOLD + "Turn " + ChatColor.GREEN + "ON" + ChatColor.GOLD
						+ " players");
				p.getItemInHand().setItemMeta(m);
				for (Player pl : Bukkit.getOnlinePlayers()) {
					e.getPlayer().hidePlayer(pl);
				}
				e.setCancelled(true);
				hide.add(p);
				users.add(e.getPlayer());
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
						users.remove(e.getPlayer());
					}

				}, 20 * delay);
				return;
			}
		} catch (Exception e1) {
			// Failures are only printed, and the event is left as it was at that point.
			e1.printStackTrace();
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Every recorded hider hides the joining player, so the newcomer stays hidden from them.
		for (Player p : hide) {
			p.hidePlayer(e.getPlayer());
		}
	}

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		// Both named clock variants are removed: the "OFF" one built by getWatch and the "ON" one
		// built below.
		if (e.getPlayer().getInventory().contains(getWatch())) {
			e.getPlayer().getInventory().remove(getWatch());
		}
		ItemStack stack = new ItemStack(Material.WATCH);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Turn " + ChatColor.GREEN + "ON" + ChatColor.GOLD
				+ " players");
		stack.setItemMeta(meta);
		if (e.getPlayer().getInventory().contains(stack)) {
			e.getPlayer().getInventory().remove(stack);
		}
		hide.remove(e.getPlayer());
	}
}
