/*
 * Checks the rules of a dive one at a time: which soil each drill can cut, what the hold takes,
 * hull damage per removed tile, oxygen, depth pressure, bombs, mines and being destroyed. Most
 * checks call DrillShip and DrillCanvas directly and set cells in the level while the barge menu
 * keeps the game loop from acting on its own. Only the bomb and game-over tests switch to PLAYGAME
 * so that the loop reacts. Before each test, all parts are set back to MK 1, the hold is emptied
 * and the sub is put back at its start on the barge. A new game is started whenever no ship
 * exists, as after game over.
 */
package com.aldabex.AquaDriller;

import static com.aldabex.AquaDriller.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules a dive rests on, checked on the game's own ship and level while the barge menu holds
 * the loop, or in play where the loop must act.
 */
public class DiveRulesTest
{
	private DrillShip ship;
	private DrillLevel level;

	@BeforeClass
	public static void toTheMainMenu()
	{
		startInMenu();
	}

	@Before
	public void atTheBarge()
	{
		// The game-over test ends with no ship, so whichever test runs next starts a new game.
		if (canvas.getShip() == null)
			newGame();
		ship = canvas.getShip();
		// The barge position, the same spot where a new game places the sub.
		ship.setPosition(512, -64);
		waitUntil("the barge menu", () -> canvas.getState() == DrillCanvas.GAME_MENU, 3000);
		// Each part back to MK 1, so earlier upgrades do not carry into the next test.
		for (int slot = 0; slot < Item.NBR_OF_SLOTS; slot++)
		{
			ship.upgrade(slot, 1, true);
		}
		ship.sellCargo();
		level = level();
	}

	/**	The warning label, once it takes a new warning: it shows one each 2 s at most.	*/
	private Sprite warning()
	{
		final Sprite warning = field(canvas, "warningEffect");
		final long last = Phone.<Long>field(warning, "lastWarningTime");
		// Waits until 2050 ms have passed since the last warning; e.g. a warning 500 ms ago means
		// a wait of 1550 ms, and one 3 s ago means no wait.
		sleep(Math.max(0, 2050 - (System.currentTimeMillis() - last)));
		return warning;
	}

	/**	Puts the resting sub in a cell of the map.	*/
	private void placeAt(int column, int row)
	{
		// Columns and rows are turned into pixels by TILESIZE.
		ship.setPosition(column * DrillCanvas.TILESIZE, row * DrillCanvas.TILESIZE);
	}

	@Test
	public void eachSitesSoilNeedsTheDrillItsLineNames()
	{
		// The drill MK of each site's AQD_LEVEL line: beginners, LV2 to LV5, LV5, LV6, and LV6 for
		// the last site, whose line names the robots instead.
		final int[] mk = { 1, 2, 3, 4, 5, 5, 6, 6 };
		// The sub sits above cell (16, 1), the one each move down tests.
		placeAt(16, 0);
		for (int site = 1; site <= 8; site++)
		{
			level.setCell(16, 1, Minerals.convertFromLvlEdtr2App(site));
			ship.upgrade(Item.DRILL, mk[site - 1], true);
			// isValidMove returns 1 for a cell to drill, 2 for open water and 0 for a refused
			// move.
			assertEquals("site " + site + " drilled", 1, canvas.isValidMove(0, 1));
			// MK 1 has no lower drill, so only the other sites get the refusal check.
			if (mk[site - 1] > 1)
			{
				ship.upgrade(Item.DRILL, mk[site - 1] - 1, true);
				assertEquals("site " + site + " refused", 0, canvas.isValidMove(0, 1));
			}
		}
		// Stone refuses even the MK 6 drill, while copper can be drilled and an empty cell is
		// sailed through.
		level.setCell(16, 1, Minerals.STONE);
		ship.upgrade(Item.DRILL, 6, true);
		assertEquals(0, canvas.isValidMove(0, 1));
		level.setCell(16, 1, Minerals.COPPER);
		assertEquals(1, canvas.isValidMove(0, 1));
		level.setCell(16, 1, 0);
		assertEquals(2, canvas.isValidMove(0, 1));
		placeAt(0, 0);
		assertEquals("the map's side", 0, canvas.isValidMove(-1, 0));
		placeAt(31, 0);
		assertEquals("the map's other side", 0, canvas.isValidMove(1, 0));
	}

