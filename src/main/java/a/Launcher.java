package a;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.TankCommand;

/**
 * Hands the running MIDlet its way in, its screen changes and its exit.
 */
public class Launcher
{
  public static TankCommand midlet;
  public static Launcher instance = new Launcher();
  
  public void start()
  {
    midlet.showLogo();
  }
  
  public static Displayable getCurrent(Display display)
  {
    return display.getCurrent();
  }
  
  public static void setCurrent(Display display, Displayable screen)
  {
    display.setCurrent(screen);
  }
  
  public static void exit()
  {
    midlet.notifyDestroyed();
  }
}
