/*
 * Runs the game's MIDlet life cycle. The first startApp shows a splash screen driven by its own
 * thread and builds the game canvas, and when the splash timing ends that thread switches the
 * display to the canvas. Later startApp calls, which follow pauseApp, skip the splash and restart
 * the existing canvas. shutDown plays the two splash images in the reverse order and then ends the
 * MIDlet through destroyApp. The inner SplashCanvas keeps the images, the timing state and the
 * reveal animation; its timing thread writes that state and paint reads it. The image getters read
 * from whichever SplashCanvas was created last.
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

public class DrillMidlet extends MIDlet {

    private Display display;

    /**
     * Replaced by shutDown, so after that the image getters read from the exit splash.
     */
    private SplashCanvas splashCanvas;

    /**
     * Built only on the first startApp; a non-null value tells startApp that it is resuming.
     */
    private DrillCanvas canvas;

    public void startApp() {
        // Resume path after pauseApp: show the canvas again and restart it, with no splash.
        if (canvas != null){
            display = Display.getDisplay(this);
            display.setCurrent(canvas);
            canvas.startCanvas();
            return;
        }
        
        splashCanvas = new SplashCanvas(true);
        display = Display.getDisplay(this);
        display.setCurrent(splashCanvas);
        // The thread is created here but started only after the game canvas exists.
        Thread thread = new Thread(splashCanvas);
        
        // Built before thread.start(), so the splash thread can reach it when it hands over.
        // Thread.start also makes this write visible to that thread.
        canvas = new DrillCanvas(this, Display.getDisplay(this));
        
        thread.start();
    }

    public void pauseApp() {
        System.out.println("pauseApp");
        // Pairs with the startCanvas call that startApp makes on resume.
        canvas.stop();
    }

    public void destroyApp(boolean unconditional) {
        // Ends the MIDlet whatever unconditional is; the exit splash thread calls this with true.
        notifyDestroyed();
    }

    public void shutDown() {
        splashCanvas = new SplashCanvas(false);
        display = Display.getDisplay(this);
        display.setCurrent(splashCanvas);
        Thread thread = new Thread(splashCanvas);
        thread.start();
    }

    public void setDisplayedTo(Form form) {
        display = Display.getDisplay(this);
        display.setCurrent(form);
    }

    public void setDisplayedTo(DrillCanvas canvas) {
        display = Display.getDisplay(this);
        display.setCurrent(canvas);
        // The splash thread reaches the game through this overload, so the canvas is started only
        // after it is made current.
        canvas.startCanvas();
    }

    public Image getSplash(){
        // current changes at the 4 s swap, so the result depends on when this is called.
        return splashCanvas.current;
    }
    
    public Image getLogo(){
        return splashCanvas.logo;
    }
    
    public Image getDrillerLogo(){
        return splashCanvas.splash;
    }
    
    public Image getAldabexLogo(){
        return splashCanvas.aldabex;
    }
    
    /**
     * Static accessor that the inner SplashCanvas uses, through its midlet field, to reach the
     * game canvas.
     */
    public static DrillCanvas getCanvas (DrillMidlet midlet){
        return midlet.canvas;
    }
 
    private final class SplashCanvas extends Canvas implements Runnable {

        /**
         * Base time for the 4 s image swap and the 8 s end of the splash.
         */
        private long startTime;

        public Image splash;
        public Image logo;
        private Image combined;
        public Image aldabex;

        /**
         * Image being revealed, swapped once at 4 s. Written by the timing thread and read by
         * paint.
         */
        public Image current;

        /**
         * drawStrip compares against this to restart its frame count when the image changes.
         */
        private Image lastImage;

        private boolean showCopyright = false;

        private boolean shuttingDown = false;

        private final DrillMidlet midlet;

        /**
         * Only read in launch mode, where the first paint fills the screen with white.
         */
        private boolean firstPaint = true;
        /**
         * Only used when shutting down, to clear the screen once after the swap.
         */
        private boolean clearPending = true;

        public SplashCanvas(boolean launching) {
            super();

            midlet = DrillMidlet.this;
            setFullScreenMode(true);
            lastImage = null;
            
            if (!launching){
                shuttingDown = true;
            }
            

            try {
                splash = Image.createImage("/splash.png");
                aldabex = Image.createImage("/aldabex.png");
                logo = Image.createImage("/logo.png");
                
                // combined is the size of splash, with logo drawn over it at the top-left corner.
                combined = Image.createImage(splash.getWidth(), splash.getHeight());
                combined.getGraphics().drawImage(splash, 0, 0, Graphics.TOP | Graphics.LEFT);
                combined.getGraphics().drawImage(logo, 0, 0, Graphics.TOP | Graphics.LEFT);
                logo = null;
                
                
                // Launch shows aldabex first and combined second; shutdown uses the opposite
                // order.
                if (!shuttingDown){
                    current = aldabex;
                }else{
                    current = combined;
                    showCopyright = false;
                }
                
                
            } catch (Exception ex) {
            }
        }

        public void run() {
        
            if (!shuttingDown){
                try{
                    Thread.sleep(1000);
                }catch (Exception e){
                }
                showCopyright = true;
            }
            
            boolean running = true;
            startTime = java.lang.System.currentTimeMillis();
            
            // About one pass every 15 ms, each pass asking for one repaint.
            while (running) {  
                long currentTime = java.lang.System.currentTimeMillis();
                if (currentTime-startTime > 8000) {
                    running = false;
                
                    if (shuttingDown){
                        midlet.destroyApp(true);
                    } else {  
                        // running is already false here, so this pass finishes its repaint and
                        // sleep and then the loop exits.
                        midlet.setDisplayedTo(getCanvas(midlet));
                        startTime = java.lang.System.currentTimeMillis();
                    }
                }
                
                // fadeStarted makes the swap happen only once. paint also reads it to trigger the
                // one-time clear in exit mode.
                if (currentTime-startTime > 4000 && !fadeStarted) {
                    
                    if (!shuttingDown){
                        current = combined;
                        // Nokia UI API call: light 0 is the display backlight, and 100 is full
                        // brightness.
                        DeviceControl.setLights(0, 100);
                        showCopyright = false;
                    } else {
                        current = aldabex;
                        showCopyright = true;
                    }
                    fadeStarted = true;
                }
                    
                repaint();
                try {
                    java.lang.Thread.sleep(15);
                } catch (Exception e) {
                }
            }
            
            DeviceControl.setLights(0,100);

        }
        
        public boolean fadeStarted = false;
        public int frame;

        /**
         * Reveals the image in 1-pixel columns, split into strips `stripWidth` wide. Each strip
         * starts `waitTicks` steps after the one before it, and a step happens only on every
         * `waitFactor`-th call. A call draws just the newly reached columns, and earlier ones stay
         * because nothing here clears them.
         */
        private void drawStrip(Graphics g, Image image, int xTrans, int yTrans, int dir, int stripWidth, int waitFactor, int waitTicks) {
            // A new image restarts at frame 0, so its reveal begins from the first column.
            if (image != lastImage){
                frame = 0;
                lastImage = image;
            }
            // Worked example with the arguments paint passes (stripWidth 20, waitFactor 2,
            // waitTicks 3). At frame 10, f is 5: strip 0 draws column 5, strip 1 draws column
            // 20+2=22, and strip 2 is still waiting because 5-6<0. Odd frames draw nothing.
            if (frame%waitFactor==0){
                int f = frame/waitFactor;
                // The bound is inclusive so a final partial strip is covered. For a width of 210
                // that gives strips 0..10, and strip 10 covers columns 200..209.
                for (int i=0; i<=image.getWidth()/stripWidth; ++i){           
                    int delta = f-(i*waitTicks);
                    // delta reaches stripWidth inclusive, so each strip also draws the first
                    // column of the next one. The width test drops columns past the right edge.
                    if (delta >= 0 && delta <= stripWidth && i*stripWidth + delta < image.getWidth()){
                        // dir 0 reveals from the left. Any other value mirrors the column index
                        // from the right edge.
                        if (dir == 0){
                            g.drawRegion(image, i*stripWidth+delta, 0, 1, image.getHeight(), Sprite.TRANS_NONE, xTrans + i*stripWidth+delta, yTrans, Graphics.TOP | Graphics.LEFT);
                        } else {
                            
                            g.drawRegion(image, image.getWidth()-1-i*stripWidth-delta, 0, 1, image.getHeight(), Sprite.TRANS_NONE, xTrans + image.getWidth()-1-i*stripWidth-delta, yTrans, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                }
            }
            // Counts every call, including the ones that draw nothing.
            frame++;
        }

        public void paint(Graphics g) {
            if (current != null) {
                // The first launch paint only clears to white; strip drawing starts with the next
                // paint.
                if (firstPaint && !shuttingDown){
                    g.setColor(0xffffff);
                    g.fillRect(0, 0, getWidth(), getHeight());
                    firstPaint = false;
                }else{
                    if (shuttingDown){
         
                        // The screen is cleared once, at the swap, so aldabex is revealed over
                        // white, while combined was revealed over the previous screen.
                        if (fadeStarted && clearPending){
                            g.setColor(0xffffff);
                            g.fillRect(0, 0, getWidth(), getHeight());
                            clearPending=false;
                        }
                        
                        // Centers the image. On a 240-pixel-wide screen, a 200-pixel-wide image
                        // starts at x = 120-100 = 20.
                        drawStrip(g, current, getWidth()/2 - (current.getWidth() >> 1), getHeight()/2 - (current.getHeight() >> 1), 0, 20, 2, 3);
                    
                    }else{
                        drawStrip(g, current, getWidth()/2 - (current.getWidth() >> 1), getHeight()/2 - (current.getHeight() >> 1), 0, 20, 2, 3);                        
                    }
                   
                }
            }

            // Drawn after the image on every paint while enabled. It covers the bottom 50 pixels
            // with white and places two lines of text 25 and 5 pixels above the bottom edge.
            if (showCopyright) {
               g.setColor(0xffffff);
               g.fillRect(0, getHeight()-50, getWidth(), 50);
               g.setColor(0x000000);
               g.drawString("  \u00A9 2007 by Acme   ", getWidth() >> 1, getHeight() - 25, Graphics.BOTTOM | Graphics.HCENTER);
               g.drawString("Example Studio Ltd", getWidth() >> 1, getHeight() - 5, Graphics.BOTTOM | Graphics.HCENTER);
            }

        }
    }

}
