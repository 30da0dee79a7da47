/*
 * Counts down from the CountDown setting once per second, telling in-game players each value and
 * stopping early if the arena falls below MinPlayers. With CountDown 3 the players see 2, 1 and 0;
 * at 0 they are teleported to the configured spawn and taken out of the lounge, and the next pass
 * rebuilds the selection region through SetBlocks and returns. Any exception is logged and makes
 * in-game players run the leave command.
 */
package bs.DiggyHole.com;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LoungeCounter implements Runnable {
	Main pl;
	/**
	 * The 30 is replaced by CountDown in the constructor.
	 */
	int Time = 30;
	public LoungeCounter(Main plugin){
		pl = plugin;
		Time = plugin.getConfig().getInt("CountDown");
	}
	@Override
	public void run() {
		while(Time >= 0){
		    if(pl.GetPlayersInArena() < pl.getConfig().getInt("MinPlayers")){
		    	for (Player p : Bukkit.getServer().getOnlinePlayers()){
			        if(pl.Players.get(p.getName())){
				       p.sendMessage(ChatColor.RED + "Count down canceled!");
			        }
		        }
				return;
			}
		    // True only when Time is 0, the pass after players were teleported.
		    if(Time-1 < 0){
		    	pl.SetBlocks((Location) pl.getConfig().get("selection.min"), (Location) pl.getConfig().get("selection.max"), ((Location) pl.getConfig().get("selection.min")).getWorld(),
		    	    pl.getConfig().getInt("selection.width"), pl.getConfig().getInt("selection.height"), pl.getConfig().getInt("selection.lenght"));
		    	return;
		    }
			try {
				// Each count blocks the calling thread for one second.
				Thread.sleep(1000);
			    //interval
				Time--;
				for (Player p : Bukkit.getServer().getOnlinePlayers()){
					if(pl.Players.get(p.getName())){
						p.sendMessage(ChatColor.GREEN + Integer.toString(Time) + "...");
						if(Time == 0){
							p.teleport((Location) pl.getConfig().get("spawn"));
							pl.Lounge.put(p.getName(), false);
						}
					}
				}
			} catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(e.toString() + ":" + e.getMessage());
				for (Player p : Bukkit.getServer().getOnlinePlayers()){
					if(pl.Players.get(p.getName())){
				        p.sendMessage(ChatColor.RED + "An error occured!");
				        p.performCommand("dh leave");
					}
				}
				// Any failure ends the countdown without rebuilding the region.
				break;
			}
		}
	}

}
