// Stand-in for the Bukkit API's Block: one place in a stand-in world's block map.
package org.bukkit.block;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class Block {
	private final Map<List<Integer>, Material> blocks;
	private final List<Integer> position;

	public Block(Map<List<Integer>, Material> blocks, List<Integer> position) {
		this.blocks = blocks;
		this.position = position;
	}

	public Material getType() {
		return blocks.getOrDefault(position, Material.AIR);
	}

	public void setType(Material type) {
		if (type == Material.AIR) {
			blocks.remove(position);
		} else {
			blocks.put(position, type);
		}
	}
}
