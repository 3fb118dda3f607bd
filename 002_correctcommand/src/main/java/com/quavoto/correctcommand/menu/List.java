/*
 * Builds a read-only 54-slot chest menu listing the configured commands, one paper item each, or a
 * single barrier item when the list is empty. openMenuList is static and uses the static plugin
 * set by the constructor, so a List must be constructed first. onClick cancels clicks in any
 * inventory titled "Command list", keeping the menu items in place.
 */
package com.quavoto.correctcommand.menu;

import com.quavoto.correctcommand.CorrectCommand;

import java.util.Arrays;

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

public class List implements Listener {

    private static CorrectCommand plugin;

    public List(CorrectCommand instance){
        plugin = instance;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Static and overwritten on every call, so these hold only the most recently built menu.
     */
    private static Inventory inventory = null;
    private static ItemStack item = null;
    private static ItemMeta meta = null;

    public static void openMenuList(Player player) {
        // 54 slots is six rows of nine, the largest chest size.
        inventory = Bukkit.createInventory(null, 54, "Command list");

        if (plugin.getConfig().getStringList("options.commands").isEmpty() || plugin.getConfig().getStringList("options.commands") == null) {
            item = new ItemStack(Material.BARRIER,1);
            meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.RED + "Is empty");
            meta.setLore(Arrays.asList(ChatColor.GRAY + "Add commands so they can appear here in this list."));
            item.setItemMeta(meta);
            // Slot 31 is row 3, column 4 (0-based), the centre of the fourth row.
            inventory.setItem(31, item);
        } else
            for (String command : plugin.getConfig().getStringList("options.commands")) {
                item = new ItemStack(Material.PAPER, 1);
                meta = item.getItemMeta();
                meta.setDisplayName(command);
                // Lore shows the entry length, for example "command size = 4" for "help", which
                // Compare requires to equal the typed length.
                meta.setLore(Arrays.asList(ChatColor.GRAY + "command size = " + command.length()));
                item.setItemMeta(meta);
                // addItem fills the first free slot in order. Entries beyond 54 have no slot and
                // are not shown.
                inventory.addItem(item);
            }
        player.openInventory(inventory);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Matching is by title text only, so any inventory with this exact title is also locked.
        if (event.getInventory().getTitle().equals("Command list")) event.setCancelled(true);
    }
}
