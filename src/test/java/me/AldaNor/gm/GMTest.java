package me.AldaNor.gm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.junit.jupiter.api.Test;

/** Loads GM through plugin.yml into the stand-in server and types its commands as players do. */
class GMTest {

	/**
	 * Dark-grey brackets around an aqua name. Most replies start with this, but the /gm replies
	 * and the second refusal line do not.
	 */
	static final String TAG = "§8[§bGM§8] ";
	/**
	 * A refused command sends both lines in this order, so a refused pair of commands yields four
	 * messages.
	 */
	static final List<String> REFUSAL = List.of(TAG + "§4You don't have permission to execute this command.", "§4If you believe that this is an error, please contact staff!");

	Server server = new Server();
	/**
	 * A player holds only the nodes passed to join, so Bob can never run a command himself.
	 */
	Player bob = server.join("Bob", 5, 3, 40);

	GMTest() throws Exception {
		// The Server built above has already put itself into Bukkit's static field, which the
		// plug-in reaches during onEnable.
		server.load(getClass().getClassLoader());
	}

	void assertState(Player player, GameMode mode, boolean flight, int food, double health, int fire) {
		// Compares all five values as one list, so a failure shows every field at once; health is
		// boxed as a Double on both sides.
		assertEquals(List.of(mode, flight, food, health, fire), List.of(player.getGameMode(), player.getAllowFlight(), player.getFoodLevel(), player.getHealth(), player.getFireTicks()));
	}

	@Test
	void enableRegistersTheEightNodes() {
		// Order matters: the stub keeps nodes in insertion order and throws if one is added twice.
		assertEquals(List.of("gm.togglegm", "gm.togglegm.others", "gm.fly", "gm.fly.others", "gm.feed", "gm.feed.others", "gm.heal", "gm.heal.others"),
				server.getPluginManager().getPermissions().stream().map(Permission::getName).toList());
	}

	@Test
	void gmTogglesTheSenderAndAPlayerFoundByPrefix() {
		Player alex = server.join("Alex", 20, 20, 0, "gm.togglegm", "gm.togglegm.others");
		server.dispatch(alex, "/gm");
		// "bo" equals no name ignoring case, but "Bob" starts with it, so getPlayer picks Bob as
		// the shortest prefix match.
		server.dispatch(alex, "/gm bo");
		assertEquals(GameMode.CREATIVE, alex.getGameMode());
		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		assertEquals(List.of("§aYour gamemode has been changed to §bCreative§a!", "§aYou've changed §bBob§a gamemode to §bCreative§a!"), alex.getMessages());
		// A second /gm from Creative goes back to Survival, so /gm is a toggle between the two.
		server.dispatch(alex, "/gm");
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
	}

	@Test
	void flyTogglesTheSenderAndAnotherPlayerBothTold() {
		Player alex = server.join("Alex", 20, 20, 0, "gm.fly", "gm.fly.others");
		server.dispatch(alex, "/fly");
		server.dispatch(alex, "/fly Bob");
		server.dispatch(alex, "/fly");
		// Alex flew, then stopped, while food, health and fire stay as joined.
		assertState(alex, GameMode.SURVIVAL, false, 20, 20, 0);
		assertState(bob, GameMode.SURVIVAL, true, 5, 3, 40);
		assertEquals(List.of(TAG + "§aYou can now fly.", TAG + "§bBob§a Can now fly.", TAG + "§aYou can no longer fly."), alex.getMessages());
		assertEquals(List.of(TAG + "§aYou can now fly."), bob.getMessages());
	}

	@Test
	void feedFillsTheFoodOfTheSenderAndAnotherPlayer() {
		Player alex = server.join("Alex", 2, 20, 0, "gm.feed", "gm.feed.others");
		server.dispatch(alex, "/feed");
		server.dispatch(alex, "/feed Bob");
		assertState(alex, GameMode.SURVIVAL, false, 20, 20, 0);
		// Only food changes: Bob's health 3 and fire 40 are untouched by /feed.
		assertState(bob, GameMode.SURVIVAL, false, 20, 3, 40);
		assertEquals(List.of(TAG + "§aYou have been fed.", TAG + "§aYou have fed §bBob§a!"), alex.getMessages());
		assertEquals(List.of(TAG + "§aYou have been fed."), bob.getMessages());
	}

