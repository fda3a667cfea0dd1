/*
 * Provides four player commands (gm, fly, feed and heal), each acting on the sender or, with one
 * name argument, on another online player. onEnable registers eight permission nodes, a base node
 * and an .others node for each command. onCommand checks the same node names, written out as
 * string literals instead of read from the fields. Each command needs a player sender and the base
 * node, and it checks the .others node before changing a target. Results are reported in chat, and
 * no state is kept between calls; each toggle reads the player's current game mode or flight flag.
 */
package me.AldaNor.gm;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GM extends JavaPlugin {

	/**
	 * Each node is built from its name alone, so Bukkit's default decides who holds it. Renaming
	 * one here does not change the checks in onCommand, which spell the names out.
	 */
	public Permission playerPermission1 = new Permission("gm.togglegm");
	public Permission playerPermission2 = new Permission("gm.togglegm.others");
	public Permission playerPermission3 = new Permission("gm.fly");
	public Permission playerPermission4 = new Permission("gm.fly.others");
	public Permission playerPermission5 = new Permission("gm.feed");
	public Permission playerPermission6 = new Permission("gm.feed.others");
	public Permission playerPermission7 = new Permission("gm.heal");
	public Permission playerPermission8 = new Permission("gm.heal.others");
	
	/**
	 * Adds all eight nodes to the plugin manager on each enable. The checks in onCommand only line
	 * up with these if the names match exactly.
	 */
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(this.playerPermission1);
		pm.addPermission(this.playerPermission2);
		pm.addPermission(this.playerPermission3);
		pm.addPermission(this.playerPermission4);
		pm.addPermission(this.playerPermission5);
		pm.addPermission(this.playerPermission6);
		pm.addPermission(this.playerPermission7);
		pm.addPermission(this.playerPermission8);
	}

	public void onDisable(){}
	
	/**
	 * Dispatches on the command's registered name, ignoring case. Only two or more arguments return
	 * false, so Bukkit shows the command's usage text then.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{

		// This runs before the command name is checked, so the console gets this reply for all
		// four commands, even when it names a target. Returning true means no usage text follows.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "Only players can use this command.");
			return true;
		}
		Player p = (Player) sender;
		Player sp;
			
		
		// getName is the registered command name, not the typed label, so aliases reach the right
		// branch. A name matching none of the four falls through to the final return.
		if(cmd.getName().equalsIgnoreCase("gm")) {
			
			if(p.hasPermission("gm.togglegm")) {
				
		// The else further down pairs with this test, because the inner if already has its own
		// else. Adding or moving braces here changes which branch runs. Two or more arguments
		// reach no branch and get only the usage text.
		if(args.length == 0)
		
			if (p.getGameMode() == GameMode.SURVIVAL) {
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage(ChatColor.GREEN + "Your gamemode has been changed to " + ChatColor.AQUA + "Creative" + ChatColor.GREEN + "!");
			
				}
			
				else {
				
					// Creative, adventure and spectator all lead here, so from any non-survival
					// mode one call sets survival and a second call is needed to reach creative.
					p.setGameMode(GameMode.SURVIVAL);
					p.sendMessage(ChatColor.GREEN + "Your gamemode has been changed to " + ChatColor.AQUA + "Survival" + ChatColor.GREEN + "!");
					
				}
					
		else {
			if (args.length == 1) {
				
				// The lookup runs before the .others check, but sp is only used after the same
				// name lookup below returns a player, so a null sp is never dereferenced.
				sp = Bukkit.getPlayer(args[0]);
				
				if(p.hasPermission("gm.togglegm.others")){
					
					if (p.getServer().getPlayer(args[0]) != null) {
					
						// Only the sender is told of the change. Unlike fly, feed and heal, the
						// target gets no chat message here.
						if (sp.getGameMode() == GameMode.SURVIVAL) {
						sp.setGameMode(GameMode.CREATIVE);
						p.sendMessage(ChatColor.GREEN + "You've changed " + ChatColor.AQUA + sp.getName() + ChatColor.GREEN + " gamemode to " + ChatColor.AQUA + "Creative" + ChatColor.GREEN + "!");
							
					}
					
					
					else {
						
						sp.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(ChatColor.GREEN + "You've changed " + ChatColor.AQUA + sp.getName() + ChatColor.GREEN + " gamemode to " + ChatColor.AQUA + "Survival" + ChatColor.GREEN + "!");
								
					}
					
						
						}
				
					else {
						p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "The targetted player is either not online or you have spelled wrong, please check!");
						}
				
					}
				
				else {
					
				// This reply is for a sender who holds the base node but lacks .others. The outer
				// else handles a missing base node, and both print the same text.
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
				p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
					
					}
			
			
			}
				
			}	
				
			
			}
					
			else {
								
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
					p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
					
			}
			
		}	
		
		else if(cmd.getName().equalsIgnoreCase("fly")) {
			
			if(p.hasPermission("gm.fly")) {
				
	// This has the same brace layout as gm: the else below pairs with this if. Each call flips the
	// sender's flight flag, and two or more arguments reach no branch.
	if(args.length == 0)
	
		if (p.getAllowFlight() == false) {
			p.setAllowFlight(true);
			p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You can now fly.");
		
			}
		
			else {
			
				p.setAllowFlight(false);
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You can no longer fly.");
				
			}
				
	else {
		if (args.length == 1) {
			
			sp = Bukkit.getPlayer(args[0]);
			
			if(p.hasPermission("gm.fly.others")){
				
				if (p.getServer().getPlayer(args[0]) != null) {
				
					// Both the sender and the target are messaged. A sender who names themselves
					// receives both lines.
					if (sp.getAllowFlight() == false) {
					sp.setAllowFlight(true);
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + sp.getName() + ChatColor.GREEN + " Can now fly.");
					sp.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You can now fly.");
					
				}
				
				
				else {
					
					sp.setAllowFlight(false);
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + sp.getName() + ChatColor.GREEN + " Can no longer fly.");
					sp.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You can no longer fly.");
							
				}
				
					
					}
			
				else {
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "The targetted player is either not online or you have spelled wrong, please check!");
					}
			
				}
			
			else {
				
			p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
			p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
				
				}
		
		
		}
			
		}	
			
		
		}
				
		else {
							
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
				p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
				
		}
		
			
		}
		
		else
			
		if(cmd.getName().equalsIgnoreCase("feed")) {
			
			if(p.hasPermission("gm.feed")) {
				
	// These branches use braces, so the else-if pairs plainly. Two or more arguments match neither
	// branch and send nothing before the usage text.
	if(args.length == 0) {
		
		// 20 is a full hunger bar. Only the food level changes; saturation is left as it was.
		p.setFoodLevel(20);
		p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You have been fed.");
	
		}
	
	else if (args.length == 1) {
			
			// Here the lookup happens inside the null check, so sp is assigned only when a player
			// matched.
			if (p.hasPermission("gm.feed.others")) {
				
				if (p.getServer().getPlayer(args[0]) != null) {
					
					sp = Bukkit.getPlayer(args[0]);
					sp.setFoodLevel(20);
					sp.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You have been fed.");
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You have fed " + ChatColor.AQUA + sp.getName() + ChatColor.GREEN + "!");		
					
					}
					
				else {
					
			p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "The targetted player is either not online or you have spelled wrong, please check!");
					
					}
				}
			
			else {
				
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
				p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
					
					}
			
			
		}
			
				
			}	
			
			else {
								
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
					p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
					
			}			
		
		}	
		
		else
			
		if(cmd.getName().equalsIgnoreCase("heal")) {
			
			if(p.hasPermission("gm.heal")) {
				
	if(args.length == 0) {
		
		// Health is set to a fixed 20 rather than read from the player's maximum. Burning is
		// cleared and food refilled in the same step.
		p.setHealth(20D);
		// 00 is an octal literal equal to zero, so any remaining burn time is cleared.
		p.setFireTicks(00);
		p.setFoodLevel(20);
		p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You have been healed!");
	
		}
	
	else if (args.length == 1) {
			
			if (p.hasPermission("gm.heal.others")) {
				
				if (p.getServer().getPlayer(args[0]) != null) {
					
					sp = Bukkit.getPlayer(args[0]);
					sp.setHealth(20D);
					sp.setFireTicks(00);
					sp.setFoodLevel(20);
					sp.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You have been healed!");
					// No color code follows the bracket, so this success text keeps the dark gray
					// of the prefix until the name.
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + "You have successfully healed " + ChatColor.AQUA + sp.getName() + ChatColor.GREEN + "!");		
					
					}
					
				else {
					
			p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "The targetted player is either not online or you have spelled wrong, please check!");
					
					}
				}
			
			else {
				
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
				p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
					
					}
			
			
		}
			
				
			}	
			
			else {
								
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "GM" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "You don't have permission to execute this command.");
					p.sendMessage(ChatColor.DARK_RED  + "If you believe that this is an error, please contact staff!");
					
			}			
		
		}	
		// This also runs after a denial or an unmatched command name. A player lacking gm.heal who
		// types /heal a b sees the denial and then the usage text, while /heal a returns true with
		// the denial alone.
		return args.length < 2;
		
		
}
}
