package com.aldabex.AquaDriller;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every screen the canvas hands over: the main menu and its statistics, the barge menu with its
 * shop and drill sites, the dialog box, game over and the ending scene.
 */
public class DrillMenu
{
	/**	Screens. The canvas sets BARGE (also the state during play), MAIN_MENU, ENDING and DIALOG.	*/
	public static final int BARGE = 0;
	public static final int SOLD = 1;
	public static final int SHOP = 2;
	public static final int SHOP_ITEM = 3;
	public static final int DRILL_SITES = 4;
	public static final int STATISTICS = 5;
	public static final int MAIN_MENU = 8;
	public static final int ENDING = 11;
	public static final int DIALOG = 13;

	/**	Main menu entries; Continue is offered only when a game is saved	*/
	private static final int NEW_GAME = 0;
	private static final int CONTINUE = 1;
	private static final int SHOW_STATISTICS = 2;
	private static final int SHOW_CREDITS = 3;
	private static final int EXIT_GAME = 4;
	private static final String[] MAIN_LABELS = { "New game", "Continue", "Statistics", "Credits", Labels.AQD_EXIT };

	/**	Barge menu entries	*/
	private static final int SELL = 0;
	private static final int REFILL = 1;
	private static final int REPAIR = 2;
	private static final int GO_SHOP = 3;
	private static final int GO_SITES = 4;
	private static final int SUBMERGE = 5;
	private static final String[] BARGE_LABELS = { Labels.AQD_SELL_CARGO, Labels.AQD_REFILLO2, Labels.AQD_REPAIR,
			Labels.AQD_SHOP, "Drill sites", Labels.AQD_SUBMERGE, Labels.AQD_EXIT };

	/**	What the barge asks for a second of oxygen, and for ten points of hull	*/
	public static final int OXYGEN_PRICE = 3;
	public static final int REPAIR_PRICE = 1;

	private static final String NO_MONEY = "Not enough money";
	private static final String FULLY_UPGRADED = "Fully upgraded";
	private static final String[] SPEAKERS = { "Professor", "Leo" };
	/**	Where the eight drill sites lie on the world map	*/
	private static final int[] SITE_X = { 38, 70, 124, 88, 96, 92, 112, 48 };
	private static final int[] SITE_Y = { 58, 52, 86, 28, 42, 8, 60, 68 };

	/**	When the ending scene started	*/
	public long endTime;
	/**	Fire is ignored until it is let go	*/
	public boolean fireHold = false;

	private DrillCanvas canvas;
	private int state = MAIN_MENU;
	private int index = 0;
	private int[] mainEntries = null;
	/**	The shop's entry shown on SHOP_ITEM: a part slot, SPARE_TANK or BOMB	*/
	private int shopType = 0;
	private int listTop = 0;
	private boolean firePressed = false;
	private long lastTickTime = 0;
	private String message = null;
	private long messageTime = 0;
	private String[] soldLines = new String[0];
	private int[] dialogFlow = null;
	private String[] dialogText = null;
	private int dialogIndex = 0;
	private String wrappedText = null;
	private Vector wrappedLines = null;
	private Image robotImage = null;
	/**	The canvas starts its session clock as it builds this menu, and again at every save.	*/
	private final long sessionStart = System.currentTimeMillis();

	public DrillMenu(DrillCanvas canvas)
	{
		this.canvas = canvas;
	}

	public int getState()
	{
		return state;
	}

	public void setState(final int state)
	{
		this.state = state;
		index = 0;
		message = null;
		listTop = 0;
		if (state == MAIN_MENU)
		{
			mainEntries = null;
			index = canvas.savedGameExists() ? CONTINUE : NEW_GAME;
		}
		// A finished dialog is not shown again in play.
		if (state == BARGE)
			dialogText = null;
	}

	/**
	 * Selects a main menu entry: 1 is Continue when a game is saved.
	 */
	public void setStartMenuIndex(final int i)
	{
		index = i;
	}

	private int[] getMainEntries()
	{
		if (mainEntries == null)
		{
			if (canvas.savedGameExists())
				mainEntries = new int[] { NEW_GAME, CONTINUE, SHOW_STATISTICS, SHOW_CREDITS, EXIT_GAME };
			else
				mainEntries = new int[] { NEW_GAME, SHOW_STATISTICS, SHOW_CREDITS, EXIT_GAME };
		}
		return mainEntries;
	}