	@Test
	void healRestoresTheSenderAndAnotherPlayer() {
		Player alex = server.join("Alex", 2, 4, 60, "gm.heal", "gm.heal.others");
		server.dispatch(alex, "/heal");
		server.dispatch(alex, "/heal Bob");
		assertState(alex, GameMode.SURVIVAL, false, 20, 20, 0);
		// /heal also sets food to 20 and puts out fire, besides health 20.
		assertState(bob, GameMode.SURVIVAL, false, 20, 20, 0);
		assertEquals(List.of(TAG + "§aYou have been healed!", TAG + "You have successfully healed §bBob§a!"), alex.getMessages());
		assertEquals(List.of(TAG + "§aYou have been healed!"), bob.getMessages());
	}

	@Test
	void withoutTheBaseNodeEveryCommandIsRefused() {
		// Holding only the .others nodes is not enough; the plain node is checked for both forms.
		Player alex = server.join("Alex", 2, 4, 60, "gm.togglegm.others", "gm.fly.others", "gm.feed.others", "gm.heal.others");
		for (String command : List.of("gm", "fly", "feed", "heal")) {
			alex.getMessages().clear();
			server.dispatch(alex, "/" + command);
			server.dispatch(alex, "/" + command + " Bob");
			assertEquals(List.of(REFUSAL.get(0), REFUSAL.get(1), REFUSAL.get(0), REFUSAL.get(1)), alex.getMessages());
		}
		assertState(alex, GameMode.SURVIVAL, false, 2, 4, 60);
		assertState(bob, GameMode.SURVIVAL, false, 5, 3, 40);
	}

	@Test
	void withoutTheOthersNodeAnotherPlayerIsUntouched() {
		// With only the plain nodes, naming another player is refused and Bob gets no message.
		Player alex = server.join("Alex", 20, 20, 0, "gm.togglegm", "gm.fly", "gm.feed", "gm.heal");
		for (String command : List.of("gm", "fly", "feed", "heal")) {
			alex.getMessages().clear();
			server.dispatch(alex, "/" + command + " Bob");
			assertEquals(List.of(REFUSAL.get(0), REFUSAL.get(1)), alex.getMessages());
		}
		assertState(bob, GameMode.SURVIVAL, false, 5, 3, 40);
		assertEquals(List.of(), bob.getMessages());
	}

	@Test
	void aNameThatIsNotOnlineIsReported() {
		Player alex = server.join("Alex", 20, 20, 0, "gm.togglegm", "gm.togglegm.others", "gm.fly", "gm.fly.others", "gm.feed", "gm.feed.others", "gm.heal", "gm.heal.others");
		for (String command : List.of("gm", "fly", "feed", "heal")) {
			alex.getMessages().clear();
			// No online name equals or starts with "Carl", so the lookup finds nobody.
			server.dispatch(alex, "/" + command + " Carl");
			assertEquals(List.of(TAG + "§4The targetted player is either not online or you have spelled wrong, please check!"), alex.getMessages());
		}
	}

	@Test
	void theConsoleIsAnsweredAndNobodyChanges() {
		List<String> told = new ArrayList<>();
		CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				told.add(message);
			}

			@Override
			public boolean hasPermission(String node) {
				// The console holds every node, yet it is refused because it is not a player,
				// before any target is looked up.
				return true;
			}
		};
		server.dispatch(console, "/heal Bob");
		assertEquals(List.of(TAG + "§4Only players can use this command."), told);
		assertState(bob, GameMode.SURVIVAL, false, 5, 3, 40);
	}

	@Test
	void gmFromAdventureGoesToSurvival() {
		Player alex = server.join("Alex", 20, 20, 0, "gm.togglegm", "gm.togglegm.others");
		alex.setGameMode(GameMode.ADVENTURE);
		bob.setGameMode(GameMode.SPECTATOR);
		// From Adventure and Spectator the toggle lands on Survival, not Creative.
		server.dispatch(alex, "/gm");
		server.dispatch(alex, "/gm Bob");
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
	}

	@Test
	void twoArgumentsChangeNothing() {
		Player alex = server.join("Alex", 2, 4, 60, "gm.togglegm", "gm.togglegm.others", "gm.fly", "gm.fly.others", "gm.feed", "gm.feed.others", "gm.heal", "gm.heal.others");
		for (String command : List.of("gm", "fly", "feed", "heal")) {
			// Two arguments make onCommand return false, so the server sends plugin.yml's usage
			// with the typed label; these lines carry no prefix.
			server.dispatch(alex, "/" + command + " Bob Alex");
		}
		assertState(alex, GameMode.SURVIVAL, false, 2, 4, 60);
		assertState(bob, GameMode.SURVIVAL, false, 5, 3, 40);
		assertEquals(List.of("/gm [player]", "/fly [player]", "/feed [player]", "/heal [player]"), alex.getMessages());
	}
}
