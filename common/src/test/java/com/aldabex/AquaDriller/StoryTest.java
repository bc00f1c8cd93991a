/*
 * Drives the running game through Phone's static helpers: key presses, timed waits, and one
 * canvas, screen and midlet that all tests share. The game starts once per class. Before each test
 * the canvas goes back to the main menu and the test waits for "New game", so every test starts
 * there, while static state such as DrillShip's robots carries over from test to test. Tests reach
 * story points by setting cells, positions, robots or private fields directly, then wait for a
 * canvas state or for text on screen.
 */
package com.aldabex.AquaDriller;

import static com.aldabex.AquaDriller.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Talks, the professor's tips, robots, pause, the treasure ending, credits and statistics,
 * through DrillCanvas and DrillMenu as the MIDlet joins them.
 */
public class StoryTest
{
	@BeforeClass
	public static void toTheMainMenu()
	{
		startInMenu();
	}

	@Before
	public void inTheMainMenu()
	{
		canvas.goToMenu();
		waitUntil("the main menu", () -> screen.shows("New game"), 1000);
	}

	/**	The first words of a talk's line, which its box shows first.	*/
	private static String start(String line)
	{
		// Cuts at the first space at index 8 or later: "Keep an eye on the air supply!" gives
		// "Keep an eye", and "You need a good hull at this depth" gives "You need". A line with no
		// space from index 8 on makes indexOf return -1, and substring then throws.
		return line.substring(0, line.indexOf(' ', 8));
	}

	@Test
	public void aNewGamePlaysTheSitesIntroTalk()
	{
		// FIRE on the main menu opens the new game's talk. The professor speaks first, LEFT_SOFT
		// passes the talk to Leo, and DOWN must end it at the barge menu.
		press(FIRE);
		screen.clear();
		waitUntil("the professor", () -> screen.shows("Professor") && screen.shows(start(Labels.PROFESSOR_LEVEL_TALK[0])), 2000);
		press(LEFT_SOFT);
		screen.clear();
		waitUntil("Leo", () -> screen.shows("Leo") && screen.shows(start(Labels.LEO_LEVEL_TALK[0])), 2000);
		sleep(500);
		press(DOWN);
		waitUntil("play goes on at the barge", () -> canvas.getState() == DrillCanvas.GAME_MENU, 2000);
	}

	@Test
	public void theProfessorGivesHisDepthTipsWhileDiving()
	{
		final DrillShip ship = newGame();
		// Empties rows 0 to 9 of column 16, the column this dive goes down, so the eight moves
		// below meet no soil.
		for (int row = 0; row < 10; row++)
		{
			level().setCell(16, row, 0);
		}
		choose(5);
		waitUntil("the dive", () -> ship.getY() == -32 && ship.getState() == DrillShip.RESTING, 3000);
		// The first tip must not show after three rows down but must show on the fourth. It then
		// holds for two more moves, clears on the seventh, and the second tip shows on the eighth.
		for (int row = 0; row < 3; row++)
		{
			move(DOWN);
		}
		assertFalse(screen.shows("Keep an eye on the air supply!"));
		move(DOWN);
		screen.clear();
		waitUntil("the first tip", () -> screen.shows("Keep an eye on the air supply!"), 1000);
		move(DOWN);
		move(DOWN);
		screen.clear();
		waitUntil("the tip stays two moves", () -> screen.shows("Keep an eye on the air supply!"), 1000);
		move(DOWN);
		screen.clear();
		sleep(300);
		assertFalse("then it clears", screen.shows("Keep an eye on the air supply!"));
		move(DOWN);
		waitUntil("the second tip", () -> screen.shows(start("You need a good hull at this depth")), 1000);
	}

