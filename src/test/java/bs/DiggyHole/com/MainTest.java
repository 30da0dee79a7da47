/*
 * Runs the DiggyHole plug-in end to end on an in-memory Server. Each test starts from a fresh
 * server root with an op admin who has set the lounge at 50,30,50 and the spawn at 60,30,60 and
 * selected a 30 x 25 x 32 arena through WorldEdit, plus two non-op players, bob and carl. Commands
 * go in as /dh lines through server.dispatch. Results are read back from each sender's message
 * list, the world's block map, the plug-in's public maps and its saved config. Tests that run a
 * real countdown poll with waitFor instead of asserting at once.
 */
package bs.DiggyHole.com;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

/** The plug-in loaded through its plugin.yml by the stand-in server, with an arena of 30 x 25 x 32 blocks. */
public class MainTest {
	/**
	 * A new temporary folder per test becomes the server root, so the plug-in's data folder and
	 * config file never carry over from one test to the next.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	Server server;
	Main plugin;
	World world;
	/**
	 * Only admin is joined as op, and the op flag is what lets admin run select, testblock and
	 * reload, which bob is refused below.
	 */
	Player admin, bob, carl;
	WorldEditPlugin we;

	@Before
	public void start() throws Exception {
		// The Server constructor also sets Bukkit.server and registers WorldEdit, so both exist
		// before the plug-in's onEnable runs inside load.
		server = new Server(dir.getRoot());
		// load reads plugin.yml from the test class path, registers the dh command with its
		// aliases and the default permissions, then calls onEnable.
		plugin = (Main) server.load(getClass().getClassLoader());
		// CountDown 0 is set after enabling but before any join, so tests that need a running game
		// can break blocks straight after the second join; the countdown tests raise it again.
		plugin.getConfig().set("CountDown", 0);
		world = server.getWorld("world");
		admin = server.join("admin", true);
		admin.teleport(new Location(world, 50, 30, 50));
		// setlounge and setspawn store the admin's current location, which is why each is preceded
		// by a teleport.
		dh(admin, "setlounge");
		admin.teleport(new Location(world, 60, 30, 60));
		dh(admin, "setspawn");
		we = (WorldEditPlugin) server.getPluginManager().getPlugin("WorldEdit");
		// Selection sorts the corners, so min is 0,0,0 and max is 29,24,31, giving the 30 x 25 x
		// 32 box that the select test reads back.
		we.select(admin, new Location(world, 29, 24, 0), new Location(world, 0, 0, 31));
		dh(admin, "select");
		bob = server.join("bob", false);
		carl = server.join("carl", false);
	}

	/**
	 * With empty args the line is "dh ", which dispatch trims to the bare command with no
	 * arguments.
	 */
	void dh(Player player, String args) {
		server.dispatch(player, "dh " + args);
	}

	/**
	 * Throws IndexOutOfBoundsException if the sender has received no message yet.
	 */
	String last(CommandSender sender) {
		return sender.messages.get(sender.messages.size() - 1);
	}

	Material at(int x, int y, int z) {
		return world.getBlockAt(x, y, z).getType();
	}

	/**
	 * Every break happens at 100,0,0, outside the arena. The type is set first so the event sees
	 * it, and exp starts at 5 so a handler that zeroes it shows. server.breakBlock turns the block
	 * to air unless the event is cancelled.
	 */
	BlockBreakEvent breakBlock(Player player, Material type) {
		Block block = world.getBlockAt(100, 0, 0);
		block.setType(type);
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		event.setExpToDrop(5);
		server.breakBlock(event);
		return event;
	}

	/**
	 * Polls at most 100 times 50 ms, about five seconds, then asserts once more so a timeout fails
	 * the test.
	 */
	void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void enableCopiesTheConfigAndRegistersTheListener() {
		// bob already has a false entry in Players before running any command, which checks that
		// the listener saw the PlayerJoinEvent fired by server.join.
		assertEquals(100, plugin.getConfig().getInt("EffectTime"));
		assertEquals(false, plugin.Players.get("bob"));
	}

	@Test
	public void helpListsTheCommands() {
		dh(bob, "");
		server.dispatch(bob, "diggyhole help");
		// The bare /dh and the diggyhole alias must each send the same six lines, so there are 12
		// messages whose two halves are equal.
		assertEquals(12, bob.messages.size());
		assertEquals(bob.messages.subList(0, 6), bob.messages.subList(6, 12));
		assertEquals("/dh join:         To join the game.", bob.messages.get(3));
	}

