// Stand-in for the Bukkit API's JavaPlugin: the data folder the server gives it, resources from its jar,
// and config.yml from the data folder, loaded on first use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public synchronized FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			try {
				if (file.exists()) {
					config.load(file);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
