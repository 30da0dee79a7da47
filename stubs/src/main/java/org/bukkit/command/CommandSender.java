// Stand-in for the Bukkit API's CommandSender: prints each message it is sent as [name] text, colour codes left out, and keeps them.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.ChatColor;

public class CommandSender {
	private final String name;
	public final List<String> messages = new CopyOnWriteArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		message = ChatColor.stripColor(message);
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void sendMessage(String[] messages) {
		for (String message : messages) {
			sendMessage(message);
		}
	}
}
