// Stand-in for the Bukkit API's World: its blocks live in a map, air where nothing was set.
package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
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
}