	/**
	 * Called on arriving at the barge: its menu opens at the first entry, drawn by the next frame.
	 */
	public void update(Graphics g)
	{
		index = 0;
	}

	public void tick(final int delta, final int joyX, final int joyY, final int joyFire)
	{
		final long now = System.currentTimeMillis();
		// A screen the canvas has just handed over takes no fire still held from the one before.
		if (now - lastTickTime > delta + 50)
			fireHold = true;
		lastTickTime = now;
		boolean select = false;
		if (joyFire != 0)
		{
			if (!fireHold) firePressed = true;
		}
		else
		{
			// Fire acts as it is let go, so a held key reaches no later screen.
			select = firePressed;
			firePressed = false;
			fireHold = false;
		}
		if (select)
			DrillCanvas.playSound(DrillCanvas.SOUND_MENUCLICK);
		final int step = joyX + joyY;
		switch (state)
		{
			case MAIN_MENU:
				final int[] entries = getMainEntries();
				index = scroll(index, step, entries.length);
				if (select) selectMain(entries[index]);
				break;
			case STATISTICS:
				listTop = Math.max(0, Math.min(listTop + joyY, getStatistics().length - 1));
				if (select) setState(MAIN_MENU);
				break;
			case BARGE:
				index = scroll(index, step, BARGE_LABELS.length);
				if (select) selectBarge();
				break;
			case SOLD:
				if (select) setState(BARGE);
				break;
			case SHOP:
				index = scroll(index, step, Item.TYPE_NAMES.length + 1);
				if (select && index == Item.TYPE_NAMES.length)
				{
					setState(BARGE);
					index = GO_SHOP;
				}
				else if (select)
				{
					shopType = index;
					setState(SHOP_ITEM);
				}
				break;
			case SHOP_ITEM:
				index = scroll(index, step, 2);
				if (select && index == 0)
				{
					buy();
				}
				else if (select)
				{
					setState(SHOP);
					index = shopType;
				}
				break;
			case DRILL_SITES:
				index = scroll(index, step, Labels.AQD_LEVEL.length + 1);
				if (select) selectSite();
				break;
		}
	}

	private static int scroll(final int i, final int step, final int count)
	{
		if (step == 0) return i;
		DrillCanvas.playSound(DrillCanvas.SOUND_MENU);
		return (i + step + count) % count;
	}

	private void selectMain(final int entry)
	{
		switch (entry)
		{
			case NEW_GAME:
				canvas.initNewGame(1, false, true);
				break;
			case CONTINUE:
				if (canvas.loadGame()) canvas.initNewGame(0, true, true);
				break;
			case SHOW_STATISTICS:
				setState(STATISTICS);
				break;
			case SHOW_CREDITS:
				canvas.creditsY = canvas.getHeight();
				canvas.setState(DrillCanvas.CREDITS);
				break;
			case EXIT_GAME:
				canvas.quitGame();
				break;
		}
	}

	private void selectBarge()
	{
		final DrillShip ship = canvas.getShip();
		switch (index)
		{
			case SELL:
				canvas.sellAll();
				soldLines = canvas.getLastSold();
				setState(SOLD);
				break;
			case REFILL:
				if (pay((ship.getOxygenMaxLevel() - ship.getOxygenLevel()) * OXYGEN_PRICE))
					ship.setOxygenLevel(ship.getOxygenMaxLevel());
				break;
			case REPAIR:
				if (pay((ship.getHullMaxLevel() - ship.getHullLevel()) * REPAIR_PRICE / 10))
					ship.setHullLevel(ship.getHullMaxLevel());
				break;
			case GO_SHOP:
				setState(SHOP);
				break;
			case GO_SITES:
				setState(DRILL_SITES);
				break;
			case SUBMERGE:
				canvas.returnMenu();
				break;
			default:
				canvas.goToMenu();
				break;
		}
	}

	/**
	 * Takes the price off the money, or refuses when there is too little.
	 */
	private boolean pay(final int price)
	{
		if (price > canvas.getScore())
		{
			showMessage(NO_MONEY);
			return false;
		}
		canvas.decScore(price);
		return true;
	}

	private void showMessage(final String text)
	{
		message = text;
		messageTime = System.currentTimeMillis();
	}

