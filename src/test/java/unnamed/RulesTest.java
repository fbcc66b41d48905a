package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules that the jobs rest on: hit boxes, bounds and the stage cycle. */
public class RulesTest extends Phone
{
    /** Puts the shot at (x, y) and checks that no hit is counted there. */
    static void miss(TankCanvas canvas, int x, int y)
    {
        aim(canvas, x, y);
        never(() -> TankCanvas.score != 0, 300);
    }

    @Test
    public void enemyHitBoxesIncludeTheirFarEdgesAndNothingPast()
    {
        start();
        TankCanvas canvas = newGame();
        // enemy 1 at (-1, 130) is 15 by 25 on level 1, enemy 2 at (182, 40) is 21 by 28
        miss(canvas, -2, 130);
        miss(canvas, 15, 130);
        miss(canvas, -1, 156);
        miss(canvas, 204, 40);
        miss(canvas, 182, 69);
        aim(canvas, 14, 155);
        waitFor(() -> TankCanvas.score == 50);
        waitFor(() -> canvas.enemy1.getX() == -30);
        aim(canvas, 203, 68);
        waitFor(() -> TankCanvas.score == 100);
    }

    @Test
    public void theTankStaysOnTheFieldAndOnlyAnOpenDoorLetsItUp()
    {
        start();
        TankCanvas canvas = newGame();
        press(DOWN);
        waitFor(() -> canvas.tankDirection == "down");
        assertEquals(175, canvas.tank.getY());
        // under the shut door
        hold(UP);
        waitFor(() -> canvas.tank.getY() == 38);
        never(() -> canvas.tank.getY() != 38, 300);
        release(UP);
        shoot(canvas, 1);
        shoot(canvas, 2);
        hold(LEFT);
        waitFor(() -> canvas.tank.getX() == 14);
        never(() -> canvas.tank.getX() != 14, 300);
        release(LEFT);
        // beside the open door
        hold(UP);
        never(() -> canvas.tank.getY() != 38, 300);
        release(UP);
        assertEquals(1, canvas.level);
    }

    @Test
    public void theStageAfterTheThirdIsTheFirst()
    {
        start();
        game.nextStage = 3;
        TankCanvas canvas = newGame();
        assertEquals(3, canvas.stage);
        for (int enemies = 2; enemies <= 4; enemies++)
        {
            for (int n = 1; n <= enemies; n++)
            {
                shoot(canvas, n);
            }
            passDoor(canvas);
        }
        for (int n = 1; n <= 4; n++)
        {
            shoot(canvas, n);
        }
        waitFor(() -> game.tankCanvas != canvas && current() == game.tankCanvas);
        assertEquals(1, game.tankCanvas.stage);
    }
}