	@Test
	public void aRobotIsRecordedTalkedAboutAndLeftOutOfItsLevel()
	{
		final DrillShip ship = newGame();
		ship.setPosition(512, 0);
		level().setCell(16, 1, Minerals.OLD_ROBOT);
		canvas.setState(DrillCanvas.PLAYGAME);
		press(DOWN);
		waitUntil("the robot talk", () -> canvas.getState() == DrillCanvas.DIALOG, 3000);
		assertTrue(DrillShip.hasRobot(1));
		assertEquals(1, DrillShip.getNbrRobots());
		assertEquals(0, ship.getNbrCargoItems());
		screen.clear();
		waitUntil("the first robot's talk", () -> screen.shows("A robot!"), 1000);
		// A level 1 built afresh must leave the recorded robot out of its bottom row, where
		// ToolsTest finds a robot in levels 1 to 7.
		final DrillLevel again = new DrillLevel(1, canvas.getBlockImage());
		for (int x = 0; x < 32; x++)
		{
			assertNotEquals(Minerals.OLD_ROBOT, again.getCell(x, again.getLevelHeight() - 1));
		}
		assertNotNull(menu().getRobotImage());
	}

	@Test
	public void theLeftSoftKeyPausesAndResumesAndAHiddenCanvasStops() throws Exception
	{
		final DrillShip ship = newGame();
		ship.setPosition(512, 64);
		canvas.setState(DrillCanvas.PLAYGAME);
		waitUntil("the pause label", () -> screen.shows("Pause"), 1000);
		press(LEFT_SOFT);
		assertEquals(DrillCanvas.PAUSED, canvas.getState());
		screen.clear();
		waitUntil("resume and quit", () -> screen.shows("Resume") && screen.shows("Quit"), 1000);
		press(LEFT_SOFT);
		assertEquals(DrillCanvas.PLAYGAME, canvas.getState());

		// Hiding the canvas behind another displayable, and pausing the MIDlet through
		// MicroEmulator's bridge, must each halt the frame loop. Showing the canvas again, or
		// restarting the MIDlet, must start the loop again.
		midlet.setDisplayedTo(new Form(""));
		assertStands();
		midlet.setDisplayedTo(canvas);
		assertGoesOn();
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		assertStands();
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertGoesOn();
	}

	private static void assertStands()
	{
		// The first sleep lets a frame already under way finish; after that, lastFrameTime must
		// not change for 500 ms.
		sleep(300);
		final long frame = canvas.lastFrameTime;
		sleep(500);
		assertEquals("the loop stands", frame, canvas.lastFrameTime);
	}

	private static void assertGoesOn()
	{
		// Two changes of lastFrameTime in a row are required, so that a single stray frame after
		// resuming does not pass as a running loop.
		final long frame = canvas.lastFrameTime;
		waitUntil("the loop goes on", () -> canvas.lastFrameTime != frame, 1000);
		sleep(300);
		assertNotEquals("the loop goes on", frame, canvas.lastFrameTime);
		final long next = canvas.lastFrameTime;
		waitUntil("the loop still goes on", () -> canvas.lastFrameTime != next, 1000);
	}

	@Test
	public void theTreasureEndsTheGameWithItsTimesAndCredits()
	{
		final DrillShip ship = newGame();
		for (int level = 1; level <= 7; level++)
		{
			DrillShip.addRobot(level);
		}
		choose(4);
		choose(7);
		waitUntil("site 8's talk", () -> canvas.getState() == DrillCanvas.DIALOG, 2000);
		talkThrough();
		waitUntil("the barge", () -> canvas.getState() == DrillCanvas.GAME_MENU, 2000);
		final int[] eelRows = field(canvas, "eelY");
		java.util.Arrays.fill(eelRows, 96);
		ship.upgrade(Item.HULL, 6, true);
		// The next line requires y 3200 to be deeper than 400 in getDepth()'s terms; starting play
		// there must open the treasure talk.
		ship.setPosition(512, 3200);
		assertTrue(ship.getDepth() > 400);
		final Player menuSong = field(canvas.getMusicPlayer(), "player");
		canvas.setState(DrillCanvas.PLAYGAME);
		waitUntil("the treasure talk", () -> canvas.getState() == DrillCanvas.DIALOG, 2000);
		// The loop switches the song just after it opens the talk.
		waitUntil("the menu song is let go for the ending's", () -> menuSong.getState() == Player.CLOSED, 1000);
		// 99 * 60 * 60 is the value the last test stores to make any game a new best, so a
		// finished game must bring the best time below it.
		assertTrue("the best time is kept", canvas.getHighScoreTime() < 99 * 60 * 60);
		talkThrough();
		assertEquals(DrillCanvas.GAMEOUTRO, canvas.getState());
		press(FIRE);
		assertEquals(DrillCanvas.ENDING_SCENE, canvas.getState());
		assertEquals(DrillMenu.ENDING, canvas.getMenuState());
		screen.clear();
		waitUntil("the times and the credits", () -> screen.shows("Best time: " + canvas.getTimePlayedAsString(canvas.getHighScoreTime()))
				&& screen.shows(Labels.CREDITS[Labels.CREDITS.length - 1]), 3000);
		// Jumps the scroll near its end: 100, less 15 per credit line, plus 2, so 20 lines would
		// give -198. The ending must then return to the main menu within one second instead of
		// scrolling through the whole list.
		canvas.creditsY = 100 - Labels.CREDITS.length * 15 + 2;
		waitUntil("the main menu", () -> canvas.getState() == DrillCanvas.MENU && canvas.getMenuState() == DrillMenu.MAIN_MENU, 1000);
	}

