/*
 * Plays one dive through DrillCanvas's own loop using emulated keys. A new game starts on the
 * barge, and column 16 is set to open water, then copper, then stone. The sub submerges, moves
 * down, drills the copper into the hold, is stopped by the stone, and goes back up to the barge,
 * where selling the copper sets the score to its worth.
 */
package com.aldabex.AquaDriller;

import static com.aldabex.AquaDriller.Phone.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A dive through DrillCanvas' own loop: submerge, sail, drill a mineral into the hold, come back
 * up to the barge and sell it.
 */
public class DiveTest
{
	@BeforeClass
	public static void toTheMainMenu()
	{
		startInMenu();
	}

	@Test
	public void divesDrillsCollectsAndComesBackUp()
	{
		final DrillShip ship = newGame();
		assertEquals(512, ship.getX());
		assertEquals(-64, ship.getY());
		waitUntil("the depth meter on the barge", () -> screen.shows("0m"), 1000);
		final DrillLevel level = level();
		level.setCell(16, 0, 0);
		level.setCell(16, 1, Minerals.COPPER);
		level.setCell(16, 2, Minerals.STONE);

		choose(5);
		// One row is 32 pixels, so the surface is y -32 and row 1 is y 32.
		waitUntil("the sub under the surface", () -> ship.getY() == -32 && ship.getState() == DrillShip.RESTING, 3000);
		final int hull = ship.getHullLevel();
		move(DOWN);
		assertEquals(0, ship.getY());
		assertEquals("an empty cell costs its damage", hull - Minerals.getDamage(0), ship.getHullLevel());
		// Clears the drawn texts, so only frames drawn after the move can match.
		screen.clear();
		waitUntil("the depth meter falls", () -> screen.shows("-8m"), 1000);

		press(DOWN);
		assertEquals(DrillShip.DRILLING, ship.getState());
		waitUntil("the copper drilled", () -> ship.getY() == 32 && ship.getState() == DrillShip.RESTING, 4000);
		assertFalse("the cell is open water", canvas.isTile(16, 1));
		assertEquals(1, ship.getNbrCargoItems());
		screen.clear();
		waitUntil("the HUD counts the hold", () -> screen.shows("1/" + ship.getCargoBay().getCapacity()), 1000);

		move(DOWN);
		// Stone refuses the move, so the sub stays in row 1.
		assertEquals("stone is never passed", 32, ship.getY());
		move(UP);
		move(UP);
		move(UP);
		waitUntil("the barge menu", () -> canvas.getState() == DrillCanvas.GAME_MENU && canvas.getMenuState() == DrillMenu.BARGE, 3000);
		choose(0);
		// The game started at a score of 0, so the score is now the copper's worth.
		assertEquals(Minerals.MINERALS_WORTH[1], canvas.getScore());
		assertEquals(0, ship.getNbrCargoItems());
	}
}
