/*
 * Defines integer codes for terrain and mineral tiles, converts level-editor codes 0 to 32 into
 * them, and maps each code to a damage value. The name and worth tables start at code 40: entry k
 * belongs to code 40 + k, so COPPER (41) is entry 1, worth 100, and GAS3 (64) is entry 24. Entry 0
 * stands for none.
 */
package com.aldabex.AquaDriller;

public class Minerals 
{	
	public static final int NONE = 0;
	

	
	/**
	 * Codes 1 to 32 are unused, and tile codes start at 33, which editor code 1 maps to.
	 */
	public static final int MUD = 33;
	public static final int SOFT_BEDROCK = 34;
	public static final int MEDIUM_BEDROCK = 35;
	public static final int HARD_BEDROCK = 36;
	public static final int MOSS = 37;
	public static final int ICE = 38;
	public static final int GREY_STONE = 39;
	public static final int RED_STONE = 40;
	public static final int COPPER = 41;
	public static final int IRON = 42;
	public static final int SILVER = 43;
	public static final int GOLD = 44;
	public static final int JADE = 45;
	public static final int PLATINUM = 46;
	public static final int DIAMOND = 47;
	public static final int TITANIUM = 48;
	public static final int URANIUM = 49;
	public static final int MYSTERY_ORE = 50;
	public static final int MYSTERY_ORE2 = 51;
	public static final int MYSTERY_ORE3 = 52;
	public static final int TREASURE = 53;
	public static final int FOSSIL = 54;
	public static final int MOONSTONE = 55;
	public static final int OLD_ROBOT = 56;
	public static final int STONE = 57;
	public static final int MINE = 58;
	public static final int LAVA = 59;
	public static final int LAVA2 = 60;
	public static final int LAVA3 = 61;
	public static final int GAS = 62;
	public static final int GAS2 = 63;
	public static final int GAS3 = 64;

	
	/**
	 * Entries for the ore, lava and gas variants repeat, so each variant code shares one name and
	 * worth.
	 */
	public static final String[] MINERAL_NAMES =
	{
		"None","медь","железо","серебро","золото","нефрит","платина","алмазы","титан","уран",
		"руда","руда","руда","клад","древность","монолит","Old Robot","Stone","мина","Lava","Lava","Lava","газ","газ","газ"
	};
  
	public static final int[] MINERALS_WORTH =
	{
		0,100,200,300,500,750,1000,1500,2500,5000,7500,7500,7500,
		3000,4000,10000,0,0,4500,0,0,0,5000,5000,5000
	};
	
	public static int getDamage(int mineral) 
	{
		// Codes without a case, such as MUD, the bedrocks, MOSS, ICE, GREY_STONE and RED_STONE,
		// fall through to the default of 10, the same value as NONE.
		switch(mineral)
		{
			case NONE: return 10;
			case COPPER: return 20;
			case IRON: return 40;
			case SILVER: return 80;
			case GOLD: return 100;
			case JADE: return 150;
			case PLATINUM: return 200;
			case DIAMOND: return 300;
			case TITANIUM: return 500;
			case URANIUM: return 750;
			case MYSTERY_ORE: return 1000;
			case MYSTERY_ORE2: return 1000;
			case MYSTERY_ORE3: return 1000;
			case TREASURE: return 800;
			case FOSSIL: return 200;
			case MOONSTONE: return 2000;
			case OLD_ROBOT: return 10;
			case STONE: return 70;
			case MINE: return 20000;
			case LAVA: return 15000;
			case LAVA2: return 15000;
			case LAVA3: return 15000;
			case GAS: return 8000;
			case GAS2: return 8000;
			case GAS3: return 8000;
		}
		return 10;
	}
	
	public static int convertFromLvlEdtr2App(int sourceCode) 
	{
		// Most editor codes map to code + 32, so 12 becomes GOLD (44). Editor codes 18 to 20 all
		// give MYSTERY_ORE, 27 to 29 give LAVA and 30 to 32 give GAS, so the variant codes never
		// come out of this method. Unknown codes give NONE.
		switch(sourceCode) 
		{
			case 0: return NONE; 
			case 1: return MUD;
			case 2: return SOFT_BEDROCK;
			case 3: return MEDIUM_BEDROCK;
			case 4: return HARD_BEDROCK;
			case 5: return MOSS;
			case 6: return ICE;
			case 7: return GREY_STONE;
			case 8: return RED_STONE;
			case 9: return COPPER;
			case 10: return IRON;
			case 11: return SILVER;
			case 12: return GOLD;
			case 13: return JADE;
			case 14: return PLATINUM;
			case 15: return DIAMOND;
			case 16: return TITANIUM;
			case 17: return URANIUM;
			case 18: return MYSTERY_ORE;
			case 19: return MYSTERY_ORE;
			case 20: return MYSTERY_ORE;
			case 21: return TREASURE;
			case 22: return FOSSIL;
			case 23: return MOONSTONE;
			case 24: return OLD_ROBOT;
			case 25: return STONE;
			case 26: return MINE;
			case 27: return LAVA;
			case 28: return LAVA;
			case 29: return LAVA;
			case 30: return GAS;
			case 31: return GAS;
			case 32: return GAS;
		}
		return NONE;
	}		 
	
}
