/*
 * Runs the mining game's rules by reacting to block breaks, joins, damage and quits, reading and
 * writing the per-player maps held on Main (Players, Lounge, Points, Scores) and its Started flag.
 * For an in-game player outside the lounge, diamond ore scores a point and the fifth diamond ends
 * the round for everyone. Other ores apply timed effects, stone and grass are just removed, and
 * any other block is refused. The join handler creates the map entries that every other handler
 * looks up by name.
 */
package bs.DiggyHole.com;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;

public class Event implements Listener {
	Main plugin;
	public Event(Main pl){
	   plugin = pl;
	}
	
	@EventHandler
	public void OnBlockBreak(BlockBreakEvent e){
		// Only players whose Players flag is true and Lounge flag is false mine; lounge players
		// reach the else-if and are refused, and everyone else is left to normal rules.
		if(plugin.Players.get(e.getPlayer().getName()) && !plugin.Lounge.get(e.getPlayer().getName())){
			// Mined blocks give no experience during the game.
			e.setExpToDrop(0);
			Material block = e.getBlock().getType();
			if(block == Material.DIAMOND_ORE){
				// The score is raised by one and the sidebar score for that name is set to the new
				// total, e.g. 4 becomes 5.
				plugin.Points.put(e.getPlayer().getName(), plugin.Points.get(e.getPlayer().getName()) + 1);
				plugin.Scores.get(e.getPlayer().getName()).setScore(plugin.Points.get(e.getPlayer().getName()));
				e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.NOTE_PLING, 1, 20);
				e.getPlayer().sendMessage(ChatColor.AQUA + "+1 Diamond!");
				// The fifth diamond wins, since Points only grows by one per diamond and is reset
				// to 0 afterwards.
				if(plugin.Points.get(e.getPlayer().getName()) == 5){
					for (Player p : Bukkit.getServer().getOnlinePlayers()){
						// Other in-game players hear who won; both branches clear the player's
						// flag and points, give an empty scoreboard and run the spawn command as
						// that player.
						if(p != e.getPlayer() && plugin.Players.get(p.getName())){
						    p.sendMessage(ChatColor.RED + e.getPlayer().getName() + ChatColor.GOLD + " has won the game!");
						    plugin.Players.put(p.getName(), false);
						    plugin.Points.put(p.getName(), 0);
						    p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						    p.performCommand("spawn");
						}else if(p == e.getPlayer()){
							p.sendMessage(ChatColor.GOLD + "You won the game!!!");
							plugin.Players.put(p.getName(), false);
							plugin.Points.put(p.getName(), 0);
							p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
							p.performCommand("spawn");
						}
					}
					// After everyone is reset, the shared board is rebuilt with a dummy "Points"
					// objective titled Diamonds on the sidebar, ready for the next round.
					plugin.Scores.clear();
					plugin.Started = false;
					plugin.board = Bukkit.getScoreboardManager().getNewScoreboard();
					plugin.obj = plugin.board.registerNewObjective("Points", "dummy");
					plugin.obj.setDisplayName(ChatColor.AQUA + "Diamonds");
					plugin.obj.setDisplaySlot(DisplaySlot.SIDEBAR);
				}
			}else if(block == Material.COAL_ORE){
				// Duration comes from EffectTime in ticks; amplifier 1 is level II and the effect
				// is ambient.
				PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, plugin.getConfig().getInt("EffectTime"), 1, true);
				e.getPlayer().addPotionEffect(effect);
			}else if(block == Material.IRON_ORE){
				PotionEffect effect = new PotionEffect(PotionEffectType.FAST_DIGGING, plugin.getConfig().getInt("EffectTime"), 1, true);
				e.getPlayer().addPotionEffect(effect);
			}else if(block == Material.GOLD_ORE){
				PotionEffect effect = new PotionEffect(PotionEffectType.SPEED, plugin.getConfig().getInt("EffectTime"), 1, true);
				e.getPlayer().addPotionEffect(effect);
			}else if(block == Material.EMERALD_ORE){
				PotionEffect effect = new PotionEffect(PotionEffectType.CONFUSION, plugin.getConfig().getInt("EffectTime"), 1, true);
				e.getPlayer().addPotionEffect(effect);
			}else if(block == Material.REDSTONE_ORE){
				// the active effects collection is a copy, so each effect is removed from the player
				for (PotionEffect effect : e.getPlayer().getActivePotionEffects()){
					e.getPlayer().removePotionEffect(effect.getType());
				}
			}else if(block == Material.LAPIS_ORE){
				PotionEffect effect1 = new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("EffectTime"), 1, true);
				PotionEffect effect2 = new PotionEffect(PotionEffectType.SLOW_DIGGING, plugin.getConfig().getInt("EffectTime"), 1, true);
				e.getPlayer().addPotionEffect(effect1);
				e.getPlayer().addPotionEffect(effect2);
			}else if(block != Material.STONE && block != Material.GRASS){
			    e.setCancelled(true);
			    return;
			}
			// Every accepted block, ore, stone or grass, is set to air here.
			e.getBlock().setType(Material.AIR);
		}else if(plugin.Lounge.get(e.getPlayer().getName())){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void OnPlayerJoin(PlayerJoinEvent e){
		// A joining player always starts outside the game and the lounge, and this gives them Players and Lounge entries.
		plugin.Players.put(e.getPlayer().getName(), false);
		plugin.Lounge.put(e.getPlayer().getName(), false);
	}
	@EventHandler
	public void OnDamage(EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
		    // In-game players take no damage from any source.
		    if(plugin.Players.get(((Player)e.getEntity()).getName())){
			    e.setCancelled(true);
		    }
		}
	}
	@EventHandler
	public void OnPlayerLeave(PlayerQuitEvent e){
		// A quitting in-game player runs the leave command, then the round is marked not started
		// if the arena drops below MinPlayers.
		if(plugin.Players.get(e.getPlayer().getName())){
			e.getPlayer().performCommand("dh leave");
		}
		if(plugin.GetPlayersInArena() < plugin.getConfig().getInt("MinPlayers")){
			plugin.Started = false;
		}
	}
}
