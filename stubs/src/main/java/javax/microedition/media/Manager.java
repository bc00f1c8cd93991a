/*
 * Stand-in for the phone's sound device (JSR-135 Manager). MicroEmulator's own players need a
 * sound line these machines lack and answer null from getControls(), so this Manager, standing
 * before MicroEmulator on the classpath, hands out a SilentPlayer instead. Nothing is played.
 * It stands only on the run and test classpaths and is never packed into an edition.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager
{
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("no stream");
		}
		stream.close();
		return new SilentPlayer(type);
	}
}
