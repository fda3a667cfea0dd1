package org.bukkit;

/** Stand-in for the server API's chat colours: each prints as the section sign and its code. */
public enum ChatColor {
	GREEN('a'), AQUA('b'), DARK_GRAY('8'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
