/*
 * Drives the barge menu of a running game through the emulator and checks what each entry does to
 * the ship, the score and the menu state. The tests share one game: each test leaves it at the
 * barge, and the next test picks it up there. The @BeforeClass step runs first and brings the game
 * to the main menu. Before each test, a new game is started only when the main menu is showing,
 * and the ship is refreshed and its hold emptied. Menu entries are picked by index through
 * Phone.choose, so the constants below must follow the order of the barge menu.
 */
package com.aldabex.AquaDriller;

import static com.aldabex.AquaDriller.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The barge menu through DrillCanvas and DrillMenu: sell, shop, refill and repair, submerge and
 * save, continue, the drill sites, and what they refuse.
 */
public class BargeTest
{
	/**
	 * Entry indexes of the barge menu, counted from 0 as choose() expects; SUBMERGE is 5 and EXIT
	 * is 6.
	 */
	private static final int SELL = 0;
	private static final int REFILL = 1;
	private static final int REPAIR = 2;
	private static final int SHOP = 3;
	private static final int SITES = 4;
	private static final int SUBMERGE = 5;
	private static final int EXIT = 6;

	private DrillShip ship;

	@BeforeClass
	public static void toTheMainMenu()
	{
		startInMenu();
	}

	@Before
	public void atTheBarge()
	{
		// Only the first test of the class, or a test after a return to the main menu, starts a
		// game; otherwise the game the last test left at the barge goes on.
		if (canvas.getState() == DrillCanvas.MENU)
			newGame();
		ship = canvas.getShip();
		waitUntil("the barge menu", () -> canvas.getState() == DrillCanvas.GAME_MENU && canvas.getMenuState() == DrillMenu.BARGE, 3000);
		// Empties what an earlier test left in the hold, so counts such as the single item checked
		// after travel hold.
		ship.sellCargo();
	}

	@Test
	public void sellingPaysTheCargosWorthAndCountsIt()
	{
		ship.addCargo(Minerals.GOLD, true);
		ship.addCargo(Minerals.GOLD, true);
		ship.addCargo(Minerals.IRON, true);
		final int score = canvas.getScore();
		final int gold = canvas.getMineralCount(Minerals.GOLD - 41);
		choose(SELL);
		// Two gold at 500 and one iron at 200 add 1200 to the score.
		assertEquals(score + 2 * 500 + 200, canvas.getScore());
		assertEquals(0, ship.getNbrCargoItems());
		assertEquals(gold + 2, canvas.getMineralCount(Minerals.GOLD - 41));
		// The sold screen lists the pair as "x2 = 1000", which is 2 × 500.
		waitUntil("the sold lines", () -> screen.shows(Minerals.MINERAL_NAMES[4] + " x2 = 1000"), 1000);
		// The one entry of the sold screen leads back to the barge menu.
		choose(0);
		assertEquals(DrillMenu.BARGE, canvas.getMenuState());
	}

	@Test
	public void theShopFitsTheNextPartForItsPrice()
	{
		canvas.addScore(10000);
		final int hullMax = ship.getHullMaxLevel();
		choose(SHOP);
		choose(Item.HULL);
		// The shop offers the part one MK above the fitted hull; this is read before buying, while
		// the old hull is still fitted.
		final Item next = Item.getPart(Item.HULL, ship.getHull().getMK() + 1);
		waitUntil("the next hull", () -> screen.shows(Labels.AQD_NAME_COLON + next.getName())
				&& screen.shows(Labels.AQD_POWER_COLON + Labels.AQD_MK + next.getMK()) && screen.shows(Labels.AQD_PRICE_COLON + next.getPrice())
				&& screen.shows(Labels.AQD_MAX_DEPTH + next.getMaxDepth()), 1000);
		final int score = canvas.getScore();
		choose(0);
		assertSame(next, ship.getHull());
		assertTrue(ship.getHullMaxLevel() > hullMax);
		// A new hull is fitted at full level, not at the old one.
		assertEquals(ship.getHullMaxLevel(), ship.getHullLevel());
		assertEquals(score - next.getPrice(), canvas.getScore());

		// Entry 1 of the item screen goes back to the shop list, and entry 0 buys.
		choose(1);
		choose(Item.BOMB);
		waitUntil("the bomb's lines", () -> screen.shows(Labels.AQD_ITEM_DETAILS_BOMB_1) && screen.shows(Labels.AQD_ITEM_DETAILS_BOMB_2), 1000);
		final int bombs = ship.getNbrOfBombs();
		choose(0);
		assertEquals(bombs + 1, ship.getNbrOfBombs());
		choose(1);
		// The entry after the last type name goes back one menu, so two of them lead from the shop
		// list to the barge menu.
		choose(Item.TYPE_NAMES.length);
		choose(Item.TYPE_NAMES.length);
		assertEquals(DrillMenu.BARGE, canvas.getMenuState());
	}

