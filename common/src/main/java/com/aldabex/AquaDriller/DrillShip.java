package com.aldabex.AquaDriller;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

/**
 * The player's submarine: its parts, hull, oxygen, cargo hold, bombs and spare tanks, and its
 * moves of one cell at a time. The robots found belong to the game, not to one ship, so they are
 * kept for all levels and cleared when a new game's ship is built.
 */
public class DrillShip extends Sprite
{
	public static final int RESTING = 0;
	public static final int SAILING = 1;
	public static final int DRILLING = 2;
	/**	Item types of addItem, in the order the save game keeps them	*/
	public static final int SPARE_TANKS = 0;
	public static final int BOMBS = 1;
	public static final int NBR_OF_ROBOTS = 7;
	/**	Below its max depth the hull loses this part of its max strength every second	*/
	private static final int PRESSURE_PART = 25;
	/**
	 * The animated tiles DrillLevel creates, numbered in its order of creation. A loaded cargo
	 * hold is read before any level is built, so these cannot be taken from DrillLevel.
	 */
	private static final int MYSTERY_TILE = -6;
	private static final int MYSTERY_TILE_3 = -8;
	private static final int GAS_TILE = -12;

	private static boolean[] robots = new boolean[NBR_OF_ROBOTS];

	private DrillCanvas canvas;
	private Item[] parts = new Item[Item.NBR_OF_SLOTS];
	private int hullLevel;
	private int oxygenLevel;
	private int nbrOfBombs = 0;
	private int nbrOfSpareTanks = 0;
	/**	Stored tiles, 0 where a place is empty	*/
	private int[] cargo = new int[0];
	private String[] lastSoldInfo = new String[0];
	private boolean destroyed = false;
	private int state = RESTING;
	private int facing = 1;
	private int targetX;
	private int targetY;
	/**	Thousandths of a pixel moved but not yet shown	*/
	private int moved = 0;
	private int airTime = 0;
	private int pressureTime = 0;

	public DrillShip(DrillCanvas canvas)
	{
		super(canvas.getShipImage(), 32, 32);
		defineReferencePixel(16, 16);
		this.canvas = canvas;
		robots = new boolean[NBR_OF_ROBOTS];
		for (int slot = 0; slot < Item.NBR_OF_SLOTS; slot++)
		{
			upgrade(slot, 1, true);
		}
	}

	public static boolean hasRobot(final int level)
	{
		return robots[level - 1];
	}

	public static void addRobot(final int level)
	{
		robots[level - 1] = true;
	}

	public static boolean[] getRobots()
	{
		return robots;
	}

	public static int getNbrRobots()
	{
		int count = 0;
		for (int i = 0; i < robots.length; i++)
		{
			if (robots[i]) count++;
		}
		return count;
	}

	public Item getPart(final int slot)
	{
		return parts[slot];
	}

	public Item getDrill()
	{
		return parts[Item.DRILL];
	}

	public Item getHull()
	{
		return parts[Item.HULL];
	}

	public Item getOxygenTank()
	{
		return parts[Item.OXYGEN_TANK];
	}

	public Item getCargoBay()
	{
		return parts[Item.CARGO_BAY];
	}

	public Item getEngine()
	{
		return parts[Item.ENGINE];
	}

	/**
	 * Fits the part of a slot in the given MK. A new hull or tank comes full, a new cargo bay
	 * takes over the cargo. Unless it is free, as when a save is loaded, its price is paid.
	 */
	public void upgrade(final int slot, final int mk, final boolean free)
	{
		final Item part = Item.getPart(slot, mk);
		if (!free)
			canvas.decScore(part.getPrice());
		parts[slot] = part;
		if (slot == Item.HULL)
		{
			hullLevel = part.getMaxLevel();
		}
		else if (slot == Item.OXYGEN_TANK)
		{
			oxygenLevel = part.getMaxLevel();
		}
		else if (slot == Item.CARGO_BAY)
		{
			final int[] hold = new int[part.getCapacity()];
			int n = 0;
			for (int i = 0; i < cargo.length && n < hold.length; i++)
			{
				if (cargo[i] != 0) hold[n++] = cargo[i];
			}
			cargo = hold;
		}
	}

