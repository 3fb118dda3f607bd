/*
 * Executes /correctcommand for players only. No argument shows version info. "help"/"?" lists
 * subcommands according to the correctcommand.correction and correctcommand.admin permissions.
 * "enabled" toggles and saves a per-UUID flag, "list" opens the command menu after a short delay,
 * and "reload" rereads the config.
 */
package com.quavoto.correctcommand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CorrectCommandPlayerCommand implements CommandExecutor {

    private CorrectCommand plugin;

    // Players whose list menu is still waiting to be opened
    private final List<String> pending = new ArrayList<String>();

    public CorrectCommandPlayerCommand(CorrectCommand instance) {
        this.plugin = instance;
        // Binds this executor to the command name; the constructor must run during onEnable.
        plugin.getCommand("correctcommand").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String... args) {

        // Console and other non-player senders get no output, but returning true suppresses the
        // usage message.
        if (!(sender instanceof Player)) return true;
        Player player = (Player)sender;

        if (args.length == 0) {
            plugin.sms(player, "&6Correct&7Command &fversion " + plugin.getDescription().getVersion());
            plugin.sms(player, "&7created by &fauthor.example");
            return true;
        }

        if (args[0].equalsIgnoreCase("help") || args[0].equals("?")) {
            plugin.sms(player, "&6Correct&7Command &f - Help");
            if (!player.hasPermission("correctcommand.correction")) {
                plugin.sms(player, "&7You do not have permission for this!");
                return true;
            }

            plugin.sms(player, "&7-/correctcommand enabled - enable or disable the correction!");

            if (player.hasPermission("correctcommand.admin")) {
                plugin.sms(player, "&7-/correctcommand list - show all commands that are in the commands section.");
                plugin.sms(player, "&7-/correctcommand reload - reload configuration!");
            }
            return true;
        }

        if (args[0].equalsIgnoreCase("enabled")) {
            // getBoolean returns false for a missing key, so a player with no stored flag is
            // switched on by the first toggle.
            if (plugin.getConfig().getBoolean("options." + player.getUniqueId())) {
                plugin.getConfig().set("options." + player.getUniqueId(), false);
                plugin.sms(player, "&7Correction has disabled.");
            } else {
                plugin.getConfig().set("options." + player.getUniqueId(), true);
                plugin.sms(player, "&7Correction has enabled.");
            }

            // Saved right away because the join handler and reload both read or overwrite the same
            // options.<uuid> key.
            plugin.saveConfig();
            return true;
        }

        if (args[0].equalsIgnoreCase("list")) {
            // A repeat /correctcommand list during the wait is ignored instead of scheduling a
            // second menu.
            if (pending.contains(player.getUniqueId().toString())) return true;
            plugin.sms(player, "&7Loading list, wait 3 sec.");
            pending.add(player.getUniqueId().toString());
            // The delay is 3 server ticks. The task runs on the main thread, which the inventory
            // API requires.
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                public void run() {
                    // Removed before opening, so the player can request the list again once this
                    // task has run.
                    pending.remove(player.getUniqueId().toString());
                    com.quavoto.correctcommand.menu.List.openMenuList(player);
                }
            }, 3L);
            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            plugin.reloadConfig();
            plugin.sms(player, "&7Config reloaded!");
            return true;
        }

        // An unknown subcommand returns false, letting Bukkit print the command's usage text.
        return false;
    }
}