	/**
	 * The part the shop offers for a slot: the next MK, or the fitted one when there is none.
	 */
	private Item getOffer(final int type)
	{
		if (type >= Item.NBR_OF_SLOTS)
			return Item.getGood(type);
		final Item part = canvas.getShip().getPart(type);
		return part.getMK() == Item.MAX_MK ? part : Item.getPart(type, part.getMK() + 1);
	}

	private void buy()
	{
		final DrillShip ship = canvas.getShip();
		final Item offer = getOffer(shopType);
		if (shopType < Item.NBR_OF_SLOTS && offer == ship.getPart(shopType))
		{
			showMessage(FULLY_UPGRADED);
		}
		else if (offer.getPrice() > canvas.getScore())
		{
			showMessage(NO_MONEY);
		}
		else if (shopType < Item.NBR_OF_SLOTS)
		{
			ship.upgrade(shopType, offer.getMK(), false);
		}
		else
		{
			canvas.decScore(offer.getPrice());
			ship.addItem(1, shopType == Item.SPARE_TANK ? DrillShip.SPARE_TANKS : DrillShip.BOMBS);
		}
	}

	private void selectSite()
	{
		if (index == Labels.AQD_LEVEL.length)
		{
			setState(BARGE);
			index = GO_SITES;
		}
		else if (index == Labels.AQD_LEVEL.length - 1 && DrillShip.getNbrRobots() < DrillShip.NBR_OF_ROBOTS)
		{
			showMessage(Labels.AQD_LEVEL[index][1]);
		}
		else
		{
			canvas.initNewGame(index + 1, false, false);
		}
	}

	public void setDialogFlow(final int[] flow)
	{
		dialogFlow = flow;
	}

	/**
	 * The lines of a talk, from its first; null clears it.
	 */
	public void setDialogText(final String[] text)
	{
		dialogText = text;
		dialogIndex = 0;
	}

	public boolean hasMoreDialog()
	{
		return dialogText != null && dialogIndex < dialogText.length - 1;
	}

	public void proceedDialog()
	{
		dialogIndex++;
	}

	public void resetDialog()
	{
		dialogIndex = 0;
	}

	public Image getRobotImage()
	{
		if (robotImage == null)
			robotImage = Image.createImage(DrillCanvas.interfaceImage, 0, 16, 16, 16, 0);
		return robotImage;
	}

	public void renderBorders(Graphics g, final int x, final int y, final int w, final int h)
	{
		g.setColor(0x9a9a9a);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(0x202020);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
	}

	public void render(Graphics g)
	{
		if (state <= DRILL_SITES && canvas.getState() != DrillCanvas.GAME_MENU)
		{
			// Away from the barge, as in play, only the professor's tips show.
			if (dialogText != null) renderDialog(g);
			return;
		}
		switch (state)
		{
			case MAIN_MENU:
				renderBackground(g);
				final int[] entries = getMainEntries();
				final String[] labels = new String[entries.length];
				for (int i = 0; i < labels.length; i++)
				{
					labels[i] = MAIN_LABELS[entries[i]];
				}
				renderList(g, labels, index, DrillCanvas.SCREENHEIGHT - labels.length * rowHeight(g) - 8);
				break;
			case STATISTICS:
				renderBackground(g);
				renderLines(g, getStatistics(), listTop, 4);
				break;
			case BARGE:
				final DrillShip ship = canvas.getShip();
				renderLines(g, new String[] { "$" + canvas.getScore(),
						Labels.AQD_HULL + ": " + ship.getHullLevel() + "/" + ship.getHullMaxLevel(),
						Labels.AQD_TANK + ": " + ship.getOxygenLevel() + "/" + ship.getOxygenMaxLevel() }, 0, 40);
				renderList(g, BARGE_LABELS, index, 40 + 3 * g.getFont().getHeight() + 12);
				break;
			case SOLD:
				renderLines(g, soldLines, 0, 40);
				renderList(g, new String[] { Labels.AQD_BACK }, 0, 40 + soldLines.length * g.getFont().getHeight() + 12);
				break;
			case SHOP:
				final String[] shopLabels = new String[Item.TYPE_NAMES.length + 1];
				System.arraycopy(Item.TYPE_NAMES, 0, shopLabels, 0, Item.TYPE_NAMES.length);
				shopLabels[Item.TYPE_NAMES.length] = Labels.AQD_BACK;
				renderList(g, shopLabels, index, 40);
				break;
			case SHOP_ITEM:
				final String[] lines = getOfferLines();
				renderLines(g, lines, 0, 40);
				renderList(g, new String[] { Labels.AQD_BUY, Labels.AQD_BACK }, index, 40 + lines.length * g.getFont().getHeight() + 12);
				break;
			case DRILL_SITES:
				renderSites(g);
				break;
			case ENDING:
				renderBackground(g);
				renderLines(g, new String[] { "Time: " + canvas.getTimePlayedAsString(getTimeThisGame()),
						"Best time: " + canvas.getTimePlayedAsString(canvas.getHighScoreTime()) }, 0, 8);
				canvas.renderCreditsOnTop(g);
				break;
			case DIALOG:
				renderDialog(g);
				break;
		}
		if (message != null && System.currentTimeMillis() - messageTime < 2000)
			renderLines(g, new String[] { message }, 0, DrillCanvas.SCREENHEIGHT >> 1);
	}

