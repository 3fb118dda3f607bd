// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    GRAY('7'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code's case, where Bukkit lowercases it.
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
