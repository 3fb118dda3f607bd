// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
