// Stand-in for the Bukkit API's Player: an online player of the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender implements Entity {
	private final boolean op;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private final Map<PotionEffectType, PotionEffect> effects = new ConcurrentHashMap<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();

	public Player(String name, boolean op, Location location) {
		super(name);
		this.op = op;
		this.location = location;
	}

	/**
	 * Ops hold every permission here, whereas Bukkit withholds a permission declared default false
	 * from ops too.
	 */
	public boolean hasPermission(String permission) {
		return op || Bukkit.getServer().isDefaultPermission(permission);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + getName() + "] (sound " + sound + ")");
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/**
	 * Effects here never expire, whereas Bukkit ends each one after its duration in ticks.
	 */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.get(0);
	}

	public void setItemInHand(ItemStack item) {
		inventory.put(0, item);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
