/*
 * Stand-in for a phone's media player: it keeps a Player's state (realize, prefetch, start,
 * stop, close), its loop count and a VolumeControl level, and plays nothing. Made only by the
 * stand-in Manager of stubs/.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

public class SilentPlayer implements Player, VolumeControl
{
	private final String contentType;
	private int state = UNREALIZED;
	private int loopCount = 1;
	private int level = 100;
	private boolean muted = false;

	SilentPlayer(String contentType)
	{
		this.contentType = contentType;
	}

	public void realize() throws MediaException
	{
		checkOpen();
		if (state == UNREALIZED)
		{
			state = REALIZED;
		}
	}

	public void prefetch() throws MediaException
	{
		realize();
		if (state == REALIZED)
		{
			state = PREFETCHED;
		}
	}

	public void start() throws MediaException
	{
		prefetch();
		state = STARTED;
	}

	public void stop() throws MediaException
	{
		checkOpen();
		if (state == STARTED)
		{
			state = PREFETCHED;
		}
	}

	public void deallocate()
	{
		if (state == PREFETCHED || state == STARTED)
		{
			state = REALIZED;
		}
	}

	public void close()
	{
		state = CLOSED;
	}

	public long setMediaTime(long now) throws MediaException
	{
		checkOpen();
		return 0;
	}

	public long getMediaTime()
	{
		return 0;
	}

	public int getState()
	{
		return state;
	}

	public long getDuration()
	{
		return 0;
	}

	public String getContentType()
	{
		return contentType;
	}

	/**
	 * Only a count of 0 is refused here; JSR-135 also throws IllegalStateException on a started or
	 * closed player.
	 */
	public void setLoopCount(int count)
	{
		if (count == 0)
		{
			throw new IllegalArgumentException("loop count 0");
		}
		loopCount = count;
	}

	/**
	 * Listeners are dropped and get no events, unlike JSR-135 players, which report events such as
	 * END_OF_MEDIA.
	 */
	public void addPlayerListener(PlayerListener listener)
	{
	}

	public void removePlayerListener(PlayerListener listener)
	{
	}

	public Control[] getControls()
	{
		return new Control[] { this };
	}

	public Control getControl(String type)
	{
		return type.endsWith("VolumeControl") ? this : null;
	}

	public void setMute(boolean mute)
	{
		muted = mute;
	}

	public boolean isMuted()
	{
		return muted;
	}

	public int setLevel(int newLevel)
	{
		level = Math.max(0, Math.min(100, newLevel));
		return level;
	}

	public int getLevel()
	{
		return level;
	}

	private void checkOpen()
	{
		if (state == CLOSED)
		{
			throw new IllegalStateException("closed");
		}
	}
}
