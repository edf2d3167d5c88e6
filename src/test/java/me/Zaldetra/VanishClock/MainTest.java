/*
 * Runs the plugin under the stubbed server: each test scripts join, command, click, wait and look
 * lines, and run feeds them to Bukkit.main as stdin. Each test then compares the filtered output
 * with the expected "hides ... holds ..." lines.
 */
package me.Zaldetra.VanishClock;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {

	/**
	 * Appended to a join line, each word after the player name becomes one of that player's
	 * permissions.
	 */
	private final String give = " VanishClock.command.giveclock";
	private final String all = give + " VanishClock.clock.hideplayers VanishClock.clock.showplayers";

	// The stand-in's output, uncoloured, less the players' messages.
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(null);
		System.setOut(stdout);
		// Drops each section sign with the character after it, and every line opening with "[" and
		// a capital letter, which are the player messages; "[console]" lines stay.
		return out.toString("UTF-8").replaceAll("\u00A7.|(?m)^\\[[A-Z].*\n", "");
	}

	@Test
	public void giveWatchGivesTheClockToAllowedPlayersOnly() throws Exception {
		assertEquals("[console] The command giveWatch is only for players!\n"
				+ "Alice hides [] holds [WATCH Turn OFF players]\nBob hides [] holds []\n",
				run("join Alice" + give, "join Bob", "console /giveWatch", "Alice /giveWatch",
						"Bob /giveWatch", "look Alice", "look Bob"));
	}

	@Test
	public void clockHidesAndShowsEveryoneOnceEveryHundredTicks() throws Exception {
		// Carol joined later but is hidden too. After the click at tick 99 the label still reads
		// ON, and the click once tick 100 is reached shows everyone again.
		assertEquals("Alice hides [Alice, Bob, Carol] holds [WATCH Turn ON players]\n"
				+ "Alice hides [] holds [WATCH Turn OFF players]\n"
				+ "Bob hides [] holds [WATCH Turn OFF players]\n",
				run("join Alice" + all, "join Bob" + give, "Alice /giveWatch", "Bob /giveWatch",
						"click Alice", "join Carol", "wait 99", "click Alice", "look Alice", "wait 1",
						"click Alice", "look Alice", "click Bob", "look Bob"));
	}

	@Test
	public void quitTakesTheClockAwayWhicheverLabelItHas() throws Exception {
		// Expects quit to leave no clock in any slot, even after the click has changed its label.
		assertEquals("Alice hides [Alice] holds []\n", run("join Alice" + all, "Alice /giveWatch",
				"Alice /giveWatch", "click Alice", "quit Alice", "look Alice"));
	}
}
