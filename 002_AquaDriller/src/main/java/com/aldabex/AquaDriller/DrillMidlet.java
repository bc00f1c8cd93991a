/*
 * Runs the MIDlet lifecycle around two screens: a splash canvas driven by its own thread and the
 * game canvas. The first startApp shows the startup splash and builds the game canvas, and the
 * splash thread switches to that canvas after about 8 seconds. Later startApp calls go straight to
 * the canvas. shutDown shows the splash in reverse order and destroys the MIDlet when it ends.
 * Each splash replaces the splash field, so the image getters read the splash made last.
 */
package com.aldabex.AquaDriller;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class DrillMidlet extends MIDlet
{
	private DrillCanvas canvas = null;

	private SplashCanvas splash = null;
	private Display display = null;

	public void startApp()
	{
		// A non-null canvas means startApp has run before, so the splash is skipped and the canvas
		// is restarted.
		if(canvas != null)
		{
			display = Display.getDisplay(this);
			display.setCurrent(canvas);
			canvas.startCanvas();
		}
		else
		{
			splash = new SplashCanvas(true);
			display = Display.getDisplay(this);
			display.setCurrent(splash);

			Thread t1 = new Thread(splash);
			// The game canvas is built before the splash thread starts, so the splash timing
			// begins only after this constructor returns and the thread always finds a canvas to
			// switch to.
			canvas = new DrillCanvas(this,Display.getDisplay(this));
			t1.start();
		}
	}

	public void pauseApp()
	{
		System.out.println("pauseApp");
		canvas.stop();
	}

	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}

	public void shutDown()
	{
		splash = new SplashCanvas(false);
		display = Display.getDisplay(this);
		display.setCurrent(splash);

		Thread t1 = new Thread(splash);
		t1.start();
	}

	public void setDisplayedTo(Form form) 
	{
	    display = Display.getDisplay(this);
	    display.setCurrent(form);
	}
	
	public void setDisplayedTo(DrillCanvas canvas) 
	{
		display = Display.getDisplay(this);
	    display.setCurrent(canvas);
	    canvas.startCanvas();
	}
	
	public Image getSplash() 
	{
		return splash.currentImage;
	}
	public Image getLogo() 
	{
		return splash.logo;
	}
	
	public Image getDrillerLogo() 
	{
		return splash.drillerLogo;
	}
	
	public Image getAldabexLogo() 
	{
		return splash.aldabexLogo;
	}
	
	public static DrillCanvas getCanvas(DrillMidlet midlet) 
	{
		return midlet.canvas;
	}

	/**
	 * In startup mode this shows aldabexLogo, then splashWithLogo at 4 s, then the game at 8 s.
	 * Shutdown mode shows the two images in the opposite order, then destroys the app.
	 */
	private final class SplashCanvas extends Canvas implements Runnable
	{
		private long startTime;
		private boolean footerVisible = false;
		private boolean shuttingDown = false;
		private boolean firstFrame = true;
		/**
		 * Shutdown only: the screen is cleared once, on the first paint after the image swap, so
		 * the second image wipes in over a blank background.
		 */
		private boolean clearPending = true;
		
		public Image aldabexLogo;
		public Image drillerLogo;
		public Image logo;
		private Image lastImage = null;
		private Image splashWithLogo;
		
		public boolean fadedIn = false;
		
		public Image currentImage;
		public int animFrame; 
		
		public SplashCanvas(boolean isInitialStartup)
		{
			setFullScreenMode(true);
			lastImage = null;
			if(!isInitialStartup) 
			{
				shuttingDown = true;
			}
			// Any failure to load an image is swallowed and leaves currentImage null, and paint
			// then draws only the footer.
			try 
			{
				drillerLogo = Image.createImage("/splash.png");
				aldabexLogo = Image.createImage("/aldabex.png");
				logo = Image.createImage("/logo.png");
				splashWithLogo = Image.createImage(drillerLogo.getWidth(),drillerLogo.getHeight());
				splashWithLogo.getGraphics().drawImage(drillerLogo,0,0,Graphics.TOP|Graphics.LEFT);
				splashWithLogo.getGraphics().drawImage(logo,0,0,Graphics.TOP|Graphics.LEFT);
				
				logo = null;
				
				
				if(!shuttingDown) 
				{
					currentImage = aldabexLogo;
				}
				else 
				{
					currentImage = splashWithLogo;
					footerVisible = false;
				}
			}
			catch (Exception e) 
			{
				
			}
		}

		public final void run()
		{
			// Startup waits one second before showing the footer, and the 4 and 8 second marks
			// count from after that wait.
			if(!shuttingDown)
			{
				try
				{
					Thread.sleep(1000);
				}
				catch (Exception e)
				{
				}
				footerVisible = true;
			}
			
			startTime = System.currentTimeMillis();
			boolean runMe = true;
			long currentTime = 0;
			while(runMe)
			{
				currentTime = System.currentTimeMillis();
				// Past 8 seconds the loop ends after this pass: shutdown destroys the MIDlet,
				// while startup shows the game canvas.
				if(currentTime - startTime > 8000) //8 secs elapsed
				{
					runMe = false;
					if(shuttingDown) 
					{
						destroyApp(true);
					}
					else 
					{
						setDisplayedTo(DrillMidlet.getCanvas(DrillMidlet.this));
						startTime = System.currentTimeMillis();
					}
				}
				if(currentTime - startTime > 4000) //4 secs elapsed
				{
					// fadedIn makes the swap happen once: startup moves from aldabexLogo to the
					// composite and hides the footer, and shutdown goes the other way and shows
					// it.
					if(!fadedIn) 
					{
						if(!shuttingDown) 
						{
							currentImage = splashWithLogo;
							DeviceControl.setLights(0,100);
							footerVisible = false;
						}
						else 
						{
							currentImage = aldabexLogo;
							footerVisible = true;
						}
						
						fadedIn = true;
					}
				}
				repaint();
				try
				{
					Thread.sleep(15);
				}
				catch (Exception e)
				{
				}
			}
			DeviceControl.setLights(0,100);
		}

		// reveals the image column by column in strips, one step every frameRepeat calls
		private void drawWipe(Graphics g, Image source, 
				int screenx, int screeny, int direction, int stripWidth, // direction: 0 = from the left, otherwise from the right
				int frameRepeat, int step) 
			{
				// A new source restarts the wipe from frame 0, so the image swap wipes in from
				// scratch.
				if(source != lastImage) 
				{
					animFrame = 0;
					lastImage = source;
				}
				// Only every frameRepeat-th call draws, so with frameRepeat 2 the wipe advances
				// one column per two paints.
				if(animFrame % frameRepeat == 0) 
				{
					int frameIndex = animFrame / frameRepeat;
					for (int i = 0; i <= (source.getWidth() / stripWidth); i++) 
					{
						// Strip i starts i*step frames after strip 0 and reveals one column per
						// frame up to column stripWidth. With paint's values (strip 20, step 3),
						// frameIndex 5 draws column 5 of strip 0 and column 22 of strip 1, while
						// strip 2 has not started yet (5 - 6 = -1).
						int currentX = (frameIndex - (i * step));
						if(currentX >= 0 && currentX <= stripWidth && (currentX + (i * stripWidth)) < source.getWidth()) 
						{
							if(direction == 0) 
							{
								// Only the new one-pixel column is drawn, and earlier columns are
								// not redrawn, so the image builds up across paints.
								g.drawRegion(source,currentX + (i * stripWidth),0,1,source.getHeight(),Sprite.TRANS_NONE,screenx + currentX + (i * stripWidth),screeny,Graphics.TOP|Graphics.LEFT);
							}
							else 
							{
								g.drawRegion(source,source.getWidth() - 1 - (i * stripWidth) - currentX,0,1,source.getHeight(),Sprite.TRANS_NONE,screenx + source.getWidth() - 1 - (i * stripWidth) - currentX,screeny,Graphics.TOP|Graphics.LEFT);
							}
						}
					}
				}
				animFrame += 1;
			}
		public final void paint(Graphics g)
		{
			if(currentImage != null) 
			{
				if(firstFrame && !shuttingDown) 
				{
					g.setColor(0xFFFFFF);
					g.fillRect(0,0,this.getWidth(),this.getHeight());
					firstFrame = false;
				}
				else if(shuttingDown) 
				{
					if(fadedIn && clearPending) 
					{
						g.setColor(0xFFFFFF);
						g.fillRect(0,0,this.getWidth(),this.getHeight());
						clearPending = false;
					}
					// Centring places the image at half the canvas size minus half the image size.
					drawWipe(g,currentImage,this.getWidth()/2 - (currentImage.getWidth()>>1),this.getHeight()/2 - (currentImage.getHeight()>>1),0,20,2,3);
				}
				else 
				{
					drawWipe(g,currentImage,this.getWidth()/2 - (currentImage.getWidth()>>1),this.getHeight()/2 - (currentImage.getHeight()>>1),0,20,2,3);
				}
			}
			// The footer is a 50-pixel white band at the bottom with two centred text lines.
			if(footerVisible) 
			{
				g.setColor(0xFFFFFF);
				g.fillRect(0,this.getHeight() - 50,this.getWidth(),50);
				g.setColor(0x000000);
				g.drawString("перевёл RedOwl",this.getWidth()>>1,this.getHeight() - 25,Graphics.HCENTER|Graphics.BOTTOM);
				g.drawString("wap.redowl.example",this.getWidth()>>1,this.getHeight() - 5,Graphics.HCENTER|Graphics.BOTTOM);
			}
		}
	}
}
