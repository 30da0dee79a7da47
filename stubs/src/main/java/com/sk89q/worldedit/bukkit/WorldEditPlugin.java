// Stand-in for WorldEdit's plug-in: each player's cuboid selection, as the wand makes it.
package com.sk89q.worldedit.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.bukkit.selections.Selection;

public class WorldEditPlugin extends JavaPlugin {
	private final Map<Player, Selection> selections = new ConcurrentHashMap<>();

	public Selection getSelection(Player player) {
		return selections.get(player);
	}

	public void select(Player player, Location first, Location second) {
		selections.put(player, new Selection(first, second));
	}
}
