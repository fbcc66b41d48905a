/*
 * Full-screen canvas that loads three images once in its constructor, paints them over a black
 * background, and hands control back to the TankCommand menu when one of two key codes arrives.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class About extends Canvas{
private final TankCommand command;
public Image headerImage;
public Image bottomImage;
public Image mainImage;
public int state=0;
    public About(TankCommand command)
    {
    this.command=command;
       setFullScreenMode(true); 
        try {
         headerImage = Image.createImage( "/All/header.png");
        bottomImage = Image.createImage( "/All/bottom.png");
        mainImage = Image.createImage( "/All/main1.png");
     
       
        } catch(Exception e) {
       }
    }
 
      public void paint (Graphics gr) 
     {
         int w = getWidth();
          int h = getHeight();
        gr.setColor(0, 0, 0);

        // Clears the whole canvas first, so any area the images leave uncovered shows black.
        gr.fillRect(0, 0, w, h); 
         // The main image goes first so header and bottom paint over it.
         gr.drawImage( mainImage, 0, 60, Graphics.TOP | Graphics.LEFT);
          gr.drawImage( headerImage, 0, 0, Graphics.TOP | Graphics.LEFT);
          // Image positions are fixed pixel offsets and do not scale with the screen size.
          gr.drawImage( bottomImage, 0, 186, Graphics.TOP | Graphics.LEFT);
     }
    
 public void keyPressed(int keyCode){
	 // soft key (-7) or select key (-5) leaves the screen
	 if( keyCode==-7 || keyCode==-5)
	 command.backToMenu();
    }

}
