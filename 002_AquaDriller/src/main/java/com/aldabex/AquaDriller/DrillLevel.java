/*
 * Builds a 32-column by 128-row tile map for one level from a DrillLevelScript. Each script row is
 * a section whose height and seven percentage/material pairs decide how many cells of each
 * material are written left to right. After a section is filled, its cells are shuffled at random.
 * Mystery ore, gas and lava become animated tile indices, which tick steps one frame per call. The
 * ANIM fields are static and are reassigned by each constructor, so they hold the indices of the
 * most recently built level.
 */
package com.aldabex.AquaDriller;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class DrillLevel extends TiledLayer {

	// The index of the current level
	private int level = 1;
	/**
	 * Unseeded, shared by all instances, and used only through getRandom for shuffling; per-level
	 * tile choices use seeded.
	 */
	private static Random random = new Random();
	private int height;

	private static int tileSize = 32;
	public static int ANIM_1;
	public static int ANIM_2;
	public static int ANIM_3;
	public static int ANIM_4;
	public static int ANIM_5;
	public static int MYSTERY_ANIM;
	public static int MYSTERY_ANIM_2;
	public static int MYSTERY_ANIM_3;
	public static int LAVA_ANIM;
	public static int GAS_ANIM;
	public static int LAVA_ANIM_2;
	public static int LAVA_ANIM_3;
	/**
	 * Each entry lasts one tick, so repeats hold a frame; for example, frames 17, 18 and 19 each
	 * show for 4 ticks in a 12-tick cycle.
	 */
	private static final int ANIM_FRAMES_1[] = new int[] {17,17,17,17,18,18,18,18,19,19,19,19};
	private static final int ANIM_FRAMES_2[] = new int[] {20,20,21,21,22,22,23,23};
	private static final int ANIM_FRAMES_3[] = new int[] {25,25,25,25,26,26,26,26,27,27,27,27};
	private static final int ANIM_FRAMES_4[] = new int[] {24,24,31,31,32,32};
	private static final int ANIM_FRAMES_5[] = new int[] {28,28,28,28,29,29,29,29,30,30,30,30};
	private static final int MYSTERY_FRAMES[] = new int[] {52,52,52,50,50,50,51,51,51};
	private static final int MYSTERY_FRAMES_2[] = new int[] {51,51,51,52,52,52,50,50,50};
	private static final int MYSTERY_FRAMES_3[] = new int[] {50,50,50,51,51,51,52,52,52};
	private static final int LAVA_FRAMES[] = new int[] {61,61,60,60,59,59,60,60};
	private static final int LAVA_FRAMES_2[] = new int[] {60,60,61,61,60,60,59,59};
	private static final int LAVA_FRAMES_3[] = new int[] {59,59,60,60,61,61,60,60};
	private static final int GAS_FRAMES[] = new int[] {64,62,63};

	/**
	 * One step counter per animated tile, in the same order as the cases of setAnimTile.
	 */
	private int[] animSteps = new int[12];
	private DrillLevelScript levelProg = null;
private Random seeded;

	/**
	 * Construct a new tiled layer from specified source
	 * 
	 * @param level
	 * The number of the level to build
	 * @param src
	 * The texture to use
	 * 
	 */
	public DrillLevel(int level, javax.microedition.lcdui.Image src) {
		// 32 columns by 128 rows of 32-pixel tiles, so the map is 1024 by 4096 pixels.
		super(32, 128, src, tileSize, tileSize);
		this.level = level;
		seeded =new Random(System.currentTimeMillis());
		// The animated tiles must exist before the fill below, since filled cells store these
		// negative animated indices.
		ANIM_1 = createAnimatedTile(ANIM_FRAMES_1[0]);
		ANIM_2 = createAnimatedTile(ANIM_FRAMES_2[0]);
		ANIM_3 = createAnimatedTile(ANIM_FRAMES_3[0]);
		ANIM_4 = createAnimatedTile(ANIM_FRAMES_4[0]);
		ANIM_5 = createAnimatedTile(25);
		MYSTERY_ANIM = createAnimatedTile(50);
		MYSTERY_ANIM_2 = createAnimatedTile(MYSTERY_FRAMES_2[0]);
		MYSTERY_ANIM_3= createAnimatedTile(52);
		LAVA_ANIM = createAnimatedTile(59);
		LAVA_ANIM_2 = createAnimatedTile(LAVA_FRAMES_2[0]);
		LAVA_ANIM_3 = createAnimatedTile(61);
		GAS_ANIM = createAnimatedTile(62);

		// Used only by level 1, whose dialogs fire once depth passes 2 and then 6.
		final String levelScriptMsg[] = new String[] {
		"Keep an eye on the air supply!","You need a good hull at this depth"
	};

		switch(level) {
		case 1:
			
			// Each section holds seven percentages, then seven level-editor material codes, then a
			// pair whose second value is the section height; the first section here is 43% of 0,
			// 44% of 1, 5% of 10 and 8% of 9, three rows tall.
			levelProg =new DrillLevelScript(this, 
					new int[] {2,6}, levelScriptMsg,"[[[ 43, 44, 0,  0, 0,  5, 8]  ,[  0,  1,  0,  0,  0,  10, 9]  ,[999, 3]]," +
					"[[   10,60,15, 10, 5,  0, 0] , [  0,  1,  9, 10, 11,  0,  0]  , [999,  8]]," +
					"[[   10,60,10, 5,  5, 10, 0]  ,[  0,  1,  9, 10, 11, 25, 0]  ,[999,  4]]," +
					"[[   5, 65,10, 5,  5, 10, 0]  ,[  0,  1,  10,11, 12, 25, 0]  ,[999,  4]]]");
			break;
		case 2:
			//---------------------------------------------------------------------------		
			levelProg =new DrillLevelScript(this, 
					new int[] {},new String[] {},		
					"[[[70,30,0,0,0,0,0],[2,25,0,0,0,0,0],[100,2]]," +
					"[[15,55,10,10,5,5,0],[0,2,10,11,12,25,0],[999,20]]," +
					"[[10,60,5,10,10,5,0],[0,2,10,11,12,25,0],[999,10]]," +
					"[[0,0,0,0,0,0,100],[0,0,0,0,0,0,25],[999,1]]," +
					"[[5,65,9,5,10,5,1],[0,2,25,11,12,13,21],[999,10]]]");
			//-----------------------------------------------------------------------------
			break;
		case 3:
			//-----------------------------------------------------------------------------		
			levelProg =new DrillLevelScript(this, 
					new int[] {},new String[] {},		
"[[[70,30,0,0,0,0,0],[3,25,0,0,0,0,0],[100,2]]," +
"[[ 15,70, 0,5, 5, 5, 0] ,[0,3,0,  11,12,13,0]  ,[999,  14]]," +
"[[ 10,70, 5,5,5,  5,  0],[0,3,25,11,12,13,0]  ,[999,  20]]," +
"[[ 10,70, 5,5, 10, 0,0],[0,3,25,12,13,0,0]  ,[999,  10]]," +
"[[ 10,70, 5,5, 5, 4, 1],[0,3,25,12,13,14,21]  ,[999,  10]]]");
			//-----------------------------------------------------------------------------
			break;
		case 4:
			//-----------------------------------------------------------------------------
			levelProg =new DrillLevelScript(this, 
					new int[] {},new String[] {},		
"[[[0,70,30,0,0,0,0], [0,4,25,0,0,0,0],[999,2]]," +
"[[ 10,65,5,5,5,0,10],[0,4,11,12,13,0,25],[999,20]]," +	
"[[ 10,65,5,5,5,0,10],[0,4,12,13,14,0,25],[999,15]]," +
"[[ 10,65,2,5,8,0,10],[0,4,12,13,14,0,25],[999,15]]," +
"[[ 10,55,3,2,10,5,15],[0,4,12,13,14,26,25],[999,9]]," +
"[[ 10,66,5,5,5,1,8],[0,4,13,14,15,21,26],[999,5]]]");
			//-----------------------------------------------------------------------------

			break;
		case 5:
			//-----------------------------------------------------------------------------

			levelProg =new DrillLevelScript(this, 
					new int[] {},new String[] {},		
"[[[70,30,0,0,0,0,0],[5,25,0,0,0,0,0],[100,2]]," +
"[[10,65,10,5,5,5,0], [0,5,25,12,13,14,0],[100,20]]," +
"[[10,65,10,5,5,5,0], [0,5,25,13,14,15,0],[100,20]]," +
"[[10,65,0,2,5,8,10],[0,5,25,13,14,15,26],[100,20]]," +
"[[10,64,10,1,2,12,1],[0,5,25,13,14,15,21],[100,15]]," +
"[[10,64,10,2,8,5,1],[0,5,25,14,15,16,21],[100,9]]]");
			
			break;
					
		case 6:
			//-----------------------------------------------------------------------------
			levelProg =new DrillLevelScript(this, 
					new int[] {},new String[] {},		
"[[[70,30,0,0,0,0,0],[6,25,0,0,0,0,0],[100,2]]," +
"[[15,70,  5,  5, 5,  0, 0]  ,[  0,  6,  13, 14,  15,  0,0]  ,[999,  20]]," +
"[[15,70,  5,  5, 5,  0, 0]  ,[  0,  6,  14, 15,  16,  0,0]  ,[999,  25]]," +
"[[10,65,   2,  5,8,  1,  9],[  0,  6,  14, 15,  16,  21,30]  ,[999,  25]]," +
"[[10,65,   7,  5, 3, 9, 1],[  0,  6, 15,  16,  17, 30,21]  ,[999,  12]]" +
"[[ 0,22,  0,  0, 0, 0, 78]  ,[ 0, 6,  0,  0, 0, 0, 25]  ,[999,  3]]]");
			
			break;

		case 7:
			//-----------------------------------------------------------------------------
			levelProg =new DrillLevelScript(this, 
					new int[] {},new String[] {},		
"[[[70,30,0,0,0,0,0],[7,25,0,0,0,0,0],[100,2]]," +
"[[ 15, 63,  5,  5, 5,  2, 5] " +
	" ,[  0,7, 14, 15,16, 0,26]  ,[999,  41]]," +
"[[  15,60,   5,  5,5,  5,  5]  ,[0,7, 16, 17,18, 22,26]  ,[999,  40]]," +
"[[  7,60,   5,  5, 3, 10, 10],  [0,7, 17, 18,23, 22,26]  ,[999,  40]]]");
			
			
			break;

		case 8:
			//-----------------------------------------------------------------------
levelProg =new DrillLevelScript(this, 
		new int[] {},new String[] {},		
"[[[70,30,0,0,0,0,0],[8,25,0,0,0,0,0],[100,2]]," +
"[[15,66,5,5,5,2,2],[0,8,15,16,17,22,30],[999,15]]," +
"[[10,60,5,5,5,5,10],[0,8,16,17,18,22,30],[999,15]]," +
"[[10,62,2,5,5,1,5],[0,8,16,17,18,23,26],[999,30]]," +
"[[10,62,2,5,8,3,10],[0,8,16,17,18,23,30],[999,30]]," +
		"[[5,40,55,0,0,0,0],[0,21,12,0,0,0,0],[999,30]]]");
			
			
						//-----------------------------------------------------------------------
			break;

		default: // this is not a valid level
			break;
		}

		// Sum of all section heights, used as the row bound while filling; it is replaced after
		// generation.
		height = levelProg.totalDepth;

		// Row layout: [1] is the section height, [2..8] are the percentages and [9..15] are the
		// matching material codes.
		int[] row = levelProg.nextRow();
		int rows = levelProg.rowCount();
		int sectionHeight = 0;
		// The plan:
		// For each row, randomize tiles percent and height wise
				
		int yp = 1;
		// Rows begin at 1, so row 0 keeps its initial empty cells.
		for (int x = 0, i, xp; x < rows; x++) {
			xp = -1;
			sectionHeight = row[1]; // how tall the section is
			for (i = 2; i < 9; i++) { // for each material
				int percent  = row[i]; // percentage
				int type = row[i + 7]; // material type	
				// Truncates toward zero; for a 3-row section at 43%, 96 × 0.43 = 41.28 gives 41
				// cells, so a section can end short of its last column.
				int len = (int) (Math.abs(tileSize * sectionHeight) * (percent/100d));
				// fill the row from left to right with a set of materials 
				for (int k = 0; k < len; k++) {
					xp++;
					// tileSize doubles as the column count here; both are 32.
					if(xp >= tileSize) {
					//Start a new row
						xp = 0;
						yp++;
						//Give indication if we are constructing fields out of bounds
						if(yp > height) {
							System.out.println("Unexpected program execution, yp=:"+yp);
							yp--;						
						}
					} 
					int mat;
					// Static tiles MYSTERY_ORE, GAS and LAVA become animated indices. Mystery ore and
					// lava pick one of three phases at random.
					if((mat=Minerals.convertFromLvlEdtr2App(type)) == Minerals.MYSTERY_ORE) {
						//A mystery ore
						mat = getRandomMysteryOre();
					} else if(mat == Minerals.GAS) {
					//A gas vent	
						mat=  GAS_ANIM;
					} else if(mat == Minerals.LAVA) {
						//A lava vent	
							mat=  getRandomLava();
						}				
					setCell(xp, yp, mat);
				}
			}
			//------------------
			// Randomly place stuff in the basket to get some 
			// more interesting results		
			// -----------------------------------------
			int py = yp-sectionHeight+1;// first row of this section, shuffling stays inside it
			// Swaps each cell in section rows py+1..py+sectionHeight-1 with a random cell of the section.
			// Sections of height 1 are not shuffled.
			for (int y = 1,k = 0, o, p,q; y < sectionHeight; y++) {
				for (int s = 0; s <32; s++) {		
					k = getRandom(tileSize);
					o = getRandom(sectionHeight)+py;
					// The swap is skipped only when both rows lie at or below the summed depth.
					if((o < height) || (y+py < height)) {
					q = getCell(k,o);
					p = getCell(s,y+py);
					// Repeats the fill conversion so a static mystery, gas or lava value is never
					// written back.
					if(q == Minerals.MYSTERY_ORE) { // static tiles are turned into their animated tiles
						q = getRandomMysteryOre();
					} else if(q == Minerals.GAS) { 
						q = GAS_ANIM;
					} else if(q == Minerals.LAVA) { 
						q = getRandomLava();
					}
					if(p == Minerals.MYSTERY_ORE) { // static tiles are turned into their animated tiles
						p = getRandomMysteryOre();					
					} else if(p == Minerals.GAS) { 
						p = GAS_ANIM;
					} else if(p == Minerals.LAVA) { 
						p = getRandomLava();
					}
					setCell(k, o, p);
					setCell(s,y+py, q);
					}
				}
			}
			// On the last pass this returns null, but the loop ends before the row is read.
			row = levelProg.nextRow();
			// Each section starts on a fresh row at column 0, because xp is reset to -1 per
			// section.
			yp++;
		}
		
		// Now one past the last generated row; the robot goes on row height-1, and the lava fills
		// rows height to height+3.
		height = yp; 
		// Place the robot tile on the last row unless the ship already has this level's robot
		if(level < 8 && !DrillShip.hasRobot(level))
			setCell(seeded.nextInt(32), height-1, Minerals.OLD_ROBOT);
		
	
			//Four rows of lava below the level
			for(int lavax = 0; lavax < 32; lavax++) {
				setCell(lavax, height, getRandomLava());
				setCell(lavax, height+1, getRandomLava());
				setCell(lavax, height+2, getRandomLava());
				setCell(lavax, height+3, getRandomLava());					
			}
	}

	/**
	 * Types 0 to 11 select an animated tile; any other type leaves the cell unchanged.
	 */
	public void setAnimTile(int x, int y, int type) {
		switch(type){
		case 0:
			setCell(x,y,ANIM_1); 
			break;
		case 1:
			setCell(x,y,ANIM_2); 
			break;
		case 2:
			setCell(x,y,ANIM_3); 
			break;
		case 3:
			setCell(x,y,ANIM_4); 
			break;
		case 4:
			setCell(x,y,ANIM_5); 
			break;
		case 5:
			setCell(x,y,MYSTERY_ANIM); 
			break;
		case 6:
			setCell(x,y,LAVA_ANIM); 
			break;
		case 7:
			setCell(x,y,GAS_ANIM); 
			break;
		case 8:
			setCell(x,y,LAVA_ANIM_2); 
			break;
		case 9:
			setCell(x,y,LAVA_ANIM_3); 
			break;
		case 10:
			setCell(x,y,MYSTERY_ANIM_2); 
			break;
		case 11:
			setCell(x,y,MYSTERY_ANIM_3); 
			break;
		}
	}

	public int getMapY() {
		// Fixed layer size of 128 × 32 = 4096 pixels, not the generated depth; getLevelHeight
		// gives that in rows.
		return 128 * tileSize;
	}

	public int getMapX() {
		return 32 * tileSize;
	}

	public static int uByteToInt(byte b) {
		return b & 255;
	}

	/**
	 * Little-endian: b0 is the low byte, so 0x34 and 0x12 give 0x1234.
	 */
	public static int uShortToInt(byte b0, byte b1) {
		return (b1 & 255) << 8 | b0 & 255;
	}

	/**
	 * Advances every counter one step, wrapping at its array length; for example, gas cycles 64,
	 * 62, 63 on successive calls.
	 */
	public void tick() {
		animSteps[0]++;
		animSteps[0] %= ANIM_FRAMES_1.length;
		animSteps[1]++;
		animSteps[1] %= ANIM_FRAMES_2.length;
		animSteps[2]++;
		animSteps[2] %= ANIM_FRAMES_3.length;
		animSteps[3]++;
		animSteps[3] %= ANIM_FRAMES_4.length;
		animSteps[4]++;
		animSteps[4] %= ANIM_FRAMES_5.length;		
		animSteps[5]++;
		animSteps[5] %= MYSTERY_FRAMES.length;				
		animSteps[6]++;
		animSteps[6] %= LAVA_FRAMES.length;
		animSteps[7]++;
		animSteps[7] %= GAS_FRAMES.length;	
		animSteps[8]++;
		animSteps[8] %= LAVA_FRAMES_2.length;	
		animSteps[9]++;
		animSteps[9] %= LAVA_FRAMES_3.length;
		animSteps[10]++;
		animSteps[10] %= MYSTERY_FRAMES_2.length;										
		animSteps[11]++;
		animSteps[11] %= MYSTERY_FRAMES_3.length;												
	
		setAnimatedTile(ANIM_1, ANIM_FRAMES_1[animSteps[0]]);
		setAnimatedTile(ANIM_2, ANIM_FRAMES_2[animSteps[1]]);
		setAnimatedTile(ANIM_3, ANIM_FRAMES_3[animSteps[2]]);
		setAnimatedTile(ANIM_4, ANIM_FRAMES_4[animSteps[3]]);
		setAnimatedTile(ANIM_5, ANIM_FRAMES_5[animSteps[4]]);
		setAnimatedTile(MYSTERY_ANIM, MYSTERY_FRAMES[animSteps[5]]);
		setAnimatedTile(LAVA_ANIM, LAVA_FRAMES[animSteps[6]]);
		setAnimatedTile(GAS_ANIM, GAS_FRAMES[animSteps[7]]);
		setAnimatedTile(LAVA_ANIM_2, LAVA_FRAMES_2[animSteps[8]]);
		setAnimatedTile(LAVA_ANIM_3, LAVA_FRAMES_3[animSteps[9]]);
		setAnimatedTile(MYSTERY_ANIM_2, MYSTERY_FRAMES_2[animSteps[10]]);
		setAnimatedTile(MYSTERY_ANIM_3, MYSTERY_FRAMES_3[animSteps[11]]);
		
	}

	public static int getRandom(int max) {
		// The remainder lies between -(max-1) and max-1, so its absolute value is in 0..max-1.
		return Math.abs(random.nextInt() % max);
	}
	
	public static byte getRandomByte(int max) {
		return (byte)Math.abs(random.nextInt() % max);
	}

	private static final int[] MORAYS = new int[] {0,0,2,3,3,4,4,4}; 
	/**
	 * Returns the morays this level should have
	 */
	public int getNbrOfMorays() {
		// Indexed by level-1, so it covers levels 1 to 8; level 3 gives 2 and level 8 gives 4.
		return MORAYS[level - 1];
	}



	public int getLevelNumber() {
		return level;
	}



	/**
	 * Return the height AFTER this TiledLayer has been constructed
	 */
	
		public int getLevelHeight() {
			return height;
		}



		/**
		 * Asks the level if professor has something to say given current depth 
		 * @param pos
		 * @return true if something was said
		 */
		public boolean letProfessorTalk(DrillMenu menu, int pos) {
			// dialogFor returns a message only once per trigger depth, so repeated calls at the
			// same depth show nothing new.
			String txt = levelProg.dialogFor(pos);
			if(txt == null)
				return false;	
			// A one-step flow showing the single text.
			menu.setDialogFlow(new int[] {0});
			menu.setDialogText(new String[] {txt});	
			return true;
		}



	
	public int getRandomLava() {
		// nextInt(3) yields 0 to 2, so each of the three lava indices is equally likely.
		switch(seeded.nextInt(3)){
			case 0:
				return LAVA_ANIM;
			case 1:
				return LAVA_ANIM_2;
			case 2:
				return LAVA_ANIM_3;
			default:
				return 0;
		}
	}
	
	public int getRandomMysteryOre() {
		switch(seeded.nextInt(3)) {
			case 0:
				return MYSTERY_ANIM;
			case 1:
				return MYSTERY_ANIM_2;
			case 2:
				return MYSTERY_ANIM_3;
			default:
				return 0;
		}
	}
}
