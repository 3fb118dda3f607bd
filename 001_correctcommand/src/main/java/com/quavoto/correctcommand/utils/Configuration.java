/*
 * Wraps the plugin config with a check that a path exists, a check that every entry in
 * options.commands is longer than three characters, and seeding of a default list holding help,
 * after which the file is saved and reloaded.
 */
package com.quavoto.correctcommand.utils;

import com.quavoto.correctcommand.CorrectCommand;

import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;

public class Configuration {
	private CorrectCommand plugin;
	
	public Configuration(CorrectCommand instance) {
		plugin = instance;
	}
	
	public boolean existSection(String path) {
		return path != null && plugin.getConfig().contains(path);
	}
	
	public boolean checkList() {
		for(String command : plugin.getConfig().getStringList("options.commands")) {
			if(command.length() <= 3) {
				return false;
			}
		}
		return true;
	}
	
	public void setDefaultConfig(FileConfiguration config) {
		config.options().header("compiled by plugin-maker.example in 12:10, jan 9, 2020 #\ncommand size > 3");
		config.set("options.commands", Arrays.asList("help"));
		plugin.saveConfig();
		plugin.reloadConfig();
	}
}
