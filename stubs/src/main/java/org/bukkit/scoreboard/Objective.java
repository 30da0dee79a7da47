// Stand-in for the Bukkit API's Objective: a display name and slot, and a score for each entry.
package org.bukkit.scoreboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;

public class Objective {
	private final Map<String, Score> scores = new ConcurrentHashMap<>();
	private String displayName;
	private DisplaySlot slot;

	public Objective(String name) {
		displayName = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	@Override
	public String toString() {
		return ChatColor.stripColor(displayName + " " + scores);
	}
}
