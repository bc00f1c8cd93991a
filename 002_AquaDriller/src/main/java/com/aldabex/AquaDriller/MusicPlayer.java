/*
 * Keeps one shared media player. setSong or addSound closes the previous player and prepares a new
 * one, play and stop control it, and setVolumeLevel pushes a level to its volume control. Creation
 * failures are printed and leave the player null, and play and stop then skip it.
 */
package com.aldabex.AquaDriller;

import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer {
	private static MusicPlayer instance;

	private Player player;

	private int volume = 100;

	public static MusicPlayer getInstance()
	{
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}
	
	public void setSong(String file, int repeats)
	{
		addSound(
				this.getClass().getResourceAsStream(file),
				MusicPlayer.getContentType(file), 
				repeats);
	}

	/**
	 * Closes the current player and replaces it. A repeats value below 1 sets a loop count of -1,
	 * which loops without end; 3 plays three times.
	 */
	public void addSound(InputStream is, String type, int repeats){
		closeCurrent();
		player = MusicPlayer.createPlayer(is, type);

		// set repeats
		if (player != null)
			player.setLoopCount(repeats>=1?repeats:-1);
	}

	public void play(){
		startPlayer(player);
	}

	/**
	 * The index is ignored, and the single current player is closed.
	 */
	public void discardSound(int index){
		closePlayer(player);
	}

	public void discardAll(){
		closeCurrent();
	}
	
    public void setVolumeLevel(int level) {
        // The level is stored and applied to the current player only; addSound does not apply it
        // to a player created later.
        this.volume = level;
        applyVolume();
    }

	public static String getContentType(String fileName)
	{
		// Only the end of the file name is checked, so "song.mid" gives audio/midi, and any other
		// ending returns null.
		if (fileName.endsWith("amr")) 
		{
			return "audio/amr";
		} 
		else if (fileName.endsWith("mid")) 
		{
			return "audio/midi";
		} 		
		else if (fileName.endsWith("wav")) 
		{
			return "audio/x-wav";
		} 
		else if (fileName.endsWith("mp3")) 
		{
			return "audio/mp3";
		} 
		// other cases
		return null;
	}
	
	private static Player createPlayer(InputStream is, String type)
	{
		Player player = null;
		try 
		{
			// Realizing and prefetching here acquire the media resources up front, so a later
			// start has less work to do before playback.
			player = Manager.createPlayer(is, type);			
			player.realize();
			player.prefetch();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			player = null;
		}
		return player;
	}
	
	private void startPlayer(Player player)
	{
		try 
		{
			if(player != null) player.start();
		} 
		catch (MediaException e) 
		{
			closePlayer(player);
			System.out.println("MediaException: "+e.getMessage());
		}
	}
	
	public void stop()
	{
		try 
		{
			if(player != null) player.stop();
		} 
		catch (MediaException e) 
		{
			System.out.println("MediaException: "+e.getMessage());
		}
	}
	
	private static void closePlayer(Player player)
	{
		if(player!= null)
			player.close();
	}	
	
	private void closeCurrent()
	{
		closePlayer(player);		
	}
	
	private void applyVolume()
	{
		Control[] c = player.getControls();
		for(int i = 0; i < c.length; i++)
		{
			if(c[i] instanceof VolumeControl)
			{
				VolumeControl vc = (VolumeControl) c[i];
				vc.setLevel(this.volume);
			}
		}
	}
}
