/*
 * Shows a logo image over a purple fill, keeps it up for two seconds on a background thread, then
 * drops its image and thread references and hands control to command.showSplash().
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Logo extends Canvas implements Runnable
{

    public Image image;
    public Thread thread;
    private TankCommand command;

	public Logo(TankCommand command)
	{
		thread = new Thread(this);
		try
		{
			this.command = command;
			setFullScreenMode(true);
			image = Image.createImage("/All/Logo.png");
            // Started last, so if the image fails to load the exception skips this line, and
            // finish, with its showSplash call, never runs.
            thread.start();
		} 
		catch(Exception e) 
		{
		}
	}

	public void run()
	{
	   try
       {
        repaint();
        Thread.sleep(2000);
        System.gc();
        finish();
       }
       catch(Exception e)
       {
      	   System.out.println("Exception in Logo.java");
       }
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
		command.showSplash();

        command = null;

	}
}
