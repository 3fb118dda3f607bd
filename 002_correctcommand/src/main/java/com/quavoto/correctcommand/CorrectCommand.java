/*
 * Bootstraps the plugin. It validates the configured command list and creates a default config
 * when the options key is absent. It then optionally reports update status and registers the menu,
 * join, command-typo and /correctcommand handlers. The sms helper is shared by the other classes
 * to send colour-coded chat.
 */
package com.quavoto.correctcommand;

import com.quavoto.correctcommand.configuration.Configuration;
import com.quavoto.correctcommand.menu.List;
import com.quavoto.correctcommand.utils.Update;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CorrectCommand extends JavaPlugin {

    /**
     * Only created when update_check is true; otherwise stays null.
     */
    private Update update = null;
    private Configuration configuration = null;
    private boolean updateCheck = false;

    @Override
    public void onEnable() {

        configuration = new Configuration(this);

        // check fails if any entry in options.commands is shorter than two characters, for example
        // "a". The plugin then disables itself and returns before any handler is registered. An
        // empty or missing list passes.
        if (!configuration.check()) {
            getLogger().warning("All commands must be longer than 2 characters, disabling the plugin!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Runs after check, so a fresh install with no options key still gets through validation
        // and then receives the defaults.
        if (!configuration.existSection("options")) {
            configuration.setDefaultConfig(getConfig());
            getLogger().info("Creating an new default config!");
        }

        updateCheck = getConfig().getBoolean("update_check");
        if (updateCheck) {
            // Any exception from the update calls is caught below and only logged, so a failed
            // check never stops enabling.
            update = new Update(this, 74177);
            try {
                if (update.checkForUpdates()) {
                    getLogger().info("An update for CorrectCommand is available. Version " + update.getLatestVersion() + ", you are running " + getDescription().getVersion());
                    getLogger().info("Download the latest version at " + update.getResourceURL());
                } else getLogger().info("You are running latest version " + update.getLatestVersion());
            } catch (Exception e) {
                getLogger().info("Could not check for updates!");
            }
        }

        /******************************************
         *       Registration event handlers      *
         *              & commands                *
         ******************************************/

        new List(this);
        new Configuration(this);
        new CorrectCommandPlayerListener(this);
        new CorrectCommandPlayerCommand(this);
    }

    /**
     * A null message is silently dropped. '&' codes are translated, so "&7Config reloaded!" is
     * sent in gray.
     */
    public void sms(Player player, String message) {
        if (message != null) player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