	@Test
	public void selectStoresTheSelectionAndMarksItsCornersForAdminsOnly() throws Exception {
		FileConfiguration saved = new FileConfiguration();
		// Reading plugin.file back from disk checks what select saved, not only the in-memory
		// config.
		saved.load(plugin.file);
		assertEquals("world 0.0 0.0 0.0", saved.get("selection.min").toString());
		assertEquals("world 29.0 24.0 31.0", saved.get("selection.max").toString());
		assertEquals(30, saved.getInt("selection.width"));
		assertEquals(25, saved.getInt("selection.height"));
		assertEquals(32, saved.getInt("selection.lenght"));
		// The corners become gold blocks, and later tests read a gold 29,24,31 as an arena not yet
		// filled.
		assertEquals(Material.GOLD_BLOCK, at(0, 0, 0));
		assertEquals(Material.GOLD_BLOCK, at(29, 24, 31));
		dh(bob, "select");
		assertEquals("Unknown command do /dh help for help!", last(bob));
	}

	@Test
	public void spawnAndLoungeAreStillLocationsAfterReload() {
		// Reload reads the file again, so this checks that spawn and lounge come back as Location
		// objects through the !location tag, with the world looked up by name.
		dh(admin, "reload");
		assertEquals("world 60.0 30.0 60.0", plugin.getConfig().get("spawn").toString());
		assertSame(world, ((Location) plugin.getConfig().get("lounge")).getWorld());
	}

