/*
 * Intercepts each player command before it runs and compares the text after the slash, arguments
 * included, with each configured command. On the first near-miss the command is cancelled. A
 * clickable suggestion follows only when the player has correctcommand.correction and has opted in
 * under options.<uuid>.
 */
package com.quavoto.correctcommand;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CorrectCommandPlayerListener implements Listener {
	private CorrectCommand plugin;
	
	public CorrectCommandPlayerListener(CorrectCommand instance) {
		plugin = instance;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(ignoreCancelled = true)
	private void onExecuteCommand(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		
		for(String command : plugin.getConfig().getStringList("options.commands")) {
			if(plugin.getCompare().compareCommand(event.getMessage().substring(1), command) != null) {
				
				// Cancellation happens even when no suggestion is sent.
				event.setCancelled(true);
				
				if(player.hasPermission("correctcommand.correction") && plugin.getConfig().getBoolean("options." + player.getUniqueId())) {
					plugin.getCompare().sendMessage(player, plugin.getCompare().compareCommand(event.getMessage().substring(1), command));
				}
				
				return;
			}
		}
		
	}
}
