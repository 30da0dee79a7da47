/*
 * Runs a mining minigame. On enable it makes sure config.yml exists, registers the Event listener
 * and builds a sidebar scoreboard titled Diamonds. The /dh (or /diggyhole) command lets admins
 * save a WorldEdit selection and the spawn and lounge locations to the config, and fill a region
 * with stone and scattered ores; it also lets players join or leave. Four name-keyed maps hold
 * per-player state: the joined flag, the lounge flag, points and the scoreboard entry. When a join
 * brings the count to the configured MinPlayers, a LoungeCounter runs on its own thread, and the
 * Started flag stops later joins from starting another until a leave drops the count below the
 * minimum.
 */
package bs.DiggyHole.com;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Main extends JavaPlugin {
	/**
	 * Resolved once, when the plugin object is constructed, from whatever the plugin manager has
	 * registered under that name; select and testblock read the player's current selection through
	 * it.
	 */
	WorldEditPlugin we = (WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
	public Scoreboard board;
	Objective obj;
	/**
	 * Keyed by player name and true while the player is in the game. Join and leave unbox its
	 * value directly, so each name they look up needs an entry; onEnable seeds one as false for
	 * everyone online.
	 */
	HashMap<String, Boolean> Players = new HashMap<String, Boolean>();
	/**
	 * True while a joined player waits in the lounge; join sets it, and reaching MinPlayers clears
	 * it for every joined online player.
	 */
	HashMap<String, Boolean> Lounge = new HashMap<String, Boolean>();
	/**
	 * Points per joined player, reset to 0 on join and copied back into the sidebar whenever leave
	 * rebuilds the board.
	 */
	HashMap<String, Integer> Points = new HashMap<String, Integer>();
	/**
	 * Sidebar entry of each joined player on the current board; cleared and refilled whenever
	 * leave replaces the board and objective.
	 */
	HashMap<String, Score> Scores = new HashMap<String, Score>();
	boolean Started = false;
	
	File file;
	
	@Override
	public void onEnable() {
		file = new File(getDataFolder() + "/config.yml");
		// When config.yml is missing, the data folder is created if needed, and the bundled
		// resource is copied in and loaded. An existing file is left to getConfig, which reads the
		// data-folder config.yml on first use.
		if (!file.exists()) {
			try {
				if (!getDataFolder().exists()) {
					getDataFolder().mkdir();
				}
				file.createNewFile();
				Copy(getResource("config.yml"), file);
				getConfig().load(file);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
		Event lis = new Event(this);
		Bukkit.getPluginManager().registerEvents(lis, this);
		
		// Seeds both flag maps as false for players already online at enable, so the unboxing
		// lookups in join and leave find an entry for them.
		for(Player p : Bukkit.getServer().getOnlinePlayers()) {
			Players.put(p.getName(), false);
			Lounge.put(p.getName(), false);
		}
		

		ScoreboardManager manager = Bukkit.getScoreboardManager();
		board = manager.getNewScoreboard();
		// A dummy objective only changes through setScore calls, not through game statistics.
		obj = board.registerNewObjective("Points", "dummy");
		obj.setDisplayName(ChatColor.AQUA + "Diamonds");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);


	}
	
	@Override
	public void onDisable() {
		
	}
	
	/**
	 * Only a Player can run these subcommands. Each admin or user subcommand matches on name and
	 * permission together, so a player without the permission gets the unknown-command reply
	 * instead. False is returned only when the label is neither dh nor diggyhole.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (label.equalsIgnoreCase("dh" )|| label.equalsIgnoreCase("diggyhole")) {
				// No arguments shows the same text as help.
				if (args.length == 0) {
					player.sendMessage(new String[]{ChatColor.DARK_AQUA + "--- DiggyHole ---", 
					ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh help: "+ChatColor.DARK_AQUA+"        For a list of Diggyhole commands.",
					ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh select: "+ChatColor.DARK_AQUA+"     To select the block area.",
					ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh join: "+ChatColor.DARK_AQUA+"        To join the game.",
					ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh leave: "+ChatColor.DARK_AQUA+"      To leave the game.",

					ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh testblock: "+ChatColor.DARK_AQUA+"To generate a testblock."
					
					});
					
					return true;
				}  else {
					String lbl = args[0];
					if (lbl.equalsIgnoreCase("select") && player.hasPermission("diggyhole.admin")) {
						// Stores both corners as Location objects plus the three dimensions under
						// the selection keys, with lenght spelled as it stands, then marks each
						// corner with a gold block.
						Selection sel = we.getSelection(player);
						getConfig().set("selection.min", sel.getMinimumPoint());
						getConfig().set("selection.max", sel.getMaximumPoint());
						getConfig().set("selection.lenght", sel.getLength());
						getConfig().set("selection.width", sel.getWidth());
						getConfig().set("selection.height", sel.getHeight());
						
						try {
						getConfig().save(file);
						} catch(Exception ex) {
							player.sendMessage(ex.getMessage());
						}
						
						sel.getWorld().getBlockAt(sel.getMaximumPoint().getBlockX(), sel.getMaximumPoint().getBlockY(), sel.getMaximumPoint().getBlockZ()).setType(Material.GOLD_BLOCK);
						sel.getWorld().getBlockAt(sel.getMinimumPoint().getBlockX(), sel.getMinimumPoint().getBlockY(), sel.getMinimumPoint().getBlockZ()).setType(Material.GOLD_BLOCK);
						player.sendMessage(ChatColor.GREEN+"Changed selection.");
						return true;
						
					} else if (lbl.equalsIgnoreCase("setspawn") && player.hasPermission("diggyhole.admin")) {
						getConfig().set("spawn", player.getLocation());
						try {
							getConfig().save(file);
							} catch(Exception ex) {
								player.sendMessage(ex.getMessage());
							}
						player.sendMessage(ChatColor.GREEN+"Changed spawn point.");
						return true;
					} else if (lbl.equalsIgnoreCase("setlounge") && player.hasPermission("diggyhole.admin")) {
						// The full current location, including facing, is saved; join later casts
						// the stored value back to Location before teleporting.
						getConfig().set("lounge", player.getLocation());
						try {
							getConfig().save(file);
							} catch(Exception ex) {
								player.sendMessage(ex.getMessage());
							}
						player.sendMessage(ChatColor.GREEN+"Changed lounge.");
						return true;
					}  else if (lbl.equalsIgnoreCase("join") && player.hasPermission("diggyhole.user")) {
						// Only a player whose flag is false may join; a second join just gets the
						// already-joined reply.
						if (!Players.get(player.getName())) {								
							player.setGameMode(GameMode.SURVIVAL);
							Players.put(player.getName(), true);
							Points.put(player.getName(), 0);

							Lounge.put(player.getName(), true);
							player.teleport((Location) getConfig().get("lounge"));
							player.sendMessage(ChatColor.GREEN+"You joined diggyhole.");
							// The entry name is the player's name with a blue colour prefix; leave
							// rebuilds entries with the same prefix, so each player keeps one
							// sidebar line.
							Scores.put(player.getName(), obj.getScore(ChatColor.BLUE+player.getName()));
							player.setScoreboard(board);
							Scores.get(player.getName()).setScore(0);
							player.getInventory().clear();
							// Night vision for Integer.MAX_VALUE ticks at amplifier 255 lasts for
							// the whole session.
							PotionEffect effect = new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 255, false);
							player.addPotionEffect(effect);
							ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE, 1);
							
							try {
								ItemMeta meta = pick.getItemMeta();
					            // The final true on addEnchant allows level 1000, far past the
					            // normal cap, for both Efficiency and Unbreaking. Any exception
					            // while building the pickaxe is swallowed, so the join still
					            // completes without it.
					            meta.addEnchant(Enchantment.DIG_SPEED, 1000, true);
								meta.addEnchant(Enchantment.DURABILITY, 1000, true);
								meta.setDisplayName(ChatColor.LIGHT_PURPLE+"Fast Pickaxe");
								
								ArrayList<String> lore = new ArrayList<String>();
								lore.add(ChatColor.WHITE+"Dig Diamonds Fast!!!!");
								meta.setLore(lore);
								pick.setItemMeta(meta);
								player.setItemInHand(pick);
							} catch (Exception ex) {
								
							}
							
							
							// This is checked after the joining player is counted. With MinPlayers
							// 2, the second join starts the LoungeCounter thread and clears the
							// lounge flag of every joined online player.
							if (GetPlayersInArena() >= getConfig().getInt("MinPlayers") && !Started) {
								LoungeCounter lc = new LoungeCounter(this);
								Thread t = new Thread(lc);
								t.start();
								Started = true;
								for(Player p : Bukkit.getServer().getOnlinePlayers()) {
									if (Players.get(p.getName())) {			
										Lounge.put(p.getName(), false);
									}
								}
								return true;
							}
						} else {
							player.sendMessage(ChatColor.RED+"You are already joined.");
						}
						return true;
					} else if (lbl.equalsIgnoreCase("leave") && player.hasPermission("diggyhole.user")) {
						if (Players.get(player.getName())) {								
							Players.put(player.getName(), false);
							Lounge.put(player.getName(), false);

							// Runs the player's /spawn command rather than using the location
							// saved by setspawn.
							player.performCommand("spawn");
							player.sendMessage(ChatColor.RED+"You left.");
							
							// Instead of deleting one entry, the leaver gets a fresh empty board,
							// and a new board and objective are built. Only players still flagged
							// in Players are put back, each with their Points value.
							player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
							ScoreboardManager manager = Bukkit.getScoreboardManager();
							board = manager.getNewScoreboard();
							obj = board.registerNewObjective("Points", "dummy");
							obj.setDisplayName(ChatColor.AQUA + "Diamonds");
							obj.setDisplaySlot(DisplaySlot.SIDEBAR);
							Scores.clear();
							for(Player p : Bukkit.getServer().getOnlinePlayers()) {	
								if (Players.get(p.getName())) {	
									p.setScoreboard(board);
									Scores.put(p.getName(), obj.getScore(ChatColor.BLUE+p.getName()));
									Scores.get(p.getName()).setScore(Points.get(p.getName()));
								}
							}
							// Started is cleared only when the count falls below MinPlayers; with
							// MinPlayers 2 and three players joined, one leave keeps it set.
							if (GetPlayersInArena() < getConfig().getInt("MinPlayers")) {
								Started = false;
							}
							return true;
						} else {
							player.sendMessage(ChatColor.RED+"You are not joined.");
						}
						return true;
					} else if (lbl.equalsIgnoreCase("help")) {
						player.sendMessage(new String[]{ChatColor.DARK_AQUA + "--- DiggyHole ---", 
						ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh help: "+ChatColor.DARK_AQUA+"        For a list of Diggyhole commands.",
						ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh select: "+ChatColor.DARK_AQUA+"     To select the block area.",
						ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh join: "+ChatColor.DARK_AQUA+"        To join the game.",
						ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh leave: "+ChatColor.DARK_AQUA+"      To leave the game.",

						ChatColor.DARK_AQUA + "" +ChatColor.BOLD +"/dh testblock: "+ChatColor.DARK_AQUA+"To generate a testblock."
						
						});
						return true;
					} else if (lbl.equalsIgnoreCase("testblock") && player.hasPermission("diggyhole.admin")) {
						// Fills the player's current WorldEdit selection, which also overwrites
						// the gold corner markers placed by select.
						SetBlocks(we.getSelection(player));
						player.sendMessage(ChatColor.GREEN+"Placed Blocks.");
						return true;
					} else if (lbl.equalsIgnoreCase("reload")) {
						try {
						// Re-reads config.yml from disk. A failure shows a short error to the
						// player and the full exception text on the console.
						getConfig().load(file);
						player.sendMessage(ChatColor.GREEN+"Config reloaded!");
						} catch (Exception ex) {
							player.sendMessage(ChatColor.RED+"Error occured!");
							Bukkit.getConsoleSender().sendMessage(ex.toString() + ":" + ex.getMessage());
						}
						return true;
					} else {
						player.sendMessage(ChatColor.RED+"Unknown command do /dh help for help!");
						return true;
					}
				}
			}
			return false; 
		} else { 
		    sender.sendMessage(ChatColor.RED+"You are noat a player!");
		    return true; 
		} 

	}
	
	/**
	 * Counts names whose Players flag is true. Names set to false by leave stay in the map but are
	 * not counted.
	 */
	public int GetPlayersInArena() {
		int i = 0;
		for (boolean b : Players.values()) {
			if (b)
				i++;
		}
		return i;
	}
	
	/**
	 * Replaces every block in the selection: the top layer becomes grass, and the rest becomes
	 * stone with a fixed number of each ore, spread by per-ore countdowns.
	 */
	public void SetBlocks(Selection sel) {
		int blocks = sel.getHeight() * sel.getLength() * sel.getWidth();

		
		int diamond, coal, iron, gold, em, redstone, lapis;
		
		// Spawn rate factor of each ore.
		double diamondRate = 3e-05;
		double coalRate = 0.0001;
		double ironRate = 5e-05;
		double goldRate = 0.0002;
		double emRate = 2.5e-05;
		double redstoneRate = 2.5e-05;
		double lapisRate = 3e-05;
		
		//Math spawn particular ore
		diamond = (int)(blocks * ((blocks / 100 * diamondRate) / 100));
		// The count works out to roughly blocks squared times rate over 10,000, with blocks / 100
		// in integer division. For 100,000 blocks, 1000 × 3e-05 / 100 × 100,000 gives 30 diamond
		// ores; for 10,000 blocks it gives 0.3, truncated to 0, so none are placed. The max with 1
		// only keeps the divisor nonzero.
		int fDiamond = Math.max(diamond, 1);
		// Each countdown is drawn as an even value from 0 to 2 × (blocks / count − 1). With 30
		// diamonds in 100,000 blocks the bound is 3333, so draws run 0 to 6664 and average near
		// the 3333-block spacing. nextInt needs a positive bound, so an empty region throws.
		int diamondR = new Random().nextInt(blocks / fDiamond) * 2;
		
		coal = (int)(blocks * ((blocks / 100 * coalRate) / 100));
		int fCoal = Math.max(coal, 1);
		int coalR = new Random().nextInt(blocks / fCoal) * 2;
		
		iron = (int)(blocks * ((blocks / 100 * ironRate) / 100));
		int fIron = Math.max(iron, 1);
		int ironR = new Random().nextInt(blocks / fIron) * 2;
		
		gold = (int)(blocks * ((blocks / 100 * goldRate) / 100));
		int fGold = Math.max(gold, 1);
		int goldR = new Random().nextInt(blocks / fGold) * 2;
		
		em = (int)(blocks * ((blocks / 100 * emRate) / 100));
		int fEm = Math.max(em, 1);
		int emR = new Random().nextInt(blocks / fEm) * 2;
		
		redstone = (int)(blocks * ((blocks / 100 * redstoneRate) / 100));
		int fRedstone = Math.max(redstone, 1);
		int RedstoneR = new Random().nextInt(blocks / fRedstone) * 2;
		
		lapis = (int)(blocks * ((blocks / 100 * lapisRate) / 100));
		int fLapis = Math.max(lapis, 1);
		int LapisR = new Random().nextInt(blocks / fLapis) * 2;
		
		// Walks x, then y, then z innermost, including both corners. Every counter drops by one
		// per block, even on the top layer.
		for(int x = sel.getMinimumPoint().getBlockX(); x <= sel.getMaximumPoint().getBlockX(); x++) {
			for (int y = sel.getMinimumPoint().getBlockY(); y <= sel.getMaximumPoint().getBlockY(); y++) {
				for (int z = sel.getMinimumPoint().getBlockZ(); z <= sel.getMaximumPoint().getBlockZ(); z++) {
					diamondR--;
					coalR--;
					ironR--;
					goldR--;
					emR--;
					RedstoneR--;
					LapisR--;
					
					// The top layer always becomes grass and never takes an ore.
					if (y == sel.getMaximumPoint().getBlockY()) {
						sel.getWorld().getBlockAt(x, y, z).setType(Material.GRASS);
					} else {
						// Ores are checked in a fixed priority. When two are due on the same
						// block, the earlier one wins, and the later counter stays at or below
						// zero, so it takes the next block below the top layer. Once an ore's
						// remaining count reaches zero, that ore is skipped for the rest of the
						// fill.
						if (diamondR <= 0 && diamond > 0) {
							diamond--;
							sel.getWorld().getBlockAt(x, y, z).setType(Material.DIAMOND_ORE);
							diamondR = new Random().nextInt(blocks / fDiamond) * 2;
						} else if (coalR <= 0 && coal > 0) {
							coal--;
							sel.getWorld().getBlockAt(x, y, z).setType(Material.COAL_ORE);
							coalR = new Random().nextInt(blocks / fCoal) * 2;
						} else if (ironR <= 0 && iron > 0) {
							iron--;
							sel.getWorld().getBlockAt(x, y, z).setType(Material.IRON_ORE);
							ironR = new Random().nextInt(blocks / fIron) * 2;
						} else if (goldR <= 0 && gold > 0) {
							gold--;
							sel.getWorld().getBlockAt(x, y, z).setType(Material.GOLD_ORE);
							goldR = new Random().nextInt(blocks / fGold) * 2;
						} else if (emR <= 0 && em > 0) {
							em--;
							sel.getWorld().getBlockAt(x, y, z).setType(Material.EMERALD_ORE);
							emR = new Random().nextInt(blocks / fEm) * 2;
						} else if (RedstoneR <= 0 && redstone > 0) {
							redstone--;
							sel.getWorld().getBlockAt(x, y, z).setType(Material.REDSTONE_ORE);
							RedstoneR = new Random().nextInt(blocks / fRedstone) * 2;
						} else if (LapisR <= 0 && lapis > 0) {
							lapis--;
							sel.getWorld().getBlockAt(x, y, z).setType(Material.LAPIS_ORE);
							LapisR = new Random().nextInt(blocks / fLapis) * 2;
						} else {
							// A block with no ore due becomes stone, so the whole region below the
							// top layer is replaced.
							sel.getWorld().getBlockAt(x, y, z).setType(Material.STONE);
						}
					}

				}
			}
		}
	}
	
	/**
	 * Same fill as the Selection version, but the caller passes the corners, world and dimensions.
	 * The ore counts use width × height × length while the loops use min and max, so both must
	 * describe the same box for the totals to fit the region.
	 */
	public void SetBlocks(Location min, Location max, World world, int width, int height, int length) {
		int blocks = width * height * length;

		
		int diamond, coal, iron, gold, em, redstone, lapis;
		
		// Spawn rate factor of each ore.
		double diamondRate = 3e-05;
		double coalRate = 0.0001;
		double ironRate = 5e-05;
		double goldRate = 0.0002;
		double emRate = 2.5e-05;
		double redstoneRate = 2.5e-05;
		double lapisRate = 3e-05;
		
		//Math spawn particular ore
		diamond = (int)(blocks * ((blocks / 100 * diamondRate) / 100));
		int fDiamond = Math.max(diamond, 1);
		int diamondR = new Random().nextInt(blocks / fDiamond) * 2;
		
		coal = (int)(blocks * ((blocks / 100 * coalRate) / 100));
		int fCoal = Math.max(coal, 1);
		int coalR = new Random().nextInt(blocks / fCoal) * 2;
		
		iron = (int)(blocks * ((blocks / 100 * ironRate) / 100));
		int fIron = Math.max(iron, 1);
		int ironR = new Random().nextInt(blocks / fIron) * 2;
		
		gold = (int)(blocks * ((blocks / 100 * goldRate) / 100));
		int fGold = Math.max(gold, 1);
		int goldR = new Random().nextInt(blocks / fGold) * 2;
		
		em = (int)(blocks * ((blocks / 100 * emRate) / 100));
		int fEm = Math.max(em, 1);
		int emR = new Random().nextInt(blocks / fEm) * 2;
		
		redstone = (int)(blocks * ((blocks / 100 * redstoneRate) / 100));
		int fRedstone = Math.max(redstone, 1);
		int RedstoneR = new Random().nextInt(blocks / fRedstone) * 2;
		
		lapis = (int)(blocks * ((blocks / 100 * lapisRate) / 100));
		int fLapis = Math.max(lapis, 1);
		int LapisR = new Random().nextInt(blocks / fLapis) * 2;
		
		for(int x = min.getBlockX(); x <= max.getBlockX(); x++) {
			for (int y = min.getBlockY(); y <= max.getBlockY(); y++) {
				for (int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
					diamondR--;
					coalR--;
					ironR--;
					goldR--;
					emR--;
					RedstoneR--;
					LapisR--;
					
					if (y == max.getBlockY()) {
						world.getBlockAt(x, y, z).setType(Material.GRASS);
					} else {
						if (diamondR <= 0 && diamond > 0) {
							diamond--;
							world.getBlockAt(x, y, z).setType(Material.DIAMOND_ORE);
							diamondR = new Random().nextInt(blocks / fDiamond) * 2;
						} else if (coalR <= 0 && coal > 0) {
							coal--;
							world.getBlockAt(x, y, z).setType(Material.COAL_ORE);
							coalR = new Random().nextInt(blocks / fCoal) * 2;
						} else if (ironR <= 0 && iron > 0) {
							iron--;
							world.getBlockAt(x, y, z).setType(Material.IRON_ORE);
							ironR = new Random().nextInt(blocks / fIron) * 2;
						} else if (goldR <= 0 && gold > 0) {
							gold--;
							world.getBlockAt(x, y, z).setType(Material.GOLD_ORE);
							goldR = new Random().nextInt(blocks / fGold) * 2;
						} else if (emR <= 0 && em > 0) {
							em--;
							world.getBlockAt(x, y, z).setType(Material.EMERALD_ORE);
							emR = new Random().nextInt(blocks / fEm) * 2;
						} else if (RedstoneR <= 0 && redstone > 0) {
							redstone--;
							world.getBlockAt(x, y, z).setType(Material.REDSTONE_ORE);
							RedstoneR = new Random().nextInt(blocks / fRedstone) * 2;
						} else if (LapisR <= 0 && lapis > 0) {
							lapis--;
							world.getBlockAt(x, y, z).setType(Material.LAPIS_ORE);
							LapisR = new Random().nextInt(blocks / fLapis) * 2;
						} else {
							world.getBlockAt(x, y, z).setType(Material.STONE);
						}
					}

				}
			}
		}
	}
	
	/**
	 * Streams the bundled resource into the file in 1024-byte chunks until read returns no more
	 * bytes, then closes both streams. Any exception is only printed, so onEnable goes on to load
	 * whatever was written.
	 */
	private void Copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
