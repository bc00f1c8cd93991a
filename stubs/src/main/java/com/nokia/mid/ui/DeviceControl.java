/*
 * Stand-in for the Nokia UI API's DeviceControl, which MicroEmulator does not serve. It is the
 * phone's backlight: a device, not rebuilt here. It keeps the level last asked for and lights
 * nothing. It stands only on the run and test classpaths and is never packed into an edition.
 */
package com.nokia.mid.ui;

public class DeviceControl
{
	private static int lightLevel = 100;

	public static void setLights(int num, int level)
	{
		lightLevel = level;
	}
}
