/*
 * Draws the splash image over a purple background from a thread started in the constructor, then
 * drops its references and moves on to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas implements Runnable
{

    public Image image;
    public Thread thread;
    private TankCommand command;

	public SplashScreen(TankCommand command)
	{
		thread = new Thread(this);
		try
		{
			this.command = command;
			setFullScreenMode(true);
			image = Image.createImage("/All/splash.png");
            // Started only after the image loads; if the load fails this line is skipped, so the
            // menu is never shown from here.
            thread.start();
		} 
		catch(Exception e) 
		{
		}   
	}

	/**
	 * Shows the splash for two seconds, then finish passes control to command.showMenu().
	 */
	public void run()
       {
        try
        {
        repaint();
        Thread.sleep(2000);
        System.gc();
        finish();
       }
       catch(Exception e){}
       }

	public void paint(Graphics g)
	{
		int ImgWidth=getWidth();
		int ImgHeight=getHeight();
		g.setColor(124,26,129);
		g.fillRect(0,0,ImgWidth,ImgHeight);
	    g.drawImage(image,0,0, Graphics.TOP | Graphics.LEFT);
	}

	public void finish()
	{
		thread= null;
		image = null;
		System.gc();
		// Unlike Logo.finish, command is kept after this call.
		command.showMenu();
	}
}
