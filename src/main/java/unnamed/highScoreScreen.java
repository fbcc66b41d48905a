/*
 * Full-screen canvas that shows the stored high score: the constructor reads it once through
 * loadHighScore, and paint draws the main image, header and bottom on a flat colour, then the
 * number at 105,100 in a small bold font. Key codes -7 or -5 call closeHighScore to return to the
 * menu list.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class highScoreScreen
extends Canvas
{
  private final TankCommand game;
  public int scrollY = 0;
  public int score;
  public Image header;
  public Image bottom;
  public Image main;
  
  public highScoreScreen(TankCommand midlet)
  {
    this.game = midlet;
    setFullScreenMode(true);
    // Read once here, so a score saved while this screen is open is not shown until the screen is
    // rebuilt.
    this.score = this.game.loadHighScore();
    try
    {
      this.header = Image.createImage("/All/header.png");
      this.bottom = Image.createImage("/All/bottom.png");
      this.main = Image.createImage("/All/main2.png");
    }
    catch (Exception e) {}
  }
  
  public void paint(Graphics g)
  {
    int width = getWidth();
    int height = getHeight();
    
    g.setColor(124, 168, 170);
    
    g.fillRect(0, 0, width, height);
    
    g.drawImage(this.main, 0, 65, Graphics.TOP | Graphics.LEFT);
    
    g.drawImage(this.header, 0, 0, Graphics.TOP | Graphics.LEFT);
    g.drawImage(this.bottom, 0, 186, Graphics.TOP | Graphics.LEFT);
    
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    g.drawString("" + this.score, 105, 100, Graphics.TOP | Graphics.LEFT);
  }
  
  public void keyPressed(int keyCode)
  {
    if ((keyCode == -7) || (keyCode == -5)) {
      this.game.closeHighScore();
    }
  }
}
