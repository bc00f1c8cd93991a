package com.aldabex.AquaDriller;

import java.util.Vector;

/**
 * An upgrade part of the sub, in one of six MKs, or a good sold in the shop. The part slots run
 * in the order the save game keeps them.
 */
public class Item
{
	public static final int DRILL = 0;
	public static final int HULL = 1;
	public static final int OXYGEN_TANK = 2;
	public static final int CARGO_BAY = 3;
	public static final int ENGINE = 4;
	public static final int SPARE_TANK = 5;
	public static final int BOMB = 6;
	public static final int NBR_OF_SLOTS = 5;
	public static final int MAX_MK = 6;

	/**	Material bits of a drill, the ones isValidMove tests	*/
	public static final int MUD = 1;
	public static final int ICE = 2;
	public static final int SOFT_BEDROCK = 4;
	public static final int MEDIUM_BEDROCK = 8;
	public static final int HARD_BEDROCK = 0x10;
	public static final int GAS = 0x20;
	public static final int MINES = 0x40;
	public static final int MOSS = 0x80;
	public static final int GREY_STONE = 0x100;
	public static final int RED_STONE = 0x200;

	/**	A cargo bay's extra value	*/
	public static final int STORES_MINES = 1;
	public static final int STORES_MINES_AND_GAS = 2;

	/**	The heading of each type, as the shop lists them	*/
	public static final String[] TYPE_NAMES = { Labels.AQD_DRILL, Labels.AQD_HULL, Labels.AQD_TANK, Labels.AQD_CARGO_BAY,
			Labels.AQD_ENGINE, Labels.AQD_SPARE_TANK, Labels.AQD_BOMB };

	/**	The soil each drill MK opens, in the order of the drill sites that need it	*/
	private static final String[] DRILL_OPENS = { Labels.AQD_MUD, Labels.AQD_SOFT_BEDROCK, Labels.AQD_MEDIUM_BEDROCK,
			Labels.AQD_HARD_BEDROCK, Labels.AQD_ICE, null };

	private static Item[][] parts;
	private static Item[] goods;

	private final int type;
	private final int mk;
	private final String name;
	private final int price;
	/**	Drill: material bits. Hull: max level. Tank: oxygen. Cargo bay: capacity. Engine: speed.	*/
	private final int power;
	/**	Hull: max depth in metres. Cargo bay: what it stores beside minerals. Engine: drill speed.	*/
	private final int extra;

	private Item(int type, int mk, String name, int price, int power, int extra)
	{
		this.type = type;
		this.mk = mk;
		this.name = name;
		this.price = price;
		this.power = power;
		this.extra = extra;
	}

	/**
	 * Creates every part and good once. Speeds are pixels per second, oxygen is seconds of air.
	 */
	public static void initItems()
	{
		if (parts != null)
			return;
		parts = new Item[NBR_OF_SLOTS][];
		parts[DRILL] = new Item[] {
				new Item(DRILL, 1, Labels.AQD_DRILL_SUB, 0, MUD, 0),
				new Item(DRILL, 2, Labels.AQD_DRILL_POWER, 2000, MUD | SOFT_BEDROCK, 0),
				new Item(DRILL, 3, Labels.AQD_DRILL_THUNDER, 6000, MUD | SOFT_BEDROCK | MEDIUM_BEDROCK, 0),
				new Item(DRILL, 4, Labels.AQD_DRILL_ATOMIC, 15000, MUD | SOFT_BEDROCK | MEDIUM_BEDROCK | HARD_BEDROCK | MINES, 0),
				// Moss and ice, and gas: every bit below GREY_STONE; then the stones too.
				new Item(DRILL, 5, Labels.AQD_DRILL_ZEUS, 30000, GREY_STONE - 1, 0),
				new Item(DRILL, 6, Labels.AQD_DRILL_POSEIDON, 60000, GREY_STONE | RED_STONE | (GREY_STONE - 1), 0) };
		parts[HULL] = new Item[] {
				new Item(HULL, 1, Labels.AQD_HULL_SUB, 0, 3000, 40),
				new Item(HULL, 2, Labels.AQD_HULL_POWER, 2500, 6000, 100),
				new Item(HULL, 3, Labels.AQD_HULL_DEEP, 7000, 10000, 180),
				new Item(HULL, 4, Labels.AQD_HULL_PLATINUM, 16000, 16000, 280),
				new Item(HULL, 5, Labels.AQD_HULL_MECH, 32000, 25000, 400),
				new Item(HULL, 6, Labels.AQD_HULL_ADAMANT, 64000, 40000, 520) };
		parts[OXYGEN_TANK] = new Item[] {
				new Item(OXYGEN_TANK, 1, Labels.AQD_TANK_SMALL, 0, 90, 0),
				new Item(OXYGEN_TANK, 2, Labels.AQD_TANK_MEDIUM, 1500, 150, 0),
				new Item(OXYGEN_TANK, 3, Labels.AQD_TANK_LARGE, 4000, 240, 0),
				new Item(OXYGEN_TANK, 4, Labels.AQD_TANK_OPTIMUS, 9000, 360, 0),
				new Item(OXYGEN_TANK, 5, Labels.AQD_TANK_STRATO, 20000, 500, 0),
				new Item(OXYGEN_TANK, 6, Labels.AQD_TANK_POSEIDON, 40000, 700, 0) };
		parts[CARGO_BAY] = new Item[] {
				new Item(CARGO_BAY, 1, Labels.AQD_CARGO_SMALL, 0, 8, 0),
				new Item(CARGO_BAY, 2, Labels.AQD_CARGO_MEDIUM, 1500, 12, 0),
				new Item(CARGO_BAY, 3, Labels.AQD_CARGO_LARGE, 4000, 18, 0),
				new Item(CARGO_BAY, 4, Labels.AQD_CARGO_GIANT, 10000, 25, 0),
				new Item(CARGO_BAY, 5, Labels.AQD_CARGO_PRESSURE_VESSEL, 22000, 32, STORES_MINES),
				new Item(CARGO_BAY, 6, Labels.AQD_CARGO_OLYMPOS_CISTERN, 45000, 40, STORES_MINES_AND_GAS) };
		parts[ENGINE] = new Item[] {
				new Item(ENGINE, 1, Labels.AQD_ENGINE_FOSSIL_200B, 0, 64, 32),
				new Item(ENGINE, 2, Labels.AQD_ENGINE_ELECTRO_800, 2000, 80, 40),
				new Item(ENGINE, 3, Labels.AQD_ENGINE_GAS_X, 5000, 96, 52),
				new Item(ENGINE, 4, Labels.AQD_ENGINE_AZIMUTH_Z, 12000, 128, 64),
				new Item(ENGINE, 5, Labels.AQD_ENGINE_ATOMIC_966, 25000, 160, 80),
				new Item(ENGINE, 6, Labels.AQD_ENGINE_TITAN_THRUSTER, 50000, 200, 100) };
		goods = new Item[] {
				new Item(SPARE_TANK, 1, Labels.AQD_SPARE_TANK, 800, 0, 0),
				new Item(BOMB, 1, Labels.AQD_BOMB, 500, 0, 0) };
	}

