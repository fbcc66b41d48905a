/*
 * Runs the real game in the headless emulator set up by Phone and checks each job end to end:
 * start-up and the stored high score, the menu, moving and firing, enemy shells and lives,
 * scoring, level and stage progress, settings, the high score screen, help, about and exit. Each
 * test sends key codes, then polls the MIDlet's public fields or the current Displayable until
 * they reach the expected values or the wait times out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test a job, each through the running MIDlet and its keys. */
public class JobsTest extends Phone
{
    /**
     * Opening with createIfNecessary false throws if the store is missing; record 1 holds the
     * score as a four-byte big-endian int.
     */
    static int storedHighScore() throws Exception
    {
        RecordStore rs = RecordStore.openRecordStore("HIGH SCORE", false);
        return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readInt();
    }

    @Test
    public void startUpShowsLogoThenSplashThenMenuAndStoresTheFirstHighScore() throws Exception
    {
        launch();
        // Each wait must succeed in turn, so the screens have to appear in this order.
        waitFor(() -> current() instanceof Logo);
        waitFor(() -> current() instanceof SplashScreen);
        waitFor(() -> current() instanceof MenuList);
        // The same 850 in the field and in record 1 shows that the first run writes its starting
        // high score to the store.
        assertEquals(850, game.highScore);
        assertEquals(850, storedHighScore());
    }

    @Test
    public void menuMovesWithinItsSixEntriesAndOpensTheChosenOne()
    {
        start();
        MenuList menu = game.menuList;
        pressUntil(DOWN, () -> menu.selected == 5);
        // Two more presses at the last entry must leave the selection at 5, so the menu stops
        // there and does not wrap.
        press(DOWN);
        press(DOWN);
        never(() -> menu.selected != 5, 200);
        assertEquals(127, menu.arrowY);
        pressUntil(UP, () -> menu.selected == 0);
        // Likewise UP at the first entry keeps the selection at 0.
        press(UP);
        never(() -> menu.selected != 0, 200);
        assertEquals(63, menu.arrowY);
        press(DOWN);
        press(DOWN);
        waitFor(() -> menu.selected == 2);
        // The left soft key opens entry 2 just as FIRE does in openEntry.
        press(LEFT_SOFT);
        waitFor(() -> current() instanceof highScoreScreen);
    }

    @Test
    public void newGameShowsStageOneWithThreeLivesAndNoScore()
    {
        start();
        TankCanvas canvas = newGame();
        assertEquals(1, canvas.stage);
        assertEquals(1, canvas.level);
        assertEquals(3, canvas.lives);
        assertEquals(0, TankCanvas.score);
        assertEquals(91, canvas.tank.getX());
        assertEquals(175, canvas.tank.getY());
        // the enemy shells fly their paths and respawn at their start
        TankSprite shell = canvas.shells[0];
        waitFor(() -> shell.getX() > 26);
        // The respawned shell is a new sprite object, so the check compares by identity as well as
        // position.
        waitFor(() -> canvas.shells[0] != shell && canvas.shells[0].getX() == 26 && canvas.shells[0].getY() == 134);
        // a shell heading upright climbs and its pass ends at the top limit, y 28, after four steps
        TankSprite climbing = new TankSprite(canvas.icon);
        climbing.setX(100);
        climbing.setY(60);
        // The thread is made apart from the canvas; the test sets only atEnd and then reads ended
        // and steps.
        GameThread climber = new GameThread(climbing, canvas, "upright", 100, 60, 3, 50);
        climber.atEnd = true;
        waitFor(() -> climber.ended);
        assertEquals(4, climber.steps);
    }

    @Test
    public void arrowsMoveAndTurnTheTankAndFireSendsAShot()
    {
        start();
        TankCanvas canvas = newGame();
        press(UP);
        // One UP press moves the tank 6 px, from 175 to 169.
        waitFor(() -> canvas.tank.getY() == 169);
        press(LEFT);
        // LEFT both turns the tank and moves it 6 px, from 91 to 85.
        waitFor(() -> canvas.tank.getX() == 85);
        assertEquals("left", canvas.tankDirection);
        hold(RIGHT);
        waitFor(() -> canvas.tank.getX() == 172);
        release(RIGHT);
        // Once the key is released the tank must stay put for 200 ms.
        never(() -> canvas.tank.getX() != 172, 200);
        press(UP);
        waitFor(() -> canvas.tank.getY() == 163);
        assertEquals("up", canvas.tankDirection);
        press(FIRE);
        // nine steps of 10 px up from the tank's nose, then the blast, then the shot is parked
        waitFor(() -> canvas.shot.getY() == 75 && canvas.shot.getX() == 178);
        waitFor(() -> canvas.shot.getX() == -10 && canvas.shot.getY() == -10 && canvas.canFire);
    }

