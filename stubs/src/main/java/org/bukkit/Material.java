// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit;

public enum Material {
    BARRIER, PAPER
}
