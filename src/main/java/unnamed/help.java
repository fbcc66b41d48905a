/*
 * Full-screen help canvas that paints a scrollable main image on black, then the fixed header at
 * the top and the bottom image at y 186 over it. mainY, the main image's top edge, moves 12 pixels
 * per UP or DOWN press or repeat and is clamped to 9..74, with DOWN moving the image upward. Key
 * codes -7 or -5 release the images and return to the menu list.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class help
extends Canvas
{
  private final TankCommand game;
  public int mainY = 74;
  public int action = 0;
  public Image header;
  public Image bottom;
  public Image main;
  
  public help(TankCommand midlet)
  {
    this.game = midlet;
    setFullScreenMode(true);
    // A failed load is ignored and leaves that image null.
    try
    {
      this.header = Image.createImage("/All/header.png");
      this.bottom = Image.createImage("/All/bottom.png");
      this.main = Image.createImage("/All/main.png");
    }
    catch (Exception e) {}
  }
  
  public void paint(Graphics g)
  {
    int width = getWidth();
    int height = getHeight();
    
    g.setColor(0, 0, 0);
    
    g.fillRect(0, 0, width, height);
    
    // Main is drawn first so the header and bottom cover the parts scrolled under them.
    g.drawImage(this.main, 0, this.mainY, Graphics.TOP | Graphics.LEFT);
    
    g.drawImage(this.header, 0, 0, Graphics.TOP | Graphics.LEFT);
    g.drawImage(this.bottom, 0, 186, Graphics.TOP | Graphics.LEFT);
  }
  
  public void keyPressed(int keyCode)
  {
    if ((keyCode == -7) || (keyCode == -5))
    {
      this.header = null;
      this.bottom = null;
      this.main = null;
      System.gc();
      this.game.backToMenu();
    }
    else
    {
      this.action = getGameAction(keyCode);
    }
    // For example, from 74, six DOWN presses give 2, which is clamped to 9.
    if (this.action == DOWN)
    {
      this.mainY -= 12;
      if (this.mainY < 9) {
        this.mainY = 9;
      }
      repaint();
    }
    else if (this.action == UP)
    {
      this.mainY += 12;
      if (this.mainY > 74) {
        this.mainY = 74;
      }
      repaint();
    }
  }
  
  public void keyRepeated(int keyCode)
  {
    this.action = getGameAction(keyCode);
    if (this.action == DOWN)
    {
      this.mainY -= 12;
      if (this.mainY < 9) {
        this.mainY = 9;
      }
      repaint();
    }
    else if (this.action == UP)
    {
      this.mainY += 12;
      if (this.mainY > 74) {
        this.mainY = 74;
      }
      repaint();
    }
  }
}
