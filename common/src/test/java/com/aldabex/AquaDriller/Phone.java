package com.aldabex.AquaDriller;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way the phone does, in MicroEmulator without a window, and plays its
 * keys. Each test class runs in a JVM of its own.
 */
public final class Phone
{
	public static final int UP = -1;
	public static final int DOWN = -2;
	public static final int LEFT = -3;
	public static final int RIGHT = -4;
	public static final int FIRE = -5;
	public static final int LEFT_SOFT = -6;
	public static final int RIGHT_SOFT = -7;

	public static DrillMidlet midlet;
	public static DrillCanvas canvas;
	public static Screen screen;

	public static DrillMidlet start()
	{
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", DrillMidlet.class.getName() });
		midlet = (DrillMidlet) MIDletBridge.getCurrentMIDlet();
		canvas = DrillMidlet.getCanvas(midlet);
		return midlet;
	}

	/**
	 * Starts the game and plays it to the main menu: the splash hands over, sounds are enabled,
	 * a key leaves the title screen.
	 */
	public static DrillCanvas startInMenu()
	{
		start();
		waitUntil("the splash hands over", () -> display().getCurrent() == canvas, 15000);
		screen = new Screen(canvas.canvasGraphics);
		canvas.canvasGraphics = screen;
		press(LEFT_SOFT);
		press('1');
		waitUntil("the main menu", () -> canvas.getMenuState() == DrillMenu.MAIN_MENU && screen.shows("New game"), 3000);
		return canvas;
	}

	/**
	 * From the main menu, without a save: a new game, through the level 1 intro talk, to the
	 * barge menu.
	 */
	public static DrillShip newGame()
	{
		press(FIRE);
		waitUntil("the intro talk", () -> canvas.getState() == DrillCanvas.DIALOG, 3000);
		talkThrough();
		waitUntil("the barge menu", () -> canvas.getState() == DrillCanvas.GAME_MENU, 3000);
		return canvas.getShip();
	}

	/**
	 * Plays the talk shown to its end, a line each left soft key.
	 */
	public static void talkThrough()
	{
		while (canvas.getState() == DrillCanvas.DIALOG)
		{
			press(LEFT_SOFT);
		}
	}

	/**
	 * Moves to an entry of the menu screen shown and selects it.
	 */
	public static void choose(int entry)
	{
		// A screen takes no fire in the frame it is handed over.
		sleep(200);
		// A slow frame may take a short press twice, so the way back is taken too.
		for (int i = 0; i < 20 && (Integer) field(menu(), "index") != entry; i++)
		{
			press((Integer) field(menu(), "index") < entry ? DOWN : UP);
		}
		press(FIRE);
	}

	/**
	 * One move of the sub, waiting until it rests again; a refused move is given a second.
	 */
	public static void move(int key)
	{
		final DrillShip ship = canvas.getShip();
		final int x = ship.getX();
		final int y = ship.getY();
		press(key);
		final long end = System.currentTimeMillis() + 1000;
		while (ship.getState() == DrillShip.RESTING && ship.getX() == x && ship.getY() == y && System.currentTimeMillis() < end)
		{
			sleep(20);
		}
		waitUntil("the sub rests", () -> ship.getState() == DrillShip.RESTING, 4000);
	}

