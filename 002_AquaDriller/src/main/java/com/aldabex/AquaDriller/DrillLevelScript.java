package com.aldabex.AquaDriller;

import java.util.Vector;

/**
 * This class have two tasks
 * a) Has the status over current level row 
 * b) Contains professor dialogues which are dinamically activated dependent on the level rows landed 
 */
public final class DrillLevelScript {
	
	/**
	 * Chart to keep tracks of the level rows
	 */
	private Vector rows = new Vector();
	/**
	 * Level map in the JSON like format
	 */
	private String levelProg = null;
	public int totalDepth;
	/**
	 * Array of dialogue strings
	 */
	private String dialogs[] = null;
	/**
	 * Array of depths at which the dialogues are triggered
	 */
	private int dialogDepths[] = null;
	/**
	 * Index into dialogDepths array
	 */
	private int dialogueIndex = 0;
	private int dialogueIndexMsg = 0;
	private int last = 0;
	public int rowCounter = 0;
	/**
	 * Represents a progression in the level being played that is dependent on
	 * the depth reached 
	 */
	
public DrillLevelScript(DrillLevel lvl, int[] diaDepths, String[] dialogues,String prog) {
	dialogDepths = diaDepths;
	dialogs = dialogues;
	levelProg = prog;
	totalDepth = 0;
	 // Each pass consumes one row of 16 numbers. Parsing trims levelProg until only "]]" remains.
	 while(levelProg != null && !levelProg.equalsIgnoreCase("]]")) {
		 int[] percentages = new int[7];
		for(int i = 0; i < 7; i++) {
			percentages[i] = parseNumber();
		} 
		int[] materials = new int[7];
		for(int i = 0; i < 7; i++) {
			materials[i] = parseNumber();
		} 
		// Layout is [0] and [1] from the third group, [2..8] percentages and [9..15] material
		// types.
		int[] row = new int[16]; 
		row[0] = parseNumber();
		row[1] = parseNumber(); 
		totalDepth += row[1];
		for(int i = 2; i < 9; i++) {
			row[i] = percentages[i-2];
			row[i+7] = materials[i-2];
		} 
		rows.addElement(row);		
	 }

}

private int parseNumber() {
	// Scans from the start of levelProg, skipping spaces and '[', ',' or ']', until a number ends
	// at ',' or ']'. levelProg is then cut to start at that delimiter. Returns -1 if no number is
	// found.
	int levelProgNbValue = -1, levelProgStart = 0, levelProgPos = 0;
	String num;
	while(levelProgNbValue == -1 && levelProg != null && levelProgPos < levelProg.length()-1) {			
		num = levelProg.substring(levelProgStart, levelProgPos);
		if(num.startsWith(" ")) {
			levelProgStart++;
			levelProgPos++;
		} else {
		if(num.startsWith("[") || num.startsWith(",") || num.startsWith("]")) {
			levelProgStart++;
		}
		levelProgPos++;
		if(num.endsWith(",") || num.endsWith("]")) {
			num = num.substring(0, num.length()-1);
			try {
			levelProgNbValue = Integer.parseInt(num);
			levelProg = levelProg.substring(levelProgPos-1);				
			} catch(Exception e) {}
		}
		}
																		
	}
	return levelProgNbValue;
}

/**
 * Give the current depth, is there some message to give to the player?
 * Return null if not, else that message - string copied.
 * If success message is shown once and then reset.
 * @param depth
 */
public final String dialogFor(int depth) {
	// Each depth triggers once, in order, and only when depth exceeds both that trigger depth and
	// the last triggering depth.
	if(dialogueIndex >= dialogDepths.length)
		return null;
	if(depth <= last) return null;
	if(depth > dialogDepths[dialogueIndex]) {
		last = depth;
		dialogueIndex++;
		// Steps by one: the first trigger returns dialogs[0] and the second dialogs[1]. An
		// out-of-range index returns null but still uses up the trigger.
		dialogueIndexMsg++;
		if(dialogueIndexMsg > dialogs.length) {
			return null;
		} else {
		return new String(dialogs[dialogueIndexMsg-1]);
		}	
	} 
	return null;
}
/**
 * Get the next row from the level progression, or null when there are no more
 */
public final int[] nextRow() {
	// Never reset: once all rows have been returned, every later call returns null.
	rowCounter++;
	if(rowCounter > rows.size()) return null;
	return (int[])rows.elementAt(rowCounter-1);
}

/**
 * Return the row count of the level definition
 */
public final int rowCount() {
	return rows.size(); 
}

}
