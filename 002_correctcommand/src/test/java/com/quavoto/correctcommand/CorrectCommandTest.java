/*
 * Drives the CorrectCommand plugin through the org.bukkit Server class, with a local HTTP version
 * service beside it keyed by the resource id 74177. start(latestVersion) restarts that service and
 * points the correctcommand.update.url property, which Update reads, at it. For null it closes the
 * service again so the check fails, and only then restarts server and plugin on the shared
 * temporary folder. chat and list return what was printed since the last take. The tests cover the
 * default config, the update check, switching correction on at join, the subcommands, the menu and
 * the correction of mistyped commands.
 */
package com.quavoto.correctcommand;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.VersionSite;

/** Release 1.1, run in the stand-in server of stubs/. */
class CorrectCommandTest {

    private static final String CORRECTION = "correctcommand.correction", ADMIN = "correctcommand.admin";
    private static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";

    @TempDir
    File folder;
    private Server server;
    private JavaPlugin plugin;
    private HttpServer site;

    /**
     * Closes the last service; every test calls start, which creates it.
     */
    @AfterEach
    void stopSite() {
        site.stop(0);
    }

    // The version stand-in gives latestVersion, or does not answer for null.
    private String start(String latestVersion) throws Exception {
        if (site != null) site.stop(0);
        // Map.of refuses null values, so String.valueOf gives the text null instead; for null that
        // service is closed at once anyway.
        site = VersionSite.start(0, Map.of("74177", String.valueOf(latestVersion)));
        System.setProperty("correctcommand.update.url", "http://localhost:" + site.getAddress().getPort() + "/legacy/update.php");
        // Closing the service before the plugin starts makes the update connection fail, which the
        // start reports as Could not check.
        if (latestVersion == null) site.stop(0);
        if (server != null) server.stop();
        server = new Server(folder);
        plugin = server.load(getClass().getClassLoader());
        return server.takeOutput();
    }

    private String chat(Player player, String line) {
        server.chat(player, line);
        return server.takeOutput();
    }

    /**
     * The menu opens three ticks after the request, so the chat reply is dropped and only the
     * ticked output returned.
     */
    private String list(Player player) {
        chat(player, "/correctcommand list");
        server.tick(3);
        return server.takeOutput();
    }

    private Path config() throws Exception {
        return Files.createDirectories(folder.toPath().resolve("plugins/CorrectCommand")).resolve("config.yml");
    }

    @Test
    void startWritesTheDefaultsThenKeepsAnEditedList() throws Exception {
        // A fresh folder makes the start announce and write its defaults with update_check true;
        // the second start finds the edited file, prints no Creating line and uses spawn.
        assertTrue(start("1.1").contains("Creating an new default config!"));
        String config = Files.readString(config());
        assertTrue(config.matches("# compiled by .*\n# command size > 3\n(?s).*update_check: true\n.*commands: \\[help\\]\n"));
        Files.writeString(config(), config.replace("[help]", "[help, spawn]"));
        assertFalse(start("1.1").contains("Creating"));
        assertTrue(chat(server.join("bob"), "/spawm").endsWith("(/spawm was cancelled)"));
    }

    @Test
    void anEntryOfOneCharacterStopsTheStart() throws Exception {
        Files.writeString(config(), "options:\n  commands: [help, h]\n");
        // h has one character, so the start disables the plugin and even the bare command is
        // unknown.
        assertTrue(start("1.1").contains("All commands must be longer than 2 characters, disabling the plugin!"));
        assertEquals("[bob] " + UNKNOWN, chat(server.join("bob", CORRECTION, ADMIN), "/correctcommand"));
    }

    @Test
    void theUpdateCheckAtStart() throws Exception {
        // The service answers 2.0 against 1.1, so the start names both and the resource page built
        // from 74177. Equal versions give the latest-version line. A closed service gives the
        // failure line, yet the plugin stays enabled. With update_check false no update line
        // appears.
        assertTrue(start("2.0").contains("Version 2.0, you are running 1.1\n[INFO] [CorrectCommand] Download the latest version at https://www.spigotmc.org/resources/74177/"));
        assertTrue(start("1.1").contains("You are running latest version 1.1"));
        assertTrue(start(null).contains("Could not check for updates!"));
        assertTrue(plugin.isEnabled());
        Files.writeString(config(), Files.readString(config()).replace("update_check: true", "update_check: false"));
        assertFalse(start("2.0").contains("update"));
    }

    @Test
    void joinTurnsTheCorrectionOnForEitherPermission() throws Exception {
        start("1.1");
        // Either permission alone stores true under the player's UUID at join; amy, with neither,
        // gets no entry.
        Player amy = server.join("amy"), cid = server.join("cid", ADMIN), bob = server.join("bob", CORRECTION);
        String config = Files.readString(config());
        assertTrue(config.contains(cid.getUniqueId() + ": true") && config.contains(bob.getUniqueId() + ": true"));
        assertFalse(config.contains(amy.getUniqueId().toString()));
    }

