// Stand-in for the Bukkit API's PlayerInventory: items by slot, the one in hand in slot 0.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory extends HashMap<Integer, ItemStack> {
}
