/*
 * Keeps a player's state in plain fields. Unlike Bukkit, hasPermission checks only the granted
 * set, ignoring defaults and op, and setHealth accepts any value.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/** Stand-in for a player on the stand-in server: holds the nodes granted to it and the messages it got. */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> nodes;
	private final List<String> messages = new ArrayList<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private int foodLevel;
	private double health;
	private int fireTicks;

	public Player(String name, Set<String> nodes, int foodLevel, double health, int fireTicks) {
		this.name = name;
		this.nodes = nodes;
		this.foodLevel = foodLevel;
		this.health = health;
		this.fireTicks = fireTicks;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	@Override
	public boolean hasPermission(String node) {
		return nodes.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}
}