	/**
	 * The part of a slot (DRILL to ENGINE) in MK 1 to 6.
	 */
	public static Item getPart(int slot, int mk)
	{
		return parts[slot][mk - 1];
	}

	/**
	 * SPARE_TANK or BOMB
	 */
	public static Item getGood(int type)
	{
		return goods[type - SPARE_TANK];
	}

	public int getMK()
	{
		return mk;
	}

	public String getName()
	{
		return name;
	}

	public int getPrice()
	{
		return price;
	}

	public int getMaterials()
	{
		return power;
	}

	/**	A hull's strength or a tank's oxygen when full	*/
	public int getMaxLevel()
	{
		return power;
	}

	public int getMaxDepth()
	{
		return extra;
	}

	public int getCapacity()
	{
		return power;
	}

	public boolean storesMines()
	{
		return extra >= STORES_MINES;
	}

	public boolean storesGas()
	{
		return extra == STORES_MINES_AND_GAS;
	}

	public int getSpeed()
	{
		return power;
	}

	public int getDrillSpeed()
	{
		return extra;
	}

	/**
	 * The detail lines the shop shows under the name.
	 */
	public String[] getDetails()
	{
		Vector v = new Vector();
		switch (type)
		{
			case DRILL:
				if (DRILL_OPENS[mk - 1] != null)
					v.addElement(Labels.AQD_DRILLS_THROUGH + DRILL_OPENS[mk - 1]);
				if ((power & MINES) != 0)
					v.addElement(Labels.AQD_COLLECTS_MINES);
				if ((power & GAS) != 0)
					v.addElement(Labels.AQD_COLLECTS_GAS);
				break;
			case HULL:
				v.addElement(Labels.AQD_MAX_DMG + power);
				v.addElement(Labels.AQD_MAX_DEPTH + extra + Labels.AQD_METERS);
				break;
			case OXYGEN_TANK:
				v.addElement(Labels.AQD_STORES_UP_TO + power + Labels.AQD_UNITS);
				break;
			case CARGO_BAY:
				v.addElement(Labels.AQD_STORES_UP_TO + power + Labels.AQD_UNITS);
				if (storesGas())
					v.addElement(Labels.AQD_STORES_MINES_AND_GAS);
				else if (storesMines())
					v.addElement(Labels.AQD_STORES_MINES);
				break;
			case ENGINE:
				v.addElement(Labels.AQD_SPEED + power);
				v.addElement(Labels.AQD_DRILL_SPEED + extra);
				break;
			case SPARE_TANK:
				v.addElement(Labels.AQD_ITEM_DETAILS_SPARE_TANK_1);
				v.addElement(Labels.AQD_ITEM_DETAILS_SPARE_TANK_2);
				break;
			case BOMB:
				v.addElement(Labels.AQD_ITEM_DETAILS_BOMB_1);
				v.addElement(Labels.AQD_ITEM_DETAILS_BOMB_2);
				break;
		}
		String[] lines = new String[v.size()];
		v.copyInto(lines);
		return lines;
	}
}
