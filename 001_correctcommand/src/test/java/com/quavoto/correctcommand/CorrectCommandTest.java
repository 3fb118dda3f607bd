/*
 * Drives the CorrectCommand plugin through the org.bukkit Server class. Each test starts the
 * plugin on a temporary folder, lets named players join with chosen permissions, sends command
 * lines and compares the printed text. start and chat return the server's output buffer, which
 * each take empties, so a result also holds earlier untaken lines such as a join's. Tests rewrite
 * config.yml between steps, then restart or reload so the plugin reads it.
 */
package com.quavoto.correctcommand;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Release 1.0, run in the stand-in server of stubs/. */
class CorrectCommandTest {
	private static final String CORRECTION = "correctcommand.correction", ADMIN = "correctcommand.admin";
	private static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";
	
	@TempDir
	File folder;
	private Server server;
	private JavaPlugin plugin;
	
	/**
	 * Stops the old server so the plugin's disable step runs, then a new Server, which Bukkit's
	 * static calls now reach, loads a new plugin on the same folder.
	 */
	private String start() throws Exception {
		if(server != null) server.stop();
		server = new Server(folder);
		plugin = server.load(getClass().getClassLoader());
		return server.takeOutput();
	}
	
	private String chat(Player player, String line) {
		server.chat(player, line);
		return server.takeOutput();
	}
	
	private Path config() throws Exception {
		return Files.createDirectories(folder.toPath().resolve("plugins/CorrectCommand")).resolve("config.yml");
	}
	
	/**
	 * Reads the plugin manager's private handlers list by reflection; comparing two counts shows
	 * whether the steps between them registered listeners.
	 */
	private int handlers() throws Exception {
		Field field = PluginManager.class.getDeclaredField("handlers");
		field.setAccessible(true);
		return ((java.util.List<?>) field.get(Bukkit.getPluginManager())).size();
	}
	
	@Test
	void startWritesTheDefaultsThenKeepsAnEditedList() throws Exception {
		start();
		String config = Files.readString(config());
		assertTrue(config.matches("# compiled by .*\n# command size > 3\n(?s).*commands: \\[help\\]\n"));
		// /spawm is one letter off the added spawn, so it is cancelled, which proves the restart
		// kept the edit.
		Files.writeString(config(), config.replace("[help]", "[help, spawn]"));
		start();
		assertEquals("(/spawm was cancelled)", chat(server.join("bob"), "/spawm"));
	}
	
	@Test
	void anEntryOfThreeCharactersStopsTheStart() throws Exception {
		Files.writeString(config(), "options:\n  commands: [help, abc]\n");
		// abc has only three characters, so the start refuses the list and the plugin stays off,
		// leaving /helo unknown even with both permissions.
		assertTrue(start().contains("All commands must be longer than 3 characters!"));
		assertEquals("[bob] " + UNKNOWN, chat(server.join("bob", CORRECTION, ADMIN), "/helo"));
	}
	
	@Test
	void noArgumentShowsTheVersion() throws Exception {
		start();
		assertTrue(chat(server.join("bob"), "/correctcommand").matches("(?s).*version 1\\.0\n.*created by.*"));
	}
	
	@Test
	void helpGrowsWithThePermissions() throws Exception {
		start();
		// With no permission help ends in a refusal, with correction it ends at the enabled line,
		// and with both it names enabled, list and reload.
		assertTrue(chat(server.join("amy"), "/correctcommand help").matches("(?s).*- Help\n.*No permission for this!"));
		assertTrue(chat(server.join("cid", CORRECTION), "/correctcommand ?").endsWith("enable or disable a correction!"));
		assertTrue(chat(server.join("bob", CORRECTION, ADMIN), "/correctcommand help").matches("(?s).*enabled.*list.*reload.*"));
	}
	
