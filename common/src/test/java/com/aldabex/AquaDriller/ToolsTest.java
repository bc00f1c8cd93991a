/*
 * Builds the level script, the levels, the text input field, the resource reader and the noise
 * function directly, after starting the phone once, and checks their results against concrete
 * inputs. No test goes through the canvas or the menu.
 */
package com.aldabex.AquaDriller;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the level script and the levels it builds, and of the tools the game keeps but
 * does not call: InputField, DrillIoUtil and INoise.
 */
public class ToolsTest
{
	@BeforeClass
	public static void onThePhone()
	{
		Phone.start();
	}

	@Test
	public void theScriptTalksOnceAtEachDepthInTurn()
	{
		// Each tip fires once, in order, on the first call whose depth is above its threshold.
		// Depth 2 gives nothing, 3 passes 2 for "air", 6 does not pass 6, 9 passes it for "hull",
		// and 12 finds no tip left.
		final DrillLevelScript script = new DrillLevelScript(null, new int[] { 2, 6 }, new String[] { "air", "hull" },
				"[[[ 50, 50, 0, 0, 0, 0, 0], [0, 1, 0, 0, 0, 0, 0], [999, 3]]]");
		assertNull(script.dialogFor(2));
		assertEquals("air", script.dialogFor(3));
		assertNull("each tip once", script.dialogFor(4));
		assertNull(script.dialogFor(6));
		assertEquals("hull", script.dialogFor(9));
		assertNull(script.dialogFor(12));
		// Of the script's three bracketed lists, only one row is read out, with 50 as its fourth
		// entry, and then null ends the rows.
		assertEquals(3, script.totalDepth);
		assertEquals(1, script.rowCount());
		assertEquals(50, script.nextRow()[3]);
		assertNull(script.nextRow());
	}

	@Test
	public void everyLevelIsBuiltOfItsSoilWithTheRobotAndLavaBelow() throws Exception
	{
		final Image tiles = Image.createImage("/tiles.png");
		for (int number = 1; number <= 8; number++)
		{
			final DrillLevel level = new DrillLevel(number, tiles);
			final int bottom = level.getLevelHeight() - 1;
			boolean soil = false;
			boolean robot = false;
			for (int x = 0; x < 32; x++)
			{
				// Each level needs its own soil in row 1 or 2, a robot in the bottom row for
				// levels 1 to 7 only, and lava frames in the row just past getLevelHeight.
				soil |= level.getCell(x, 1) == Minerals.convertFromLvlEdtr2App(number) || level.getCell(x, 2) == Minerals.convertFromLvlEdtr2App(number);
				robot |= level.getCell(x, bottom) == Minerals.OLD_ROBOT;
				assertTrue(level.getCell(x, bottom + 1) <= DrillLevel.LAVA_ANIM && level.getCell(x, bottom + 1) >= DrillLevel.LAVA_ANIM_3);
			}
			assertTrue("level " + number + "'s soil", soil);
			assertEquals("level " + number + "'s robot", number < 8, robot);
		}
	}

	@Test
	public void theInputFieldCyclesAKeysLettersAndEdits()
	{
		final InputField field = new InputField(20, Font.getDefaultFont(), 0, "");
		// Three presses of 2 give "c", a new key keeps that letter and starts "d", and star before
		// 4 gives a capital "G". As the asserts require, key code -8 deletes the last letter and
		// -5 finishes the field.
		field.input(Canvas.KEY_NUM2);
		field.input(Canvas.KEY_NUM2);
		field.input(Canvas.KEY_NUM2);
		assertEquals("c", field.getString());
		field.input(Canvas.KEY_NUM3);
		field.input(Canvas.KEY_STAR);
		field.input(Canvas.KEY_NUM4);
		assertEquals("cdG", field.getString());
		field.input(-8);
		assertEquals("cd", field.getString());
		assertFalse(field.isFinished());
		field.input(-5);
		assertTrue(field.isFinished());

		final Font font = Font.getDefaultFont();
		final InputField narrow = new InputField(30, font, 0, "");
		// Alternating keys add one letter per press, and typing must stop so that all letters but
		// the last fit within 30 pixels.
		for (int i = 0; i < 20; i++)
		{
			narrow.input(i % 2 == 0 ? Canvas.KEY_NUM2 : Canvas.KEY_NUM3);
		}
		final String typed = narrow.getString();
		assertTrue("typing stops at the field's width", font.stringWidth(typed.substring(0, typed.length() - 1)) < 30);
	}

	@Test
	public void drillIoUtilReadsResourcesAsBytesIntsAndItems()
	{
		final byte[] midi = DrillIoUtil.bytesFromFile("/menu.mid");
		assertEquals('M', midi[0]);
		// Four bytes make one int, high byte first, so ints[0] begins with 0x4d, the 'M' at byte
		// 0. The second int is the MIDI header's length, 6.
		final int[] ints = DrillIoUtil.intFromFile("/menu.mid");
		assertEquals(midi.length / 4, ints.length);
		assertEquals(0x4d546864, ints[0]);
		assertEquals(6, ints[1]);
		// The text splits on '$' into three items: asking for two returns them, while asking for
		// four gives null.
		assertArrayEquals(new String[] { "Bur", "Korpus" }, DrillIoUtil.getParsedLanguage("/language.txt", "UTF-8", 2));
		assertNull("more items than the text holds", DrillIoUtil.getParsedLanguage("/language.txt", "UTF-8", 4));
		assertEquals("$Bur$Korpus$Motor$", DrillIoUtil.stringFromTextFile("/language.txt", "UTF-8"));
		assertNull(DrillIoUtil.bytesFromFile("/missing.txt"));
	}

	@Test
	public void iNoiseGivesTheSameValueForTheSameCellWithinTwiceTheSeed()
	{
		final INoise noise = new INoise();
		boolean differs = false;
		for (int x = 0; x < 16; x++)
		{
			for (int y = 0; y < 16; y++)
			{
				// Seed 10 gives values from 0 to 20 that repeat for the same cell but vary across
				// the 16 × 16 grid.
				final int value = noise.noise2dInt(x, y, 10);
				assertTrue(value >= 0 && value <= 20);
				assertEquals(value, noise.noise2dInt(x, y, 10));
				differs |= value != noise.noise2dInt(0, 0, 10);
			}
		}
		assertTrue(differs);
	}
}
