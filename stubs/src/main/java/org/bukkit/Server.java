// Stand-in (stubs/) for a Minecraft server: it runs one plugin jar and reads the lines below from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private static final String LINES = "lines: join <name> [permission ...] | chat <name> /<command> [args] | console /<command> [args] | click <name> <slot> | wait <ticks>";
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private final List<String> output = new ArrayList<>();
    private final CommandSender console = message -> print("[console] " + message);
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Reads plugin.yml from the class loader instead of scanning jars in the plugins folder, and
     * loads no other plugin.
     */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        File dataFolder = new File(folder, "plugins/" + description.getName());
        dataFolder.mkdirs();
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, dataFolder);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void stop() {
        if (plugin != null) pluginManager.disablePlugin(plugin);
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(this, name, Arrays.asList(permissions));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name + " has joined");
    }

    public void chat(Player player, String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        pluginManager.callEvent(event);
        if (event.isCancelled()) print("(" + line + " was cancelled)");
        else dispatch(player, line);
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" +");
        // Only the loaded plugin's commands exist here, so even /help is unknown, while a real
        // server also has its own commands.
        Command command = plugin != null && plugin.isEnabled() ? plugin.getCommand(words[0].toLowerCase()) : null;
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    public void click(Player player, int slot) {
        Inventory inventory = Objects.requireNonNull(player.getOpenInventory(), "no inventory is open");
        InventoryClickEvent event = new InventoryClickEvent(inventory);
        pluginManager.callEvent(event);
        if (event.isCancelled()) print("click on slot " + slot + " cancelled");
        else {
            print("click on slot " + slot + " takes " + inventory.getItem(slot));
            inventory.setItem(slot, null);
        }
    }

    /**
     * Ticks run only when called, not twenty times a second as on a running server; main's wait
     * paces them at 50 ms.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    public String takeOutput() {
        String lines = String.join("\n", output);
        output.clear();
        return lines;
    }

    // java -jar stubs.jar <plugin jar>, in the server's folder
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        server.print(LINES);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 3);
            try {
                switch (words[0]) {
                    case "join": server.join(words[1], words.length > 2 ? words[2].split(" +") : new String[0]); break;
                    case "chat": server.chat(server.player(words[1]), words[2]); break;
                    case "console": server.dispatch(server.console, line.trim().split(" +", 2)[1]); break;
                    case "click": server.click(server.player(words[1]), Integer.parseInt(words[2])); break;
                    case "wait":
                        for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                            Thread.sleep(50);
                            server.tick(1);
                        }
                        break;
                    default: server.print(LINES);
                }
            } catch (RuntimeException e) {
                server.print("error: " + e);
            }
        }
        server.stop();
    }
}
