/*
 * Holds the game-wide state that the screens read through this MIDlet (score, lives, next stage,
 * sound flag, high score) and routes navigation: each show or close method builds or reuses a
 * screen and passes it, with the Display, to Launcher.setCurrent. The shared menuList, tankCanvas
 * and overScreen are created by showMenu, startGame and showOver, so closeHighScore, backToMenu,
 * quit, resumeGame and closeOver need those to have run first. The high score persists as one int
 * in record 1 of the "HIGH SCORE" record store, read by loadHighScore and written by
 * saveHighScore.
 */
package unnamed;

import a.Launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet that holds score, lives, next stage and the high score, and swaps the screens in and out.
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
  public int lives;
  public int nextStage;
  public boolean soundOn;
  private boolean started;
  /**
   * Makes showLogo run init only on its first call for this instance.
   */
  private boolean initialized;
  
  /**
   * Sets the starting values; showLogo runs init before loadHighScore, so 850 is the high score
   * kept and saved when no stored record can be read.
   */
  public void init()
  {
    this.highScore = 850;
    this.nextStage = 1;
    this.lives = 3;
    this.started = false;
    this.soundOn = true;
    this.score = 0;
  }
  
  public void pauseApp() {}
  
  public void destroyApp(boolean unconditional)
  {
    // Drops the menu and game canvas references so System.gc can reclaim them before exit.
    this.menuList = null;
    this.tankCanvas = null;
    System.gc();
    Launcher.exit();
  }
  
  public void showLogo()
  {
    if (!this.initialized)
    {
      this.initialized = true;
      init();
    }
    Display display = Display.getDisplay(this);
    // Loads the high score and shows the logo only when Launcher.getCurrent(display) returns null.
    if (Launcher.getCurrent(display) == null)
    {
      loadHighScore();
      Logo screen = new Logo(this);
      Launcher.setCurrent(display, screen);
    }
  }
  
  public void showMenu()
  {
    this.menuList = new MenuList(this);
    this.menuList.playMenuMusic();
    Display display = Display.getDisplay(this);
    Launcher.setCurrent(display, this.menuList);
  }
  
  public void quit()
  {
    // Sound is switched off before playMenuMusic is called, so that call runs with soundOn false.
    this.soundOn = false;
    this.menuList.playMenuMusic();
    destroyApp(true);
    Launcher.exit();
  }
  
  public void showAbout()
  {
    Launcher.setCurrent(Display.getDisplay(this), new About(this));
  }
  
  public void showHelp()
  {
    Launcher.setCurrent(Display.getDisplay(this), new help(this));
  }
  
  public void showHighScores()
  {
    Display display = Display.getDisplay(this);
    highScoreScreen screen = new highScoreScreen(this);
    Launcher.setCurrent(display, screen);
  }
  
  public void closeHighScore()
  {
    Display display = Display.getDisplay(this);
    Launcher.setCurrent(display, this.menuList);
  }
  
  public void showSplash()
  {
    Display display = Display.getDisplay(this);
    SplashScreen screen = new SplashScreen(this);
    Launcher.setCurrent(display, screen);
  }
  
  public void showSettings()
  {
    Display display = Display.getDisplay(this);
    Settings screen = new Settings(this);
    Launcher.setCurrent(display, screen);
  }
  
  public void resumeGame()
  {
    Launcher.setCurrent(Display.getDisplay(this), this.tankCanvas);
    this.tankCanvas.onMenu();
  }
  
  public void closeOver()
  {
    Display display = Display.getDisplay(this);
    Launcher.setCurrent(display, this.menuList);
    // Clears the Over screen's frame, thread and frame paths before dropping it, so gc can reclaim
    // them.
    this.overScreen.frame = null;
    this.overScreen.thread = null;
    this.overScreen.framePaths = null;
    this.overScreen = null;
    System.gc();
  }
  
  public void showOver()
  {
    this.overScreen = new Over(this);
    Display display = Display.getDisplay(this);
    Launcher.setCurrent(display, this.overScreen);
  }
  
  public void backToMenu()
  {
    Launcher.setCurrent(Display.getDisplay(this), this.menuList);
  }
  
  public void startGame()
  {
    GameThread.turnOver = false;
    // Clearing the old canvas before building the new one lets gc reclaim it first, so two
    // canvases need not be held at once; turnOver is reset above for the new game.
    this.tankCanvas = null;
    System.gc();
    this.tankCanvas = new TankCanvas(this);
    Display display = Display.getDisplay(this);
    Launcher.setCurrent(display, this.tankCanvas);
    this.tankCanvas.onMenu();
  }
  
  public int loadHighScore()
  {
    RecordStore rs = null;
    ByteArrayInputStream bais = null;
    DataInputStream dis = null;
    try
    {
      // With createIfNecessary false, a missing store throws, which sends control to the catch and
      // lets saveHighScore create the store.
      rs = RecordStore.openRecordStore("HIGH SCORE", false);
      byte[] b = rs.getRecord(1);
      
      bais = new ByteArrayInputStream(b);
      dis = new DataInputStream(bais);
      // Reads the 4-byte big-endian int that saveHighScore wrote with writeInt.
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
        // If opening failed, rs is still null; the resulting exception is swallowed here.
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
      // In a fresh store the added record takes id 1; later saves overwrite record 1, the one
      // loadHighScore reads.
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
    Launcher.instance.start();
  }
  
  public TankCommand()
  {
    // Publishes this instance to Launcher.midlet as soon as it is constructed.
    Launcher.midlet = this;
  }
}
