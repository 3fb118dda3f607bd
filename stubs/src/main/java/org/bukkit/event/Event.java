// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.event;

/** Holds the cancelled state for the events that implement Cancellable. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
