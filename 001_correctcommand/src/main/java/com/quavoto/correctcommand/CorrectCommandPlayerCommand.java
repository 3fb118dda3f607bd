/*
 * Handles /correctcommand for players only. With no arguments it prints the version, and help
 * lists the subcommands the player's permissions allow. The enabled subcommand toggles the
 * player's own correction opt-in, stored under options.<uuid>, while list and reload are
 * admin-only.
 */
package com.quavoto.correctcommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CorrectCommandPlayerCommand implements CommandExecutor {
	private CorrectCommand plugin;
	
	public CorrectCommandPlayerCommand(CorrectCommand instance) {
		plugin = instance;
		plugin.getCommand("correctcommand").setExecutor(this);
	}

	private CorrectCommandList correctCommandList = null;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String... args) {
		// Console and other non-player senders get no reply, and returning true suppresses the
		// usage message.
		if(!(sender instanceof Player)) return true;
		Player player = (Player) sender;
		
		if(args.length == 0) {
			plugin.sms(player, "&6Correct&7Command &fversion " + plugin.getDescription().getVersion());
			plugin.sms(player, "&7created by &fplugin-maker.example");
			return true;
		}
		
		if(args[0].equalsIgnoreCase("help") || args[0].equals("?")) {
			plugin.sms(player, "&6Corret&7Command &f- Help");
			
			if(!player.hasPermission("correctcommand.correction")) {
				plugin.sms(player, "&7No permission for this!");
				return true;
			}
			
			plugin.sms(player, "&7-/correctcommand enabled - enable or disable a correction!");
			
			// Only holders of correctcommand.admin reach the two lines after this return.
			if(!player.hasPermission("correctcommand.admin")) return true;
				plugin.sms(player, "&7-/correctcommand list - show a list of commands!");
				plugin.sms(player, "&7-/correctcommand reload - reload a config!");
			return true;
		}
		
		if(args[0].equalsIgnoreCase("enabled")) {
			if(!player.hasPermission("correctcommand.correction")) return true;
			
			// getBoolean yields false for a missing key, so a player's first use switches
			// correction on. The value is then saved and reloaded so the listener reads it.
			if(plugin.getConfig().getBoolean("options." + player.getUniqueId())) {
				plugin.getConfig().set("options." + player.getUniqueId(), false);
				plugin.sms(player, "&7Correction has disabled!");
			}else {
				plugin.getConfig().set("options." + player.getUniqueId(), true);
				plugin.sms(player, "&7Correction has enabled!");
			}
			plugin.saveConfig();
			plugin.reloadConfig();
			return true;
		}
		
		if(args[0].equalsIgnoreCase("list")) {
			if(!player.hasPermission("correctcommand.admin")) return true;
			// The menu is created on first use and reused afterwards.
			if(correctCommandList == null) correctCommandList = new CorrectCommandList(plugin);
			plugin.sms(player, "&7Openning list!");
			correctCommandList.openMenuList(player);
			return true;
		}
		
		if(args[0].equalsIgnoreCase("reload")) {
			if(!player.hasPermission("correctcommand.admin")) return true;
			plugin.reloadConfig();
			plugin.sms(player, "&6Correct&7Command - config reloaded!");
			return true;
		}
		
		// Returning false makes Bukkit send the usage text from the plugin description.
		return false;
	}

}