	@Test
	public void refillAndRepairFillTankAndHullForMoney()
	{
		canvas.addScore(1000);
		ship.setOxygenLevel(ship.getOxygenMaxLevel() - 10);
		ship.setHullLevel(ship.getHullMaxLevel() - 100);
		final int score = canvas.getScore();
		choose(REFILL);
		assertEquals(ship.getOxygenMaxLevel(), ship.getOxygenLevel());
		// Ten missing oxygen units cost 10 × OXYGEN_PRICE.
		assertEquals(score - 10 * DrillMenu.OXYGEN_PRICE, canvas.getScore());
		choose(REPAIR);
		assertEquals(ship.getHullMaxLevel(), ship.getHullLevel());
		// Repair is priced per 10 hull points: the 100 missing points cost 10 × REPAIR_PRICE, on
		// top of the refill.
		assertEquals(score - 10 * DrillMenu.OXYGEN_PRICE - 100 * DrillMenu.REPAIR_PRICE / 10, canvas.getScore());
	}

	@Test
	public void withoutMoneyPastTheLastMkOrRobotsItIsRefused()
	{
		// Takes the score to 0, so every purchase below must be refused.
		canvas.decScore(canvas.getScore());
		ship.setOxygenLevel(1);
		ship.setHullLevel(1);
		choose(REFILL);
		choose(REPAIR);
		assertEquals(1, ship.getOxygenLevel());
		assertEquals(1, ship.getHullLevel());
		waitUntil("the refusal", () -> screen.shows("Not enough money"), 1000);

		choose(SHOP);
		choose(Item.ENGINE);
		final Item engine = ship.getEngine();
		// With no money the buy entry leaves the engine as it was.
		choose(0);
		assertSame(engine, ship.getEngine());
		ship.upgrade(Item.ENGINE, Item.MAX_MK, true);
		canvas.addScore(1000000);
		// At MAX_MK there is no next engine, so even a million buys nothing and the score stays
		// whole.
		choose(0);
		assertEquals(Item.MAX_MK, ship.getEngine().getMK());
		assertEquals(1000000, canvas.getScore());
		choose(1);
		choose(Item.TYPE_NAMES.length);

		choose(SITES);
		// Entry 7 is site 8; with no robots the menu stays open and shows that site's second line
		// as the reason.
		choose(7);
		assertEquals("site 8 is closed without 7 robots", DrillCanvas.GAME_MENU, canvas.getState());
		waitUntil("why", () -> screen.shows(Labels.AQD_LEVEL[7][1]), 1000);
		// Entry 8, after the eight sites, goes back to the barge.
		choose(8);
		assertEquals(DrillMenu.BARGE, canvas.getMenuState());
	}

	@Test
	public void travelStartsTheSiteWithTheSameShip()
	{
		canvas.addScore(700);
		ship.addCargo(Minerals.SILVER, true);
		final int score = canvas.getScore();
		choose(SITES);
		waitUntil("the site's lines", () -> screen.shows(Labels.AQD_LEVEL[0][0]) && screen.shows(Labels.AQD_LEVEL[0][2]), 1000);
		// Entries are 0-based, so entry 1 is site 2.
		choose(1);
		waitUntil("site 2's intro talk", () -> canvas.getState() == DrillCanvas.DIALOG, 2000);
		assertEquals(2, level().getLevelNumber());
		// Travel keeps the same ship object, score and hold.
		assertSame(ship, canvas.getShip());
		assertEquals(score, canvas.getScore());
		assertEquals(1, ship.getNbrCargoItems());
		talkThrough();
	}

	/**	Travels by the Drill sites menu and through the site's intro talk to the barge menu.	*/
	private void travelTo(int site)
	{
		choose(SITES);
		// Site numbers are 1-based and menu entries 0-based.
		choose(site - 1);
		waitUntil("site " + site, () -> level().getLevelNumber() == site, 2000);
		talkThrough();
		waitUntil("the barge menu", () -> canvas.getState() == DrillCanvas.GAME_MENU, 2000);
	}