	@Test
	public void joinPreparesThePlayerInTheLounge() {
		// Creative mode and a stone in slot 5 are set first so the asserts show that join resets
		// the mode and leaves only the pickaxe.
		bob.setGameMode(GameMode.CREATIVE);
		bob.getInventory().put(5, new ItemStack(Material.STONE, 1));
		dh(bob, "join");
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertEquals("world 50.0 30.0 50.0", bob.getLocation().toString());
		assertEquals("Diamonds {bob=0}", bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).toString());
		assertEquals(1, bob.getInventory().size());
		assertEquals("[NIGHT_VISION level 256 for 2147483647 ticks]", bob.getActivePotionEffects().toString());
		assertEquals("1 DIAMOND_PICKAXE Fast Pickaxe {DIG_SPEED=1000, DURABILITY=1000} [Dig Diamonds Fast!!!!]", bob.getItemInHand().toString());
		dh(bob, "join");
		assertEquals("You are already joined.", last(bob));
	}

	@Test
	public void countdownSendsPlayersToSpawnThenFillsTheArena() throws Exception {
		plugin.getConfig().set("CountDown", 1);
		dh(bob, "join");
		dh(carl, "join");
		// With CountDown 1 the fill is polled for until the arena's top corner turns from gold to
		// grass.
		waitFor(() -> at(29, 24, 31) == Material.GRASS);
		assertEquals("0...", last(bob));
		assertEquals("world 60.0 30.0 60.0", carl.getLocation().toString());
		// A second, disjoint box and a rejoin check that the next fill uses the new selection and
		// not the one from setup.
		we.select(admin, new Location(world, 40, 0, 0), new Location(world, 59, 19, 19));
		dh(admin, "select");
		dh(bob, "leave");
		dh(carl, "leave");
		dh(bob, "join");
		dh(carl, "join");
		waitFor(() -> at(59, 19, 19) == Material.GRASS);
	}

	@Test
	public void countdownIsCanceledBelowMinPlayers() throws Exception {
		plugin.getConfig().set("CountDown", 2);
		dh(bob, "join");
		dh(carl, "join");
		// carl leaving during a two-step countdown drops the count below MinPlayers, so the
		// countdown is cancelled and the corner stays gold.
		dh(carl, "leave");
		waitFor(() -> bob.messages.contains("Count down canceled!"));
		assertEquals(Material.GOLD_BLOCK, at(29, 24, 31));
	}

	@Test
	public void leaveTakesAJoinedPlayerOut() {
		dh(bob, "leave");
		assertEquals("You are not joined.", last(bob));
		dh(bob, "join");
		dh(bob, "leave");
		assertEquals("You left.", last(bob));
		assertEquals(false, plugin.Players.get("bob"));
		assertNull(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
	}

	@Test
	public void testblockPutsGrassOnTopAndStoneAndOresBelowForAdminsOnly() {
		// bob selects the whole arena but is not op, so his testblock must leave the gold corner
		// as it is.
		we.select(bob, new Location(world, 29, 24, 31), new Location(world, 0, 0, 0));
		dh(bob, "testblock");
		assertEquals(Material.GOLD_BLOCK, at(29, 24, 31));
		dh(admin, "testblock");
		// The box holds 30 x 25 x 32 = 24000 blocks. Grass must be exactly one per column (30 x 32
		// = 960) and no air may remain. Stone above 22000 leaves fewer than 1040 blocks for the
		// ores.
		Map<Material, Integer> counts = world.count(new Location(world, 0, 0, 0), new Location(world, 29, 24, 31));
		assertEquals(30 * 32, (int) counts.get(Material.GRASS));
		assertFalse(counts.containsKey(Material.AIR));
		assertTrue(counts.containsKey(Material.GOLD_ORE));
		assertTrue(counts.get(Material.STONE) > 22000);
		we.select(admin, new Location(world, 40, 0, 0), new Location(world, 59, 19, 19));
		dh(admin, "testblock");
		assertEquals(Material.GRASS, at(59, 19, 19));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		// The file is overwritten with one key before reloading, so getInt gives 3 only if reload
		// reads the file again.
		Files.write(plugin.file.toPath(), "MinPlayers: 3\n".getBytes());
		dh(admin, "reload");
		assertEquals("Config reloaded!", last(admin));
		assertEquals(3, plugin.getConfig().getInt("MinPlayers"));
	}

	@Test
	public void unknownSubcommandsAndTheConsoleAreAnswered() {
		dh(bob, "dig");
		assertEquals("Unknown command do /dh help for help!", last(bob));
		// The console is a plain CommandSender, not a Player, so it cannot join.
		server.dispatch(server.getConsoleSender(), "dh join");
		assertEquals("You are noat a player!", last(server.getConsoleSender()));
	}

	@Test
	public void blocksBrokenInAGameFollowTheOreRules() {
		dh(bob, "join");
		dh(carl, "join");
		BlockBreakEvent diamond = breakBlock(bob, Material.DIAMOND_ORE);
		// The diamond must drop no exp, give one point and score, and leave air because the break
		// was not cancelled.
		assertEquals(0, diamond.getExpToDrop());
		assertEquals(Material.AIR, at(100, 0, 0));
		assertEquals(1, (int) plugin.Points.get("bob"));
		assertEquals(1, plugin.Scores.get("bob").getScore());
		for (Material ore : new Material[] { Material.COAL_ORE, Material.IRON_ORE, Material.GOLD_ORE, Material.EMERALD_ORE, Material.LAPIS_ORE }) {
			breakBlock(bob, ore);
		}
		// A TreeSet sorts the effects by text, since the player's effect map has no fixed order;
		// night vision from join is still among them.
		Set<String> effects = new TreeSet<>();
		for (PotionEffect effect : bob.getActivePotionEffects()) {
			effects.add(effect.toString());
		}
		assertEquals("[BLINDNESS level 2 for 100 ticks, CONFUSION level 2 for 100 ticks, FAST_DIGGING level 2 for 100 ticks, "
				+ "NIGHT_VISION level 256 for 2147483647 ticks, SLOW level 2 for 100 ticks, SLOW_DIGGING level 2 for 100 ticks, SPEED level 2 for 100 ticks]",
				effects.toString());
		breakBlock(bob, Material.REDSTONE_ORE);
		// Redstone ore must clear every effect, night vision included.
		assertTrue(bob.getActivePotionEffects().isEmpty());
		assertFalse(breakBlock(bob, Material.STONE).isCancelled());
		assertFalse(breakBlock(bob, Material.GRASS).isCancelled());
		// A gold block, the kind select places at the corners, must not break, while stone and
		// grass do.
		assertTrue(breakBlock(bob, Material.GOLD_BLOCK).isCancelled());
		assertEquals(Material.GOLD_BLOCK, at(100, 0, 0));
	}

	@Test
	public void theFifthDiamondWinsAndANewGameCanStart() {
		dh(bob, "join");
		dh(carl, "join");
		for (int i = 0; i < 5; i++) {
			breakBlock(bob, Material.DIAMOND_ORE);
		}
		assertTrue(bob.messages.contains("You won the game!!!"));
		assertTrue(carl.messages.contains("bob has won the game!"));
		// After the win carl is out of Players, bob's points are back to 0 and Started is false.
		// Two fresh joins then take bob out of Lounge, as a new game starting should.
		assertEquals(false, plugin.Players.get("carl"));
		assertEquals(0, (int) plugin.Points.get("bob"));
		assertFalse(plugin.Started);
		dh(bob, "join");
		dh(carl, "join");
		assertEquals(false, plugin.Lounge.get("bob"));
	}

	@Test
	public void loungeBreaksAreCancelledAndBystandersBreakNormally() {
		dh(bob, "join");
		// With only bob joined he waits in the lounge, where his break is cancelled; carl, who
		// never joined, breaks even gold and stays out of Lounge.
		assertTrue(breakBlock(bob, Material.STONE).isCancelled());
		assertEquals(Material.STONE, at(100, 0, 0));
		assertFalse(breakBlock(carl, Material.GOLD_BLOCK).isCancelled());
		assertEquals(Material.AIR, at(100, 0, 0));
		assertEquals(false, plugin.Lounge.get("carl"));
	}

	@Test
	public void onlyPlayersInAGameAreSparedDamage() {
		dh(bob, "join");
		// server.damage returns whether the event went uncancelled, so joined bob is spared and
		// carl, who never joined, is hurt.
		assertFalse(server.damage(bob));
		assertTrue(server.damage(carl));
	}

	@Test
	public void quittingDuringAGameLeavesIt() {
		dh(bob, "join");
		dh(carl, "join");
		// server.quit fires PlayerQuitEvent before removing bob, so the plug-in sees him leave,
		// and the game stops with only carl left.
		server.quit(bob);
		assertEquals(false, plugin.Players.get("bob"));
		assertFalse(plugin.Started);
	}
}