	public int getHullLevel()
	{
		return hullLevel;
	}

	public int getHullMaxLevel()
	{
		return getHull().getMaxLevel();
	}

	public void setHullLevel(final int level)
	{
		hullLevel = level;
	}

	public int getOxygenLevel()
	{
		return oxygenLevel;
	}

	public int getOxygenMaxLevel()
	{
		return getOxygenTank().getMaxLevel();
	}

	public void setOxygenLevel(final int level)
	{
		oxygenLevel = level;
	}

	/**
	 * The hull takes the damage Minerals gives for the tile.
	 */
	public void damageHull(final int tile)
	{
		hullLevel = Math.max(0, hullLevel - Minerals.getDamage(tile));
	}

	/**
	 * @param type SPARE_TANKS or BOMBS
	 */
	public void addItem(final int count, final int type)
	{
		if (type == SPARE_TANKS)
			nbrOfSpareTanks += count;
		else
			nbrOfBombs += count;
	}

	public void removeBombs(final int count)
	{
		nbrOfBombs = Math.max(0, nbrOfBombs - count);
	}

	public int getNbrOfBombs()
	{
		return nbrOfBombs;
	}

	public int getNbrOfSpareTanks()
	{
		return nbrOfSpareTanks;
	}

	/**
	 * The mineral a tile holds: an animated tile gives the mineral it shows.
	 */
	private static int toMineral(final int tile)
	{
		if (tile <= MYSTERY_TILE && tile >= MYSTERY_TILE_3)
			return Minerals.MYSTERY_ORE;
		if (tile == GAS_TILE)
			return Minerals.GAS;
		return tile;
	}

	/**
	 * Stores a mineral in the first free place of the hold: a tile from 41 up as tile - 40, an
	 * animated tile as it is, the way the save game keeps them.
	 * @return false when the hold is full or the tile is no cargo for this bay
	 */
	public boolean addCargo(final int tile, final boolean loading)
	{
		final int mineral = toMineral(tile);
		final boolean cargoTile;
		if (mineral == Minerals.MINE)
			cargoTile = getCargoBay().storesMines();
		else if (mineral == Minerals.GAS)
			cargoTile = getCargoBay().storesGas();
		else
			cargoTile = mineral >= Minerals.COPPER && mineral <= Minerals.MOONSTONE;
		if (!cargoTile)
			return false;
		for (int i = 0; i < cargo.length; i++)
		{
			if (cargo[i] == 0)
			{
				cargo[i] = tile >= 0 ? tile - 40 : tile;
				if (!loading)
					DrillCanvas.playSound(DrillCanvas.SOUND_PICKUP);
				return true;
			}
		}
		return false;
	}

	public int[] getCargoHold()
	{
		return cargo;
	}

	public int getNbrCargoItems()
	{
		int count = 0;
		for (int i = 0; i < cargo.length; i++)
		{
			if (cargo[i] != 0) count++;
		}
		return count;
	}

	/**
	 * Empties the hold, counts every mineral sold for the statistics and keeps a line for each
	 * kind sold, with the total last.
	 * @return the worth of the cargo
	 */
	public int sellCargo()
	{
		final int[] counts = new int[Minerals.MINERALS_WORTH.length];
		int worth = 0;
		for (int i = 0; i < cargo.length; i++)
		{
			if (cargo[i] != 0)
			{
				final int mineral = cargo[i] > 0 ? cargo[i] + 40 : toMineral(cargo[i]);
				counts[mineral - 40]++;
				worth += Minerals.MINERALS_WORTH[mineral - 40];
				canvas.addToTotalMinerals(mineral - 41);
				cargo[i] = 0;
			}
		}
		final Vector lines = new Vector();
		for (int i = 0; i < counts.length; i++)
		{
			if (counts[i] > 0)
				lines.addElement(Minerals.MINERAL_NAMES[i] + " x" + counts[i] + " = " + (counts[i] * Minerals.MINERALS_WORTH[i]));
		}
		lines.addElement("+" + worth);
		lastSoldInfo = new String[lines.size()];
		lines.copyInto(lastSoldInfo);
		return worth;
	}

