// Stand-in for the Bukkit API's ItemMeta: enchantments, display name and lore.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private String displayName;
	private List<String> lore;

	/**
	 * Any level is stored and true is returned, whereas Bukkit rejects a level above the maximum
	 * unless the last argument is true.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
		return true;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	@Override
	public String toString() {
		return ChatColor.stripColor(displayName + " " + enchants + " " + lore);
	}
}
