/*
 * Runs the whole game on its own thread. startCanvas starts run(), which each frame reads input,
 * updates the ship, eels, blasts and barge according to gameState, draws the layered world and HUD
 * or a menu screen, flushes, and sleeps out the rest of timeStep. keyPressed works alongside on
 * the event thread: it handles '#' and the soft keys and latches softFire, which handleInput folds
 * into joyFire on the next frame. initGame must run before any play frame, since it builds the
 * level, the LayerManager, the eel rows and the ship. Drilled, bombed or eaten tiles are reshaded
 * through a four-bit neighbour mask, and progress and times go to RMSHandler records in saveGame
 * and come back in the constructor, loadGame and addLoadData.
 */
package com.aldabex.AquaDriller;

import com.nokia.mid.ui.DeviceControl;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class DrillCanvas extends GameCanvas implements Runnable
{	
	public static final boolean DEBUG_MODE = false;			//	Debug flag
	
	/**		Barge bobbing direction */
	private int bargeState = 0;
	/** The size of a tile */
	public static final int TILESIZE = 32;
	
	/**		The background colour components	*/
	private int skyRed = 65;
	/**
	 * drawWorld lowers these three components as the ship goes deeper and restores these surface
	 * values above y 140.
	 */
	private int skyGreen = 149;
	private int skyBlue = 185; 
	/**		Used to time the displaying of bomb sprites		*/
	private long bombTime = 0;
	/**
	 * Pixels each active eel moves per frame. initGame sets it to twice the level's eel count with
	 * a floor of 4, so 3 eels give 6 and 1 eel gives 4.
	 */
	private int morayStep = 4;
	/**
	 * Sprites per eel: index 0 is the head, the last index the tail, and the four between are body
	 * pieces.
	 */
	private int eelSegments = 6;
	/**
	 * Pixel y of each of the four eel rows, a multiple of TILESIZE once initGame has placed them;
	 * updateMoray uses it when it wraps an eel back to its start.
	 */
	private int[] eelY;
	/**
	 * An eel stays still until the ship comes within 150 px of its row in updateWorld; from then
	 * on it moves every frame until the next initGame.
	 */
	private boolean[] eelActive;
	/**
	 * True means the eel starts past the right map edge and moves left, drawn unmirrored; false
	 * means it comes from the left, mirrored. eatTile and eaten look one tile further right for
	 * eels from the left.
	 */
	private boolean[] eelFromRight;
	/**
	 * Set by startCanvas and tested by the run loop; startCanvas starts a thread only while it is
	 * false.
	 */
	private boolean running;
	/**
	 * Set through stop or hideNotify and cleared by showNotify; run reads it after each frame and
	 * waits on pauseLock while it holds.
	 */
	private boolean paused;
	private Random random = new Random();
	/**
	 * joyX and joyY are -1, 0 or 1 and joyFire 0 or 1, rebuilt at the start of each handleInput
	 * and passed to menu.tick. softFire is latched by keyPressed on the -6 key and moved into
	 * joyFire on the next poll.
	 */
	public int joyY;
	public int joyX;
	public int joyFire, softFire;
	/**
	 * Static so other classes can read the layout size; set in the constructor, with SCREENHEIGHT
	 * at least 208 on short displays.
	 */
	public static int SCREENWIDTH;
	public static int SCREENHEIGHT;
	/**
	 * Set when the level 8 goal is reached; decides whether the outro leads to the ending or back
	 * to the main menu.
	 */
	private boolean treasureFound = false;	
	/**
	 * Seconds over all sessions, seconds in the current game, and the best finish time in seconds,
	 * each read from its own record in the constructor.
	 */
	private int totalTimePlayed;
	private int totalTimeThisGame;
	private int highScoreTime;
	/**
	 * Clock time in ms at which the game ended, by explosion or by the treasure dialog.
	 */
	private long gameEndTime;
	/** Sold amounts per mineral ID	 */
	private int[] mineralCounts = new int[22];
	/**
	 * Start of the time not yet added to the totals; saveGame adds the seconds since then and
	 * resets it, so no second is counted twice.
	 */
	private long sessionStart = System.currentTimeMillis();
	private LayerManager layers;
	private DrillShip ship;
	/**
	 * centerX and centerY are half the screen size; shipViewOffset is how far left of the ship the
	 * camera starts, e.g. a 176 px screen gives 88 - 32 = 56.
	 */
	private int centerX;
	private int centerY;
	private int shipViewOffset;
	private DrillLevel level;
	/**
	 * Values of gameState. run dispatches on them each frame; LEVELINTRO, LEVELOUTRO and PLAYMENU
	 * only pass straight to PLAYGAME there.
	 */
	public static final int MENU = 0;
	public static final int PLAYGAME = 1;
	public static final int LEVELINTRO = 2;
	public static final int LEVELOUTRO = 3;
	public static final int ENDING_SCENE = 4;
	public static final int PLAYMENU = 5;
	public static final int GAMEOUTRO = 6;
	public static final int GAME_MENU = 7;
	public static final int SHOW_RAM = 8;
	public static final int BLOWING_UP_TILES = 9;
	public static final int LEVEL_SELECTION = 10;
	public static final int DIALOG = 11;
	public static final int CREDITS = 12;
	public static final int PAUSED = 13;
	public static final int SPLASH = 14;
	public static final int ENABLE_SOUND = 15;
	/**
	 * The first frames show the sound question; a soft key answer moves on to SPLASH.
	 */
	private int gameState = ENABLE_SOUND;
	private int score;
	/**
	 * Static so the static playSound can reach it; created by initSound.
	 */
	private static SoundPlayer soundPlayer = null;
	
	// Sounds loaded
	public static int SOUND_PICKUP;
	/**
	 * Each SOUND_ value is the index addSound returned in initSound and means nothing before that
	 * call.
	 */
	public static int SOUND_DRILL;
	public static int SOUND_MENU;
	public static int SOUND_EXPLODE;
	public static int SOUND_NODRILL;
	public static int SOUND_MENUCLICK;
	/**
	 * Toggled by '#' or set by the sound question; playSound drops every effect while it is false,
	 * and music is stopped when it turns off.
	 */
	public static boolean soundOn = true;
	
	private static MusicPlayer musicPlayer = null;
	
	private Sprite waterSprite, waterSprite2;
	private Sprite bargeSprite;
	private Sprite[][] eelSprites;
	private Sprite[] bombSprites;
	private Sprite debrisSprite;
	private Sprite[] eatSprites;
	private Sprite explosionSprite;
	/**
	 * Source sheets loaded once in loadImages; several sprites and sub-images are built from the
	 * same sheet.
	 */
	private Image waterImage, bargeImage, mapImage, eelBodyImage, eelHeadImage, eelTailImage, explosionImage, debrisImage;
	private static Image shipImage;
	public static Image interfaceImage;
	/**		Interface sprites	*/
	private Image oxygenBarImage, bombImage, spareOxygenImage, cargoImage;
	
	/**
	 * Three 16×16 pieces cut from interfaceImage: the top cap, the repeated middle and the bottom
	 * cap of the hull gauge drawn by drawHull.
	 */
	private Image[] hullImages;
	/**
	 * digEffect shows the drilled tile's animation and warningEffect a warning that follows the
	 * ship. Both are rebuilt in initGame and appended to the layers first, so they draw over
	 * everything else.
	 */
	private DrillEffect digEffect;
	private DrillEffect warningEffect;
	private DrillMenu menu;
	/**
	 * Milliseconds since a direction or fire was last accepted; outside PLAYGAME a direction needs
	 * more than 200 ms, which sets the menu repeat rate.
	 */
	private int idleTime = 0;
	private RMSHandler rms;	
	private DrillMidlet midlet;
	private Display display;
	/**
	 * Edge flag for the fire key: set while fire is held and cleared on a frame without it, so one
	 * press drops at most one bomb.
	 */
	private boolean bombFired;
	/**
	 * Save record as strings, filled by loadGame; the index layout is the one written in saveGame.
	 */
	public String[] game;
	/**
	 * Created in the constructor; run waits on it while paused and showNotify notifies it.
	 */
	private static Object pauseLock;
	private boolean[] robotDialogShown;	// Keeps track of which dialogs we've watched
	public long dialogTime = System.currentTimeMillis();
	public long menuTime = System.currentTimeMillis();
	public long lastInputTime = System.currentTimeMillis();
	private boolean downHeld = false;	// Prevents a held down key from advancing the dialog repeatedly
	/**
	 * Time each eel last stepped its animation; updateMoray steps the frames when more than 150 ms
	 * have passed.
	 */
	private long[] eelTimes = {System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis()};
	/**
	 * True until the first returnMenu of this session, which then skips saving.
	 */
	public boolean sessionNew = true;
	/**
	 * Set 30 s in the past so the 3 s "Game saved" label doesn't show at start; returnMenu sets it
	 * to now after a save.
	 */
	public long savedMessageTime = System.currentTimeMillis() - 30000;
	private boolean explosionStarted = false;
	private static Image blockImage;
	/**
	 * Y of the first credits line; each credits frame lowers it by 2 px, and it returns to the
	 * canvas height when the credits end.
	 */
	public int creditsY = getHeight();
	/**
	 * Splash prompt visibility, flipped once a second by renderSplash.
	 */
	private long splashTime = System.currentTimeMillis();
	private boolean pressVisible = true;
	/**
	 * Number of further moves during which isValidMove leaves the professor's dialog on screen.
	 */
	private int dialogSkip = 0;
	/**
	 * Only the bit of value 2 is read, by drawOxygen and drawHull. toggleBlink sets it, and
	 * assigns -3 to clear it, since -3 has every bit set except that one.
	 */
	private int blinkFlags = 0;
	private long blinkTime = System.currentTimeMillis();
	/**
	 * Blink phase and its last flip time for the full cargo icon in drawCargo.
	 */
	public long cargoBlinkTime = System.currentTimeMillis();
	public boolean cargoBlink = false;
	/**
	 * Last time updateBarge moved the barge; it moves at most once a second.
	 */
	public long bargeTime = System.currentTimeMillis();
	/**
	 * lastFrameTime is taken at the top of each loop pass and frameEndTime after the flush; their
	 * difference decides the sleep.
	 */
	public long lastFrameTime;
	public long frameEndTime;
	/**
	 * Replaced in the constructor once full screen mode is set.
	 */
	public Graphics canvasGraphics = getGraphics();
	/**
	 * Target frame length in ms; 100 gives about ten frames per second whenever a frame takes
	 * less.
	 */
	public int timeStep = 100;
	public boolean loadedGame = false;
	
	public DrillCanvas(DrillMidlet midlet, Display display) 
	{
		// With key events not suppressed, keyPressed still receives the soft keys and '#', while
		// movement is polled through getKeyStates.
		super(false);
		// Must exist before the game thread or showNotify use it.
		pauseLock = new Object();		
		setFullScreenMode(true);
		// A host may build a new off-screen buffer for full screen mode, so the graphics are taken after it.
		canvasGraphics = getGraphics();
		// Images load before createSprites, which cuts the hull, bomb and oxygen icons out of
		// interfaceImage.
		loadImages();
		createSprites();
		initSound();
		this.display = display;
		this.midlet = midlet;
		SCREENWIDTH = this.getWidth();		
		// Heights below 207 are laid out as 208; taller screens use their own height.
		if (this.getHeight() < 207)
			SCREENHEIGHT = 208;
		else
			SCREENHEIGHT = this.getHeight();
		getGraphics().setClip(0, 0, SCREENWIDTH, SCREENHEIGHT);
		Item.initItems();	//Creates all possible items in the game
		menu = new DrillMenu(this);
		rms = new RMSHandler();
		// A save record makes the start menu begin at entry 1 rather than 0.
		if (savedGameExists()) 
		{
			menu.setStartMenuIndex(1);	
		}
		// Each stored total is a one-element int record; null means nothing was saved yet, and the
		// value starts at 0.
		int[] playtimeLoad = rms.loadGameAsInt(RMSHandler.RECORDSTORE_TIMEPLAYED);
		if (playtimeLoad == null) {	totalTimePlayed = 0; }
		else { totalTimePlayed = playtimeLoad[0]; }		
		int[] playtimeThisGame = rms.loadGameAsInt(RMSHandler.RECORDSTORE_TIMEPLAYED_THIS_GAME);
		if (playtimeThisGame == null) {	totalTimeThisGame = 0; }
		else { totalTimeThisGame = playtimeThisGame[0]; }
		int[] highScoreTimeLoad = rms.loadGameAsInt(RMSHandler.RECORDSTORE_HIGH_SCORE_TIME);
		// 99 × 3600 is 356400 s, so isHighScoreTime counts any finish below that as a new record.
		if (highScoreTimeLoad == null) {	highScoreTime = 99 * 60 * 60; } 	//99 hours is the high score time being loaded if no such exists
		else { highScoreTime = highScoreTimeLoad[0]; }
		// The first 22 values of the sold record are copied into the array, which keeps its own
		// length.
		int[] mineralCountsLoad = rms.loadGameAsInt(RMSHandler.RECORDSTORE_MINERALS_SOLD);
		if (mineralCountsLoad == null) {	for (int i = 0; i < mineralCounts.length; i++) { mineralCounts[i] = 0; } }
		else { System.arraycopy(mineralCountsLoad, 0, mineralCounts, 0, mineralCounts.length); }
		bombFired = false;
	}
	
	public void initFont() 
	{
		// Small proportional font for all drawing on canvasGraphics; run calls this first, and
		// getFontHeight and the HUD layout depend on it.
		canvasGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	}
	
	public int getFontHeight()
	{
		return canvasGraphics.getFont().getHeight();
	}
	
	public Graphics getTheGraphics() 
	{			
		return canvasGraphics;
	}

	public static void initSound()
	{
		// Static, so the players exist before any game state; the constructor calls it after the
		// images. The menu song is only queued here and started later by the sound question or
		// '#'.
		soundPlayer = new SoundPlayer();
		musicPlayer = new MusicPlayer();
		musicPlayer.setSong("/menu.mid", -1);				
		// Load all sounds
		SOUND_DRILL = soundPlayer.addSound("/drill.wav");
		SOUND_PICKUP = soundPlayer.addSound("/pickup.wav");
		SOUND_MENU = soundPlayer.addSound("/menu.wav");
		SOUND_EXPLODE = soundPlayer.addSound("/explode.wav");
		SOUND_NODRILL = soundPlayer.addSound("/nodrill.wav");
		SOUND_MENUCLICK = soundPlayer.addSound("/menuclick.wav");				
		//set playback volume
		musicPlayer.setVolumeLevel(10);
		soundPlayer.setVolumeLevel(10);
	}
	
	public static void playSound(int index)
	{
		// Effects are dropped, not queued, while sound is off.
		if (soundOn)
		soundPlayer.playSound(index);
	}
	
	/**
	 * Loads a lot of images
	 */
	private void loadImages()
	{
		// Each image comes through Device.loadImage and is kept for the whole run; ship, block and
		// interface images are static and handed to other classes through getters.
		waterImage = Device.loadImage("/water.png");
		interfaceImage = Device.loadImage("/interface.png");
		bargeImage = Device.loadImage("/barge.png");
		eelHeadImage = Device.loadImage("/moray_eel_head.png");
		eelTailImage = Device.loadImage("/moray_eel_tail.png");
		eelBodyImage = Device.loadImage("/moray_eel_body.png");
		debrisImage = Device.loadImage("/debris.png");
		explosionImage = Device.loadImage("/explosion.png");
		mapImage = Device.loadImage("/map_no_dots.png");
		cargoImage = Device.loadImage("/crate.png");
		shipImage = Device.loadImage("/boat.png");
		blockImage = Device.loadImage("/tiles.png");		
	}
	
	public Image getOxygenbarImage()
	{
		return oxygenBarImage;
	}
	
	public Image getBombImage()
	{
		return bombImage;
	}
	
	public Image getSpareOxygenImage()
	{
		
		return spareOxygenImage;
	}
		
	public Image getNewCargoImage()
	{
		return cargoImage;
	}
	
	public Image[] getHullImage()
	{
		return hullImages;
	}
		
	public Image getBlockImage()
	{
		return blockImage;
	}
	
	public void goToMenu()
	{
		// The menu's own state is set together with gameState, since run draws the main menu only
		// in MENU.
		menu.setState(DrillMenu.MAIN_MENU);
		gameState = MENU;		
	}

	public int getTotalTimePlayed()
	{
		return totalTimePlayed;
	}
	
	public long getGameEndTime()
	{
		return gameEndTime;
	}
	
	public int getHighScoreTime()
	{
		return highScoreTime;
	}
	
	public int getTotalTimePlayedThisGame()
	{
		return totalTimeThisGame;
	}
	
	public String getTimePlayedAsString(final int seconds)
	{
		String hourPrefix = "", minPrefix = "", secPrefix = "";
		// Splits seconds into h:mm:ss with two-digit padding, e.g. 3725 s gives 62 minutes, so h
		// 1, m 2, s 5 and "01:02:05". Hours above 99 print with more digits.
		final int hourAndMinute = seconds / 60;
		final int h = hourAndMinute / 60;
		final int m = hourAndMinute % 60;
		final int s = seconds % 60;
		if (h < 10) { hourPrefix = "0"; }
		if (m < 10) { minPrefix = "0"; }
		if (s < 10) { secPrefix = "0"; }
		return hourPrefix + h + ":" + minPrefix + m + ":" + secPrefix + s;
	}
	
	public int getMineralCount(final int mineralID)
	{
		// mineralID must fall within the 22 slots of mineralCounts.
		return mineralCounts[mineralID];
	}
	
	public void addToTotalMinerals(final int mineralID)
	{
		// One more sale of this mineral in the lifetime counts that saveGame stores.
		mineralCounts[mineralID] += 1;
	}
	
	public void initNewGame(final int level, boolean loaded, boolean startFresh)
	{
		// Play is set before initGame, which may itself switch to DIALOG for the level's opening
		// talk.
		gameState = PLAYGAME;
		if (loaded)
		{	
			// A loaded game takes its level from field 10 of the save and rebuilds the ship from
			// the record, so loadGame must have filled game first.
			initGame(Integer.parseInt(game[10]), true, true);
		}
		else if(startFresh)
			initGame(level, false, true);
		else
			initGame(level, false, false);
	}
	
	public void quitGame()
	{
		midlet.shutDown();
	}
	
	private void createSprites()
	{
		// Frame sizes per sheet: barge 256×128, water 176×20, and 32×32 for eels, debris and
		// explosions.
		bargeSprite = new Sprite(bargeImage, 256, 128); 
		waterSprite = new Sprite(waterImage, 176, 20);
		waterSprite2 = new Sprite(waterImage, 176, 20);
		// Cut from interfaceImage: the 64×16 oxygen bar, then the 16×16 bomb and spare tank icons.
		oxygenBarImage = Image.createImage(interfaceImage, 0, 32, 64, 16, 0);
		bombImage = Image.createImage(interfaceImage, 32, 16, 16, 16, 0);
		spareOxygenImage = Image.createImage(interfaceImage, 48, 16, 16, 16, 0);
		hullImages = new Image[3];				
		// Four eels with one row of eelSegments sprites each; eatSprites marks where each eel
		// eats.
		eelSprites = new Sprite[4][eelSegments];
		eatSprites = new Sprite[4];
		for (int i = 0; i < 4; i++)
		{
			eelSprites[i] = new Sprite[eelSegments];			
			// Head first, body pieces in the middle, tail last; the reference pixel sits at the
			// centre of the 32×32 frame.
			eelSprites[i][0] = new Sprite(eelHeadImage, 32, 32);
			eelSprites[i][0].setRefPixelPosition(16, 16);
			for (int n = 1; n < (eelSprites[i].length - 1); n++)
			{
				eelSprites[i][n] = new Sprite(eelBodyImage, 32, 32);
				eelSprites[i][n].setRefPixelPosition(16, 16);
			}
			eelSprites[i][eelSegments - 1] = new Sprite(eelTailImage, 32, 32);
			eelSprites[i][eelSegments - 1].setRefPixelPosition(16, 16);
			eatSprites[i] = new Sprite(debrisImage, 32, 32);
		}
		debrisSprite = new Sprite(debrisImage, 32, 32);
		explosionSprite = new Sprite(explosionImage, 32, 32);
		hullImages[0] = Image.createImage(interfaceImage, 0, 48, 16, 16, 0);
		hullImages[1] = Image.createImage(interfaceImage, 16, 48, 16, 16, 0);
		hullImages[2] = Image.createImage(interfaceImage, 32, 48, 16, 16, 0);
		// Eight blast sprites, one for each tile around the blast centre, hidden until bombTiles
		// places them.
		bombSprites = new Sprite[8];
		for (int i = 0; i < bombSprites.length; i++)
		{
			bombSprites[i] = new Sprite(explosionImage, 32, 32);
			bombSprites[i].setVisible(false);
		}
	}

	/**
	 * This method should be called in order to create a new game
	 * @param levelNumber
	 * @param loaded
	 * @param startFresh
	 */
	public void initGame(final int levelNumber, boolean loaded, boolean startFresh) 
	{
		// Music stops for play; effects are rebuilt each level and the eels reset to inactive at y
		// 96 before their rows are chosen below.
		musicPlayer.stop();
		treasureFound = false;
		digEffect = new DrillEffect(72, 12);
		warningEffect = new DrillEffect(72, 24);
		eelY = new int[] {96, 96, 96, 96};
		eelActive = new boolean[] { false, false, false, false };
		// Each eel's direction is a coin flip; sprites stay unmirrored for eels from the right and
		// are mirrored for those from the left, so heads face the way they move.
		eelFromRight = new boolean[] {random.nextFloat() > 0.5f, random.nextFloat() > 0.5f, random.nextFloat() > 0.5f, random.nextFloat() > 0.5f};
		for (int i = 0; i < eelFromRight.length; i++)
		{
			if (eelFromRight[i])
			{
				for (int n = 0; n < eelSprites[i].length; n++)
				{
					eelSprites[i][n].setTransform(Sprite.TRANS_NONE);
				}	
			}
			else
			{
				for (int n = 0; n < eelSprites[i].length; n++)
				{
					eelSprites[i][n].setTransform(Sprite.TRANS_MIRROR);
				}	
			}
		}
		// Only a fresh start clears the score and builds a new ship; otherwise the ship with its
		// upgrades and cargo carries into the next level.
		if (startFresh)
			score = 0;
		// A new LayerManager each level. The append order below sets drawing order: the first
		// layer appended is drawn on top, so effects and water cover eels, the ship and the map,
		// and the barge sits at the back.
		layers = new LayerManager();
		if (startFresh)
			ship = getPlayer(this);
		// Loading needs game filled by loadGame and the ship built just above; a new game instead
		// zeroes and deletes the stored time for this game.
		if (loaded)
			addLoadData();
		else
		{
			totalTimeThisGame = 0;	//	Sets the totalTimeThisGame to 0 as the game will start new and then be saved with the 0 value
			rms.deleteSaveGame(RMSHandler.RECORDSTORE_TIMEPLAYED_THIS_GAME);
		}
		explosionStarted = false;
		level = new DrillLevel(levelNumber, blockImage);
		this.morayStep = Math.max(4, (level.getNbrOfMorays() << 1));
		layers.append(digEffect);
		layers.append(warningEffect);
		layers.append(waterSprite);
		// The water strip sits 56 px above map row 0; its sequence shows each image for two
		// frames.
		waterSprite.setPosition(0, -56);
		int[] waterAnim = new int[] { 0, 0, 1, 1, 2, 2 }; 
		waterSprite.setFrameSequence(waterAnim);
		// A second strip is added only on screens wider than one 176 px water image.
		if (SCREENWIDTH > 176)
		{
			layers.append(waterSprite2);
			waterSprite2.setPosition(176, -56);
			waterSprite2.setFrameSequence(waterAnim);
		}
		int[] debrisFrames = new int[] { 0, 1, 2 };
		debrisSprite.setFrameSequence(debrisFrames);
		eatSprites[0].setVisible(false);
		eatSprites[1].setVisible(false);
		eatSprites[2].setVisible(false);
		eatSprites[3].setVisible(false);
		// Each eel of the level gets a row from 3 to the level height minus 3: 96 plus 32 times a
		// random offset, e.g. offset 4 gives y 224. A row equal to an earlier eel's row is
		// redrawn.
		for (int i = 0; i < level.getNbrOfMorays(); i++)
		{
			int value = TILESIZE * 3 + random.nextInt(level.getLevelHeight() - 5) * TILESIZE;
			for (int c = 0; c < i; c++)
			{
				while (eelY[c] == value)
				{
					value = TILESIZE * 3 + random.nextInt(level.getLevelHeight() - 5) * TILESIZE;
					c = 0;
				}
			}			
			eelY[i] = value;
			for (int n = 0; n < eelSegments; n++)
			{
				// Eels from the right start with the head at x 1024, past the last column, and the
				// body trailing further right; eels from the left start with the head at 0 and the
				// body trailing into negative x.
				if (eelFromRight[i])
					eelSprites[i][n].setPosition(1024 + (n * TILESIZE), eelY[i]);
				else
					eelSprites[i][n].setPosition(0 - (n * TILESIZE), eelY[i]);
				layers.append(eelSprites[i][n]);	
			}
			int[] headFrames = new int[] { 0, 1, 2, 1 };
			eelSprites[i][0].setFrameSequence(headFrames);
			int[] bodyFrames = new int[] { 0, 1 };
			for (int n = 1; n < (eelSprites[i].length - 1); n++)
			{
				eelSprites[i][n].setFrameSequence(bodyFrames);
				// Every other body piece starts one frame ahead, so neighbouring pieces alternate.
				if ((n % 2) == 0)
					eelSprites[i][n].nextFrame();
			}
			int[] tailFrames = new int[] { 0, 1};
			eelSprites[i][eelSprites[i].length - 1].setFrameSequence(tailFrames);
			eatSprites[i].setFrameSequence(debrisFrames);
		}
		// The eels past the level's count, all four on levels without eels, are parked at
		// x = -2024, out of reach of eaten() and eatTile.
		for (int i = level.getNbrOfMorays(); i < 4; i++)
		{
			for (int n = 0; n < eelSprites[i].length; n++)
			{
					eelSprites[i][n].setPosition(-2024 + (n * TILESIZE), eelY[0]);
					layers.append(eelSprites[i][n]);	
			}
		}
		int[] explosionAnim = new int[] { 0, 1, 2, 3, 4, 5 };
		explosionSprite.setFrameSequence(explosionAnim);
		// Each blast sprite starts on a random frame from 0 to 4 so the eight don't animate in
		// step.
		Random rand = new Random(System.currentTimeMillis());
		for (int i = 0; i < bombSprites.length; i++)
		{
			layers.append(bombSprites[i]);
			bombSprites[i].setFrameSequence(explosionAnim);
			bombSprites[i].setFrame(rand.nextInt(5));
		}
		for (int i = 0; i < 4; i++)
		{
			layers.append(eatSprites[i]);
		}
		layers.append(explosionSprite);		
		layers.append(ship);
		layers.append(debrisSprite);		
		layers.append(level);
		layers.append(bargeSprite);		
		bargeSprite.setPosition(Device.BARGE_START_X, Device.BARGE_START_Y);
		// Only a fresh ship is placed at x 512, y -64; a ship carried over keeps its position.
		if (startFresh)
			ship.setPosition(TILESIZE << 4, -2 * TILESIZE);	//Places ship at barge location
		debrisSprite.setPosition(TILESIZE << 4, ship.getY()); 
		debrisSprite.setVisible(false);
		explosionSprite.setVisible(false);
		explosionSprite.setPosition(ship.getX(), ship.getY());
		// Camera constants from the screen size, used by drawWorld, scrollWater and drawSaved.
		centerX = SCREENWIDTH / 2;
		shipViewOffset = (SCREENWIDTH / 2) - TILESIZE;
		centerY = SCREENHEIGHT / 2;
		refreshAllTiles();
		refreshAllTiles();		
		// The intro flags reset only on a fresh start, so each level's talk shows once per game,
		// and never for a loaded game.
		if (startFresh)
			robotDialogShown = new boolean[8];
		// levelNumber runs from 1 to 8 and indexes the eight flags and the level talk labels.
		if (!robotDialogShown[levelNumber - 1] && !loaded) 
		{
			System.out.println("loaded " + loaded + " !");
			gameState = DIALOG;
			menu.setState(DrillMenu.DIALOG);
			menu.setDialogFlow(new int[] {0, 1});
			menu.setDialogText(new String[] { Labels.PROFESSOR_LEVEL_TALK[levelNumber - 1], Labels.LEO_LEVEL_TALK[levelNumber - 1]});
			robotDialogShown[levelNumber - 1] = true;
		} 
		menu.resetDialog();
	}
	
	/**
	 * Runs on the event thread for each key press, outside the game loop. It handles what polling
	 * can't: '#' for sound and the soft keys -6, -7 and -11, each per state. In most states any
	 * other key only clears softFire.
	 */
	public void keyPressed(int key) 
	{
		//sound on/off, works in any scenario
		if (key == '#')
		{		
			// '#' toggles sound in every state. Music restarts only in the main menu.
			soundOn = !soundOn;
			if (!soundOn)
			{
				musicPlayer.stop();
			}
			else
			{
				if (menu.getState() == DrillMenu.MAIN_MENU)
				{
					musicPlayer.play();
				}
			
			}	
		}
		// The ending ignores every key but '#'.
		if (gameState == ENDING_SCENE) { return; } 
		if (gameState == ENABLE_SOUND) 
		{
			// The sound question answers No on -7 or -11 and Yes on -6, matching the labels
			// renderEnableSound draws; either answer leads to the splash.
			if (key == -7 || key == -11) 
			{
				soundOn = false; 
				gameState = SPLASH;
				return;
			} 
			if (key == -6) 
			{
				soundOn = true; musicPlayer.play();
				gameState = SPLASH; return;
			}
		} 
		
		else if (gameState == SPLASH) 
		{
			// Any key leaves the splash; joyFire is cleared so the same press doesn't also act in
			// the menu.
			if (key != 0) 
			{
				lastInputTime = System.currentTimeMillis();
				gameState = MENU; joyFire = 0;
				return;
			}
		} 
		else if (gameState == MENU) 
		{		
			if (key == -7 || key == -11)
			{
				// The right key quits from the main menu. From any other menu screen it goes back to
				// the main menu.
				if (menu.getState() == DrillMenu.MAIN_MENU) 
				{ 
					this.quitGame();
				} 				
				else { menu.setState(DrillMenu.MAIN_MENU); }
			}
			// -6 latches softFire for the menu to see on the next handleInput; resetting idleTime
			// holds off the next direction for 200 ms.
			if (key == -6) 
			{ 
				softFire = 1; 
				idleTime = 0; 
				return;
			}			
			softFire = 0;
			return;			
		} 
		else if (gameState == DIALOG) 
		{
			// In a dialog -6 advances it directly; fire and down do so through handleInput.
			if (key == -6) { doDialog(); } return;			
		} 
		else if (gameState == GAME_MENU) 
		{
			if (key == -6) { System.out.println("-6 hit"); softFire = 1; idleTime = 0; return; }			
			softFire = 0; return;
		} 
		else if (gameState == PLAYGAME) 
		{
			// -6 in play pauses; run then only draws the world, so softFire stays latched until
			// the next handleInput after resuming.
			if (key == -6)
			{
				System.out.println("-6 hit");
				softFire = 1; idleTime = 0;
				gameState = PAUSED;
				return;
			}
			softFire = 0;
			return;
		}
		else if (gameState == PAUSED) 
		{
			// While paused, -6 resumes and -7 quits the application.
			if (key == -6)
			{
				softFire = 1;
				idleTime = 0;
				gameState = PLAYGAME;
				return;
			}
			if (key == -7)
			{				
					quitGame();
					return;
			}
			softFire = 0;
		}
	}
	
	/**		Handles player input	*/
	private void handleInput() 
	{
		// Input is rebuilt each frame from the polled key states plus the softFire latch, which is
		// consumed here. At most one direction is kept per frame, checked in the order left,
		// right, up, down, since each one returns.
		joyFire = 0;
		joyY = 0;
		joyX = 0;

		joyFire |= softFire;
		softFire = 0;

		int keyStates = getKeyStates();
		
		// Any key down ends the credits or splash and marks the time, so the idle credits don't
		// restart at once.
		if (keyStates != 0) 
		{
			if (gameState == CREDITS || gameState == SPLASH) 
			{
				lastInputTime = System.currentTimeMillis();
				gameState = MENU; joyFire = 0;
				return;
			}
			if (gameState == GAMEOUTRO) 
			{
				// In the outro a key only counts when the last frame with a key down was over 2 s
				// ago; otherwise lastInputTime below is refreshed and the wait starts again. Fire
				// ends the outro in the block after this one.
				if (System.currentTimeMillis() - lastInputTime > 2000) 
				{
					if (treasureFound) 
					{
						gameState = ENDING_SCENE;
						menu.endTime = System.currentTimeMillis();
						creditsY = getHeight();
						menu.setState(DrillMenu.ENDING);
					} 
					else 
					{
						menu.setState(DrillMenu.MAIN_MENU); gameState = MENU;
						menuTime = System.currentTimeMillis();
					}
					lastInputTime = System.currentTimeMillis();
					return;
				}
			} //End game outro listening
			lastInputTime = System.currentTimeMillis();
		} 
		else 
		{
			// With no key down, down may advance a dialog again.
			downHeld = false; 
		}
		
		if ((keyStates & GameCanvas.FIRE_PRESSED) != 0) 
		{			
			if (gameState != DIALOG) 
			{
				idleTime = 0;
				joyFire = 1;			
				if (gameState == GAMEOUTRO) 
				{
					if (treasureFound) 
					{
						gameState = ENDING_SCENE;
						menu.endTime = System.currentTimeMillis();
						creditsY = getHeight();
						menu.setState(DrillMenu.ENDING);														
					} 
					else 
					{
						menu.setState(DrillMenu.MAIN_MENU); gameState = MENU;
						menuTime = System.currentTimeMillis();
					}
				}
				if (gameState == ENDING_SCENE) { System.out.println("ENDING SCENE FIRE"); }				
				// A bomb drops only on the first frame fire is held and with bombs left; bombTiles
				// switches to BLOWING_UP_TILES.
				if (gameState == PLAYGAME && !bombFired && ship != null && ship.getNbrOfBombs() > 0) 
				{
					bombTiles(ship.getX(), ship.getY());
					ship.removeBombs(1);
				}				
				// Fire in any state outside these five, DIALOG excluded above, resumes play.
				if (!(gameState == GAME_MENU) && !(gameState == MENU) && !(gameState == ENDING_SCENE) && !(gameState == PLAYGAME)
						&& !(gameState == BLOWING_UP_TILES)) { gameState = PLAYGAME; }				
				System.gc();
				bombFired = true;
			}
		} 
		else { bombFired = false; }

		// Outside play a direction repeats only after 200 ms idle; in play it counts every frame.
		// Directions other than down are ignored in dialogs.
		if ((keyStates & GameCanvas.LEFT_PRESSED) != 0 && (idleTime > 200 || gameState == PLAYGAME) && gameState != DIALOG) 
		{
			joyX = -1; idleTime = 0; return;
		}
		if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0 && (idleTime > 200 || gameState == PLAYGAME) && gameState != DIALOG) 
		{
			joyX = 1;
			idleTime = 0;
			return;
		}
		if ((keyStates & GameCanvas.UP_PRESSED) != 0 && (idleTime > 200 || gameState == PLAYGAME) && gameState != DIALOG) 
		{
			joyY = -1;
			idleTime = 0;
			return;
		}
		// Down in a dialog advances it only while downHeld is clear; a down press outside a dialog
		// sets it and a frame with no key clears it, so a key held from play doesn't skip lines.
		if ((keyStates & GameCanvas.DOWN_PRESSED) != 0 && (idleTime > 200 || gameState == PLAYGAME)) 
		{			
			if (gameState == DIALOG) 
			{
				if (!downHeld) { doDialog(); return; }
			} 
			else 
			{
				joyY = 1;
				idleTime = 0;
				downHeld = true;
			}
		}
	}
	
	public void doRobotDialog() 
	{
		gameState = DIALOG;
		// The script is chosen by how many robots the ship now holds, 1 to 7; any other count
		// keeps whatever text the menu had. Each flow array has one speaker index per text line.
		switch (ship.getNbrRobots()) 
		{
			case 1:
				menu.setDialogFlow(new int[] { 0, 1});
				menu.setDialogText(new String[] {
						"A robot! Amazing, it's packed with cryptic data that looks really interesting! Apparently there could be more of these at different locations around the world. I got the coordinates right here! Very well... I'll start more extensive research tomorrow!",
						"Wow! I wonder who sent those robots here and why? I'll get back to the ship right now, so we can go to one of the coordinates and look for more robots."
				});
				break;
			case 2:
				menu.setDialogFlow(new int[] { 1, 0});
				menu.setDialogText(new String[] {
						"Professor, I've found another of those wierd robots.",
						"Excellent Leo! I can't wait to translate the data! Now get back to the ship. It's time to move on to the next location."
				});
				break;
			case 3:
				menu.setDialogFlow(new int[] { 1, 0, 1 });
				menu.setDialogText(new String[] {
						"Wohoo...another robot! Am I good or am I good?", "Well done Leo! I hope the moray eels wasn't too much of a problem.",
						"Nothing I couldn't handle. I'll get back to the ship now so we can continue searching for more robots."
				});
				break;
			case 4:
				menu.setDialogFlow(new int[] { 1, 0, 1, 0, 1});
				menu.setDialogText(new String[] {
						"Another robot! Professor, I've found it!",
						"Fantastic work! Did you encounter any gold mines down there? I heard there are lot of those in the area.",
						"Well, I encountered a lot of \"old mines\" if that's what you mean...",
						"Oh, so that was what he said? Guess I ought to check my hearing.",
						"Never mind professor. I'll get back to the ship so that we can go find the remaining robots."
				});
				break;
			case 5:
				menu.setDialogFlow(new int[] { 1, 0, 1, 0, 1, 0});
				menu.setDialogText(new String[] {
						"Wow! Professor! I've found another robot!",
						"Zzzz...Zzzz...Zzzz", "PROFESSOR!",
						"Wha!? Uh!? Oh...Leo, did you find the treasure yet?!",
						"You have been asleep all this time!? Wake up! I said I found another robot.",
						"Really? Wonderful! No time to waste then! Let's find the remaining ones!"
				});
				break;
			case 6:
				menu.setDialogFlow(new int[] { 1, 0, 1 });
				menu.setDialogText(new String[] {
						"Awesome! I Found it! I'll get back to the ship professor.",
						"Brrr, g-great. This place is a little bit too cold for my taste.",
						"If it leads us towards the treasure I'm cool with it."
				});
				break;
			case 7:
				menu.setDialogFlow(new int[] { 1, 0 });
				menu.setDialogText(new String[] {
						"YEAH! I found the robot!",
						"Wonderful! You've done very well Leo. Now get back to the ship. It's time to move on!"
				});				
				break;
			default:
				break;
		}		
		// The menu must be in its dialog state for the text to show; gameState is already DIALOG.
		menu.setState(DrillMenu.DIALOG);
	}

	public void doDialog() 
	{		
		// Called by the -6 key or by down in a dialog. Shows the next line if there is one,
		// otherwise ends the dialog.
		if (menu.hasMoreDialog()) 
		{
			menu.proceedDialog();
			dialogTime = System.currentTimeMillis();
		} 
		else 
		{
			// After the treasure talk the game moves to the outro and records the end time.
			if (treasureFound) { gameState = GAMEOUTRO; gameEndTime = System.currentTimeMillis();
			menu.setDialogFlow(new int[] {0, 1}); menu.setDialogText(null); }			
			// Play resumes only if the game isn't completed and over 500 ms have passed since the
			// last line appeared, so the press that shows a last line can't also close it at once.
			if (!gameCompleted() && System.currentTimeMillis() - dialogTime > 500) 
			{
				gameState = PLAYGAME;
				menu.setState(DrillMenu.BARGE); menu.resetDialog();
			}
		}
	}
	
	private void updateNeighbours(int x, int y) 
	{
		// Reshades the cell and its four neighbours after the cell changed. updateTile drops any
		// cell outside the map, so x - 1 at column 0 is simply skipped.
		if (y < 127) 
		{
			if (x < 32) { updateTile(x, y); }
			updateTile(x - 1, y);
			if (x < 31) { updateTile(x + 1, y); }
		}
		if (x < 32) 
		{
			if (y < 128) { updateTile(x, y - 1); }
			if (y < 126){ updateTile(x, y + 1); }
		}
	}

	private void refreshAllTiles() 
	{
		// Reshades every cell in columns 0 to 31 and rows 0 to 126.
		for (int x = 0; x < 32; x++) 
		{
			for (int y = 0; y < 127; y++) { updateTile(x, y); }
		}
	}

	private void scrollWater() 
	{
		// The water follows the same horizontal camera as drawWorld and moves only while the
		// camera is inside that clamp and the ship is past x 75; otherwise it keeps its last
		// place.
		int pos = ship.getX() - shipViewOffset - 16;
		if ((ship.getX() - shipViewOffset) < 865 - (SCREENWIDTH - 176) && ship.getX() > 75) 
		{
			waterSprite.setPosition(pos, -56);
			if (SCREENWIDTH > 176)
				waterSprite2.setPosition(pos + 176, -56);
		}
		// The frame sequence repeats each image twice, so the water changes every second frame.
		waterSprite.nextFrame();
		waterSprite2.nextFrame();
	}

	private void updateMoray(int i) 
	{
		// An eel whose tail left the map is moved back to its start side on its own row: from the
		// right the head reappears at x 1152, 36 tiles, and from the left at -128.
		if (eelFromRight[i]) 
		{
			if (eelSprites[i][eelSegments - 1].getX() < -TILESIZE) 
			{ 
				for (int n = 0; n < eelSprites[i].length; n++)
				{
					eelSprites[i][n].setPosition(TILESIZE * 36 + (n * TILESIZE), eelY[i]);
				}
			}			
		} 
		else 
		{
			if (eelSprites[i][eelSegments - 1].getX() > 32 * TILESIZE)
			{ 
				for (int n = 0; n < eelSprites[i].length; n++) 
				{
					eelSprites[i][n].setPosition(-4 * TILESIZE - (n * TILESIZE), eelY[i]);
				}
			}			
		}
		// The phone vibrates while the head is within 3 rows of the ship and from 192 px left to
		// 250 px right of it. The check sits inside the per-segment loop, so it runs once per
		// segment.
		for (int n = 0; n < eelSprites[i].length; n++) 
		{
			if (eelSprites[i][0].getY() / TILESIZE >= ship.getY() / TILESIZE - 3 && eelSprites[i][0].getY() / TILESIZE <= ship.getY() / TILESIZE + 3 && (eelSprites[i][0].getX() - ship.getX() < 250 && eelSprites[i][0].getX() - ship.getX() > -TILESIZE * eelSegments)) 
			{
				vibrate(10);
			}
		}
		// Eating happens before the move, at the head's current tile.
		eatTile(i);
		for (int n = 0; n < eelSprites[i].length; n++) 
		{
			if (eelFromRight[i])
				eelSprites[i][n].move(-morayStep, 0);				
			else
				eelSprites[i][n].move(morayStep, 0);
		}
		// Animation frames step only after more than 150 ms, independent of the frame rate.
		int diff = (int) (System.currentTimeMillis() - eelTimes[i]);
		if (diff > 150) 
		{
			for (int n = 0; n < eelSprites[i].length; n++) 
			{
				eelSprites[i][n].nextFrame();
			}
		eelTimes[i] = System.currentTimeMillis();
		}
	}

	private void updateBombs() 
	{
		// Runs each frame while in BLOWING_UP_TILES. The blast shows for 500 ms after bombTime,
		// then play resumes and every blast sprite hides; the phone vibrates each frame meanwhile.
		boolean done = false;
		for (int i = 0; i < bombSprites.length; i++) 
		{
			bombSprites[i].nextFrame();
		}
		if (System.currentTimeMillis() - bombTime > 500) done = true;
		if (done) 
		{
			gameState = PLAYGAME;
			for (int i = 0; i < bombSprites.length; i++) 
			{
				bombSprites[i].setVisible(false);
			}
		}
		vibrate(100);
	}

	public void vibrate(int time) 
	{
		// Durations are doubled, so vibrate(100) asks the display for 200 ms.
		display.vibrate(time * 2);
	}

	/**	Updates the game and handles the ending of the same	*/
	private void updateWorld() 
	{		
		// Runs in play, dialogs, blasts and the barge menu. Barge, map, effects and water tick
		// first, then the eels, then the blast timer, then the completion check.
		updateBarge();
		level.tick();
		digEffect.tick();
		if (ship != null) 
		{
			warningEffect.tickWarning(ship.getX(), ship.getY());
			scrollWater();
		}	
		for (int i = 0; i < level.getNbrOfMorays(); i++) 
		{
			if (eelActive[i]) 
			{
				updateMoray(i);
			} 
			else 
			{
				// An eel wakes once the ship is within 150 px of its row.
				if (ship != null) if (Math.abs(ship.getY() - eelY[i]) < 150) { eelActive[i] = true; }
			}
		}
		if (gameState == BLOWING_UP_TILES) updateBombs();		

		// Completion is checked only in PLAYGAME, and the switch to DIALOG keeps it from firing
		// twice.
		if (gameCompleted() && gameState == PLAYGAME)	//	Game completed
		{
			treasureFound = true;
			gameState = DIALOG;
			menu.setState(DrillMenu.DIALOG);
			menu.setDialogFlow(new int[] {1, 0, 1});
			menu.setDialogText(new String[] {
					"WHOA! Professor! I found it! We found the treasure! There's gold everywhere! Endless amounts of it!",
					"What?! What did you say? Endless amounts of gold? ... ... ... So, the legend WAS true?! Incredible!  ",
					"You better believe it Professor! We found it at last! Woohooooo!"
			});
			// The finish time is compared before the record is stored; a lower time is better.
			if (isHighScoreTime())
			{
				saveHighScoreTime();
			}
			//	New music to be played
			getMusicPlayer().stop();
			getMusicPlayer().setSong("/karusell.mid", -1);
			musicPlayer.setVolumeLevel(10);
			soundPlayer.setVolumeLevel(10);
			if (soundOn)
				getMusicPlayer().play();
		}
	}
	
	public boolean gameCompleted()
	{
		// Completion means level 8 with the ship deeper than 400 by getDepth.
		if (ship != null && level.getLevelNumber() == 8 && ship.getDepth() > 400)
		{
			return true;
		}
		else
			return false;
	}
	
	/**	Handles movement	*/
	private void handleMovement() 
	{
		// A ship at rest above y = -63 and between x = 450 and 540 is at the barge. This
		// opens the game menu and snaps the ship to y = -64.
		if (gameState != DIALOG && ship.getY() < -63 && ship.getX() < 540
				&& ship.getX() > 450 && ship.getState() == DrillShip.RESTING)
		{
			gameState = GAME_MENU;
			menu.setState(DrillMenu.BARGE);
			// menu.update draws once with the barge state; the debris sprite moves along so it
			// stays with the ship.
			menu.update(getGraphics());
			ship.setPosition(ship.getX(), -TILESIZE * 2);
			debrisSprite.setPosition(ship.getX(), -TILESIZE * 2);
		}
		// Moves start only from rest. A sideways press while facing the other way only turns the
		// ship this frame.
		if ((joyX != 0 || joyY != 0) && ship.getState() == DrillShip.RESTING) 
		{
			boolean flip = false;
			if (joyY == 0 && joyX != ship.getFacing()) 
			{
				ship.turn(joyX, joyY);
				flip = true;
			}
			if (flip) return;
			// While the ship is above y -32, up presses are not tried; down and sideways are.
			// isValidMove then picks refusing with a sound, drilling or sailing.
			if (ship.getY() >= -TILESIZE || joyY == 1 || joyX != 0) 
			{
				switch (isValidMove(joyX, joyY)) 
				{
					case 0:
						playSound(SOUND_NODRILL); break;
					case 1:
						ship.drill(joyX, joyY); break;
					case 2:
						ship.sail(joyX, joyY); break;
				}
			}
		}
	}

	/**	Updates the ship	*/
	private void updateShip(final int delta) 
	{		
		// Order matters. A destroyed ship plays the explosion sound once and advances the
		// explosion, which can set ship to null; the null checks then skip ticking and movement.
		// handleMovement runs after updateWorld, on the updated state.
		if (ship.isDestroyed()) 
		{
			if (!explosionStarted) 
			{
				playSound(DrillCanvas.SOUND_EXPLODE);
				explosionStarted = true;
			}
			ship.setDestroyed(true);
			explodeShip();
		}
		if (ship != null && !ship.getDestroyed()) 
		{
			ship.tick(delta);
		}
		updateWorld();
		if (ship != null) { if (!ship.getDestroyed()) handleMovement(); }
	}

	public void addScore(int i) 
	{
		score += i;
	}

	public void decScore(int i) 
	{
		score -= i;
	}

	public int getScore() 
	{		
		return score;
	}

	public void removeTile() 
	{
		// The tile under the ship's top-left pixel; nothing happens while the ship is above the
		// map.
		final int x = (ship.getX()) / TILESIZE;
		final int y = (ship.getY()) / TILESIZE;
		if (ship.getX() >= 0 && ship.getY() >= 0) 
		{
			final int tileID = level.getCell(x, y);
			// The robot tile never goes into the cargo hold. It is handled after the cell is
			// cleared.
			if (tileID != Minerals.OLD_ROBOT) 
			{
				ship.addCargo(tileID, false);
			}
			// Hull damage depends on the tile type. Lava costs LAVA and mystery tiles MYSTERY_ORE.
			// Gas costs GAS, or TREASURE with material bit GAS. A MINE does no damage here, because
			// isValidMove already applied it.
			if (tileID == DrillLevel.LAVA_ANIM || tileID == DrillLevel.LAVA_ANIM_2
					|| tileID == DrillLevel.LAVA_ANIM_3) 
			{
				ship.damageHull(Minerals.LAVA);
			} 
			else if (tileID == DrillLevel.MYSTERY_ANIM
					|| tileID == DrillLevel.MYSTERY_ANIM_2
					|| tileID == DrillLevel.MYSTERY_ANIM_3) 
			{
				ship.damageHull(Minerals.MYSTERY_ORE);
			}
			else if (tileID == DrillLevel.GAS_ANIM) 
			{
				if ((ship.getDrill().getMaterials() & Item.GAS) == 0) 
				{
					ship.damageHull(Minerals.GAS);
				} 
				else 
				{
					ship.damageHull(Minerals.TREASURE);
				}
			} 
			else if (tileID != Minerals.MINE) 
			{
				ship.damageHull(tileID);
			}
			// The dig effect shows only for tiles COPPER to MINE and the special animated tiles, and
			// only while the cargo bay still has room.
			if ((tileID < Minerals.LAVA && tileID > Minerals.RED_STONE	
					|| tileID == DrillLevel.MYSTERY_ANIM
					|| tileID == DrillLevel.MYSTERY_ANIM_2
					|| tileID == DrillLevel.MYSTERY_ANIM_3
					|| tileID == DrillLevel.GAS_ANIM) 
				&& ship.getNbrCargoItems() < ship.getCargoBay().getCapacity())
			{
				digEffect.reset(tileID, ship.getX(), ship.getY());
			}
			// After cargo and damage, the cell empties and its neighbours are reshaded so their
			// open edges show.
			level.setCell(x, y, 0);	//	Removes the tile
			if (y >= 0) 
			{
				updateNeighbours(x, y);
			}
			if (tileID == Minerals.OLD_ROBOT) 
			{
				// The robot is recorded under the level number, and its dialog starts.
				ship.addRobot(level.getLevelNumber());
				doRobotDialog();
			}
		}
	}

	/**
	 * Removes a single tile unless it holds a robot. Used for the bomb effect.
	 */
	public void removeTile(final int x, final int y) 
	{
		if (level.getCell(x, y) != Minerals.OLD_ROBOT)	//	Keeps the robot tile from being destroyed by a bomb
			level.setCell(x, y, 0);
	}
	
	public void removeTiles(final int x, final int y) 
	{
		// Clears the eight tiles around (x, y) but not the centre, skipping those outside columns
		// 0 to 31 and the level's rows, then reshades the 5×5 block around it. Nothing happens
		// while the ship is above the map.
		if (ship.getX() >= 0 && ship.getY() >= 0) 
		{			
			if (y >= 1) 
			{
				if (x < 31) { removeTile(x + 1, y - 1); }
				if (x > 0) { removeTile(x - 1, y - 1); }
				removeTile(x, y - 1);
			}
			if (x < 31) 
			{
				removeTile(x + 1, y);
				if (y < (level.getLevelHeight() - 1)) { removeTile(x + 1, y + 1); }
			}
			if (x > 0) 
			{
				removeTile(x - 1, y);
				if (y < (level.getLevelHeight() - 1)) { removeTile(x - 1, y + 1);} 
			}
			if (y < (level.getLevelHeight() - 1)) { removeTile(x, y + 1); }
			
			for (int x1 = x - 2; x1 <= x + 2; x1++)
			{
				for (int y1 = y - 2; y1 <= y + 2; y1++)
				{
					updateTile(x1, y1);
				}
			}
		}
	}
	
	/** Remove tile from map (no sound or digging effect) */
	public void eatTile(final int eelIndex) 
	{
		// The tile is the head's column, one further right for eels from the left. The head must
		// lie between x 0 and 991 and at y 0 or below.
		int x = eelSprites[eelIndex][0].getX() / TILESIZE;
		if (!eelFromRight[eelIndex]) 
		{
			x++;
		}
		int y = eelSprites[eelIndex][0].getY() / TILESIZE;
		if (eelSprites[eelIndex][0].getX() >= 0
				&& eelSprites[eelIndex][0].getX() < 992
				&& eelSprites[eelIndex][0].getY() >= 0) 
		{
			//	If there is no solid tile here, hide the eating effect
			if (level.getCell(x, y) < 32 && level.getCell(x, y) >= -5) 
			{
				eatSprites[eelIndex].setVisible(false);
			} 
			else
			{
				// A solid tile is cleared with the debris sprite shown at the head, and its
				// neighbours are reshaded.
				eatSprites[eelIndex].setPosition(eelSprites[eelIndex][0].getX(), eelSprites[eelIndex][0].getY());
				eatSprites[eelIndex].setVisible(true); eatSprites[eelIndex].nextFrame();
				level.setCell(x, y, 0);
				if (y >= 0) { updateNeighbours(x, y); }
			}
		}
	}

	public boolean eaten() 
	{
		// True when any segment of any of the four eels shares a tile with the ship; eels from the
		// left are shifted one column, as in eatTile.
		for (int i = 0; i < 4; i++) 
		{
			if (eelFromRight[i]) 
			{
				for (int n = 0; n < eelSegments; n++) 
				{
					if (eelSprites[i][n].getX() / TILESIZE == ship.getX() / TILESIZE
							&& eelSprites[i][n].getY() / TILESIZE == ship.getY() / TILESIZE) 
					{
						return true;
					}
				}
			} 
			else 
			{
				for (int n = 0; n < eelSegments; n++) 
				{
					if (eelSprites[i][n].getX() / TILESIZE + 1 == ship.getX() / TILESIZE
							&& eelSprites[i][n].getY() / TILESIZE == ship.getY() / TILESIZE) 
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**		Renders the credits screen	*/
	public void renderCredits(Graphics g) 
	{
		// Each line is drawn black at one pixel up-left and one down-right, then white on top, for
		// an outline; lines are 15 px apart.
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(getSplashImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xffffff);
		// Runs when creditsY is a multiple of 100, which with 2 px steps is at most every 50
		// frames; setLights keeps the backlight on, and any Throwable, such as a missing class, is
		// caught.
		if (creditsY % 100 == 0) 
		{
			try 
			{
				DeviceControl.setLights(0, 100);
			} 
			catch (Throwable t) 
			{
				System.out.println("Unable to load com.nokia.mid.ui");
			}
		}
		for (int i = 0; i < Labels.CREDITS.length; i++) 
		{
			g.setColor(0x000000);
			g.drawString(Labels.CREDITS[i], (getWidth() >> 1) - 1, creditsY + (i * 15) - 1, Graphics.HCENTER | Graphics.TOP);
			g.drawString(Labels.CREDITS[i], (getWidth() >> 1) + 1, creditsY + (i * 15) + 1, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xffffff);
			g.drawString(Labels.CREDITS[i], (getWidth() >> 1), creditsY + (i * 15), Graphics.HCENTER | Graphics.TOP);
		}
		creditsY-=2;
		// Once the last line has passed the top, the credits end and the idle timer restarts.
		if (creditsY < -Labels.CREDITS.length * 15) 
		{
			gameState = MENU; menu.setState(DrillMenu.MAIN_MENU);
			creditsY = getHeight(); lastInputTime = System.currentTimeMillis();
		}
	}	
		
	public void renderSplash(Graphics g) 
	{
		g.setColor(0x000000); g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(getSplashImage(), 0, 0, Graphics.TOP | Graphics.LEFT);		
		g.setColor(0xffffff);
		// The prompt blinks, flipping once a second.
		if (System.currentTimeMillis() - splashTime > 1000) { pressVisible = !pressVisible; splashTime = System.currentTimeMillis(); }
		if (pressVisible) g.drawString("PRESS ANY KEY", (getWidth() >> 1),          getHeight() - (getFontHeight() << 1), Graphics.BASELINE | Graphics.HCENTER);
	}
		
	public void renderEnableSound(Graphics g) 
	{
		g.setColor(0x000000); g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(getSplashImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
		// A bordered box three quarters down the screen asks the question; the soft key labels sit
		// in the bottom corners, Yes on the left for -6 and No on the right for -7 or -11.
		final int x = (SCREENWIDTH >> 1);
		final int y = (SCREENHEIGHT - (SCREENHEIGHT >> 2));
		g.setColor(0x474746); g.fillRect(8, y -10+ 4, SCREENWIDTH - 16, 26);
		menu.renderBorders(g, 4, y -10, SCREENWIDTH - 8, 34);
		g.setColor(0xffffff); g.setColor(0x000000); g.drawString("Enable Sounds?", x + 1, y + 1, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xffffff); g.drawString("Enable Sounds?", x, y, Graphics.HCENTER | Graphics.TOP);
		int fH = Font.getDefaultFont().getHeight() + 1;
		int rmx = getTheGraphics().getFont().stringWidth("XXXX") + 14;
		int rlx = getTheGraphics().getFont().stringWidth("XXXX") +8;
		g.setColor(0x474747);
		g.fillRect(0, SCREENHEIGHT - fH + 4, 2 + rlx + 6, fH );
		g.fillRect(SCREENWIDTH - rmx +4, SCREENHEIGHT - fH + 4, rmx, fH);
		g.setColor(0xffffff);
		g.drawString("Yes", 2 + (rlx >> 1), SCREENHEIGHT, Graphics.BOTTOM |Graphics.HCENTER);
		g.drawString("No", SCREENWIDTH - (rmx >> 1), SCREENHEIGHT, Graphics.BOTTOM |Graphics.HCENTER);
		menu.renderBorders(g, -5, SCREENHEIGHT- fH, rlx + 5+8+2, fH + 10);
		menu.renderBorders(g, SCREENWIDTH- rmx, SCREENHEIGHT- fH, rmx + 5, fH + 10);
		
	}		

	public int getCreditsY() 
	{ 
		return creditsY; 
	}
	
	/**
	 * Renders the scrolling credits on top of the current screen
	 */
	public void renderCreditsOnTop(Graphics g) 
	{
		// Like renderCredits but drawn over the current screen, showing only lines lower than 110
		// px above the bottom. It ends once creditsY falls below 100 minus the credits' total
		// height.
		g.setColor(0xffffff);
		if (creditsY % 100 == 0) 
		{
			try 
			{
				DeviceControl.setLights(0, 100);
			} 
			catch (Throwable t) 
			{
				System.out.println("Unable to load com.nokia.mid.ui");
			}
		}
		for (int i = 0; i < Labels.CREDITS.length; i++) 
		{
			if (creditsY + (i * 15) > SCREENHEIGHT - 110) 
			{
				g.setColor(0x000000);
				g.drawString(Labels.CREDITS[i], (getWidth() >> 1) - 1, creditsY + (i * 15) - 1, Graphics.HCENTER | Graphics.TOP);
				g.drawString(Labels.CREDITS[i], (getWidth() >> 1) + 1, creditsY + (i * 15) + 1, Graphics.HCENTER | Graphics.TOP);
				g.setColor(0xffffff);
				g.drawString(Labels.CREDITS[i], (getWidth() >> 1), creditsY + (i * 15), Graphics.HCENTER | Graphics.TOP);
			}
		}
		creditsY-=2;
		if (creditsY < 100 - Labels.CREDITS.length * 15) 
		{
			gameState = MENU;
			menu.setState(DrillMenu.MAIN_MENU);
			creditsY = getHeight();
			lastInputTime = System.currentTimeMillis();	
			bombFired = true;	//	To prevent both bomb fireing and the credits screen being quit at the same time
			menu.fireHold = true;
		}
	}	
	/**
	 * Shows a warning effect at the ship's position.
	 * @param value
	 */
	public void renderWarning(final int value) 
	{
		// The value goes to the warning effect, which then follows the ship through tickWarning in
		// updateWorld.
		warningEffect.resetWarning(value, ship.getX(), ship.getY());
	}
	
	public void out(final String message) 
	{
		System.out.println(message);
	}
	
	/** Used for shading */
	public boolean isTile(final int x, final int y)
	{ 
		// Solid means a value above 31 or below -5; a cell that getCell fails to read counts as
		// open.
		try
		{
			return (level.getCell(x, y) > 31 || level.getCell(x, y) < -5); 
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Builds a 4-bit mask of the neighbouring tiles, clockwise from the top
	 * (top is the highest bit, left the lowest). A bit is set when that
	 * neighbour is a solid tile. The top map edge counts as open, the other
	 * map edges count as solid.
	 */
	private int neighbourMask(final int x, final int y)
	{
		// Example: open above, solid right, open below, solid left gives bits 0, 1, 0, 1, which is
		// 5. Open here means a value from -5 to 31.
		int val = 0;
		if (y != 0) { val += (level.getCell(x, y - 1) < 32 && level.getCell(x, y - 1) > -6 ? 0 : 1); }
		val <<= 1;
		if (x < 31) { val += (level.getCell(x + 1, y) < 32 && level.getCell(x + 1, y) > -6 ? 0 : 1); }
		else { ++val; }
		val <<= 1;
		// The last row, 127, has no row below it; there the neighbour counts as solid.
		if (y < 127) { val += (level.getCell(x, y + 1) < 32 && level.getCell(x, y + 1) > -6 ? 0 : 1); }
		else { ++val; }
		val <<= 1;
		if (x != 0) { val += (level.getCell(x - 1, y) < 32 && level.getCell(x - 1, y) > -6 ? 0 : 1); }
		else { ++val; }
		return val;
	}	
	/**
	 * Updates a map tile according to its neighbouring tiles.
	 * If a neighbouring tile is empty, that edge of the tile
	 * should be shaded.
	 */
	private void updateTile(final int x, final int y) 
	{
		// The map is 32 columns wide (0 to 31) and 128 rows deep (0 to 127). Cells outside it are
		// ignored, so callers may pass neighbours of edge cells without checking first.
		if (y < 0 || x < 0 || x > 31 || y > 127) return;	//	If out of bounds
		//	If the map tile at position is solid, dont change its graphics
		if ((y < 0 || x < 0) || (level.getCell(x, y) <= 32 && level.getCell(x, y) >= -5))
		{
			// Each mask maps to a fixed shade tile, except 2, 5 and 10, which sometimes become
			// animated tiles. Mask 5, solid left and right, gives anim 3, anim 4 or tile 14 with
			// one chance in three each; mask 0 empties the cell; mask 15 gives tile 15.
			final int random = getRandom(3);
			switch (neighbourMask(x, y)) 
			{
			case 0:
				level.setCell(x, y, 0);break;
			case 1:
				level.setCell(x, y, 10);break;			
			case 2:
				if (random == 0) 
				{
					level.setAnimTile(x, y, 0);
				} 
				else if (random == 1) 
				{
					level.setAnimTile(x, y, 1);
				} 
				else 
				{
					level.setCell(x, y, 9);
				} break;
			case 3:
				level.setCell(x, y, 7); break;
			case 4:
				level.setCell(x, y, 12); break;
			case 5:
				if (random == 0) 
				{
					level.setAnimTile(x, y, 3);
				} 
				else if (random == 1) 
				{
					level.setAnimTile(x, y, 4);
				} 
				else 
				{
					level.setCell(x, y, 14);
				} break;
			case 6:
				level.setCell(x, y, 8);	break;
			case 7:
				level.setCell(x, y, 1); break;
			case 8:
				level.setCell(x, y, 11); break;
			case 9:
				level.setCell(x, y, 5); break;
			case 10:
				// This case draws its own random number; one in three chooses anim 2.
				if (getRandom(3) == 0) 
				{
					level.setAnimTile(x, y, 2);
				} 
				else 
				{
					level.setCell(x, y, 13);
				} break;
			case 11:
				level.setCell(x, y, 2); break;
			case 12:
				level.setCell(x, y, 6); break;
			case 13:
				level.setCell(x, y, 3); break;
			case 14:
				level.setCell(x, y, 4); break;
			case 15:
				level.setCell(x, y, 15);
				break;
			default:
				level.setCell(x, y, 60);
			}
		}
	}

	/**		Test if movement is possible or not, 0 = no move, 1 = drilling, 2 = can move	*/
	public int isValidMove(final int x, final int y) 
	{
		// Refuses moves that would leave the map sides, and down moves once y is past 4000.
		if (ship.getX() + (x << 4) < 0 || ship.getX() + (x << 5) + 1 > level.getMapX()	//	No right or left move
			|| (y == 1 && ship.getY() > 4000)) 
		{
			return 0;
		}

		final int tilePosX = (ship.getX() / TILESIZE) + x;
		final int tilePosY = (ship.getY() / TILESIZE) + y;		
		
		// letProfessorTalk gets the menu and the target row; when it returns false the dialog is
		// cleared, unless dialogSkip still counts down.
		if (!level.letProfessorTalk(menu, tilePosY)) 
		{
			//	When the professor has nothing to say here, clear the dialog,
			//	except for two moves after he last talked
			if (dialogSkip == 0)
			{
				menu.setDialogFlow(new int[] {0, 1});
				menu.setDialogText(null);
			} 
			else 
			{
				dialogSkip--;
			}
		} 		
		else dialogSkip = 2;	//	A move that makes the professor talk arms the two-move skip
		// A target above row 0 or left of column 0 sails.
		if (tilePosY >= 0 && tilePosX >= 0)
		{			
			final int tileValue = level.getCell(tilePosX, tilePosY);
			if (tilePosY >= level.getLevelHeight()) return 0;			
			// Values from -5 to 16 skip this block and sail. Up into anything else is refused.
			if (tileValue > 16 || tileValue < -5)	//	If not soil
			{				
				if (y == -1) return 0;
				// Mineral tiles MUD to RED_STONE each need their own material bit on the drill. Without
				// that bit the move is refused before the generic drill check below.
				if (tileValue >= Minerals.MUD	//	If it is a mineral prefab
					&& tileValue <= Minerals.RED_STONE) 
				{
					switch (tileValue) //	If the drill can't handle this mineral, the move is not possible
					{
						case Minerals.MUD:						
							if ((Item.MUD & ship.getDrill().getMaterials()) == 0)	return 0;
							
							break;
						case Minerals.SOFT_BEDROCK:						
							if ((Item.SOFT_BEDROCK & ship.getDrill().getMaterials()) == 0)	return 0;						
							
							break;
						case Minerals.MEDIUM_BEDROCK:						
							if ((Item.MEDIUM_BEDROCK & ship.getDrill().getMaterials()) == 0) return 0;
						
							break;
						case Minerals.HARD_BEDROCK:
							if ((Item.HARD_BEDROCK & ship.getDrill().getMaterials()) == 0) return 0;
						
							break;
						case Minerals.MOSS:						
							if ((Item.MOSS & ship.getDrill().getMaterials()) == 0) return 0;
						
							break;
						case Minerals.ICE:						
							if ((Item.ICE & ship.getDrill().getMaterials()) == 0) return 0;
						
							break;
						case Minerals.GREY_STONE:						
							if ((Item.GREY_STONE & ship.getDrill().getMaterials()) == 0) return 0;
						
							break;
						case Minerals.RED_STONE:						
							if ((Item.RED_STONE & ship.getDrill().getMaterials()) == 0) return 0;
							break;
					}
				}
				
				// Any remaining tile from 17 to OLD_ROBOT, or a mystery tile, is drilled. STONE can
				// never be passed.
				if (tileValue > 16 && tileValue < Minerals.STONE
						|| tileValue					== DrillLevel.MYSTERY_ANIM
						|| tileValue					== DrillLevel.MYSTERY_ANIM_2
						|| tileValue					== DrillLevel.MYSTERY_ANIM_3)
				{
					return 1;
				}
				else if (tileValue					== Minerals.STONE)
				{
					return 0;
				}
				else if (tileValue					== DrillLevel.LAVA_ANIM
						|| tileValue				== DrillLevel.LAVA_ANIM_2
						|| tileValue				== DrillLevel.LAVA_ANIM_3)
				{
					return 1;
				}
				else if (tileValue					== DrillLevel.GAS_ANIM) 
				{
					// Without material bit GAS the ship sails through a gas tile (2). With the
					// bit it drills the tile (1), and removeTile then applies the matching damage.
					if ((Item.GAS & ship.getDrill().getMaterials()) == 0) 
					{
						return 2;
					} 
					else 
					{						
						return 1;
					}
				} else if (tileValue				== Minerals.MINE) 
				{
					// A mine without material bit MINES sets off a bomb blast and hull damage
					// here. This method therefore changes game state and should only run for a
					// move that is actually attempted.
					if ((Item.MINES & ship.getDrill().getMaterials()) == 0) 
					{
						bombTiles(ship.getX(), ship.getY());
						ship.damageHull(Minerals.MINE);
						return 1;
					} 
					else 
					{						
						ship.damageHull(Minerals.MYSTERY_ORE);
						return 1;
					}
				}
			}
			// Values past all the checks above also sail.
			return 2;			
		}
		return 2;
	}

	public void sellAll() 
	{		
		// The sale value goes to the score, and the full-cargo blink stops.
		final int sold = ship.sellCargo();
		addScore(sold);		
		cargoBlink = false;
	}

	private void toggleBlink() 
	{
		long time;
		// Flips every 500 ms; called once per drawn world frame.
		if ((time = System.currentTimeMillis()) - blinkTime > 500) 
		{
			blinkTime = time;
			if ((blinkFlags & 2) == 0) 
			{
				blinkFlags |= 2;
			} 
			else 
			{
				blinkFlags = -3;
			}
		}
	}

	/**		Draws all counters and meters	*/
	private void drawCounters(Graphics g) 
	{
		// Numbers are drawn black one pixel lower-right, then green on top, as a shadow; spareY
		// and bombY centre the text beside each 16 px icon.
		final int spareY = Device.OXYGEN_BAR_Y + 0 + (spareOxygenImage.getHeight() >> 1)
				+ ((getFontHeight()) >> 1) - 3;
		final int bombY = Device.OXYGEN_BAR_Y + 16 + (bombImage.getHeight() >> 1) + ((getFontHeight()) >> 1)
				- 2;
		
		g.drawImage(bombImage, 67, Device.OXYGEN_BAR_Y + 16, Graphics.TOP	| Graphics.LEFT);
		
		g.setColor(0x000000);
		g.drawString(Integer.toString(ship.getNbrOfBombs()), 87, bombY, Graphics.BASELINE | Graphics.LEFT);
		g.setColor(0x66ff66);
		g.drawString(Integer.toString(ship.getNbrOfBombs()), 86, bombY - 1, Graphics.BASELINE | Graphics.LEFT);
		g.drawImage(spareOxygenImage, 4	+ oxygenBarImage.getWidth(), Device.OXYGEN_BAR_Y	+ 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x000000);

		g.drawString(Integer.toString(ship.getNbrOfSpareTanks()), 4	+ oxygenBarImage.getWidth() + 19, spareY, Graphics.BASELINE | Graphics.LEFT);
		
		g.setColor(0x66ff66);
		
		g.drawString(Integer.toString(ship.getNbrOfSpareTanks()),	4	+ oxygenBarImage.getWidth() + 19 - 1, spareY - 1, Graphics.BASELINE	| Graphics.LEFT);
	}

	private void drawOxygen(Graphics g) 
	{
		g.drawImage(oxygenBarImage, Device.OXYGEN_BAR_X, Device.OXYGEN_BAR_Y, Graphics.TOP | Graphics.LEFT);
		// The bar is 39 px at full oxygen, e.g. 50 of 200 gives 50 × 39 / 200 = 9 px. Below a
		// quarter of the maximum it blinks white and blue with blinkFlags.
		int levelValue = ship.getOxygenLevel() * 39 / ship.getOxygenMaxLevel();
		int x = Device.OXYGEN_BAR_X + 19 + 2;
		int y = Device.OXYGEN_BAR_Y + 6;

		int colorValue;
		g.setColor(0x000000);
		g.fillRect(x, y - 1, 39, 4);
		if (ship.getOxygenLevel() < (ship.getOxygenMaxLevel() / 4)) 
		{
			if ((blinkFlags & 2) == 0) 
			{
				colorValue = 0xffffff;
			} 
			else 
			{
				colorValue = 0x0f83ea;
			}
		} 
		else 
		{
			colorValue = 0x0f83ea;
		}

		g.setColor(colorValue);
		g.fillRect(x, y, levelValue, 3);
	}

	private void drawHull(Graphics g) 
	{
		int x = SCREENWIDTH - 3;
		// The gauge stacks MK middle pieces below the top cap and closes with the bottom cap; the
		// bar spans all pieces minus 10 px. With 16 px pieces and MK 2 it is 4 × 16 - 10 = 54 px.
		final int y = Device.HULL_Y + hullImages[0].getHeight();
		//hull middle 
		int i = 0;
		for (i = 0; i < ship.getHull().getMK(); i++) 
		{
			g.drawImage(hullImages[1], x, y + (i * hullImages[0].getHeight()), Graphics.TOP | Graphics.RIGHT);
		}
		//hull top
		g.drawImage(hullImages[0], x, y, Graphics.BOTTOM | Graphics.RIGHT);
		//hull bottom
		g.drawImage(hullImages[2], x, y + (i * hullImages[0].getHeight()), Graphics.TOP | Graphics.RIGHT);
		//bar
		int barX = x - (hullImages[2].getWidth() >> 1) - 2;
		int barY = y - hullImages[0].getHeight() + 5;
		int barHeight = (i + 2) * hullImages[0].getHeight() - 10;
		int colorValue;
		// Below a quarter of the hull maximum the bar blinks white and red; otherwise it is green.
		if (ship.getHullLevel() < (ship.getHullMaxLevel() / 4)) 
		{
			if ((blinkFlags & 2) == 0) 
			{
				colorValue = 0xffffff;
			} 
			else 
			{
				colorValue = 0xa40606;
			}
		} 
		else 
		{
			colorValue = 0x45ec42;
		}
		// Fill height scales with hull level, e.g. half the maximum fills 27 of 54 px.
		int h = barHeight * ship.getHullLevel() / ship.getHullMaxLevel();
		
		g.setColor(0x000000);
		g.fillRect(barX - 1, barY - 1, 5, barHeight + 1);
		g.setColor(colorValue);
		g.fillRect(barX, barY, 3, h);
	}

	private void drawDepth(Graphics g) 
	{		
		g.setColor(0x000000);
		// Shows -(y / 8) - 8 metres, so y -64 reads 0 and y 640 reads -88.
		g.drawString("" + ((-(ship.getY() >> 3))	- 8) + "m", SCREENWIDTH - hullImages[0].getWidth() - 3 + 1, 2, Graphics.TOP | Graphics.RIGHT);
		g.setColor(0x66ff66);
		g.drawString("" + ((-(ship.getY() >> 3))	- 8) + "m", SCREENWIDTH - hullImages[0].getWidth()	- 3, 1, Graphics.TOP | Graphics.RIGHT);
	}

	/**
	 * Renders cargo indicator and sprite on hud
	 * @param g
	 */
	private void drawCargo(Graphics g) 
	{
		// A full bay blinks: 100 ms showing the empty crate, 1000 ms showing the full one.
		final int y = Device.OXYGEN_BAR_Y;
		final boolean full = ship.getNbrCargoItems() == ship.getCargoBay().getCapacity();
		if (full)
		{			
			if ((cargoBlink && System.currentTimeMillis() - cargoBlinkTime > 100) || (!cargoBlink	&& System.currentTimeMillis() - cargoBlinkTime > 1000)) 
			{
				cargoBlink = !cargoBlink;
				cargoBlinkTime = System.currentTimeMillis();
			}
		}		
		if (!full) 
		{
			g.drawRegion(cargoImage, 0, 0, 16, 16, 0, 3, y + 16,	Graphics.TOP | Graphics.LEFT);
		} 
		else if (cargoBlink) 
		{
			g.drawRegion(cargoImage, 0, 0, 16, 16, 0, 3, y + 16,	Graphics.TOP | Graphics.LEFT);
		} 
		else	//	Draws a full bag
		{		
			g.drawRegion(cargoImage, 16, 0, 16, 16, 0, 3, y + 16,	Graphics.TOP | Graphics.LEFT);
		}
		final int cargoNbrY = Device.OXYGEN_BAR_Y + 14 + (cargoImage.getHeight() >> 1) + ((getFontHeight()) >> 1);	
		g.setColor(0x000000);
		g.drawString(ship.getNbrCargoItems() + "/"	+ ship.getCargoBay().getCapacity(), 23, cargoNbrY, Graphics.BASELINE | Graphics.LEFT);
		g.setColor(0x66ff66);
		g.drawString(ship.getNbrCargoItems() + "/"	+ ship.getCargoBay().getCapacity(), 22,	cargoNbrY - 1, Graphics.BASELINE | Graphics.LEFT); 

		// On levels 1 to 7 the robot icon shows once that level's robot is held.
		if (level.getLevelNumber() < 8)
			if (DrillShip.hasRobot(level.getLevelNumber()))
				g.drawImage(menu.getRobotImage(), 3, y + 16 + 16 + 2, Graphics.TOP | Graphics.LEFT); 
			}


	private void drawWorld(Graphics g) 
	{
		// When the camera top is above the surface, a light sky band fills the screen from the top
		// down to surf.
		int surf = 0;
		if (ship.getY() - centerY < -3 * 16) 
		{
			g.setColor(0x9fd5ff);
			surf = (Math.abs(ship.getY() - centerY)) + 1 - 47;
			g.fillRect(0, 0, SCREENWIDTH, surf);
		}		
		// Below y 140 the background darkens with depth, each component falling at its own rate
		// and stopping above its floor; at y 1120 it is red 45, green 114, blue 135.
		if (ship.getY() > 140) 
		{
			if (65 - (1 * (ship.getY() / 56)) > 0) { skyRed = 65 - (1 * (ship.getY() / 56));			}
			if (149 - (1 * (ship.getY() / 32)) > 24) { skyGreen = 149 - (1 * (ship.getY() / 32));		}
			final int div;
			if (ship.getY() < 2000) { div = 22; } else { div				= 20; }
			if (185 - (1 * (ship.getY() / div)) > 25) { skyBlue = 185 - (1 * (ship.getY() / div));	 }
		} 
		else 
		{
			skyRed = 65;
			skyGreen = 149;
			skyBlue = 185;
		}
		g.setColor((skyRed << 16) + (skyGreen << 8) + skyBlue);
		g.fillRect(0, surf, SCREENWIDTH, SCREENHEIGHT);
		int xx;		
		// Horizontal camera, clamped between 16 and 865 minus the width beyond 176, then shifted
		// 16 px left for the view window.
		if ((xx = ship.getX() - shipViewOffset) < 16) { xx = 16;	}
		if (xx > 865 - (SCREENWIDTH - 176)) 
		{
			xx = 865 - (SCREENWIDTH - 176);
		}
		int yy;
		// Vertical camera, centred on the ship unless that would show below the map bottom.
		if ((yy = (ship.getY() + centerY)) > (level.getMapY())) 
		{
			yy = level.getMapY() - centerY;
		} 
		else 
		{
			yy = ship.getY() - centerY;
		}
		layers.setViewWindow(xx - 16, yy, SCREENWIDTH, SCREENHEIGHT);
		layers.paint(g, 0, 0);
		toggleBlink();
		
		// Soft key labels show once the ship's depth exceeds 2: Pause in play, Resume and Quit
		// while paused.
		if (ship != null && ship.getDepth() > 2)
		{			
			final int fH = Font.getDefaultFont().getHeight() + 1;
			if (gameState != PAUSED)
			{
				final int rw = getTheGraphics().getFont().stringWidth("Pause") + 9;
				g.setColor(0x474747); g.fillRect(0, SCREENHEIGHT - fH + 4, rw, fH);
				g.setColor(0xffffff); g.drawString("Pause", (rw >> 1), SCREENHEIGHT, Graphics.BOTTOM |Graphics.HCENTER);
				menu.renderBorders(g, -5, SCREENHEIGHT- fH, rw + 5, fH + 10);
			}
			else
			{
				final int rlx = getTheGraphics().getFont().stringWidth("Resume") +8;
				final int rmx = getTheGraphics().getFont().stringWidth("Quit") + 14;
				g.setColor(0x474747);
				g.fillRect(0, SCREENHEIGHT - fH + 4, 2 + rlx + 6, fH );
				g.fillRect(SCREENWIDTH - rmx +4, SCREENHEIGHT - fH + 4, rmx, fH);
				g.setColor(0xffffff);
				g.drawString("Resume", 2 + (rlx >> 1), SCREENHEIGHT, Graphics.BOTTOM |Graphics.HCENTER);
				g.drawString("Quit", SCREENWIDTH - (rmx >> 1), SCREENHEIGHT, Graphics.BOTTOM |Graphics.HCENTER);
				menu.renderBorders(g, -5, SCREENHEIGHT- fH, rlx + 5+8+2, fH + 10);
				menu.renderBorders(g, SCREENWIDTH- rmx, SCREENHEIGHT- fH, rmx + 5, fH + 10);
			}
		}
		// The HUD is drawn after the layers so it sits on top.
		drawCounters(g);
		drawOxygen(g);
		drawHull(g);
		drawDepth(g);
		drawCargo(g);

		if (System.currentTimeMillis() - savedMessageTime < 3000) 
		{
			drawSaved(g);
		}
	}
	
	private void drawRam(Graphics g) 
	{
		// Shows used heap bytes while fire is held.
		if (joyFire != 0) 
		{
			Runtime rt = Runtime.getRuntime();
			int used = (int) (rt.totalMemory() - rt.freeMemory());
			g.setColor(0x66ff66);
			g.drawString("Ram use:"	+ used, 0, SCREENHEIGHT, Graphics.BOTTOM | Graphics.LEFT);
		}
	}	
		
	private void drawGame(Graphics g) 
	{
		if (ship != null) drawWorld(g);
		menu.renderGameOver(g);
	}

	/**		Draw "Game Saved" warning label	*/
	private void drawSaved(Graphics g) 
	{
		// Drawn 40 px below the centre, with the same shadow as the other HUD text.
		g.setColor(0x000000);
		g.drawString("Game saved...", centerX + 1, centerY + 1 + 40, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0x66ff66);
		g.drawString("Game saved...", centerX, centerY + 40, Graphics.HCENTER | Graphics.TOP);
	}	
	
	private void updateBarge() 
	{
		long time;
		// Once a second the barge moves 1 px: from its start y down to start + 1, up through start
		// to start - 1, and back, so it bobs within 1 px of its start.
		final int dist = (int) ((time = System.currentTimeMillis()) - this.bargeTime);
		if (dist > 1000) 
		{
			this.bargeTime = time;
			switch (bargeState) 
			{
				case 0:
					bargeSprite.move(0, 1);
					if (bargeSprite.getY() > Device.BARGE_START_Y) { bargeState = 1; return;	}
					break;
				case 1:
					bargeSprite.move(0, -1);
					if (bargeSprite.getY() < Device.BARGE_START_Y) { bargeState = 0; }
					break;
			}
		}
	}
	
	public int getState() 
	{ 
		return gameState; 
	}
	
	public int getMenuState() 
	{ 
		return menu.getState(); 
	}	
	
	public void setTimeStep(final int s) 
	{ 
		timeStep = s; 
	}

	public void run() 
	{
		// Any exception escaping a frame ends the loop and the thread, after its stack trace is
		// printed.
		try {			
			// Each pass computes delta since the last pass, reads input and updates as the state
			// requires, draws into canvasGraphics, flushes and sleeps out the rest of timeStep.
			initFont();
		while (running) 
		{			
			final int delta = (int) (System.currentTimeMillis() - lastFrameTime);			
			idleTime += delta;
			// On the first pass lastFrameTime is 0, so delta is the clock cut to int, which can be
			// negative; this keeps idleTime positive.
			if (idleTime < 0) idleTime = -idleTime;
			lastFrameTime = System.currentTimeMillis();
			canvasGraphics.setClip(0, 0, SCREENWIDTH, SCREENHEIGHT);
			switch (gameState) 
			{				
				case MENU:
					handleInput(); menu.tick(delta, joyX, joyY, joyFire);					
					// menu.tick can start a game; the menu is then not drawn this frame.
					if (gameState != PLAYGAME) 
					{
						menu.render(canvasGraphics);
						// After 10 s without input in the main menu, the credits start.
						if (System.currentTimeMillis() - lastInputTime > 10000 && menu.getState() == DrillMenu.MAIN_MENU) 
						{
							creditsY = getHeight();
							gameState = CREDITS;
						}
					} 
					break;
				case LEVELINTRO:
					gameState = PLAYGAME;						
					break;
				case LEVELOUTRO:
					gameState = PLAYGAME;
					break;				
				case PLAYMENU:
					gameState = PLAYGAME;
					break;
				case PLAYGAME:
					handleInput(); updateShip(delta);
					// Only drawWorld depends on ship; menu.render runs on every PLAYGAME frame.
					if (ship != null) drawWorld(canvasGraphics); menu.render(canvasGraphics);
					break;				
				case BLOWING_UP_TILES:
					// Input isn't read during a blast, so the ship can't act until updateBombs
					// returns to play.
					updateShip(delta);					
					if (ship != null) drawWorld(canvasGraphics); break;
				case GAMEOUTRO:
					handleInput(); drawGame(canvasGraphics);
					break;
				
				case ENDING_SCENE:
					menu.tick(delta, joyX, joyY, joyFire); menu.render(canvasGraphics);
					break;
				case GAME_MENU:
					handleInput(); menu.tick(delta, joyX, joyY, joyFire);
					updateWorld();
					if (ship != null) drawWorld(canvasGraphics); menu.render(canvasGraphics);
					break;					
				case DIALOG:
					handleInput();
					updateShip(delta); menu.tick(delta, joyX, joyY, joyFire);
					if (ship != null) drawWorld(canvasGraphics); menu.render(canvasGraphics);
					break;					
				case SHOW_RAM:
					drawRam(canvasGraphics);
					break;				
				case CREDITS:
					handleInput(); renderCredits(canvasGraphics);
					break;				
				case ENABLE_SOUND:
					renderEnableSound(canvasGraphics);
					break;
				case SPLASH:
					handleInput(); renderSplash(canvasGraphics); break;				
				// Paused frames only draw; nothing updates, and input comes only through
				// keyPressed.
				case PAUSED:		//	Paused game
					drawWorld(canvasGraphics);		
					break;
			}
			flushGraphics();
			frameEndTime = System.currentTimeMillis();			
			final int fDelta = (int) (frameEndTime - lastFrameTime);
			// Example: a 35 ms frame with timeStep 100 sleeps 65 ms; a frame over the step still
			// sleeps 1 ms to give other threads a turn.
			if (fDelta < timeStep) 
			{
				try { Thread.sleep(timeStep - fDelta); } catch (InterruptedException ie) { }
			} 
			else 
			{
				try
				{
					Thread.sleep(1);
				} 
				catch (InterruptedException ie){}// Release
			}			
			// The loop blocks only after finishing a frame, and stays blocked until showNotify
			// notifies pauseLock. paused is read again under the lock, so a showNotify between the
			// two reads is not missed.
			if (paused) 	//	Caused by hideNotify(), used to pause the game
			{
				synchronized (pauseLock) 
				{
					try 
					{
						if (paused) pauseLock.wait();
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			}
		}	
		}
		catch (Exception ex) {	ex.printStackTrace();};
	}

	public void stop() 
	{
		// Only sets paused; run blocks after its current frame.
		if (running) 
		{paused = true;	}
	}

	public void startCanvas() 
	{
		// Only a call made while running is false starts a thread.
		if (!running)
		{
			running = true;
			System.gc();
			Thread t = new Thread(this);
			t.setPriority(Thread.MAX_PRIORITY);
			t.start();
		}		
	}

	public int getRandom(final int val) 
	{
		// Returns 0 to val - 1; the remainder can be negative, so its absolute value is taken. val
		// must not be 0.
		return Math.abs(random.nextInt() % val);
	}

	public DrillShip getShip() 
	{
		return ship;
	}

	public MusicPlayer getMusicPlayer()
	{	
		return musicPlayer;
	}
	
	public void setState(final int state) 
	{ 
		gameState = state; 
	}

	public void returnMenu() 
	{
		// Saves and shows the saved label, except on the first call of a session; then play
		// resumes with the ship sailing one step down.
		if (!sessionNew) 
		{
			saveGame();
			savedMessageTime = System.currentTimeMillis();
			}
		sessionNew = false;
		gameState = PLAYGAME;
		ship.sail(0, 1);
	}
	
	public void showNotify()
	{
		// Restores full screen, clears paused and wakes run if it waits on pauseLock.
		setFullScreenMode(true);
		paused = false;
		synchronized (pauseLock) 
		{			
			pauseLock.notifyAll();
		} 
	}
	
	/**
	 * If the screen size changes for whatever reason, whack it back into
	 * fullscreen.
	 */

	public void sizeChanged(int w, int h) 
	{
		setFullScreenMode(true);
	}

	public void hideNotify() 
	{
		// Only sets the flag. run() blocks at the end of the current frame. A host that sets the
		// shown canvas current again may notify a hide after the show; that one is let pass.
		if (!isShown()) paused = true;
	}
	
	public DrillShip getPlayer(DrillCanvas drillCanvas) 
	{
		// initGame moves a fresh ship to the barge afterwards.
		DrillShip ship = new DrillShip(drillCanvas);
		ship.setPosition(0, -TILESIZE);
		return ship;
	}	
	
	public String[] getLastSold() 
	{
		return ship.getLastSoldInfo();
	}	
	
	public Sprite getDebris() 
	{
		return debrisSprite;
	}
	
	public Image getShipImage() 
	{
		return shipImage;
	}
	
	public Image getWorldMapImage() 
	{
		return mapImage;
	}
	
	public Image getSplashImage() 
	{
		return midlet.getSplash();
	}
		
	public Image getLogo() 
	{
		return midlet.getLogo();
	}
		
	public Image getDrillerImage() 
	{
		return midlet.getDrillerLogo();
	}
		
	public Image getAldabexLogo() 
	{
		return midlet.getAldabexLogo();
	}
		
	public Image getBargeImage() 
	{
		return bargeImage;
	}
		
	public Image getWaterImage() 
	{
		return waterImage;
	}		
	
	public void explodeShip() 
	{
		// Called every frame from updateShip while the ship is destroyed; each call advances the
		// explosion one frame at the ship. The ship hides at frame 3, and at frame 5 the game
		// ends: ship becomes null and a level 1 map replaces the level, so later frames still have
		// one.
		vibrate(100);
		explosionSprite.setPosition(ship.getX(), ship.getY());
		explosionSprite.setVisible(true);
		explosionSprite.nextFrame();
		if (explosionSprite.getFrame() == 3) 
		{
			ship.setVisible(false);
		}
		if (explosionSprite.getFrame() >= 5) 
		{
			gameState = GAMEOUTRO;
			gameEndTime = System.currentTimeMillis();
			explosionSprite.setVisible(false);
			ship = null;
			level = new DrillLevel(1, blockImage);
		}
	}	
	
	public void bombTiles(final int tileX, final int tileY) 
	{
		int x = tileX;
		int y = tileY;
		// Blast sprites go on the eight tiles around the pixel position, which is then turned into
		// tile coordinates for removeTiles, e.g. x 520 is column 16.
		bombSprites[0].setPosition(x	+ TILESIZE, y - TILESIZE);
		bombSprites[1].setPosition( x	+ TILESIZE, y	+ 0);
		bombSprites[2].setPosition( x	+ TILESIZE, y + TILESIZE);
		bombSprites[3].setPosition( x	+ 0, y - TILESIZE);
		bombSprites[4].setPosition( x	+ 0, y + TILESIZE);
		bombSprites[5].setPosition( x	- TILESIZE, y + TILESIZE);
		bombSprites[6].setPosition(x	- TILESIZE, y + 0);
		bombSprites[7].setPosition(x	- TILESIZE, y - TILESIZE);
		for (int i = 0; i < bombSprites.length; i++) 
		{
			bombSprites[i].setVisible(true);
		}
		x /= TILESIZE;
		y /= TILESIZE;
		removeTiles(x, y);	//	Clears the surrounding tiles
		// BLOWING_UP_TILES stops input until updateBombs ends the blast 500 ms after bombTime.
		gameState = BLOWING_UP_TILES;
		playSound(DrillCanvas.SOUND_EXPLODE);
		bombTime = System.currentTimeMillis();
	}	
	
	public boolean isHighScoreTime()
	{
		// Seconds in this game are the saved seconds plus those since sessionStart, e.g. 3000
		// saved and 600 now give 3600, a record if the best is above 3600.
		final int seconds = totalTimeThisGame + (int) (System.currentTimeMillis() - sessionStart) / 1000;
		if (highScoreTime > seconds)
			return true;
			else
			return false;
	}	
	
	public void saveHighScoreTime()
	{
		final int seconds = totalTimeThisGame + (int) (System.currentTimeMillis() - sessionStart) / 1000;
		// The current game time becomes the best time, both in its record and in memory.
		rms.saveGame(new int[] {seconds}, RMSHandler.RECORDSTORE_HIGH_SCORE_TIME);
		highScoreTime = seconds;
	}
	
	/**	Saves the level and items	*/
	public void saveGame() 
	{
		//Saves the total time played
		int totalSeconds = totalTimePlayed + (int) (System.currentTimeMillis() - sessionStart) / 1000;
		// Both totals add the same span since sessionStart, which is reset only after both, so the
		// session counts once in each, e.g. 100 s total and 45 s this session save 145.
		totalTimePlayed = totalSeconds;
		rms.saveGame(new int[] {totalSeconds}, RMSHandler.RECORDSTORE_TIMEPLAYED);
		//Saves the total time played since the game was started
		totalSeconds = totalTimeThisGame + (int) (System.currentTimeMillis() - sessionStart) / 1000;
		totalTimeThisGame = totalSeconds;
		rms.saveGame(new int[] {totalSeconds}, RMSHandler.RECORDSTORE_TIMEPLAYED_THIS_GAME);
		sessionStart = System.currentTimeMillis();
		rms.saveGame(mineralCounts, RMSHandler.RECORDSTORE_MINERALS_SOLD);
		
		// Record layout: indices 0 to 10 as listed below, then one 1 or 0 per robot, then each
		// non-zero cargo value; addLoadData reads robots from 11 to 17 and cargo from 18.
		Vector v = new Vector();
		//Score, Drill, Hull, OxygenTank, CargoBay, Engine, Bombs, OxygenTanks, HullLevel, OxygenLevel, Game level
		v.addElement("" + getScore());
		v.addElement("" + ship.getDrill().getMK());
		v.addElement("" + ship.getHull().getMK());
		v.addElement("" + ship.getOxygenTank().getMK());
		v.addElement("" + ship.getCargoBay().getMK());
		v.addElement("" + ship.getEngine().getMK());
		v.addElement("" + ship.getNbrOfBombs());
		v.addElement("" + ship.getNbrOfSpareTanks());
		v.addElement("" + ship.getHullLevel());
		v.addElement("" + ship.getOxygenLevel());
		v.addElement("" + level.getLevelNumber());
		boolean[] robots = ship.getRobots();
		for (int i = 0; i < robots.length; i++) 
		{
			if (robots[i]) 	{ v.addElement("1"); } 
			else { v.addElement("0");	}
		}
		int[] items = ship.getCargoHold();
		for (int i = 0; i < items.length; i++) 
		{
			if (items[i] != 0) { v.addElement("" + items[i]); }
		}
		String[] gameInfo = new String[v.size()];
		for (int i = 0; i < gameInfo.length; i++) { gameInfo[i] = (String) v.elementAt(i); }
		rms.saveGame(gameInfo, RMSHandler.RECORDSTORE_SAVE);
		System.out.println("game saved");
	}	
	
	public boolean loadGame() 
	{
		// Keeps the record in game for initNewGame and addLoadData; false when no save exists.
		game = rms.loadGame(RMSHandler.RECORDSTORE_SAVE);
		if (game == null) return false;
		loadedGame = true;
		return true;
	}
	
	public boolean savedGameExists() 
	{
		// Reads the whole save record only to test whether it exists.
		if (rms.loadGame(RMSHandler.RECORDSTORE_SAVE) != null) 
		{
			return true;
		} 
		else 
		{
			return false;
		}
	}
	
	public void addLoadData()
	{
		// Expects a ship freshly built by initGame; fields 1 to 5 restore five upgrade slots,
		// numbered 0 to 4 in save order.
		System.out.println("loaded score " + Integer.parseInt(game[0]));
		addScore(Integer.parseInt(game[0]));
		ship.upgrade(0, Integer.parseInt(game[1]), true);
		ship.upgrade(1, Integer.parseInt(game[2]), true);
		ship.upgrade(2, Integer.parseInt(game[3]), true);
		ship.upgrade(3, Integer.parseInt(game[4]), true);
		ship.upgrade(4, Integer.parseInt(game[5]), true);
		System.out.println("lD bombs " + Integer.parseInt(game[6]));
		// Bomb and spare tank counts are added with item types 1 and 0.
		ship.addItem(Integer.parseInt(game[6]), 1);
		ship.addItem(Integer.parseInt(game[7]), 0);
		ship.setHullLevel(Integer.parseInt(game[8]));
		ship.setOxygenLevel(Integer.parseInt(game[9]));
		// Fields 11 to 17 restore the robots of levels 1 to 7.
		for (int i = 11; i <= 17; i++) 
		{
			if (Integer.parseInt(game[i]) == 1) 
			{
				ship.addRobot(i - 10);
			}
		}
		// Each remaining field is a cargo value: non-negative ones get 40 added and negative ones
		// pass unchanged, e.g. 5 becomes 45 and -3 stays -3. A failed add is only printed.
		for (int i = 18; i < game.length; i++) 
		{
			int x = Integer.parseInt(game[i]);
			if (x < 0) 
			{
				x = x-40;
			}	
			if (!ship.addCargo(x + 40, true)) System.out.println("Loadgame data but FAILED adding mineral (" + Integer.parseInt(game[i]) + ") to cargohold: " + Integer.parseInt(game[i]));
		}
	}
}