	@Test
	public void theHoldTakesMineralsUntilFullAndMinesAndGasOnlyInTheirBays()
	{
		assertFalse("soil", ship.addCargo(Minerals.MUD, false));
		assertFalse("stone", ship.addCargo(Minerals.STONE, false));
		assertFalse("lava", ship.addCargo(DrillLevel.LAVA_ANIM, false));
		assertFalse("a mine in a small bay", ship.addCargo(Minerals.MINE, false));
		final int capacity = ship.getCargoBay().getCapacity();
		for (int i = 0; i < capacity; i++)
		{
			assertTrue(ship.addCargo(Minerals.COPPER, false));
		}
		assertFalse("a full bay", ship.addCargo(Minerals.GOLD, false));
		// Copper is kept in the hold as COPPER - 40, whereas the mystery ore below keeps its own
		// code.
		assertEquals(Minerals.COPPER - 40, ship.getCargoHold()[0]);

		ship.upgrade(Item.CARGO_BAY, 5, true);
		// Changing the bay moves the cargo into it.
		assertEquals("the cargo moves into the new bay", capacity, ship.getNbrCargoItems());
		// Bay 5 takes a mine but not gas; bay 6 takes gas.
		assertTrue(ship.addCargo(Minerals.MINE, false));
		assertFalse("gas in a bay for mines", ship.addCargo(DrillLevel.GAS_ANIM, false));
		ship.upgrade(Item.CARGO_BAY, 6, true);
		assertTrue(ship.addCargo(DrillLevel.GAS_ANIM, false));
		assertTrue(ship.addCargo(DrillLevel.MYSTERY_ANIM_2, false));
		// The copper fills slots 0 to capacity - 1, then the mine, the gas and the mystery ore
		// follow, so the ore sits at capacity + 2.
		assertEquals(DrillLevel.MYSTERY_ANIM_2, ship.getCargoHold()[capacity + 2]);

		final int copper = canvas.getMineralCount(0);
		final int score = canvas.getScore();
		canvas.sellAll();
		// With a capacity of 10, for example, that is 10 × 100 copper + 17000 for the other three.
		assertEquals(score + capacity * 100 + 4500 + 5000 + 7500, canvas.getScore());
		assertEquals(copper + capacity, canvas.getMineralCount(0));
		assertEquals(1, canvas.getMineralCount(Minerals.GAS - 41));
		assertEquals(0, ship.getNbrCargoItems());
	}

	@Test
	public void everyRemovedTileCostsTheHullItsDamage()
	{
		ship.upgrade(Item.HULL, 6, true);
		placeAt(16, 1);
		final int[] tiles = { Minerals.COPPER, DrillLevel.MYSTERY_ANIM, DrillLevel.GAS_ANIM, Minerals.MINE, DrillLevel.LAVA_ANIM };
		// Each damage pairs with the tile at the same index; a mine costs nothing here.
		final int[] damage = { 20, 1000, 8000, 0, 15000 };
		for (int i = 0; i < tiles.length; i++)
		{
			level.setCell(16, 1, tiles[i]);
			final int hull = ship.getHullLevel();
			canvas.removeTile();
			assertEquals("tile " + tiles[i], hull - damage[i], ship.getHullLevel());
			assertFalse(canvas.isTile(16, 1));
		}
		ship.upgrade(Item.DRILL, 5, true);
		level.setCell(16, 1, DrillLevel.GAS_ANIM);
		final int hull = ship.getHullLevel();
		canvas.removeTile();
		// The MK 5 drill cuts the gas damage from 8000 to 800.
		assertEquals("gas drilled with the gas bit", hull - 800, ship.getHullLevel());
		// Only the copper and the mystery ore went into the hold.
		assertEquals("copper and mystery ore", 2, ship.getNbrCargoItems());
	}

