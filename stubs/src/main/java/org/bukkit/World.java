// Stand-in for the Bukkit API's World: its blocks live in a map, air where nothing was set.
package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<List<Integer>, Material> blocks = new ConcurrentHashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(blocks, Arrays.asList(x, y, z));
	}

	/** How many blocks of each material the box from min to max holds, for the console and the tests. */
	public Map<Material, Integer> count(Location min, Location max) {
		Map<Material, Integer> counts = new TreeMap<>();
		for (int x = min.getBlockX(); x <= max.getBlockX(); x++) {
			for (int y = min.getBlockY(); y <= max.getBlockY(); y++) {
				for (int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
					counts.merge(getBlockAt(x, y, z).getType(), 1, Integer::sum);
				}
			}
		}
		return counts;
	}
}
