package com.aldabex.AquaDriller;

import javax.microedition.lcdui.Image;

/**
 * Layout of the barge and the HUD, and image loading.
 */
public class Device
{
	/**	The barge's top left corner. Its deck takes the ship at x 512, y -64.	*/
	public static final int BARGE_START_X = 400;
	public static final int BARGE_START_Y = -128;
	/**	The oxygen bar in the HUD's top left corner; the cargo and bomb counters sit below it.	*/
	public static final int OXYGEN_BAR_X = 2;
	public static final int OXYGEN_BAR_Y = 2;
	/**	Top of the hull meter at the right edge of the screen.	*/
	public static final int HULL_Y = 2;

	/**
	 * Loads an image resource, or gives null when it cannot be read.
	 */
	public static Image loadImage(String path)
	{
		try
		{
			return Image.createImage(path);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
