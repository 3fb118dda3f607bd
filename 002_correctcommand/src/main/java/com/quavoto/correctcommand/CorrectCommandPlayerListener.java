/*
 * Intercepts every player command before it runs. It compares the typed text against each entry in
 * options.commands using Compare. On the first near-match it cancels the command and sends a
 * clickable suggestion instead.
 */
package com.quavoto.correctcommand;

import com.quavoto.correctcommand.utils.Compare;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CorrectCommandPlayerListener implements Listener {

    private CorrectCommand plugin;

    public CorrectCommandPlayerListener(CorrectCommand instance) {
        this.plugin = instance;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    private Compare compare = null;

    /**
     * ignoreCancelled skips commands another plugin has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onSendCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        // Strips the leading slash but keeps arguments, so "/hepl me" becomes "hepl me" and only
        // matches entries of that full length.
        String executed = event.getMessage().substring(1);

        // A fresh Compare is built per event; the field is only reused within this call.
        compare = new Compare(executed);

        for (String listCommand : plugin.getConfig().getStringList("options.commands")) {

            if (compare.compareTo(listCommand)) {
                event.setCancelled(true);
                compare.sendMessage(player, listCommand);
                // Stops at the first matching entry, so list order decides which suggestion is
                // shown.
                break;
            }
        }
    }
}
