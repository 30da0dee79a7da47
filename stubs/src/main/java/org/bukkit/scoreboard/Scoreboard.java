// Stand-in for the Bukkit API's Scoreboard: its objectives.
package org.bukkit.scoreboard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scoreboard {
	private final List<Objective> objectives = new CopyOnWriteArrayList<>();

	/**
	 * A reused name is accepted here; Bukkit throws instead.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(name);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}
}
