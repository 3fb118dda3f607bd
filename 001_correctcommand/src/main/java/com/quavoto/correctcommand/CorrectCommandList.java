/*
 * Builds a read-only 54-slot chest view that lists the configured commands as named paper items,
 * and cancels clicks in any inventory with the same title. The title string is the only link
 * between openMenuList and onClick, so the two must change together.
 */
package com.quavoto.correctcommand;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CorrectCommandList implements Listener {
	private CorrectCommand plugin;
	
	public CorrectCommandList(CorrectCommand instance) {
		plugin = instance;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	private Inventory inventory = null;
	private ItemStack item = null;
	private ItemMeta meta = null;
	private List<String> commands = null;
	
	public void openMenuList(Player player) {
		inventory = Bukkit.createInventory(null, 54, "List of commands");
		
		commands = plugin.getConfig().getStringList("options.commands");
		
		if(commands != null && !commands.isEmpty()) {
			// addItem fills the first free slots, so with more than 54 entries the surplus is not
			// shown.
			for(String command : commands) {
				item = new ItemStack(Material.PAPER, 1);
				meta = item.getItemMeta();
				meta.setDisplayName("/" + command);
				item.setItemMeta(meta);
				inventory.addItem(item);
			}
		}else {
			item = new ItemStack(Material.BARRIER, 1);
			meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.RED + "Empty");
			item.setItemMeta(meta);
			// Slot 31 is the fourth row and fifth column of the six-by-nine grid, the middle of
			// the view.
			inventory.setItem(31, item);
		}
		
		player.openInventory(inventory);
	}
	
	@EventHandler
	private void onClick(InventoryClickEvent event) {
		if(event.getInventory().getTitle().equals("List of commands")) {
			event.setCancelled(true);
		}
	}
	
}
