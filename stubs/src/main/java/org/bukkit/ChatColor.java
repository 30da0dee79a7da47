// Stand-in for the Bukkit API's ChatColor: the colour codes the plug-in puts in its messages.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), DARK_AQUA('3'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), GOLD('6'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
