/*
 * Shows short-lived floating labels drawn from one shared sheet image, which is loaded once for
 * all instances. A reset call chooses the frame and sets the tick counter to zero, and after that
 * the game's per-frame tick call animates the label until the counter runs out. Effect labels
 * drift upward with tick, while warning labels are pinned near an actor with tickWarning.
 */
package com.aldabex.AquaDriller;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A class for warning labels
 */
public class DrillEffect extends Sprite {
	
	/**
	 * Starts at 10 so that, before any reset, tick still shows the sprite for 6 calls and
	 * tickWarning hides it at once.
	 */
	private int ticks = 10;
	private static Image sheet;
	private long lastWarningTime = System.currentTimeMillis();
	public static final int OXYGEN = 0;
	public static final int HULL = 1;
	public static final int PRESSURE = 2;
	
static {
	try {	
		sheet = Image.createImage("/labels1.png");

	} catch(Exception e) {
		e.printStackTrace();
	}
}

public DrillEffect(int x, int y) {
	super(sheet, x, y);
}


public void tick() {
	if(ticks<16) {
		ticks++;
		setVisible(true);
		// Runs for 16 calls after a reset, so the label climbs 32 pixels in total before it hides.
		this.move(0,-2);
	} else {
		setVisible(false);
	}
}
public void tickWarning(int actorX, int actorY) {
	if(ticks<8) {
		ticks++;
		setVisible(true);
		int playerXP = getX()+16;
		int playerYP = getY()+32;
		int halfScreenHeight = DrillCanvas.SCREENHEIGHT >> 1;
		// Net effect is setPosition(actorX-16, actorY-32+halfScreenHeight), the same offset
		// resetWarning uses, so the label follows the actor for 8 ticks.
		this.move(-(playerXP - actorX), -(playerYP - actorY)+halfScreenHeight);
	} else {
		setVisible(false);
	}
}
/**
 * Shows the label that belongs to the given actor type, if it has one
 * @param actorType
 */
public void reset(int actorType, int x, int y) {
	// The position always changes, even for types that get no label; their frame and ticks stay as
	// they were.
	setPosition(x-16, y);
	if(actorType > 40 && actorType < 53) {
		setFrame(actorType-41);
		ticks = 0;
	} else if (actorType > 52 && actorType < 57) {
		// Types 53 to 56 map to frames 10 to 13; for example, 53 gives frame 10.
		setFrame(actorType-43);
		ticks = 0;
	} else if (actorType == Minerals.MINE) {
		setFrame(14);
		ticks = 0;
	} else if (actorType==DrillLevel.MYSTERY_ANIM || 
			actorType==DrillLevel.MYSTERY_ANIM_2 ||
				actorType==DrillLevel.MYSTERY_ANIM_3) {
		setFrame(9);
		ticks = 0;
	} else if(actorType==DrillLevel.GAS_ANIM) {
		setFrame(15);
		ticks = 0;
	}
}

/**
 * A resource needs warning label has been hit
 * @param actorType one of OXYGEN, HULL or PRESSURE
 */
public void resetWarning(int actorType, int x, int y) {
	// Warnings within 2000 ms of the last one are ignored entirely, including the move.
	if((System.currentTimeMillis()-lastWarningTime) > 2000) {
	int halfScreenHeight = DrillCanvas.SCREENHEIGHT >> 1;
	setPosition(x-16, y-32+halfScreenHeight);
	if(actorType==OXYGEN) {
		setFrame(8);
		ticks = 0;
		lastWarningTime = System.currentTimeMillis();
	} 
	if(actorType==PRESSURE) {
		setFrame(9);
		ticks = 0;
		lastWarningTime = System.currentTimeMillis();
	}
	if(actorType==HULL) {
		setFrame(10);
		ticks = 0;
		lastWarningTime = System.currentTimeMillis();		}
	}
}

}