	/**
	 * This game's time, counted as the canvas counts it for the best time: the seconds stored at
	 * the last save, and those since that save or the start of the session.
	 */
	private int getTimeThisGame()
	{
		final long counted = Math.max(sessionStart, canvas.savedMessageTime);
		return canvas.getTotalTimePlayedThisGame() + (int) ((canvas.getGameEndTime() - counted) / 1000);
	}

	private String[] getStatistics()
	{
		final Vector v = new Vector();
		v.addElement("Time played: " + canvas.getTimePlayedAsString(canvas.getTotalTimePlayed()));
		v.addElement("Best time: " + canvas.getTimePlayedAsString(canvas.getHighScoreTime()));
		// Copper to gas; the kinds worth nothing are never sold, and the three mystery ores count as one.
		for (int i = 1; i <= 22; i++)
		{
			if (Minerals.MINERALS_WORTH[i] > 0 && !Minerals.MINERAL_NAMES[i].equals(Minerals.MINERAL_NAMES[i - 1]))
				v.addElement(Minerals.MINERAL_NAMES[i] + ": " + canvas.getMineralCount(i - 1));
		}
		final String[] lines = new String[v.size()];
		v.copyInto(lines);
		return lines;
	}

	private String[] getOfferLines()
	{
		final Item offer = getOffer(shopType);
		final String[] details = offer.getDetails();
		final String[] lines = new String[details.length + 4];
		lines[0] = Item.TYPE_NAMES[shopType] + "  $" + canvas.getScore();
		lines[1] = Labels.AQD_NAME_COLON + offer.getName();
		lines[2] = Labels.AQD_POWER_COLON + Labels.AQD_MK + offer.getMK();
		lines[3] = Labels.AQD_PRICE_COLON + offer.getPrice();
		System.arraycopy(details, 0, lines, 4, details.length);
		return lines;
	}

	private void renderSites(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, DrillCanvas.SCREENWIDTH, DrillCanvas.SCREENHEIGHT);
		g.drawImage(canvas.getWorldMapImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
		final boolean allRobots = DrillShip.getNbrRobots() == DrillShip.NBR_OF_ROBOTS;
		for (int i = 0; i < SITE_X.length; i++)
		{
			if (i == index)
				g.setColor(0xffffff);
			else if (i == SITE_X.length - 1 && !allRobots)
				g.setColor(0xa40606);
			else
				g.setColor(0x45ec42);
			g.fillRect(SITE_X[i] - 3, SITE_Y[i] - 3, 7, 7);
		}
		final int fH = g.getFont().getHeight();
		final int y = DrillCanvas.SCREENHEIGHT - 3 * fH - rowHeight(g) - 16;
		if (index < Labels.AQD_LEVEL.length)
			renderLines(g, Labels.AQD_LEVEL[index], 0, y);
		renderList(g, new String[] { Labels.AQD_BACK }, index - Labels.AQD_LEVEL.length, DrillCanvas.SCREENHEIGHT - rowHeight(g) - 4);
	}

