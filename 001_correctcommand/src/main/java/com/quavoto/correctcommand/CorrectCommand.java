/*
 * Entry point that, on enable, writes default settings when the config has no options section and
 * refuses to start when any configured command is three characters or shorter. Otherwise it
 * registers the menu listener, the command-correction listener and the /correctcommand executor.
 */
package com.quavoto.correctcommand;

import com.quavoto.correctcommand.utils.Compare;
import com.quavoto.correctcommand.utils.Configuration;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CorrectCommand extends JavaPlugin {
	
	private Configuration configuration = null;
	
	public void onEnable() {
		configuration = new Configuration(this);
		
		if(!configuration.existSection("options")) {
			configuration.setDefaultConfig(getConfig());
		}
		
		// Disabling and returning here leaves no listener or executor registered, since they are
		// only created below.
		if(!configuration.checkList()) {
			getLogger().warning("All commands must be longer than 3 characters!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		new CorrectCommandList(this);
		new CorrectCommandPlayerListener(this);
		new CorrectCommandPlayerCommand(this);
	}
	
	public void onDisable() {
		Bukkit.getScheduler().cancelTasks(this);
	}
	
	public void sms(Player player, String message) {
		if(message != null) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
	}
	
	public Compare getCompare() {
		return new Compare(this);
	}
}
