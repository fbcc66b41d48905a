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
    // Returns the stored value, or stores and returns the in-memory one if reading fails.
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
    
    g.drawImage(this.main, 0, 65, 20);
    
    g.drawImage(this.header, 0, 0, 20);
    g.drawImage(this.bottom, 0, 186, 20);
    
    // System face (0), bold (1), small (8).
    g.setFont(Font.getFont(0, 1, 8));
    g.drawString("" + this.score, 105, 100, 20);
  }
  
  public void keyPressed(int keyCode)
  {
    if ((keyCode == -7) || (keyCode == -5)) {
      this.game.closeHighScore();
    }
  }
}
