package com.aldabex.AquaDriller;

import java.io.InputStream;

/**
 * For convenient IO utilities
 */
public class DrillIoUtil {
	/**
	 * Returns a string array with the result from a j2me resource
	 * string structured as:
	 * $somestring$some other string$item3$item4$item5$ ...
	 * Returns null on failure.
	 */
	public static String[] getParsedLanguage(String url, String utf, int howmany) {
		try {
			byte[] textByte = bytesFromFile(url);
			String languageAsText = new String(textByte, utf);
			String retStr[] = new String[howmany];
			int startIndex = 1, end = 0, i = 0;
			for(i = 0; i < howmany; i++) {
				// Items are the text between successive '$', and the first character is skipped as
				// the opening separator. If fewer than howmany items exist, indexOf gives -1,
				// substring throws, and null is returned.
				end = languageAsText.indexOf('$',startIndex);
				retStr[i] = languageAsText.substring(startIndex,end);
				startIndex = end + 1; 
			} 
			return retStr;		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get a string, hopefully UTF-8. Returns null on failure.
	 */
	public static String stringFromTextFile(String url, String utf) {	
		try {	
			byte[] utfString = bytesFromFile(url);							
			return new String(utfString, utf);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Reads a whole resource into a byte array. Returns null on failure.
	 */
	public static byte[] bytesFromFile(String url) {	
		InputStream is = null;
		try {	

			// A missing resource gives a null stream, so read() throws and the method returns
			// null.
			is = new DrillIoUtil().getClass().getResourceAsStream(url);
			// Resources longer than 15360 bytes overrun this buffer, so the result is null.
			byte[] buf = new byte[1024*15];
			int count = 0, i;
			while((i = is.read()) != -1) {
				buf[count] = (byte)i;
				count++;
			}
			// normalize it
			byte[] utfString = new byte[count];
			for(i = 0; i < count; i++) {
				utfString[i] = buf[i];
			}
			return utfString;
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on the error path too.
			try { if(is != null) is.close(); } catch(Exception e) {}
		}
		return null;
	}

	/**
	 * Reads a resource as big-endian 32 bit integers.
	 * Returns null on failure.
	 */
	public static int[] intFromFile(String url) {	
		InputStream is = null;
		try {	

			is = new DrillIoUtil().getClass().getResourceAsStream(url);
			// Resources longer than 3072 bytes overrun this buffer, so the result is null.
			int[] buf = new int[1024*3];
			int count = 0, i;
			
			while((i = is.read()) != -1) {
				buf[count] = i;
				count++;
			}
	
			// Trailing bytes beyond a multiple of four are dropped. For example, 10 bytes give 2
			// ints.
			int[] ints = new int[count/4];
			i = 0;
			int intcount = 0;
			while(intcount < ints.length) {				
				 // Most significant byte first: bytes 01 00 00 02 give 16777218.
				 ints[intcount] = buf[i++] << 24 | buf[i++] << 16 | buf[i++] << 8 | buf[i++] ;
				System.out.println((ints[intcount]) + "="+buf[i-4]+"|"+buf[i-3]+"|"+buf[i-2]+"|"+buf[i-1]);
				 intcount++;
			} 
				return ints;
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on the error path too.
			try { if(is != null) is.close(); } catch(Exception e) {}
		}
		return null;
	}

}
