// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
