package a;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.TankCommand;

/**
 * Hands the running MIDlet its way in, its screen changes and its exit.
 */
public class j
{
  public static TankCommand a_12;
  public static j a_6 = new j();
  
  public void f()
  {
    a_12.showLogo();
  }
  
  public static Displayable a(Display display)
  {
    return display.getCurrent();
  }
  
  public static void a(Display display, Displayable screen)
  {
    display.setCurrent(screen);
  }
  
  public static void c()
  {
    a_12.notifyDestroyed();
  }
}