    @Test
    void noArgumentShowsTheVersion() throws Exception {
        start("1.1");
        assertTrue(chat(server.join("bob"), "/correctcommand").matches("(?s).*version 1\\.1\n.*created by.*"));
    }

    @Test
    void helpGrowsWithThePermissions() throws Exception {
        start("1.1");
        assertTrue(chat(server.join("amy"), "/correctcommand help").matches("(?s).*- Help\n.*You do not have permission for this!"));
        assertTrue(chat(server.join("cid", CORRECTION), "/correctcommand ?").endsWith("enable or disable the correction!"));
        assertTrue(chat(server.join("bob", CORRECTION, ADMIN), "/correctcommand help").matches("(?s).*enabled.*list.*reload.*"));
    }

    @Test
    void enabledTogglesAndSavesTheValue() throws Exception {
        start("1.1");
        Player bob = server.join("bob");
        // bob has no permission and still toggles: the first call enables and saves true, the
        // second disables.
        assertTrue(chat(bob, "/correctcommand enabled").endsWith("Correction has enabled."));
        assertTrue(Files.readString(config()).contains(bob.getUniqueId() + ": true"));
        assertTrue(chat(bob, "/correctcommand enabled").endsWith("Correction has disabled."));
    }

    @Test
    void listOpensTheMenuAfterThreeTicksOncePerRequest() throws Exception {
        start("1.1");
        Player bob = server.join("bob", ADMIN);
        // A pending request makes a second list print nothing, and the menu opens once, at the
        // third tick; entries carry no slash and a lore with their length.
        assertTrue(chat(bob, "/correctcommand list").endsWith("Loading list, wait 3 sec."));
        assertEquals("", chat(bob, "/correctcommand list"));
        server.tick(2);
        assertEquals("", server.takeOutput());
        server.tick(1);
        assertEquals("[bob] opens \"Command list\" (54 slots)\n  slot 0: PAPER x1 \"help\" lore [\u00a77command size = 4]", server.takeOutput());
    }

    @Test
    void listStacksIdenticalEntriesAndShowsTheBarrierWhenEmpty() throws Exception {
        Files.writeString(config(), "options:\n  commands: [help, spawn, help]\n");
        start("1.1");
        Player bob = server.join("bob", ADMIN);
        // The two help entries stack into one paper of amount 2 in slot 0, so spawn takes slot 1;
        // the lore gives 4 for help and 5 for spawn.
        assertTrue(list(bob).endsWith("slot 0: PAPER x2 \"help\" lore [\u00a77command size = 4]\n  slot 1: PAPER x1 \"spawn\" lore [\u00a77command size = 5]"));
        Files.writeString(config(), "options:\n  commands: []\n");
        chat(bob, "/correctcommand reload");
        assertTrue(list(bob).matches("(?s).*slots\\)\n  slot 31: BARRIER x1 \"\u00a7cIs empty\" lore \\[\u00a77Add commands.*"));
    }

    @Test
    void reloadTakesTheEditedFile() throws Exception {
        start("1.1");
        Player bob = server.join("bob");
        Files.writeString(config(), "options:\n  commands: [spawn]\n");
        // bob has no permission, yet the reload answers and /spawm is then cancelled.
        assertTrue(chat(bob, "/correctcommand reload").endsWith("Config reloaded!"));
        assertTrue(chat(bob, "/spawm").endsWith("(/spawm was cancelled)"));
    }

    @Test
    void anUnknownSubcommandGetsTheUsageAndTheConsoleNothing() throws Exception {
        start("1.1");
        assertEquals("[bob] /correctcommand [help|enabled|list|reload]", chat(server.join("bob"), "/correctcommand foo"));
        server.dispatch(message -> fail(message), "/correctcommand foo");
    }

    @Test
    void aMistypedCommandIsCancelledAndCorrected() throws Exception {
        start("1.1");
        Player amy = server.join("amy");
        // amy has no permission and still gets the suggestion: /hepl, help with its last two
        // letters swapped, is corrected, while /HELP and /help with an argument go to the server
        // and end unknown.
        assertEquals("[amy] \u00a7aDo you want to correct your command? (hover: click to send the command /help) (click: /help)\n(/hepl was cancelled)", chat(amy, "/hepl"));
        assertEquals("[amy] " + UNKNOWN, chat(amy, "/HELP"));
        assertEquals("[amy] " + UNKNOWN, chat(amy, "/help me"));
    }

    @Test
    void aClickInTheMenuIsCancelled() throws Exception {
        start("1.1");
        Player bob = server.join("bob", ADMIN);
        // list ticks until the menu is open, as click needs an open inventory.
        list(bob);
        server.click(bob, 0);
        assertEquals("click on slot 0 cancelled", server.takeOutput());
    }
}