    /** Drives the tank from its start into the path of stage 1's first shell (y 134, x 26 to 74). */
    void driveIntoShell(TankCanvas canvas)
    {
        // drive waits for every single step, so the tank stops exactly at x 73 and y 133.
        drive(canvas, LEFT, () -> canvas.tank.getX() == 73);
        drive(canvas, UP, () -> canvas.tank.getY() == 133);
    }

    @Test
    public void anEnemyShellTakesALifeAndTheLastLifeEndsTheGame()
    {
        start();
        TankCanvas canvas = newGame();
        // Lives count 2, 1, 0: each hit takes one and sends the tank back to its start at (91,
        // 175).
        for (int lives = 2; lives >= 0; lives--)
        {
            // The lambda needs an effectively final copy of the loop variable.
            int left = lives;
            driveIntoShell(canvas);
            waitFor(() -> canvas.lives == left);
            assertEquals(91, canvas.tank.getX());
            assertEquals(175, canvas.tank.getY());
        }
        // A hit with no lives left ends the game instead of taking a life.
        driveIntoShell(canvas);
        waitFor(() -> current() instanceof Over);
        // gameOver is static and shared by all game threads; stopGameThreads resets it after each
        // test.
        assertTrue(GameThread.gameOver);
        // a score of 0 is no high score: the menu comes back
        waitFor(() -> current() instanceof MenuList);
        assertNull(game.overScreen);
    }

    @Test
    public void aShotThatReachesAnEnemyScoresAndStopsItsShell()
    {
        start();
        TankCanvas canvas = newGame();
        // From y 145 and x 14 the fired shot reaches enemy 1.
        drive(canvas, UP, () -> canvas.tank.getY() == 145);
        drive(canvas, LEFT, () -> canvas.tank.getX() == 14);
        press(FIRE);
        waitFor(() -> TankCanvas.score == 50);
        // A hit enemy is parked off screen at (-30, -40), and its shell thread is told to end.
        waitFor(() -> canvas.enemy1.getX() == -30 && canvas.enemy1.getY() == -40);
        assertTrue(canvas.shellThread0.atEnd);
        waitFor(() -> canvas.shellThread0.ended);
        // Enemy 2 keeps its place, so a hit removes only the enemy struck.
        assertEquals(182, canvas.enemy2.getX());
    }

    /** Shoots the level's enemies and drives up through the opened door. */
    void clearLevel(TankCanvas canvas, int enemies)
    {
        // Opening the door replaces the door sprite, so identity shows whether it is still shut.
        TankSprite shut = canvas.door;
        for (int n = 1; n <= enemies; n++)
        {
            // The door must stay shut until the last enemy of the level is hit.
            assertSame(shut, canvas.door);
            shoot(canvas, n);
        }
        waitFor(() -> canvas.door != shut);
        assertTrue(canvas.hitThread.levelClear);
        passDoor(canvas);
        assertEquals(175, canvas.tank.getY());
    }

    @Test
    public void clearingLevelsOpensTheDoorToTheNextAndLevelFourLeadsToTheNextStage()
    {
        start();
        TankCanvas canvas = newGame();
        // Levels 1 to 3 hold 2, 3 and 4 enemies; level 4 holds 4 and has no door.
        clearLevel(canvas, 2);
        clearLevel(canvas, 3);
        clearLevel(canvas, 4);
        for (int n = 1; n <= 4; n++)
        {
            shoot(canvas, n);
        }
        // The last hit of level 4 builds a new TankCanvas for the next stage and shows it.
        waitFor(() -> game.tankCanvas != canvas && current() == game.tankCanvas);
        TankCanvas next = game.tankCanvas;
        assertEquals(2, next.stage);
        assertEquals(1, next.level);
        // Thirteen hits at 50 points each: (2 + 3 + 4 + 4) times 50 is 650.
        assertEquals(650, TankCanvas.score);
        // Lives start at 3 again on the new stage.
        assertEquals(3, next.lives);
    }

