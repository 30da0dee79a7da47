// Stand-in for the Bukkit API's PotionEffect: a type, a duration in ticks and an amplifier (0 is level I).
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + " level " + (amplifier + 1) + " for " + duration + " ticks";
	}
}