	@Test
	public void creditsScrollFromTheMenuAndByThemselves()
	{
		// Key '1' leaves the credits for the menu, and ten seconds with no key must bring them
		// back, hence the 11-second wait.
		choose(2);
		assertEquals(DrillCanvas.CREDITS, canvas.getState());
		waitUntil("the credits", () -> screen.shows(Labels.CREDITS[0]), 1000);
		press('1');
		assertEquals(DrillCanvas.MENU, canvas.getState());
		waitUntil("credits after 10 s without a key", () -> canvas.getState() == DrillCanvas.CREDITS, 11000);
	}

	@Test
	public void statisticsShowTheTimesAndTheMineralsSold()
	{
		// The count is kept at index GOLD - 41, but its name is read from GOLD - 40, one place
		// further on: for a count index k, the line shows MINERAL_NAMES[k + 1], then ": ", then
		// the count.
		canvas.addToTotalMinerals(Minerals.GOLD - 41);
		choose(1);
		waitUntil("the statistics", () -> screen.shows("Time played: ") && screen.shows("Best time: ")
				&& screen.shows(Minerals.MINERAL_NAMES[Minerals.GOLD - 40] + ": " + canvas.getMineralCount(Minerals.GOLD - 41)), 1000);
		press(RIGHT_SOFT);
		assertEquals(DrillMenu.MAIN_MENU, canvas.getMenuState());
	}

	@Test
	public void eachRobotCountHasItsTalkAndTheBestTimeIsTheShortest() throws Exception
	{
		newGame();
		// Expected talk lengths for 1 to 7 robots; each talk must also have as many dialogFlow
		// entries as it has lines.
		final int[] lines = { 2, 2, 3, 5, 6, 3, 2 };
		final boolean[] robots = DrillShip.getRobots();
		for (int count = 1; count <= 7; count++)
		{
			java.util.Arrays.fill(robots, false);
			for (int level = 1; level <= count; level++)
			{
				DrillShip.addRobot(level);
			}
			canvas.doRobotDialog();
			final String[] talk = field(menu(), "dialogText");
			assertEquals("talk for " + count + " robots", lines[count - 1], talk.length);
			assertEquals(talk.length, Phone.<int[]>field(menu(), "dialogFlow").length);
		}
		assertEquals(DrillMenu.DIALOG, canvas.getMenuState());

		final java.lang.reflect.Field best = DrillCanvas.class.getDeclaredField("highScoreTime");
		best.setAccessible(true);
		// A best time of 99 * 60 * 60 makes the current game a new best. After saving, the current
		// time is the best time, and an equal time is not a new best, so isHighScoreTime turns
		// false.
		best.setInt(canvas, 99 * 60 * 60);
		assertTrue(canvas.isHighScoreTime());
		canvas.saveHighScoreTime();
		assertTrue(canvas.getHighScoreTime() < 99 * 60 * 60);
		assertFalse("no game is shorter than the best time just kept", canvas.isHighScoreTime());
		assertEquals(canvas.getHighScoreTime(), new RMSHandler().loadGameAsInt("AquaDriller_high_score_time")[0]);
	}
}
