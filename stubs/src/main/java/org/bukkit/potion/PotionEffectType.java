// Stand-in for the Bukkit API's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, FAST_DIGGING, NIGHT_VISION, SLOW, SLOW_DIGGING, SPEED
}
