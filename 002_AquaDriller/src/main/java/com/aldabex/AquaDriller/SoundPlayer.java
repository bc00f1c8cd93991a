/*
 * Keeps one shared list of MMAPI Players, one per loaded sound, each addressed by the index that
 * addSound returns. Every addSound overload ends in the stream version, which builds a ready
 * player, sets its loop count and appends it. playSound, stopSound and discardSound ignore indices
 * out of range, and setVolumeLevel pushes one level to every stored player.
 */
package com.aldabex.AquaDriller;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

	public class SoundPlayer
	{

		/**
		 * Created on the first getInstance call and returned on every later one.
		 */
		private static SoundPlayer instance;

		private Vector sounds = new Vector(2);
		/**
		 * Level last given to setVolumeLevel; VolumeControl uses 0 to 100, so 100 is full volume.
		 */
		private int volume = 100;


		public static SoundPlayer getInstance()
		{
			if (instance == null)
			{
				instance = new SoundPlayer();
			}

			return instance;
		}

		public int addSound(String path)
		{
			return addSound(path, 1);
		}

		public int addSound(String path, int repeatCount)
		{
			String type = getContentType(path);
			// A resource that is not found gives a null stream, which createPlayer's catch turns
			// into -1.
			InputStream is = getClass().getResourceAsStream(path);
			return addSound(is, type, repeatCount);
		}

		public int addSound(InputStream is, String type)
		{
			return addSound(is, type, 1);
		}

		public int addSound(InputStream is, String type, int repeatCount)
		{
			Player newPlayer = createPlayer(is, type);
			// A sound that cannot be loaded gets no index; playSound(-1) does nothing.
			if (newPlayer == null) return -1;

			// Counts below 1 become -1, which MMAPI plays as an endless loop, since setLoopCount
			// rejects 0; 3 plays three times.
			if(repeatCount<1){
				repeatCount = -1;
			}

			newPlayer.setLoopCount(repeatCount);
			sounds.addElement(newPlayer);
			// The index is the vector position, so the third sound added gets 2.
			return sounds.size() - 1;
		}

		public void playSound(int index)
		{
			if ((index >= 0) && (index < sounds.size()))
			{
				Player p = (Player) sounds.elementAt(index);
				startPlayer(p);
			}
		}

		public void stopSound(int index)
		{
			if ((index >= 0) && (index < sounds.size()))
			{
				Player p = (Player) sounds.elementAt(index);
				stopPlayer(p);
			}
		}

		public void discardSound(int index)
		{
			if ((index >= 0) && (index < sounds.size()))
			{
				Player p = (Player) sounds.elementAt(index);
				closePlayer(p);
				// Removal shifts later players down by one, so their earlier indices now point one
				// sound further on.
				sounds.removeElementAt(index);
			}
		}

		public void discardAll()
		{
			closeAll();
			sounds.removeAllElements();
		}

		public void setVolumeLevel(int newVolume)
		{
			volume = newVolume;
			applyVolume();
		}

		// ////////////////////////////////////////////////////////////////////
		// utility functions
		public static String getContentType(String path)
		{
			// Only the suffix is tested, so "/bg.mid" gives audio/midi and an unknown ending gives
			// null.
			if (path.endsWith("amr"))
			{
				return "audio/amr";
			}
			else if (path.endsWith("mid"))
			{
				return "audio/midi";
			}
			else if (path.endsWith("wav"))
			{
				return "audio/x-wav";
			}
			else if (path.endsWith("mp3"))
			{
				return "audio/mp3";
			}
			else
			{
				return null;
			}
		}

		private static Player createPlayer(InputStream is, String type)
		{
			try
			{
				Player p = Manager.createPlayer(is, type);
				// Realizing and prefetching here keeps loading work out of playSound.
				p.realize();
				p.prefetch();
				return p;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}

		private void startPlayer(Player p)
		{
			try
			{
				if (p != null)
				{
					if (p.getState() == Player.UNREALIZED)
					{
						p.prefetch();
						p.realize();
					}
					// a closed player can no longer be started
					if (p.getState() != Player.CLOSED)
					{
						p.start();
					}
				}
			}
			catch (MediaException mex)
			{
				// The failed player stays in the vector, so its index stays valid and later starts
				// skip it.
				closePlayer(p);
				System.out.println("MediaException: " + mex.getMessage());
			}
		}

		private static void stopPlayer(Player p)
		{
			try
			{
				if (p != null)
				{
					p.stop();
				}
			}
			catch (MediaException mex)
			{
				System.out.println("MediaException: " + mex.getMessage());
			}
		}

		private static void closePlayer(Player p)
		{
			if (p != null)
			{
				p.close();
			}
		}

		private void closeAll()
		{
			int count = sounds.size();
			for (int i = 0; i < count; i++)
			{
				Player p = (Player) sounds.elementAt(i);
				closePlayer(p);
			}
		}

		private void applyVolume()
		{
			int count = sounds.size();
			for (int i = 0; i < count; i++)
			{
				Player p = (Player) sounds.elementAt(i);
				Control[] c = p.getControls();
				for (int j = 0; j < c.length; j++)
				{
					if (c[j] instanceof VolumeControl)
					{
						((VolumeControl) c[j]).setLevel(volume);
					}
				}
			}
		}
	}