    @Test
    public void aGameOverWithANewHighScoreSavesAndShowsIt() throws Exception
    {
        start();
        TankCanvas canvas = newGame();
        // With no lives and a score above the stored 850, one shell hit ends the game with a new
        // high score.
        canvas.lives = 0;
        TankCanvas.score = 900;
        driveIntoShell(canvas);
        waitFor(() -> current() instanceof Over);
        // A higher score leads from the game-over screen to the high score screen instead of the
        // menu.
        waitFor(() -> current() instanceof highScoreScreen);
        assertEquals(900, ((highScoreScreen) current()).score);
        assertEquals(900, storedHighScore());
    }

    @Test
    public void theRightSoftKeyLeavesAGameForTheMenu()
    {
        start();
        newGame();
        press(RIGHT_SOFT);
        waitFor(() -> current() == game.menuList);
    }

    @Test
    public void settingsSwitchTheMenuMusicOffAndOn()
    {
        start();
        Player music = game.menuList.effects.player;
        // The menu music plays as soon as the menu is shown.
        assertEquals(Player.STARTED, music.getState());
        openEntry(1);
        waitFor(() -> current() instanceof Settings);
        press(DOWN);
        // DOWN chooses sound off and FIRE confirms the choice.
        press(FIRE);
        waitFor(() -> current() == game.menuList);
        assertEquals(false, game.soundOn);
        // A stopped MMAPI Player goes back to PREFETCHED.
        assertEquals(Player.PREFETCHED, music.getState());
        openEntry(1);
        waitFor(() -> current() instanceof Settings);
        press(UP);
        // The left soft key confirms just as FIRE does.
        press(LEFT_SOFT);
        waitFor(() -> current() == game.menuList);
        assertEquals(true, game.soundOn);
        assertEquals(Player.STARTED, music.getState());
        // the right soft key goes back without storing the choice
        openEntry(1);
        waitFor(() -> current() instanceof Settings);
        Settings settings = (Settings) current();
        press(DOWN);
        // The Settings screen flips its own flag at once, but the game's soundOn changes only on
        // confirm.
        waitFor(() -> !settings.soundOn);
        press(RIGHT_SOFT);
        waitFor(() -> current() == game.menuList);
        assertEquals(true, game.soundOn);
        assertEquals(Player.STARTED, music.getState());
    }

    @Test
    public void theStoredHighScoreIsShownAndSurvivesARestart() throws Exception
    {
        start();
        RecordStore rs = RecordStore.openRecordStore("HIGH SCORE", false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeInt(1200);
        // Overwrites record 1 with 1200 as a four-byte int, the format storedHighScore reads.
        rs.setRecord(1, bytes.toByteArray(), 0, 4);
        // The restart keeps the same record store, so the new MIDlet must load 1200.
        restart();
        openEntry(2);
        waitFor(() -> current() instanceof highScoreScreen);
        assertEquals(1200, ((highScoreScreen) current()).score);
        press(RIGHT_SOFT);
        waitFor(() -> current() == game.menuList);
    }

    @Test
    public void helpScrollsWithinItsPage()
    {
        start();
        openEntry(3);
        waitFor(() -> current() instanceof help);
        help page = (help) current();
        assertEquals(74, page.mainY);
        // Each DOWN lowers mainY until it reaches 9, where scrolling stops.
        pressUntil(DOWN, () -> page.mainY == 9);
        press(DOWN);
        never(() -> page.mainY != 9, 200);
        // A repeated key scrolls too: one repeat of UP raises mainY from 9 to 21.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyRepeated(UP);
        waitFor(() -> page.mainY == 21);
        pressUntil(UP, () -> page.mainY == 74);
        press(UP);
        never(() -> page.mainY != 74, 200);
        press(RIGHT_SOFT);
        waitFor(() -> current() == game.menuList);
    }

    @Test
    public void aboutOpensAndClosesBackToTheMenu()
    {
        start();
        openEntry(4);
        waitFor(() -> current() instanceof About);
        press(FIRE);
        waitFor(() -> current() == game.menuList);
    }

    @Test
    public void exitStopsTheMusicAndEndsTheMidlet()
    {
        start();
        Player music = game.menuList.effects.player;
        // The reference is kept so the ended MIDlet can still be checked.
        TankCommand midlet = game;
        openEntry(5);
        // The emulator drops the MIDlet's context once the MIDlet has been destroyed.
        waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
        assertEquals(false, midlet.soundOn);
        assertTrue(music.getState() != Player.STARTED);
    }
}
