// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerCommandPreprocessEvent extends Event implements Cancellable {
    private final Player player;
    /**
     * Unlike Bukkit's, this message has no setter.
     */
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
