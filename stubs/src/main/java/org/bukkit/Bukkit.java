// Stand-in for the Bukkit API's Bukkit: the static way to the running stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
