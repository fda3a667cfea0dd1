package org.bukkit;

/** Stand-in for the server API's game modes. */
public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
