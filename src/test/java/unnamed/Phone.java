package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the real TankCommand in MicroEmulator with no window (memory record store) and drives it by
 * its keys; every wait polls with a timeout.
 */
public abstract class Phone
{
    // MicroEmulator's key codes for the phone's buttons.
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    TankCommand game;

    /** Starts the MIDlet as org.microemu.app.Headless does. */
    void launch()
    {
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "208", "208", "unnamed.TankCommand"});
        game = a.Launcher.midlet;
    }

    void start()
    {
        launch();
        waitFor(() -> current() instanceof MenuList);
    }

    /** Ends this MIDlet and starts a new one on the same emulator and record store. */
    void restart()
    {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        game = a.Launcher.midlet;
        waitFor(() -> current() instanceof MenuList);
    }

    Displayable current()
    {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        return display == null ? null : display.getCurrent();
    }

    void hold(int key)
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
    }

    void release(int key)
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
    }

    void press(int key)
    {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(key);
        display.keyReleased(key);
    }

    /** Presses the key until the condition holds, giving each press time to take effect. */
    void pressUntil(int key, BooleanSupplier done)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            press(key);
            sleep(100);
        }
    }

    /** Moves the tank one step at a time until the condition holds. */
    void drive(TankCanvas canvas, int key, BooleanSupplier done)
    {
        while (!done.getAsBoolean())
        {
            int x = canvas.tank.getX(), y = canvas.tank.getY();
            press(key);
            waitFor(() -> canvas.tank.getX() != x || canvas.tank.getY() != y);
        }
    }

    /** Drives up to the open door, lets the hit thread end the turn there, then on into the next level. */
    void passDoor(TankCanvas canvas)
    {
        int level = canvas.level;
        GameThread hitThread = canvas.hitThread;
        drive(canvas, UP, () -> canvas.tank.getY() <= 36);
        waitFor(() -> GameThread.turnOver);
        drive(canvas, UP, () -> canvas.level == level + 1);
        // the new level's enemies are in place once its hit thread is
        waitFor(() -> canvas.hitThread != hitThread);
    }

    static TankSprite enemy(TankCanvas canvas, int n)
    {
        return n == 1 ? canvas.enemy1 : n == 2 ? canvas.enemy2 : n == 3 ? canvas.enemy3 : canvas.enemy4;
    }

    /** Puts the shot on enemy n's corner, waits for the hit and the blast, then parks the shot. */
    static void shoot(TankCanvas canvas, int n)
    {
        int before = TankCanvas.score;
        aim(canvas, enemy(canvas, n).getX(), enemy(canvas, n).getY());
        waitFor(() -> TankCanvas.score == before + 50);
        // the last hit of level 4 clears the whole canvas
        waitFor(() -> enemy(canvas, n) == null || enemy(canvas, n).getX() == -30);
        aim(canvas, -10, -10);
    }

    /** Moves the shot to (x, y) by way of x -10, which is outside every enemy. */
    static void aim(TankCanvas canvas, int x, int y)
    {
        canvas.shot.setX(-10);
        canvas.shot.setY(y);
        canvas.shot.setX(x);
    }

    static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(10);
        }
    }

    /** Checks for a while that the condition stays false. */
    static void never(BooleanSupplier condition, long millis)
    {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
        {
            assertTrue("happened", !condition.getAsBoolean());
            sleep(10);
        }
    }

    static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Moves the menu's arrow to entry n and selects it. */
    void openEntry(int n)
    {
        MenuList menu = game.menuList;
        while (menu.selected != n)
        {
            int from = menu.selected;
            press(from < n ? DOWN : UP);
            waitFor(() -> menu.selected != from);
        }
        press(FIRE);
    }

    TankCanvas newGame()
    {
        openEntry(0);
        waitFor(() -> current() instanceof TankCanvas);
        return game.tankCanvas;
    }

    /** Stops the game threads through the game's own flag, so the next test starts with none. */
    @After
    public void stopGameThreads()
    {
        GameThread.gameOver = true;
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
            java.util.Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals("unnamed.GameThread"))));
        GameThread.gameOver = false;
        GameThread.turnOver = false;
    }
}
