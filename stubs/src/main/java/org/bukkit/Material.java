// Stand-in for the Bukkit API's Material: the blocks and items the plug-in uses.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, GOLD_BLOCK, DIAMOND_ORE, COAL_ORE, IRON_ORE, GOLD_ORE, EMERALD_ORE, REDSTONE_ORE, LAPIS_ORE, DIAMOND_PICKAXE
}