	@Test
	public void oxygenRunsDownUnderWaterAndASpareTankRefillsHalf()
	{
		// At y -64 the sub is on the barge and uses no oxygen.
		ship.tick(1000);
		assertEquals("on the barge", ship.getOxygenMaxLevel(), ship.getOxygenLevel());
		placeAt(16, 1);
		ship.tick(1000);
		assertEquals(ship.getOxygenMaxLevel() - 1, ship.getOxygenLevel());
		ship.addItem(1, DrillShip.SPARE_TANKS);
		// At 1 unit, a second's use empties the tank; the spare then fills it to half and is used
		// up.
		ship.setOxygenLevel(1);
		ship.tick(1000);
		assertEquals(ship.getOxygenMaxLevel() / 2, ship.getOxygenLevel());
		assertEquals(0, ship.getNbrOfSpareTanks());
		assertFalse(ship.isDestroyed());
		// Taken before the tick, so the warning that tick raises is not held back.
		final Sprite warning = warning();
		ship.setOxygenLevel(1);
		ship.tick(1000);
		assertEquals(0, ship.getOxygenLevel());
		assertTrue("no air and no spare", ship.isDestroyed());
		assertEquals("the low oxygen warning", 8, warning.getFrame());
	}

	@Test
	public void belowTheHullsMaxDepthThePressureWearsItDown()
	{
		final int maxDepth = ship.getHull().getMaxDepth();
		// y = (maxDepth - 8) × 8 gives a depth of maxDepth exactly, which does no harm; 4 units
		// deeper it does.
		ship.setPosition(512, (maxDepth - 8) * 8);
		assertEquals(maxDepth, ship.getDepth());
		final int hull = ship.getHullLevel();
		ship.tick(1000);
		assertEquals(hull, ship.getHullLevel());
		ship.setPosition(512, (maxDepth - 4) * 8);
		final Sprite warning = warning();
		ship.tick(1000);
		assertTrue(ship.getHullLevel() < hull);
		assertEquals("the pressure warning", 9, warning.getFrame());
	}

	@Test
	public void aBombClearsTheCellsAroundButTheRobotAndSoDoesAMine()
	{
		placeAt(16, 3);
		for (int x = 15; x <= 17; x++)
		{
			for (int y = 2; y <= 4; y++)
			{
				level.setCell(x, y, Minerals.MUD);
			}
		}
		// The sub's own cell is open, and the robot is put in one corner of the block.
		level.setCell(16, 3, 0);
		level.setCell(17, 4, Minerals.OLD_ROBOT);
		ship.addItem(1, DrillShip.BOMBS);
		// Only in PLAYGAME does the loop take FIRE as a bomb.
		canvas.setState(DrillCanvas.PLAYGAME);
		press(FIRE);
		assertEquals(0, ship.getNbrOfBombs());
		assertFalse(canvas.isTile(15, 2) || canvas.isTile(16, 4) || canvas.isTile(17, 3));
		assertEquals("the robot is spared", Minerals.OLD_ROBOT, level.getCell(17, 4));
		waitUntil("the blast is over", () -> canvas.getState() == DrillCanvas.PLAYGAME, 1500);

		ship.upgrade(Item.HULL, 6, true);
		level.setCell(15, 3, Minerals.MINE);
		level.setCell(16, 2, Minerals.MUD);
		// Faces the sub left, so the move drills into the mine.
		ship.turn(-1, 0);
		move(LEFT);
		assertEquals("a mine without the mine bit", ship.getHullMaxLevel() - Minerals.getDamage(Minerals.MINE) - 10, ship.getHullLevel());
		assertFalse("it blows up the cells around", canvas.isTile(16, 2));
	}

	@Test
	public void aSubThatIsDestroyedExplodesIntoGameOver()
	{
		placeAt(16, 3);
		final Sprite[][] eels = field(canvas, "eelSprites");
		// The eel is set to come from the right, before it is placed on the sub.
		final boolean[] fromRight = field(canvas, "eelFromRight");
		fromRight[0] = true;
		eels[0][0].setPosition(ship.getX(), ship.getY());
		assertTrue("an eel has the sub", ship.isDestroyed());
		eels[0][0].setPosition(-2024, 0);
		assertFalse(ship.isDestroyed());

		// A zero hull is enough for the loop to start the explosion and then GAME OVER.
		ship.setHullLevel(0);
		canvas.setState(DrillCanvas.PLAYGAME);
		waitUntil("game over", () -> canvas.getState() == DrillCanvas.GAMEOUTRO && screen.shows("GAME OVER"), 3000);
		// Game over drops the ship, which the next test's @Before reads as the need for a new
		// game.
		assertNull(canvas.getShip());
		press(FIRE);
		assertEquals(DrillCanvas.MENU, canvas.getState());
		assertEquals(DrillMenu.MAIN_MENU, canvas.getMenuState());
	}
}