	/**
	 * The talk's current line in a box at the bottom of the screen, under its speaker's name.
	 */
	private void renderDialog(Graphics g)
	{
		// Keys move the talk on from another thread, so it is read once.
		final String[] text = dialogText;
		final int[] flow = dialogFlow;
		final int line = dialogIndex;
		if (text == null || line >= text.length)
			return;
		final Font font = g.getFont();
		if (text[line] != wrappedText)
		{
			wrappedText = text[line];
			wrappedLines = wrap(wrappedText, font, DrillCanvas.SCREENWIDTH - 16);
		}
		final int speaker = flow != null && line < flow.length ? flow[line] : 0;
		final int fH = font.getHeight();
		final int h = (wrappedLines.size() + 1) * fH + 10;
		final int y = Math.max(0, DrillCanvas.SCREENHEIGHT - h - 4);
		g.setColor(0x474746);
		g.fillRect(4, y, DrillCanvas.SCREENWIDTH - 8, h);
		renderBorders(g, 4, y, DrillCanvas.SCREENWIDTH - 8, h);
		g.setColor(0xffdd55);
		g.drawString(SPEAKERS[speaker], 8, y + 5, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xffffff);
		for (int i = 0; i < wrappedLines.size(); i++)
		{
			g.drawString((String) wrappedLines.elementAt(i), 8, y + 5 + (i + 1) * fH, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Breaks a text into lines no wider than width, at spaces where it can.
	 */
	private static Vector wrap(final String text, final Font font, final int width)
	{
		final Vector lines = new Vector();
		int start = 0;
		while (start < text.length())
		{
			int end = start;
			int lastSpace = -1;
			while (end < text.length() && font.substringWidth(text, start, end - start + 1) <= width)
			{
				if (text.charAt(end) == ' ') lastSpace = end;
				end++;
			}
			if (end < text.length() && lastSpace > start) end = lastSpace;
			if (end == start) end++;
			lines.addElement(text.substring(start, end).trim());
			start = end;
			while (start < text.length() && text.charAt(start) == ' ') start++;
		}
		return lines;
	}

	/**
	 * Game over, or the outro over the world once the treasure is found.
	 */
	public void renderGameOver(Graphics g)
	{
		if (canvas.getShip() == null)
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, DrillCanvas.SCREENWIDTH, DrillCanvas.SCREENHEIGHT);
			renderLines(g, new String[] { "GAME OVER" }, 0, DrillCanvas.SCREENHEIGHT >> 1);
		}
		else
		{
			renderLines(g, new String[] { "THE END" }, 0, DrillCanvas.SCREENHEIGHT >> 1);
		}
	}

	private void renderBackground(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, DrillCanvas.SCREENWIDTH, DrillCanvas.SCREENHEIGHT);
		g.drawImage(canvas.getSplashImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	private static int rowHeight(Graphics g)
	{
		return g.getFont().getHeight() + 4;
	}

	/**
	 * Selectable entries, one a row from y down, the selected one framed.
	 */
	private void renderList(Graphics g, final String[] labels, final int selected, final int y)
	{
		final int rowH = rowHeight(g);
		final int x = DrillCanvas.SCREENWIDTH >> 1;
		g.setColor(0x474746);
		g.fillRect(16, y - 2, DrillCanvas.SCREENWIDTH - 32, labels.length * rowH + 4);
		for (int i = 0; i < labels.length; i++)
		{
			if (i == selected)
				renderBorders(g, 18, y + i * rowH, DrillCanvas.SCREENWIDTH - 36, rowH);
			drawText(g, labels[i], x, y + i * rowH + 2, i == selected ? 0xffffff : 0x9a9a9a);
		}
	}

	/**
	 * Lines of text in a box, from line first on, at y.
	 */
	private void renderLines(Graphics g, final String[] lines, final int first, final int y)
	{
		final int fH = g.getFont().getHeight();
		final int rows = Math.max(0, Math.min(lines.length - first, (DrillCanvas.SCREENHEIGHT - y - 8) / fH));
		g.setColor(0x474746);
		g.fillRect(8, y - 4, DrillCanvas.SCREENWIDTH - 16, rows * fH + 8);
		renderBorders(g, 8, y - 4, DrillCanvas.SCREENWIDTH - 16, rows * fH + 8);
		for (int i = 0; i < rows; i++)
		{
			drawText(g, lines[first + i], DrillCanvas.SCREENWIDTH >> 1, y + i * fH, 0x66ff66);
		}
	}

	private static void drawText(Graphics g, final String text, final int x, final int y, final int color)
	{
		g.setColor(0x000000);
		g.drawString(text, x + 1, y + 1, Graphics.HCENTER | Graphics.TOP);
		g.setColor(color);
		g.drawString(text, x, y, Graphics.HCENTER | Graphics.TOP);
	}
}
