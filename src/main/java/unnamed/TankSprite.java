/*
 * Holds an image and a top-left position, and draws the image there on a given Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TankSprite
{
  public int y;
  public int x;
  public Image image;
  
  public TankSprite(Image image)
  {
    this.image = image;
  }
  
  public void draw(Graphics g)
  {
    g.drawImage(this.image, this.x, this.y, Graphics.TOP | Graphics.LEFT);
  }
  
  public int getX()
  {
    return this.x;
  }
  
  public void setX(int x)
  {
    this.x = x;
  }
  
  public int getY()
  {
    return this.y;
  }
  
  public void setY(int y)
  {
    this.y = y;
  }
}
