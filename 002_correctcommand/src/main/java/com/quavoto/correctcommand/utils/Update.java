package com.quavoto.correctcommand.utils;

import com.quavoto.correctcommand.CorrectCommand;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Asks the plugin site's version service for the latest version of a resource. The system
 * property correctcommand.update.url points the check at another address of that service.
 */
public class Update {

    private CorrectCommand plugin;
    private int resourceId;
    private String latestVersion = null;

    public Update(CorrectCommand plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    // True when the site's latest version differs from the running one; throws when it does not answer.
    public boolean checkForUpdates() throws Exception {
        URLConnection connection = new URL(System.getProperty("correctcommand.update.url", "https://api.spigotmc.org/legacy/update.php") + "?resource=" + resourceId).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            latestVersion = reader.readLine().trim();
        }
        return !latestVersion.equals(plugin.getDescription().getVersion());
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getResourceURL() {
        return "https://www.spigotmc.org/resources/" + resourceId + "/";
    }
}