	public static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/**
	 * Holds a key for less than a frame and lets it go; the canvas latches a key pressed between
	 * frames.
	 */
	public static void press(int key)
	{
		display().keyPressed(key);
		sleep(40);
		display().keyReleased(key);
		sleep(300);
	}

	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	public static void waitUntil(String what, BooleanSupplier done, long ms)
	{
		final long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			sleep(20);
		}
		assertTrue("waited for " + what, done.getAsBoolean());
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name)
	{
		try
		{
			Class<?> c = owner.getClass();
			while (c.getDeclaredFields().length >= 0)
			{
				try
				{
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return (T) f.get(owner);
				}
				catch (NoSuchFieldException e)
				{
					c = c.getSuperclass();
				}
			}
			return null;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public static DrillMenu menu()
	{
		return field(canvas, "menu");
	}

	public static DrillLevel level()
	{
		return field(canvas, "level");
	}

	/**
	 * The game's graphics, drawing through to the real ones and keeping the texts of the last
	 * frames.
	 */
	public static final class Screen extends Graphics
	{
		private final Graphics g;
		private final List<String> texts = new ArrayList<String>();

		public Screen(Graphics g)
		{
			this.g = g;
		}

		public synchronized boolean shows(String text)
		{
			for (String s : texts)
			{
				if (s.contains(text)) return true;
			}
			return false;
		}

		public synchronized void clear()
		{
			texts.clear();
		}

		public synchronized void drawString(String s, int x, int y, int a)
		{
			if (texts.size() > 400) texts.remove(0);
			texts.add(s);
			g.drawString(s, x, y, a);
		}

		public void clipRect(int x, int y, int w, int h) { g.clipRect(x, y, w, h); }
		public void drawArc(int x, int y, int w, int h, int s, int a) { g.drawArc(x, y, w, h, s, a); }
		public void drawChar(char c, int x, int y, int a) { g.drawChar(c, x, y, a); }
		public void drawChars(char[] c, int o, int l, int x, int y, int a) { g.drawChars(c, o, l, x, y, a); }
		public void drawImage(Image i, int x, int y, int a) { g.drawImage(i, x, y, a); }
		public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
		public void drawRect(int x, int y, int w, int h) { g.drawRect(x, y, w, h); }
		public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { g.drawRoundRect(x, y, w, h, aw, ah); }
		public void drawSubstring(String s, int o, int l, int x, int y, int a) { drawString(s.substring(o, o + l), x, y, a); }
		public void fillArc(int x, int y, int w, int h, int s, int a) { g.fillArc(x, y, w, h, s, a); }
		public void fillRect(int x, int y, int w, int h) { g.fillRect(x, y, w, h); }
		public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { g.fillRoundRect(x, y, w, h, aw, ah); }
		public int getBlueComponent() { return g.getBlueComponent(); }
		public int getClipHeight() { return g.getClipHeight(); }
		public int getClipWidth() { return g.getClipWidth(); }
		public int getClipX() { return g.getClipX(); }
		public int getClipY() { return g.getClipY(); }
		public int getColor() { return g.getColor(); }
		public Font getFont() { return g.getFont(); }
		public int getGrayScale() { return g.getGrayScale(); }
		public int getGreenComponent() { return g.getGreenComponent(); }
		public int getRedComponent() { return g.getRedComponent(); }
		public int getStrokeStyle() { return g.getStrokeStyle(); }
		public int getTranslateX() { return g.getTranslateX(); }
		public int getTranslateY() { return g.getTranslateY(); }
		public void setClip(int x, int y, int w, int h) { g.setClip(x, y, w, h); }
		public void setColor(int c) { g.setColor(c); }
		public void setColor(int r, int gr, int b) { g.setColor(r, gr, b); }
		public void setFont(Font f) { g.setFont(f); }
		public void setGrayScale(int v) { g.setGrayScale(v); }
		public void setStrokeStyle(int s) { g.setStrokeStyle(s); }
		public void translate(int x, int y) { g.translate(x, y); }
		public void drawRegion(Image i, int x, int y, int w, int h, int t, int dx, int dy, int a) { g.drawRegion(i, x, y, w, h, t, dx, dy, a); }
		public void drawRGB(int[] d, int o, int l, int x, int y, int w, int h, boolean p) { g.drawRGB(d, o, l, x, y, w, h, p); }
		public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) { g.fillTriangle(x1, y1, x2, y2, x3, y3); }
		public void copyArea(int x, int y, int w, int h, int dx, int dy, int a) { g.copyArea(x, y, w, h, dx, dy, a); }
		public int getDisplayColor(int c) { return g.getDisplayColor(c); }
	}
}
