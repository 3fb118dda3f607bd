/*
 * Decides whether typed command text is a near-miss of a configured command. If it is, it sends
 * the player a clickable chat suggestion built with the BungeeCord chat API.
 */
package com.quavoto.correctcommand.utils;

import com.quavoto.correctcommand.CorrectCommand;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class Compare {
	private CorrectCommand plugin;
	
	public Compare(CorrectCommand instance) {
		plugin = instance;
	}
	
	private TextComponent componentMessage = null;
	
	// First three characters of the command
	private String chars(String command) {
		// Needs at least three characters or charAt throws; compareCommand only calls it once both
		// strings have the same length.
		String chars = "";
		for(int i = 0; i < 3 ; i++) {
			chars += command.charAt(i);
		}
		return chars;
	}
	
	// Returns the configured command if the typed one has the same length and prefix but differs
	public String compareCommand(String command, String configured) {
		// Example: typed helo against help has equal length, differs ignoring case and shares hel,
		// so help is returned. HELP returns null as an exact match, and hepl returns null because
		// hep differs from hel.
		if(configured.length() != command.length()) return null;
		if(configured.equalsIgnoreCase(command)) return null;
		if(chars(command).equalsIgnoreCase(chars(configured))) return configured;
		return null;
	}
	
	@SuppressWarnings("deprecation")
	public void sendMessage(Player player, String command) {
		componentMessage = new TextComponent();
		componentMessage.setText("Do you want to correct your command?");
		componentMessage.setColor(ChatColor.GREEN);
		componentMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("click to send the command /" + command.toLowerCase()).color(ChatColor.GRAY).create()));
		componentMessage.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command.toLowerCase()));
		player.spigot().sendMessage(componentMessage);
	}
}
