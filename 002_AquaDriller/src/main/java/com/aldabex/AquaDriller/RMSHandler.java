/*
 * Stores each saved game as its own record store, named by the caller. The store holds a single
 * record, id 1, containing the values as consecutive UTF strings. Integer arrays pass through
 * decimal strings in both directions. Errors are swallowed: saveGame reports them as false and
 * loadGame as null.
 */
package com.aldabex.AquaDriller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RMSHandler 
{
	public static final String RECORDSTORE_TIMEPLAYED = "AquaDriller_timeplayed";
	public static final String RECORDSTORE_HIGH_SCORE_TIME = "AquaDriller_high_score_time";
	public static final String RECORDSTORE_TIMEPLAYED_THIS_GAME = "AquaDriller_timeplayed_this_game";
	public static final String RECORDSTORE_SAVE = "AquaDriller_saves";
	public static final String RECORDSTORE_MINERALS_SOLD = "AquaDriller_minerals_sold";
	
	public void deleteSaveGame(String gamename) 
	{
		// Deletion is attempted only for a store that exists, and a failure is printed.
		if (hasSavedGame(gamename)) 
		{
			try 
			{
				RecordStore.deleteRecordStore(gamename);
			} catch (RecordStoreException e) 
			{
				e.printStackTrace();
			}
		}
	}

	public boolean hasSavedGame(String gamename) 
	{
		RecordStore recordStore = null;
		try 
		{
			// Opening without creation throws when the store does not exist, and the catch turns
			// that into false.
			recordStore = RecordStore.openRecordStore(gamename, false);
			
			if (recordStore == null) return false;

			recordStore.closeRecordStore();
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	public boolean saveGame(String[] values, String gamename)
	{
		if (values == null) return false;
		boolean retval=false;
		RecordStore recordStore = null;
		byte[] rec = toBytes(values);
		try
		{
			// The store is created on the first save, and record 1 is overwritten afterwards, so a
			// store written through this class holds one record.
			recordStore = RecordStore.openRecordStore(gamename, true);

			/* spec states record ids start from 1 */
			if (recordStore.getNumRecords() != 0)
			{
				recordStore.setRecord(1, rec, 0, rec.length);
			} 
			else
			{
				recordStore.addRecord(rec, 0, rec.length);
			}
			retval=true;
		} 
		catch(Exception e) 
		{
		}
		finally
		{
			try 
			{
				if (recordStore  != null) 
					recordStore .closeRecordStore();
			} 
			catch (Exception e) 
			{
				// not much we can do here - closing the recordstore!
			}
		}
		return retval;
	}

	public boolean saveGame(int[] values, String gamename)
	{
		String[] sa = new String[values.length];
		for (int i = 0; i < sa.length; i++)
		{
			sa[i] = Integer.toString(values[i]);
		}
		return saveGame(sa, gamename);
	}

	public int[] loadGameAsInt(String gamename) 
	{
		String[] sa = loadGame(gamename);
		if (sa == null) return null;
		int[] ia = new int[sa.length];

		for (int i = 0; i < ia.length; i++) 
		{
			// Every entry must be a decimal integer; anything else makes parseInt throw
			// NumberFormatException, which is not caught here.
			ia[i] = Integer.parseInt(sa[i]);
		}
		return ia;
	}

	public String[] loadGame(String gamename) 
	{
		byte[] rec = null;
		RecordStore recordStore = null;
		try 
		{
			// A missing or empty store leaves rec null, so the result is null.
			recordStore = RecordStore.openRecordStore(gamename, false);
			/* spec states record ids start from 1 */
			if (recordStore.getNumRecords() != 0)
			{
				rec = recordStore.getRecord(1);
			} 
		} 
		catch (Exception e) 
		{
		} 
		finally
			{
				try 
				{
					if (recordStore != null)
						recordStore.closeRecordStore();
				} 
				catch (Exception e) 
				{
					// not much we can do here - closing the recordstore!
				}
			}
		return toStrings(rec);
	}

	private static byte[] toBytes(String[] s)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try 
		{
			for (int i = 0; i < s.length; i++) 
			{
				// writeUTF puts a two-byte length before each string, so {"12", "7"} becomes 7
				// bytes: 0, 2, '1', '2', 0, 1, '7'.
				dos.writeUTF(s[i]);
			}
		}
		catch (IOException ioe) 
		{
		}
		return baos.toByteArray();
	}

	private static String[] toStrings(byte[] b) 
	{
		if (b == null) return null;
		DataInputStream dis = new DataInputStream(
				new ByteArrayInputStream(b)
				);
		Vector v = new Vector();
		try 
		{
			// Strings are read back until the bytes run out, and a failure part way keeps the
			// strings already read.
			while(dis.available() > 0) 
			{
				v.addElement(dis.readUTF());
			}
		}
		catch (IOException ioe) 
		{
		}
		String[] s = new String[v.size()];
		v.copyInto(s);
		return s;
	}
}
