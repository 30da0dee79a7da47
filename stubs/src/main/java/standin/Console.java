// Stand-in host: starts the stand-in server in this folder, loads the plug-in jar named on the command line and
// plays one action a line from standard input, as README.md lists them. Messages print as [name] text.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.scoreboard.DisplaySlot;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				play(server, server.getWorld("world"), line.trim());
			} catch (Exception e) {
				System.out.println("Cannot do \"" + line + "\": " + e);
			}
		}
	}

	private static void play(Server server, World world, String line) throws Exception {
		String[] a = line.split(" +");
		switch (a[0]) {
		case "login":
			server.join(a[1], a.length > 2 && a[2].equals("op"));
			return;
		case "logout":
			server.quit(server.getPlayer(a[1]));
			return;
		case "console":
			server.dispatch(server.getConsoleSender(), line.substring(a[0].length()));
			return;
		case "set":
			block(world, a, 1).setType(Material.valueOf(a[4]));
			return;
		case "blocks":
			Selection box = new Selection(location(world, a, 1), location(world, a, 4));
			System.out.println(world.count(box.getMinimumPoint(), box.getMaximumPoint()));
			return;
		case "wait":
			Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
			return;
		}
		Player player = server.getPlayer(a[0]);
		if (player == null) {
			throw new IllegalArgumentException("no player " + a[0] + " is logged in");
		}
		String name = "[" + a[0] + "] ";
		if (a[1].startsWith("/")) {
			server.dispatch(player, line.substring(line.indexOf('/') + 1));
		} else if (a[1].equals("tp")) {
			player.teleport(location(world, a, 2));
		} else if (a[1].equals("select")) {
			((WorldEditPlugin) server.getPluginManager().getPlugin("WorldEdit")).select(player, location(world, a, 2), location(world, a, 5));
		} else if (a[1].equals("break")) {
			server.breakBlock(new BlockBreakEvent(block(world, a, 2), player));
		} else if (a[1].equals("hurt")) {
			System.out.println(name + (server.damage(player) ? "hurt" : "damage cancelled"));
		} else if (a[1].equals("info")) {
			System.out.println(name + "at " + player.getLocation() + ", " + player.getGameMode());
			System.out.println(name + "effects " + player.getActivePotionEffects());
			System.out.println(name + "in hand " + player.getItemInHand());
			System.out.println(name + "sidebar " + player.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		} else {
			System.out.println("Unknown action " + a[1]);
		}
	}

	private static Block block(World world, String[] a, int i) {
		return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	private static Location location(World world, String[] a, int i) {
		return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
	}
}
