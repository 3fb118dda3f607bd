// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private Logger logger;
    private FileConfiguration config;
    private final Map<String, Command> commands = new HashMap<>();
    private boolean enabled;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        String prefix = "[" + description.getName() + "] ";
        this.logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                server.print("[" + record.getLevel() + "] " + prefix + record.getMessage());
            }
        };
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            // Only the usage is kept, while Bukkit builds a PluginCommand that also carries
            // aliases, description and permission.
            commands.put(command.getKey(), new Command(String.valueOf(command.getValue().get("usage"))));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        // Exact key lookup only, while Bukkit lowercases the name and also tries the
        // plugin-prefixed form.
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Defaults from the config.yml bundled in the jar are not attached here, unlike Bukkit's
        // reloadConfig.
        config = new FileConfiguration();
        if (!configFile.exists()) return;
        try {
            config.load(configFile);
        } catch (Exception e) {
            logger.severe("Cannot load " + configFile + ": " + e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (Exception e) {
            logger.severe("Could not save config to " + configFile + ": " + e);
        }
    }
}