	public String[] getLastSoldInfo()
	{
		return lastSoldInfo;
	}

	public int getState()
	{
		return state;
	}

	public int getFacing()
	{
		return facing;
	}

	/**
	 * Faces the ship left (x = -1) or right (x = 1) without moving it.
	 */
	public void turn(final int x, final int y)
	{
		facing = x;
		setTransform(x < 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE);
	}

	/**
	 * Sails one cell at the engine's speed.
	 */
	public void sail(final int x, final int y)
	{
		startMove(x, y, SAILING);
	}

	/**
	 * Drills into the next cell at the engine's drill speed, with debris and the drill sound.
	 */
	public void drill(final int x, final int y)
	{
		startMove(x, y, DRILLING);
		canvas.getDebris().setPosition(targetX, targetY);
		canvas.getDebris().setVisible(true);
		DrillCanvas.playSound(DrillCanvas.SOUND_DRILL);
	}

	private void startMove(final int x, final int y, final int moveState)
	{
		targetX = getX() + x * DrillCanvas.TILESIZE;
		targetY = getY() + y * DrillCanvas.TILESIZE;
		moved = 0;
		state = moveState;
	}

	/**
	 * Moves on towards the target cell. Coming to rest there, the ship takes what the cell holds.
	 */
	private void moveOn(final int delta)
	{
		final int speed = state == DRILLING ? getEngine().getDrillSpeed() : getEngine().getSpeed();
		moved += speed * delta;
		final int pixels = moved / 1000;
		moved %= 1000;
		final int left = Math.abs(targetX - getX()) + Math.abs(targetY - getY());
		if (state == DRILLING)
			canvas.getDebris().nextFrame();
		nextFrame();
		if (pixels < left)
		{
			move(sign(targetX - getX()) * pixels, sign(targetY - getY()) * pixels);
			return;
		}
		setPosition(targetX, targetY);
		if (state == DRILLING)
			canvas.getDebris().setVisible(false);
		state = RESTING;
		canvas.removeTile();
	}

	private static int sign(final int value)
	{
		return value < 0 ? -1 : (value > 0 ? 1 : 0);
	}

	/**
	 * Moves the ship on and, under water, uses its oxygen and lets the pressure work on the hull.
	 * An empty tank takes a spare tank, which fills it by half.
	 */
	public void tick(int delta)
	{
		// A frame after a long pause counts as one second at most.
		delta = Math.min(delta, 1000);
		if (state != RESTING)
			moveOn(delta);
		if (getDepth() <= 0)
			return;
		airTime += delta;
		oxygenLevel -= airTime / 1000;
		airTime %= 1000;
		if (oxygenLevel <= 0)
		{
			oxygenLevel = 0;
			if (nbrOfSpareTanks > 0)
			{
				nbrOfSpareTanks--;
				oxygenLevel = getOxygenMaxLevel() / 2;
			}
		}
		if (getDepth() > getHull().getMaxDepth())
		{
			pressureTime += delta;
			hullLevel = Math.max(0, hullLevel - (pressureTime / 1000) * (getHullMaxLevel() / PRESSURE_PART));
			pressureTime %= 1000;
			canvas.renderWarning(DrillEffect.PRESSURE);
		}
		if (oxygenLevel < getOxygenMaxLevel() / 4)
			canvas.renderWarning(DrillEffect.OXYGEN);
		if (hullLevel < getHullMaxLevel() / 4)
			canvas.renderWarning(DrillEffect.HULL);
	}

	/**
	 * True when the hull is gone, the oxygen is gone with no spare tank left, or an eel has the ship.
	 */
	public boolean isDestroyed()
	{
		return hullLevel <= 0 || (oxygenLevel <= 0 && nbrOfSpareTanks == 0) || canvas.eaten();
	}

	public boolean getDestroyed()
	{
		return destroyed;
	}

	public void setDestroyed(final boolean destroyed)
	{
		this.destroyed = destroyed;
	}

	/**
	 * Depth in metres: 0 on the barge, 4 a cell.
	 */
	public int getDepth()
	{
		return (getY() >> 3) + 8;
	}
}
