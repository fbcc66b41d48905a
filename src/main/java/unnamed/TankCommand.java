package unnamed;

import a.j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet that holds score, lives, difficulty and the high score, and swaps the screens in and out.
 */
public class TankCommand
extends MIDlet
{
  public int level;
  public TankCanvas tankCanvas;
  public MenuList menuList;
  public Over overScreen;
  public int score;
  public int highScore;
  public int shots;
  public int nextStage;
  public boolean running;
  private boolean started;
  private boolean initialized;
  
  public void init()
  {
    // 850 is also what gets stored when no high-score record can be read, because showLogo loads
    // the high score right after this.
    this.highScore = 850;
    this.nextStage = 1;
    this.shots = 3;
    this.started = false;
    this.running = true;
    this.score = 0;
  }
  
  public void pauseApp() {}
  
  public void destroyApp(boolean unconditional)
  {
    this.menuList = null;
    this.tankCanvas = null;
    System.gc();
    j.c();
  }
  
  public void showLogo()
  {
    // Runs init only once per instance, so showing the logo again keeps the current score and
    // lives.
    if (!this.initialized)
    {
      this.initialized = true;
      init();
    }
    Display display = Display.getDisplay(this);
    // Loads the high score and shows the logo only when j.a(display) returns null.
    if (j.a(display) == null)
    {
      loadHighScore();
      Logo screen = new Logo(this);
      j.a(display, screen);
    }
  }
  
  public void showMenu()
  {
    this.menuList = new MenuList(this);
    this.menuList.playMenuMusic();
    Display display = Display.getDisplay(this);
    j.a(display, this.menuList);
  }
  
  public void quit()
  {
    this.running = false;
    // Must run before destroyApp, which nulls menuList; quit also assumes showMenu has already set
    // it.
    this.menuList.playMenuMusic();
    destroyApp(true);
    j.c();
  }
  
  public void showAbout()
  {
    j.a(Display.getDisplay(this), new About(this));
  }
  
  public void showHelp()
  {
    j.a(Display.getDisplay(this), new help(this));
  }
  
  public void showHighScores()
  {
    Display display = Display.getDisplay(this);
    highScoreScreen screen = new highScoreScreen(this);
    j.a(display, screen);
  }
  
  public void closeHighScore()
  {
    Display display = Display.getDisplay(this);
    j.a(display, this.menuList);
  }
  
  public void showSplash()
  {
    Display display = Display.getDisplay(this);
    SplashScreen screen = new SplashScreen(this);
    j.a(display, screen);
  }
  
  public void showSettings()
  {
    Display display = Display.getDisplay(this);
    Settings screen = new Settings(this);
    j.a(display, screen);
  }
  
  public void resumeGame()
  {
    j.a(Display.getDisplay(this), this.tankCanvas);
    // Needs tankCanvas from startGame; it is null before the first game.
    this.tankCanvas.onMenu();
  }
  
  public void closeOver()
  {
    Display display = Display.getDisplay(this);
    j.a(display, this.menuList);
    // Needs overScreen from showOver.
    this.overScreen.frame = null;
    this.overScreen.thread = null;
    this.overScreen.g = null;
    this.overScreen = null;
    System.gc();
  }
  
  public void showOver()
  {
    this.overScreen = new Over(this);
    Display display = Display.getDisplay(this);
    j.a(display, this.overScreen);
  }
  
  public void backToMenu()
  {
    j.a(Display.getDisplay(this), this.menuList);
  }
  
  public void startGame()
  {
    GameThread.turnOver = false;
    // Drops the old canvas and asks for collection before the new one is built, so two canvases
    // are not held at once.
    this.tankCanvas = null;
    System.gc();
    this.tankCanvas = new TankCanvas(this);
    Display display = Display.getDisplay(this);
    j.a(display, this.tankCanvas);
    this.tankCanvas.onMenu();
  }
  
  public int loadHighScore()
  {
    RecordStore rs = null;
    ByteArrayInputStream bais = null;
    DataInputStream dis = null;
    try
    {
      // Passing false makes this throw when the store is missing; the catch then creates it from
      // the current value. Record 1 is the first record added to a new store.
      rs = RecordStore.openRecordStore("HIGH SCORE", false);
      byte[] b = rs.getRecord(1);
      
      bais = new ByteArrayInputStream(b);
      dis = new DataInputStream(bais);
      // Reads the 4-byte int written by saveHighScore's writeInt.
      this.highScore = dis.readInt();
      bais.close();
      dis.close();
    }
    catch (Exception e)
    {
      // No readable record: store the current high score instead
      saveHighScore(this.highScore);
    }
    finally
    {
      try
      {
        rs.closeRecordStore();
      }
      catch (Exception e) {}
    }
    return this.highScore;
  }
  
  public void saveHighScore(int highScore)
  {
    RecordStore rs = null;
    ByteArrayOutputStream baos = null;
    DataOutputStream dos = null;
    try
    {
      rs = RecordStore.openRecordStore("HIGH SCORE", true);
      
      baos = new ByteArrayOutputStream();
      dos = new DataOutputStream(baos);
      dos.writeInt(highScore);
      byte[] rec = baos.toByteArray();
      // The first save adds record 1, and later saves overwrite it.
      if (rs.getNumRecords() == 0)
      {
        rs.addRecord(rec, 0, rec.length);
        baos.close();
        dos.close();
      }
      else
      {
        rs.setRecord(1, rec, 0, rec.length);
        baos.close();
        dos.close();
      }
    }
    catch (Exception e) {}
    finally
    {
      try
      {
        rs.closeRecordStore();
      }
      catch (Exception e) {}
    }
  }
  
  public void startApp()
  {
    j.a_6.f();
  }
  
  public TankCommand()
  {
    j.a_12 = this;
  }
}
