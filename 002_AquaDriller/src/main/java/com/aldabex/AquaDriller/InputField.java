/*
 * Implements multi-tap text entry on a phone keypad. A digit key pressed again within repeatDelay
 * replaces the last character with the next one from that key's symbol string, and any other key
 * or a slower press appends a new character. The star key toggles between the lower- and
 * upper-case tables, and characters stop being added once the text reaches maxWidth pixels.
 * Callers feed key codes to input, call tick to blink the caret and render to draw it, and poll
 * isFinished.
 */
package com.aldabex.AquaDriller;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class InputField 
{
	private int maxWidth;
	private int lastKey;
	/**
	 * 0 means this press repeats the previous key within repeatDelay and should cycle; 1 means a
	 * new character.
	 */
	private int pressState;
	private int lineHeight;
	private int caretWidth;
	private boolean cursorVisible;
	private Font font;
	private int color;
	private StringBuffer text;
	private long lastInputTime;
	private int repeatDelay;
	private char lastChar;
	private boolean finished;
	/**
	 * Counts appends that pushed the text wider than maxWidth, and each deletion lowers it again.
	 */
	private int overflow;
	
	private String[] symbols;
	private int cycleIndex;
	
	public InputField(int maxWidth, Font font, int color, String text) 
	{
		this.maxWidth = maxWidth;
		this.font = font;
		this.color = color;
		lineHeight = font.getHeight();
		lastKey = 1001;
		pressState = 0;
		caretWidth = font.charWidth(' ');
		repeatDelay = 1000;
		symbols = symbolsSmall;
		cursorVisible = true;
		this.text = new StringBuffer();
		this.text.append(text);
		finished = false;
	}
	
	public void tick() 
	{
		cursorVisible = !cursorVisible;
	}
	
	public void input(int key) 
	{
		// Presses of the same key less than repeatDelay (1000 ms) apart are repeats, and a
		// different key or a later press starts a fresh cycle.
		if((lastInputTime + repeatDelay) > System.currentTimeMillis()) 
		{
			if(key == lastKey) 
			{
				pressState = 0;
			}
			else 
			{
				pressState = 1;
				cycleIndex = 0;
			}
		}
		else 
		{
			pressState = 1;
			cycleIndex = 0;
		}
		lastInputTime = System.currentTimeMillis();
		switch (key) 
    	{
			case Canvas.KEY_NUM0: {addSymbol(0);} break;
			case Canvas.KEY_NUM1: {addSymbol(1);} break;
			case Canvas.KEY_NUM2: {addSymbol(2);}  break;
			case Canvas.KEY_NUM3: {addSymbol(3);}  break;
			case Canvas.KEY_NUM4: {addSymbol(4);}  break;
			case Canvas.KEY_NUM5: {addSymbol(5);}  break;
			case Canvas.KEY_NUM6: {addSymbol(6);}  break;
			case Canvas.KEY_NUM7: {addSymbol(7);}  break;
			case Canvas.KEY_NUM8: {addSymbol(8);}  break;
			case Canvas.KEY_NUM9: {addSymbol(9);}  break;
			case Canvas.KEY_STAR: 
				// Toggling case leaves text already typed unchanged, and lastKey becomes the star
				// code, so the next digit starts a new character.
				if(symbols == symbolsLarge) 
					symbols = symbolsSmall; 
				else 
					symbols = symbolsLarge; 
				break;
			case Canvas.KEY_POUND: {addSymbol(10);} break;
			case -5:
				finished=true;
				break;
			// The overflow decrement also belongs to this case and runs even when the text is
			// empty.
			case -8:
				if(text.length()>0) 
				{
					text.deleteCharAt(text.length() - 1);
				}
			if(overflow > 0) 
			{
				overflow--;
			}
			break;
    	}
      
		lastKey = key;
	}
	
	public boolean isFinished() 
	{
		return finished;
	}
	/**
	 * Clears the text and restores the entry defaults, keeping maxWidth, font and color.
	 */
	public void reset() 
	{
		
				finished = false;
				lineHeight = font.getHeight();
				lastKey = 1001;
				pressState = 0;
				caretWidth = font.charWidth(' ');
				repeatDelay = 1000;
				symbols = symbolsSmall;
				cursorVisible = true;
				text = new StringBuffer();
				
	}
	
	private void addSymbol(int character) 
	{
		// Characters are taken while the text is narrower than maxWidth pixels, so the last one
		// may reach past it and counts as overflow. When the text is full, repeat presses are
		// ignored as well.
		if(maxWidth > font.stringWidth(text.toString())) 
		{
			if(pressState == 0) 
			{
				// On a repeat, the previous character is removed and replaced by the next symbol
				// of the same key.
				if(text.length()>0) text.deleteCharAt(text.length() - 1);
				cycleIndex+=1;
			}
			else 
			{
				cycleIndex = 0;
			}
			// The modulo uses the small table's length, which matches the large table entry for
			// entry. Key 2 pressed quickly five times gives a, b, c, 2, then a again (4 % 4 = 0).
			lastChar = symbols[character].charAt(cycleIndex % (symbolsSmall[character].length())); 
			text.append(lastChar);
			if(font.stringWidth(text.toString()) > maxWidth) 
			{
				overflow += 1;
			}
		}
		
	}
	
	public void render(Graphics g, int screenx, int screeny) 
	{
		g.setColor(color);
		g.setFont(font);
		String temp = text.toString();
		if(cursorVisible) 
		{
			// The caret sits just after the text: one space wide, a quarter line down and two
			// thirds of a line tall.
			g.fillRect(screenx + font.stringWidth(temp), screeny + (lineHeight>>2), caretWidth, (lineHeight*2)/3);
		}
		g.drawString(temp, screenx, screeny, Graphics.TOP|Graphics.LEFT);
	}
	
	public void setMaxWidth(int maxWidth) 
	{
		this.maxWidth = maxWidth;
	}
	
	public void setFont(Font font) 
	{
		this.font = font;
		lineHeight = font.getHeight();
		caretWidth = font.charWidth(' ');
	}
	
	public void setColor(int color) 
	{
		this.color = color;
	}
	
	public String getString()
	{
		return text.toString();
	}
	
	public void setSelectedSymbols(String[] symbols)
	{
		this.symbols = symbols;
	}
		
	/**
	 * Entry n lists the characters for key n, and entry 10 holds those of the pound key.
	 */
	public static String[] symbolsSmall =
	{
		"+0",".@:;-_?!1","abc2","def3","ghi4","jkl5","mno6","pqrs7","tuv8","wxyz9", " #"
	};
	
	public static String[] symbolsLarge =
	{
		"+0",".@:;-_?!1","ABC2","DEF3","GHI4","JKL5","MNO6","PQRS7","TUV8","WXYZ9", " #"
	};
}
