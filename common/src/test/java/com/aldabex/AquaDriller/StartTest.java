package com.aldabex.AquaDriller;

import static com.aldabex.AquaDriller.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * What every edition does: the splash with its footer hands over to the game, sound is asked
 * for, the title screen leads to the main menu, '#' toggles sound, the right soft key ends it.
 */
public class StartTest
{
	private static final String EDITION = System.getProperty("edition");

	@Test
	public void startsToTheMainMenuAndEnds()
	{
		start();
		sleep(1500);
		final Screen splash = new Screen(Image.createImage(176, 220).getGraphics());
		display().paint(splash);
		assertTrue("the footer of edition " + EDITION, splash.shows(EDITION.equals("001") ? "2007 by Acme" : "RedOwl"));
		assertNotSame(canvas, display().getCurrent());

		waitUntil("the splash hands over", () -> display().getCurrent() == canvas, 11000);
		screen = new Screen(canvas.canvasGraphics);
		canvas.canvasGraphics = screen;
		waitUntil("the sound question", () -> screen.shows("Enable Sounds?"), 2000);
		press(RIGHT_SOFT);
		assertFalse(DrillCanvas.soundOn);
		assertEquals(DrillCanvas.SPLASH, canvas.getState());
		waitUntil("the title screen", () -> screen.shows("PRESS ANY KEY"), 3000);
		press('#');
		assertTrue(DrillCanvas.soundOn);

		press('1');
		waitUntil("the main menu", () -> screen.shows("New game") && screen.shows(Labels.AQD_EXIT), 3000);
		assertEquals(DrillMenu.MAIN_MENU, canvas.getMenuState());
		assertFalse("no Continue without a save", screen.shows("Continue"));
		assertEquals(DrillCanvas.MENU, canvas.getState());
		// This edition's own Labels and Minerals were built in.
		final String[] own = {
				"001", "Drill site 1: Gulf of Mexico", "Copper",
				"002", "1 - Мексиканский залив", "медь",
				"003", "1.Мексиканский залив", "медь",
				"004", "Место 1: Хорошее место", "медь" };
		for (int i = 0; i < own.length; i += 3)
		{
			if (own[i].equals(EDITION))
			{
				assertEquals(own[i + 1], Labels.AQD_LEVEL[0][0]);
				assertEquals(own[i + 2], Minerals.MINERAL_NAMES[1]);
			}
		}
		press('#');
		assertFalse(DrillCanvas.soundOn);

		press(RIGHT_SOFT);
		assertNotSame("the closing splash", canvas, display().getCurrent());
		waitUntil("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != midlet, 12000);
	}
}
