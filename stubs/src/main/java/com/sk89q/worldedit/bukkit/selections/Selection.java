// Stand-in for WorldEdit's Selection: the cuboid between two corners, counted in whole blocks.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A concrete class that only holds cuboids here, whereas WorldEdit's Selection is an interface
 * that other region shapes also implement.
 */
public class Selection {
	private final Location min, max;

	public Selection(Location first, Location second) {
		min = new Location(first.getWorld(), Math.min(first.getBlockX(), second.getBlockX()), Math.min(first.getBlockY(), second.getBlockY()),
				Math.min(first.getBlockZ(), second.getBlockZ()));
		max = new Location(first.getWorld(), Math.max(first.getBlockX(), second.getBlockX()), Math.max(first.getBlockY(), second.getBlockY()),
				Math.max(first.getBlockZ(), second.getBlockZ()));
	}

	public Location getMinimumPoint() {
		return min;
	}

	public Location getMaximumPoint() {
		return max;
	}

	public World getWorld() {
		return min.getWorld();
	}

	public int getWidth() {
		return max.getBlockX() - min.getBlockX() + 1;
	}

	public int getHeight() {
		return max.getBlockY() - min.getBlockY() + 1;
	}

	public int getLength() {
		return max.getBlockZ() - min.getBlockZ() + 1;
	}
}
