// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