	@Test
	void enabledTogglesAndTheValueSurvivesARestart() throws Exception {
		start();
		Player bob = server.join("bob", CORRECTION);
		// The first toggle enables and saves true under bob's UUID; after the restart that value
		// is read back, so the second toggle disables.
		assertTrue(chat(bob, "/correctcommand enabled").endsWith("Correction has enabled!"));
		assertTrue(Files.readString(config()).contains(bob.getUniqueId() + ": true"));
		start();
		assertTrue(chat(server.join("bob", CORRECTION), "/correctcommand enabled").endsWith("Correction has disabled!"));
	}
	
	@Test
	void listOpensTheMenuOrTheBarrierWhenEmpty() throws Exception {
		start();
		Player bob = server.join("bob", ADMIN);
		assertTrue(chat(bob, "/correctcommand list").matches("(?s).*Openning list!\n.*\"List of commands\" \\(54 slots\\)\n  slot 0: PAPER x1 \"/help\""));
		int handlers = handlers();
		// An empty list after the reload must give one barrier in slot 31 (row 3 × 9 + column 4,
		// counting from 0), and no new listener.
		Files.writeString(config(), "options:\n  commands: []\n");
		chat(bob, "/correctcommand reload");
		assertTrue(chat(bob, "/correctcommand list").endsWith("slots)\n  slot 31: BARRIER x1 \"\u00a7cEmpty\""));
		assertEquals(handlers, handlers());
	}
	
	@Test
	void reloadTakesTheEditedFile() throws Exception {
		start();
		Player bob = server.join("bob", ADMIN);
		Files.writeString(config(), "options:\n  commands: [spawn]\n");
		assertTrue(chat(bob, "/correctcommand reload").endsWith("config reloaded!"));
		assertEquals("(/spawm was cancelled)", chat(bob, "/spawm"));
	}
	
	@Test
	void enabledListAndReloadNeedTheirPermission() throws Exception {
		start();
		// Without the needed permission each subcommand prints nothing, and cid's reload takes no
		// effect.
		assertEquals("", chat(server.join("amy"), "/correctcommand enabled"));
		Player cid = server.join("cid", CORRECTION);
		assertEquals("", chat(cid, "/correctcommand list"));
		Files.writeString(config(), "options:\n  commands: [spawn]\n");
		assertEquals("", chat(cid, "/correctcommand reload"));
		assertEquals("[cid] " + UNKNOWN, chat(cid, "/spawm"));
	}
	
	@Test
	void anUnknownSubcommandGetsTheUsageAndTheConsoleNothing() throws Exception {
		start();
		// foo makes the executor return false, so the server sends the usage; the console sender
		// fails on any message, so the plugin must send it nothing and not return false.
		assertEquals("[bob] /correctcommand [help|enabled|list|reload]", chat(server.join("bob"), "/correctcommand foo"));
		server.dispatch(message -> fail(message), "/correctcommand foo");
	}
	
	@Test
	void aMistypedCommandIsCancelledAndCorrected() throws Exception {
		start();
		Player bob = server.join("bob", CORRECTION);
		chat(bob, "/correctcommand enabled");
		assertEquals("[bob] \u00a7aDo you want to correct your command? (hover: click to send the command /help) (click: /help)\n(/helo was cancelled)", chat(bob, "/helo"));
		// An exact command, one with an argument and a three-letter one are left to the server and
		// end unknown.
		for(String untouched : new String[] {"/help", "/helo me", "/hel"}) {
			assertEquals("[bob] " + UNKNOWN, chat(bob, untouched));
		}
		// cid has the permission but has not enabled correction, so /helo is only cancelled.
		assertEquals("(/helo was cancelled)", chat(server.join("cid", CORRECTION), "/helo"));
	}
	
	@Test
	void aClickInTheMenuIsCancelled() throws Exception {
		start();
		Player bob = server.join("bob", ADMIN);
		chat(bob, "/correctcommand list");
		server.click(bob, 0);
		assertEquals("click on slot 0 cancelled", server.takeOutput());
	}
	
	@Test
	void stopCancelsThePendingTasks() throws Exception {
		start();
		boolean[] ran = {false};
		// onDisable must cancel the task due in one tick, so ticking once must not run it.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> ran[0] = true, 1);
		plugin.onDisable();
		server.tick(1);
		assertFalse(ran[0]);
	}
}
