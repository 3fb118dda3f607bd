/*
 * Manages the plugin's config file. It supplies the startup validation and default contents used
 * by onEnable. It also listens for joins to switch correction on for players holding either plugin
 * permission.
 */
package com.quavoto.correctcommand.configuration;

import com.quavoto.correctcommand.CorrectCommand;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Configuration implements Listener {

    private CorrectCommand plugin;
    public Configuration(CorrectCommand instance) {
        this.plugin = instance;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * MONITOR runs after all other join handlers.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // Each join of a permitted player writes true and saves. A flag turned off with
        // /correctcommand enabled is therefore reset on the next join.
        if (player.hasPermission("correctcommand.correction") || player.hasPermission("correctcommand.admin")) {
            plugin.getConfig().set("options." + player.getUniqueId(), true);
            plugin.saveConfig();
        }
    }

    public boolean check() {
        for (String command : plugin.getConfig().getStringList("options.commands")) {
            if (command.length() < 2) return false;
        }
        return true;
    }

    public boolean existSection(String section) {
        // The result depends only on the options key, whatever section name is passed.
        return plugin.getConfig().getString("options") != null;
    }

    /**
     * Writes a header, update_check true and a one-entry command list ("help"), then saves through
     * the plugin. onEnable passes getConfig(), so both refer to the same configuration.
     */
    public void setDefaultConfig(FileConfiguration config) {
        config.options().header("compiled by author.example in 12:10, jan 9, 2020 #\ncommand size > 3");
        config.set("update_check", true);
        config.set("options.commands", Arrays.asList("help"));
        plugin.saveConfig();
    }
}
