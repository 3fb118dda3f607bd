/*
 * Decides whether a typed command looks like a misspelling of a configured one. It then sends a
 * clickable chat line that runs the correct command. One instance wraps the typed text, compareTo
 * is called per configured entry, and sendMessage is called with the matching entry.
 */
package com.quavoto.correctcommand.utils;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class Compare {

    private String executed = null;

    public Compare(String executed) {
        this.executed = executed;
    }

    private TextComponent component = null;

    /**
     * Returns the first two characters, or null for null, empty or a single space.
     */
    private String getChars(String s) {
        String chars = "";

        for (int i = 0; i < 2; i++) {
            if (s == null || s.isEmpty() || s.equals(" "))
                return null;
            chars = chars + s.charAt(i);
        }
        return chars;
    }

    /**
     * Matches when lengths are equal, the texts differ ignoring case, and the first two characters
     * agree. For example, "hepl" vs "help": 4 = 4, not equal, and "he" = "he" gives true. "HELP"
     * vs "help" gives false.
     */
    public boolean compareTo(String listCommand) {
        return listCommand.length() == executed.length() && !listCommand.equalsIgnoreCase(executed)
                && getChars(listCommand).equalsIgnoreCase(getChars(executed));
    }

    public void sendMessage(Player player, String command) {
        component = new TextComponent();
        component.setText("Do you want to correct your command?");
        component.setColor(ChatColor.GREEN);
        component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("click to send the command /" + command.toLowerCase()).color(ChatColor.GRAY).create()));
        // Clicking makes the client send "/" plus the lowercased entry, for example "/help", which
        // passes through the listener again.
        component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command.toLowerCase()));
        player.spigot().sendMessage(component);
    }
}
