package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in for the server API's static access to the current server. */
public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server current) {
		server = current;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