	@Test
	public void eelsOfASiteWithMoreAreParkedOnASiteWithFewer()
	{
		// These are read before travelling; they are the same arrays the test reads after both
		// moves, since they are never fetched again.
		final Sprite[][] eels = field(canvas, "eelSprites");
		travelTo(6);
		final int[] eelY = field(canvas, "eelY");
		// Eels 3 and 4 of site 6 swim mid-map, from column 12 on, as woken eels do.
		for (int i = 2; i < 4; i++)
		{
			for (int n = 0; n < eels[i].length; n++)
			{
				// Places segment n of eel i in column 12 + n at the eel's own row.
				eels[i][n].setPosition((12 + n) * DrillCanvas.TILESIZE, eelY[i]);
			}
		}
		travelTo(3);
		// Stored so the sub can be put back at the end, where the next test expects it.
		final int x = ship.getX();
		final int y = ship.getY();
		assertEquals(2, level().getNbrOfMorays());
		for (int i = 2; i < 4; i++)
		{
			for (int n = 0; n < eels[i].length; n++)
			{
				// Eels past the site's two morays are parked at a negative x.
				assertTrue("eel " + i + " is off the map", eels[i][n].getX() < 0);
				// An eel from the left reaches one column past its segment.
				for (int c = 12 + n; c <= 13 + n; c++)
				{
					// Sets the sub on the segment's own column and the next one; neither may count
					// as eaten.
					ship.setPosition(c * DrillCanvas.TILESIZE, eelY[i]);
					assertFalse("eel " + i + " reaches column " + c, canvas.eaten());
				}
			}
		}
		ship.setPosition(x, y);
	}

	@Test
	public void submergeSavesFromTheSecondTimeAndContinueRestoresIt()
	{
		choose(SUBMERGE);
		// A first dive leaves no save.
		waitUntil("the dive", () -> ship.getY() == -32 && ship.getState() == DrillShip.RESTING, 3000);
		assertFalse(canvas.savedGameExists());
		move(UP);
		waitUntil("the barge menu", () -> canvas.getState() == DrillCanvas.GAME_MENU, 2000);
		canvas.addScore(1234);
		ship.upgrade(Item.CARGO_BAY, 3, true);
		ship.upgrade(Item.DRILL, 2, true);
		ship.addItem(2, DrillShip.BOMBS);
		ship.addItem(1, DrillShip.SPARE_TANKS);
		ship.addCargo(Minerals.JADE, true);
		ship.addCargo(DrillLevel.MYSTERY_ANIM, true);
		ship.setHullLevel(2000);
		ship.setOxygenLevel(50);
		DrillShip.addRobot(3);
		final int score = canvas.getScore();
		final int level = level().getLevelNumber();
		// The second submerge saves everything changed above before diving.
		choose(SUBMERGE);
		assertTrue(canvas.savedGameExists());
		waitUntil("the saved message", () -> screen.shows("Game saved..."), 1000);
		waitUntil("the dive", () -> ship.getState() == DrillShip.RESTING, 3000);

		move(UP);
		choose(EXIT);
		assertEquals(DrillCanvas.MENU, canvas.getState());
		// With a save, the main menu starts with its cursor on entry 1, Continue.
		assertEquals("Continue is selected first", 1, (int) Phone.<Integer>field(menu(), "index"));
		waitUntil("Continue", () -> screen.shows("Continue"), 1000);
		choose(1);
		waitUntil("the barge menu", () -> canvas.getState() == DrillCanvas.GAME_MENU, 3000);
		final DrillShip loaded = canvas.getShip();
		// Loading builds a new ship, so each value is compared against the old one.
		assertNotSame(ship, loaded);
		assertEquals(score, canvas.getScore());
		assertEquals(level, level().getLevelNumber());
		assertEquals(2, loaded.getDrill().getMK());
		assertEquals(3, loaded.getCargoBay().getMK());
		assertEquals(ship.getNbrOfBombs(), loaded.getNbrOfBombs());
		assertEquals(1, loaded.getNbrOfSpareTanks());
		assertEquals(2000, loaded.getHullLevel());
		assertEquals(50, loaded.getOxygenLevel());
		assertTrue(DrillShip.hasRobot(3));
		// Robots are kept in DrillShip's static state; after loading, robot 3 is the only one.
		assertEquals(1, DrillShip.getNbrRobots());
		assertArrayEquals(ship.getCargoHold(), loaded.getCargoHold());
	}
}
