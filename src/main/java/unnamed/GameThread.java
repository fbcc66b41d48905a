/*
 * Runs one game thread per instance, in one of two modes chosen by the direction string. A mover
 * thread steps one enemy shell sprite from its start point by a fixed offset each step, tests it
 * against the tank's 32 by 32 square, and when a pass ends either respawns it at the start or,
 * once atEnd is set, removes it and stops. A "Hitting" thread instead polls the canvas's shot
 * against each enemy's box for the current level, adds score, counts hits and marks the level
 * cleared or ends the turn. All threads share the static gameOver and turnOver flags and the
 * static hitCount, and each polls both flags at the top of every loop pass. Both constructors
 * start the thread themselves, so no separate start call is needed.
 */
package unnamed;

public class GameThread implements Runnable {
    /**
     * Created when the instance is made, with this object as its Runnable; each constructor calls
     * start on it as its last step.
     */
    public Thread thread = new Thread(this);
    public TankCanvas canvas;            // Parent Canvas
    /**
     * Replaced by the result of canvas.spawnSprite on every respawn, so after the first pass it is
     * no longer the sprite passed to the constructor; removeSprite and release set it to null.
     */
    public TankSprite sprite;            // Sprite Moving In This Thread
    /**
     * Read only when a pass ends: if true, the thread removes its sprite and stops instead of
     * respawning. The hitting branch sets it on the canvas's shellThread fields after an enemy
     * hit.
     */
    public boolean atEnd = false;        // Set True After Sprite Reaches End
    /**
     * Set only just before a return, so in the shown code the mover loop always leaves by return
     * rather than by this test; a thread whose run threw leaves it false.
     */
    public boolean ended = false;        // Set True If Sprite Thread Ends
    /**
     * Static, so one value serves every instance; volatile, so a write by one thread is seen by
     * the others on their next poll. The tank-hit branches set it when lives run out.
     */
    public static volatile boolean gameOver = false;    // Set True If Game Ends    
    /**
     * Static and volatile like gameOver. Only the hitting branch sets it; on seeing it, a mover
     * parks its sprite at (-10, -30) and returns, and a hitting thread returns without calling
     * release.
     */
    public static volatile boolean turnOver = false;
    /**
     * Counts the moves made in the current pass. It is reset to 0 on a tank collision or a
     * respawn, so a pass is at most 7 moves (steps 0 to 6).
     */
    public int steps; // No Of Steps Sprite Has Moved   
    /**
     * The point the sprite goes back to on every respawn and on every tank hit.
     */
    public int startX, startY;         // Start X,Y
    /**
     * Selects the branch in run(): "Hitting" for the hit checker, or one of "downright",
     * "downleft", "upleft", "upright", "left", "right", "downfire" for a mover. Any other value
     * makes a mover loop poll the flags without moving.
     */
    public String direction = "down";    // Direction In Which Bomb Bullet Sprite Should Move
    /**
     * Passed to canvas.spawnSprite each time a pass ends without atEnd set.
     */
    public int shellIndex;
    /**
     * Pause in milliseconds after each step of a pass; the pause after a respawn is a fixed 100 ms
     * instead.
     */
    public int delay;
    /**
     * One hit counter for all instances. It returns to 0 when a level's hit threshold is reached,
     * when a hitting thread is constructed, and on game over in the "right" and "downfire"
     * branches.
     */
    public static int hitCount = 0;
    /**
     * Only the hitting branch sets this. Reaching a level's hit threshold marks the level cleared,
     * but the turn ends later, once the tank-height test in run() passes.
     */
    public boolean levelClear = false;

    /**
     * Mover thread: moves one sprite from (startX, startY) in the given direction, pausing delay
     * ms per step. shellIndex is handed to spawnSprite when the sprite respawns.
     */
    public GameThread(TankSprite sprite, TankCanvas canvas,
            String direction, int startX, int startY, int shellIndex, int delay) {
        // All fields are assigned before thread.start() because start makes earlier writes visible
        // to the new thread; starting it first could let run() read a null sprite or canvas.
        this.canvas = canvas;
        this.sprite = sprite;
        this.startX = startX;
        this.startY = startY;
        this.direction = direction;
        this.shellIndex = shellIndex;
        this.delay = delay;
        atEnd = false;
        ended = false;
        // Must stay the last statement so run() sees every field set above.
        thread.start();
    }

    /* Constructor For Hitting Thread */
    public GameThread(String direction, TankCanvas canvas) {
        // Sprite, start point, shellIndex and delay keep their defaults here, so this constructor
        // is only usable with "Hitting", whose branch never touches them.
        this.direction = direction;
        hitCount = 0;
        this.canvas = canvas;
        thread.start();
    }

    /* Run Method Will Run As Long As Sprite Doesn't Reach Its End */
    public void run() {
        try {
            // The while(true) below leaves only by return, so a hitting thread never falls through
            // to the mover loop, which needs a sprite.
            if (direction == "Hitting") {
                while (true) {
                    // Game over releases this thread's references and stops checking hits.
                    if (gameOver == true) {
                        release();
                        return;
                    }
                    // A turn end stops this thread without release, leaving its canvas reference
                    // in place.
                    if (turnOver == true) {
                        return;
                    }
                    // Hits are checked only in stages 1 to 3; in any other stage a pass does
                    // nothing and the loop just keeps polling the two flags.
                    if (canvas.stage == 1 || canvas.stage == 2 || canvas.stage == 3) {

                        // The turn ends only when levelClear is set and the tank's Y is at most 12
                        // below the door's Y. Example: with door Y 100, tank Y 112 qualifies
                        // and 113 does not.
                        if (canvas.tank.getY() <= canvas.door.getY() + 12) {
                            if (levelClear == true) {
                                // canMoveUp is restored before turnOver is raised, so the flag is
                                // already true when the other threads see the turn end.
                                canvas.canMoveUp = true;
                                turnOver = true;
                                release();
                                return;
                            }
                            // While the level is not cleared, each pass that finds the tank inside
                            // the door band clears canMoveUp again.
                            canvas.canMoveUp = false;
                        }
                        // The level sets the number of hits that clears it: 2 in level 1, 3 in
                        // level 2, 4 in level 3. In level 4 the fourth hit ends the turn directly.
                        if (canvas.level == 1) {
                            // Hit boxes are inclusive on both edges. Example: enemy1 at (40, 20)
                            // counts a shot with X from 40 to 55 and Y from 20 to 45.
                            if ((canvas.shot.getX() >= canvas.enemy1.getX())
                                    && (canvas.shot.getX() <= canvas.enemy1.getX()
                                    + 15)
                                    && (canvas.shot.getY() >= canvas.enemy1.getY())
                                    && (canvas.shot.getY() <= canvas.enemy1.getY()
                                    + 25)) {
                                // Nothing in this file sets hit back to false.
                                canvas.hit = true;
                                // hitCount rises on every pass that finds the shot inside a box,
                                // and each such pass also adds 50 to the score.
                                hitCount++;
                                // In level 1 the second hit clears the level and opens the
                                // door.
                                if (hitCount == 2) {
                                    // The count is reset in the same pass that reaches the
                                    // threshold, so the next level starts counting from 0.
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                // The score is added after the threshold test, so the clearing hit
                                // also scores. Example: two hits in level 1 add 100 and clear the
                                // level.
                                canvas.score += 50;
                                // Each enemy is tied to one shell thread per level: level 1 enemy1
                                // to 0 and enemy2 to 1; level 2 enemy1 to 2, enemy2 to 1, enemy3
                                // to 0; level 3 enemy1 to 2, enemy2 to 3, enemy3 to 0, enemy4 to
                                // 1; level 4 enemyN to N minus 1.
                                canvas.shellThread0.atEnd = true;
                                // The explosion is placed at the enemy's current corner, with a
                                // tag string naming which enemy it is.
                                canvas.explodeEnemy(canvas.enemy1.getX(), canvas.enemy1.getY(), "enone");
                            } else if ((canvas.shot.getX() >= canvas.enemy2.getX())
                                    && (canvas.shot.getX() <= canvas.enemy2.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy2.getY())
                                    && (canvas.shot.getY() <= canvas.enemy2.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                if (hitCount == 2) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread1.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy2.getX(), canvas.enemy2.getY(), "entwo");
                            }
                        } else if (canvas.level == 2) {
                            // Level 2 uses the same boxes as level 1 for enemy1 and enemy2: 16 by
                            // 26 and 22 by 29 points, edges included.
                            if ((canvas.shot.getX() >= canvas.enemy1.getX())
                                    && (canvas.shot.getX() <= canvas.enemy1.getX()
                                    + 15)
                                    && (canvas.shot.getY() >= canvas.enemy1.getY())
                                    && (canvas.shot.getY() <= canvas.enemy1.getY()
                                    + 25)) {
                                canvas.hit = true;
                                hitCount++;
                                // In level 2 the third hit clears the level.
                                if (hitCount == 3) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread2.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy1.getX(), canvas.enemy1.getY(), "enone");
                            } else if ((canvas.shot.getX() >= canvas.enemy2.getX())
                                    && (canvas.shot.getX() <= canvas.enemy2.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy2.getY())
                                    && (canvas.shot.getY() <= canvas.enemy2.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                if (hitCount == 3) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread1.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy2.getX(), canvas.enemy2.getY(), "entwo");
                            }
                            // This is a separate if, not an else-if, so one pass can count two
                            // hits. Example: a shot inside both enemy2's and enemy3's boxes raises
                            // hitCount by 2 and the score by 100 in that pass.
                            if ((canvas.shot.getX() >= canvas.enemy3.getX())
                                    && (canvas.shot.getX() <= canvas.enemy3.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy3.getY())
                                    && (canvas.shot.getY() <= canvas.enemy3.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                if (hitCount == 3) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread0.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy3.getX(), canvas.enemy3.getY(), "enthree");
                            }
                        } else if (canvas.level == 3) {
                            // In level 3, enemy1's box reaches Y + 28 rather than Y + 25 as in the
                            // earlier levels.
                            if ((canvas.shot.getX() >= canvas.enemy1.getX())
                                    && (canvas.shot.getX() <= canvas.enemy1.getX()
                                    + 15)
                                    && (canvas.shot.getY() >= canvas.enemy1.getY())
                                    && (canvas.shot.getY() <= canvas.enemy1.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                // In level 3 the fourth hit clears the level.
                                if (hitCount == 4) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread2.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy1.getX(), canvas.enemy1.getY(), "enone");
                            } else if ((canvas.shot.getX() >= canvas.enemy2.getX())
                                    && (canvas.shot.getX() <= canvas.enemy2.getX()
                                    + 15)
                                    && (canvas.shot.getY() >= canvas.enemy2.getY())
                                    && (canvas.shot.getY() <= canvas.enemy2.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                if (hitCount == 4) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread3.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy2.getX(), canvas.enemy2.getY(), "entwo");
                            } else if ((canvas.shot.getX() >= canvas.enemy3.getX())
                                    && (canvas.shot.getX() <= canvas.enemy3.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy3.getY())
                                    && (canvas.shot.getY() <= canvas.enemy3.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                if (hitCount == 4) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread0.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy3.getX(), canvas.enemy3.getY(), "enthree");
                            } else if ((canvas.shot.getX() >= canvas.enemy4.getX())
                                    && (canvas.shot.getX() <= canvas.enemy4.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy4.getY())
                                    && (canvas.shot.getY() <= canvas.enemy4.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                if (hitCount == 4) {
                                    hitCount = 0;
                                    levelClear = true;
                                    canvas.openDoor();
                                }
                                canvas.score += 50;
                                canvas.shellThread1.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy4.getX(), canvas.enemy4.getY(), "enfour");
                            }
                        } else if (canvas.level == 4) {
                            // Level 4 never sets levelClear to true, so the tank-height test at the
                            // top never ends this turn. The turn ends inside each hit branch
                            // instead.
                            if ((canvas.shot.getX() >= canvas.enemy1.getX())
                                    && (canvas.shot.getX() <= canvas.enemy1.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy1.getY())
                                    && (canvas.shot.getY() <= canvas.enemy1.getY()
                                    + 28)) {
                                canvas.hit = true;
                                // Unlike levels 1 to 3, the threshold test comes after the score,
                                // atEnd and explosion, but all of them still happen in the same
                                // pass.
                                hitCount++;
                                canvas.score += 50;
                                canvas.shellThread0.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy1.getX(), canvas.enemy1.getY(), "enone");
                                if (hitCount == 4) {
                                    // turnOver is raised first, so every thread polling it stops
                                    // on its next check while the turn hand-off below runs.
                                    turnOver = true;
                                    hitCount = 0;
                                    levelClear = false;
                                    // Lives and score are copied into canvas.command so that they
                                    // carry over into the next turn.
                                    canvas.command.lives = canvas.lives;
                                    canvas.command.score = canvas.score;
                                    // The stage advances and wraps past 3. Example: stage 1 gives
                                    // 2, while stage 3 gives 4, which the test below turns back
                                    // into 1.
                                    canvas.command.nextStage = canvas.stage + 1;
                                    if (canvas.command.nextStage > 3) {
                                        canvas.command.nextStage = 1;
                                    }
                                    // nextTurn is called from this thread after every command
                                    // field is set; the loop then returns on its next pass because
                                    // turnOver is now true.
                                    canvas.nextTurn();
                                }
                            } else if ((canvas.shot.getX() >= canvas.enemy2.getX())
                                    && (canvas.shot.getX() <= canvas.enemy2.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy2.getY())
                                    && (canvas.shot.getY() <= canvas.enemy2.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                canvas.score += 50;
                                canvas.shellThread1.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy2.getX(), canvas.enemy2.getY(), "entwo");
                                if (hitCount == 4) {
                                    turnOver = true;
                                    hitCount = 0;
                                    levelClear = false;
                                    canvas.command.lives = canvas.lives;
                                    canvas.command.score = canvas.score;
                                    canvas.command.nextStage = canvas.stage + 1;
                                    if (canvas.command.nextStage > 3) {
                                        canvas.command.nextStage = 1;
                                    }
                                    canvas.nextTurn();
                                }
                            } else if ((canvas.shot.getX() >= canvas.enemy3.getX())
                                    && (canvas.shot.getX() <= canvas.enemy3.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy3.getY())
                                    && (canvas.shot.getY() <= canvas.enemy3.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                canvas.score += 50;
                                canvas.shellThread2.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy3.getX(), canvas.enemy3.getY(), "enthree");
                                if (hitCount == 4) {
                                    turnOver = true;
                                    hitCount = 0;
                                    levelClear = false;
                                    canvas.command.lives = canvas.lives;
                                    canvas.command.score = canvas.score;
                                    canvas.command.nextStage = canvas.stage + 1;
                                    if (canvas.command.nextStage > 3) {
                                        canvas.command.nextStage = 1;
                                    }
                                    canvas.nextTurn();
                                }
                            } else if ((canvas.shot.getX() >= canvas.enemy4.getX())
                                    && (canvas.shot.getX() <= canvas.enemy4.getX()
                                    + 21)
                                    && (canvas.shot.getY() >= canvas.enemy4.getY())
                                    && (canvas.shot.getY() <= canvas.enemy4.getY()
                                    + 28)) {
                                canvas.hit = true;
                                hitCount++;
                                canvas.score += 50;
                                canvas.shellThread3.atEnd = true;
                                canvas.explodeEnemy(canvas.enemy4.getX(), canvas.enemy4.getY(), "enfour");
                                if (hitCount == 4) {
                                    turnOver = true;
                                    hitCount = 0;
                                    levelClear = false;
                                    canvas.command.lives = canvas.lives;
                                    canvas.command.score = canvas.score;
                                    canvas.command.nextStage = canvas.stage + 1;
                                    if (canvas.command.nextStage > 3) {
                                        canvas.command.nextStage = 1;
                                    }
                                    canvas.nextTurn();
                                }
                            }
                        }

                    }
                }
            }
            // The mover loop: each pass either takes one step or ends the current pass, after
            // first polling gameOver and turnOver.
            while (!ended) {
                if (gameOver == true) {
                    release();
                    return;
                }
                if (turnOver == true) {
                    // The sprite is moved to (-10, -30) and this thread returns without setting
                    // ended or calling release.
                    sprite.setX(-10);
                    sprite.setY(-30);
                    return;
                }
                // Steps per direction as (dX, dY): downright (+8, +10), downleft (-8, +10), upleft
                // (-8, -10), upright (+8, -10), left (-8, 0), right (+8, 0), downfire (0, +10). A
                // pass lasts while steps stays at most 6 and a bound holds: Y at most 175 going
                // down, Y at least 28 going up, X at least 0 going left, X at most 108 going
                // right.
                if (direction == "downright") {
                    // Both tests use values from before the step. Example: from (20, 40), Y is
                    // checked at 40 through 100, so all seven steps run and the pass ends at (76,
                    // 110) with steps at 7.
                    if (steps <= 6 && sprite.getY() <= 175) {
                        // The collision test uses only the sprite's X,Y point against a 32 by 32
                        // square from the tank's corner, edges included. Example: tank at (50,
                        // 150) is hit by a point at (60, 160) but not by one at (82, 160).
                        if ((sprite.getX() >= canvas.tank.getX())
                                && (sprite.getX() <= (canvas.tank.getX()
                                + 31))
                                && (sprite.getY() >= canvas.tank.getY())
                                && (sprite.getY() <= (canvas.tank.getY()
                                + 31))) {
                            // On a tank hit, the move flags and canFire are cleared, the sprite goes
                            // back to its start point, and the explosion is drawn at the tank.
                            steps = 0;
                            canvas.canMoveDown = false;
                            canvas.canMoveUp = false;
                            canvas.canMoveRight = false;
                            canvas.canMoveLeft = false;
                            canvas.canFire = false;
                            // The sprite goes back to start before the move lines below run, so
                            // after a hit it still takes one step from the start point in the same
                            // pass, and steps becomes 1.
                            sprite.setX(startX);
                            sprite.setY(startY);
                            canvas.explodeAt(canvas.tank.getX(), canvas.tank.getY());
                            // Here the check runs before the decrement. With lives at 1, the hit
                            // leaves 0 and play goes on; the next hit ends the game.
                            if (canvas.lives <= 0) {
                                gameOver = true;
                                canvas.gameOver();
                                return;
                            }
                            // The tank is reset before lives is decremented; both happen only when
                            // the game continues.
                            canvas.resetTank();
                            canvas.lives--;
                        }
                        // The step comes after the collision test, so a hit is judged on the
                        // position the sprite held before this step.
                        sprite.setX(sprite.getX() + 8);
                        sprite.setY(sprite.getY() + 10);
                        steps++;
                        // Repaint comes before the pause, so each step is drawn and then held for
                        // delay milliseconds.
                        canvas.repaint();
                        Thread.sleep(delay); // Take It Slow
                    } else {
                        // atEnd is checked only here, so a sprite flagged mid-pass still finishes
                        // its pass before it is removed.
                        if (atEnd) {
                            removeSprite();
                            ended = true;
                            // Bomb Sprite Dies Here
                            return;
                        }
                        // Without resetting steps, the next pass would end at once on the steps
                        // test.
                        steps = 0;
                        // Spawn The Same Sprite At Same X,Y Position
                        sprite = canvas.spawnSprite(sprite.getX(), sprite.getY(),
                                shellIndex);
                        // Teleport It Back To start X,Y Position
                        sprite.setX(startX);
                        sprite.setY(startY);
                        // The fixed 100 ms pause here is separate from delay.
                        Thread.sleep(100); // Take It Slow
                    }
                } else if (direction == "downleft") {
                    // Mirrors downright in X: same bounds and pass length, moving left instead of
                    // right.
                    if (steps <= 6 && sprite.getY() <= 175) {
                        if ((sprite.getX() >= canvas.tank.getX())
                                && (sprite.getX() <= (canvas.tank.getX()
                                + 31))
                                && (sprite.getY() >= canvas.tank.getY())
                                && (sprite.getY() <= (canvas.tank.getY()
                                + 31))) {
                            steps = 0;
                            canvas.canMoveDown = false;
                            canvas.canMoveUp = false;
                            canvas.canMoveRight = false;
                            canvas.canMoveLeft = false;
                            canvas.canFire = false;
                            sprite.setX(startX);
                            sprite.setY(startY);
                            canvas.explodeAt(canvas.tank.getX(), canvas.tank.getY());
                            if (canvas.lives <= 0) {
                                gameOver = true;
                                canvas.gameOver();
                                return;
                            }
                            canvas.resetTank();
                            canvas.lives--;
                        }
                        sprite.setX(sprite.getX() - 8);
                        sprite.setY(sprite.getY() + 10);
                        steps++;
                        canvas.repaint();
                        Thread.sleep(delay); // Take It Slow
                    } else {
                        if (atEnd) {
                            removeSprite();
                            ended = true;
                            // Bomb Sprite Dies Here
                            return;
                        }
                        steps = 0;
                        // Spawn The Same Sprite At Same X,Y Position
                        sprite = canvas.spawnSprite(sprite.getX(), sprite.getY(),
                                shellIndex);
                        // Teleport It Back To start X,Y Position
                        sprite.setX(startX);
                        sprite.setY(startY);
                        Thread.sleep(100); // Take It Slow
                    }

                } else if (direction == "upleft") {
                    // Up passes can end early on the Y bound. Example: from Y 60 the checks see
                    // 60, 50, 40 and 30, so four steps run to Y 20, and 20 fails the test.
                    if (steps <= 6 && sprite.getY() >= 28) {
                        if ((sprite.getX() >= canvas.tank.getX())
                                && (sprite.getX() <= (canvas.tank.getX()
                                + 31))
                                && (sprite.getY() >= canvas.tank.getY())
                                && (sprite.getY() <= (canvas.tank.getY()
                                + 31))) {
                            steps = 0;
                            canvas.canMoveDown = false;
                            canvas.canMoveUp = false;
                            canvas.canMoveRight = false;
                            canvas.canMoveLeft = false;
                            canvas.canFire = false;
                            sprite.setX(startX);
                            sprite.setY(startY);
                            canvas.explodeAt(canvas.tank.getX(), canvas.tank.getY());
                            if (canvas.lives <= 0) {
                                gameOver = true;
                                canvas.gameOver();
                                return;
                            }
                            canvas.resetTank();
                            canvas.lives--;
                        }
                        sprite.setX(sprite.getX() - 8);
                        sprite.setY(sprite.getY() - 10);
                        steps++;
                        canvas.repaint();
                        Thread.sleep(delay);
                    } else {
                        if (atEnd) {
                            removeSprite();
                            ended = true;
                            // Bomb Sprite Dies Here
                            return;
                        }
                        steps = 0;
                        // Spawn The Same Sprite At Same X,Y Position
                        sprite = canvas.spawnSprite(sprite.getX(), sprite.getY(),
                                shellIndex);
                        // Teleport It Back To start X,Y Position
                        sprite.setX(startX);
                        sprite.setY(startY);
                        Thread.sleep(100); // Take It Slow
                    }
                } else if (direction == "upright") {
                    // Mirrors upleft in X, with the same Y bound of at least 28.
                    if (steps <= 6 && sprite.getY() >= 28) {
                        if ((sprite.getX() >= canvas.tank.getX())
                                && (sprite.getX() <= (canvas.tank.getX()
                                + 31))
                                && (sprite.getY() >= canvas.tank.getY())
                                && (sprite.getY() <= (canvas.tank.getY()
                                + 31))) {
                            steps = 0;
                            canvas.canMoveDown = false;
                            canvas.canMoveUp = false;
                            canvas.canMoveRight = false;
                            canvas.canMoveLeft = false;
                            canvas.canFire = false;
                            sprite.setX(startX);
                            sprite.setY(startY);
                            canvas.explodeAt(canvas.tank.getX(), canvas.tank.getY());
                            if (canvas.lives
                                    <= 0) {
                                gameOver = true;
                                canvas.gameOver();
                                return;
                            }
                            canvas.resetTank();
                            canvas.lives--;
                        }
                        sprite.setX(sprite.getX() + 8);
                        sprite.setY(sprite.getY() - 10);
                        steps++;
                        canvas.repaint();
                        Thread.sleep(delay);
                    } else {
                        if (atEnd) {
                            removeSprite();
                            ended = true;
// Bomb Sprite Dies Here
                            return;
                        }
                        steps = 0;
// Spawn The Same Sprite At Same X,Y Position
                        sprite = canvas.spawnSprite(sprite.getX(), sprite.getY(),
                                shellIndex);
// Teleport It Back To start X,Y Position
                        sprite.setX(startX);
                        sprite.setY(startY);
                        Thread.sleep(100); // Take It Slow
                    }

                } else if (direction == "left") {
                    // Example: from X 40 the checks see 40, 32, 24, 16, 8 and 0, so six steps run
                    // to X -8, and -8 ends the pass.
                    if (steps <= 6 && sprite.getX() >= 0) {
                        if ((sprite.getX() >= canvas.tank.getX())
                                && (sprite.getX() <= (canvas.tank.getX()
                                + 31))
                                && (sprite.getY() >= canvas.tank.getY())
                                && (sprite.getY() <= (canvas.tank.getY()
                                + 31))) {
                            steps = 0;
                            canvas.canMoveDown = false;
                            canvas.canMoveUp = false;
                            canvas.canMoveRight = false;
                            canvas.canMoveLeft = false;
                            canvas.canFire = false;
                            sprite.setX(startX);
                            sprite.setY(startY);
                            canvas.explodeAt(canvas.tank.getX(), canvas.tank.getY());
                            if (canvas.lives
                                    <= 0) {
                                gameOver = true;
                                canvas.gameOver();
                                return;
                            }
                            canvas.resetTank();
                            canvas.lives--;
                        }
                        sprite.setX(sprite.getX() - 8);
                        // Y is set to its own value, so a left shot keeps its row for the whole
                        // pass.
                        sprite.setY(sprite.getY());
                        steps++;
                        canvas.repaint();
                        Thread.sleep(delay);
                    } else {
                        if (atEnd) {
                            removeSprite();
                            ended = true;
// Bomb Sprite Dies Here
                            return;
                        }
                        steps = 0;
// Spawn The Same Sprite At Same X,Y Position
                        sprite = canvas.spawnSprite(sprite.getX(), sprite.getY(),
                                shellIndex);
                        // Teleport It Back To start X,Y Position
                        sprite.setX(startX);
                        sprite.setY(startY);
                        Thread.sleep(100); // Take It Slow
                    }

                } else if (direction == "right") {
                    // Example: from X 80 the checks see 80, 88, 96 and 104, so four steps run to X
                    // 112, and 112 fails the 108 bound; from X 60 the steps limit ends the pass at
                    // X 116.
                    if (steps <= 6 && sprite.getX() <= 108) {
                        if ((sprite.getX() >= canvas.tank.getX())
                                && (sprite.getX() <= (canvas.tank.getX()
                                + 31))
                                && (sprite.getY() >= canvas.tank.getY())
                                && (sprite.getY() <= (canvas.tank.getY()
                                + 31))) {
                            steps = 0;
                            canvas.canMoveDown = false;
                            canvas.canMoveUp = false;
                            canvas.canMoveRight = false;
                            canvas.canMoveLeft = false;
                            canvas.canFire = false;
                            sprite.setX(startX);
                            sprite.setY(startY);
                            canvas.explodeAt(canvas.tank.getX(), canvas.tank.getY());

                            if (canvas.lives
                                    <= 0) {
                                // On game over this branch also clears the shared hit counter
                                // before the flag is raised.
                                hitCount = 0;
                                gameOver = true;
                                canvas.gameOver();
                                return;
                            }
                            canvas.resetTank();
                            canvas.lives--;
                        }
                        sprite.setX(sprite.getX() + 8);
                        sprite.setY(sprite.getY());
                        steps++;
                        canvas.repaint();
                        Thread.sleep(delay);
                    } else {
                        if (atEnd) {
                            removeSprite();
                            ended = true;
// Bomb Sprite Dies Here
                            return;
                        }
                        steps = 0;

// Spawn The Same Sprite At Same X,Y Position
                        sprite = canvas.spawnSprite(sprite.getX(), sprite.getY(),
                                shellIndex);
// Teleport It Back To start X,Y Position
                        sprite.setX(startX);
                        sprite.setY(startY);
                        Thread.sleep(100); // Take It Slow
                    }
                } else if (direction == "downfire") {
                    // Same Y bound as the other down moves. Example: from Y 170 one step runs to Y
                    // 180, and 180 ends the pass.
                    if (steps <= 6 && sprite.getY() <= 175) {
                        if ((sprite.getX() >= canvas.tank.getX())
                                && (sprite.getX() <= (canvas.tank.getX()
                                + 31))
                                && (sprite.getY() >= canvas.tank.getY())
                                && (sprite.getY() <= (canvas.tank.getY()
                                + 31))) {
                            steps = 0;
                            canvas.canMoveDown = false;
                            canvas.canMoveUp = false;
                            canvas.canMoveRight = false;
                            canvas.canMoveLeft = false;
                            canvas.canFire = false;
                            // Here lives is decremented before the check. With lives at 1, this
                            // hit brings it to 0 and ends the game at once.
                            canvas.lives--;

                            // The start-point reset and the explosion follow the decrement here,
                            // but both still happen before the game-over test.
                            sprite.setX(startX);
                            sprite.setY(startY);
                            canvas.explodeAt(canvas.tank.getX(), canvas.tank.getY());

                            if (canvas.lives
                                    <= 0) {
                                hitCount = 0;
                                gameOver = true;
                                canvas.gameOver();
                                return;
                            }
                            // No decrement follows the reset here, because lives was already
                            // lowered above.
                            canvas.resetTank();

                        }
                        // X is set to its own value, so this shell falls straight down.
                        sprite.setX(sprite.getX());
                        sprite.setY(sprite.getY() + 10);
                        steps++;
                        canvas.repaint();
                        Thread.sleep(delay);
                    } else {
                        if (atEnd) {
                            removeSprite();
                            ended = true;
// Bomb Sprite Dies Here
                            return;
                        }
                        steps = 0;

// Spawn The Same Sprite At Same X,Y Position
                        sprite = canvas.spawnSprite(sprite.getX(), sprite.getY(),
                                shellIndex);
// Teleport It Back To start X,Y Position
                        sprite.setX(startX);
                        sprite.setY(startY);
                        Thread.sleep(100); // Take It Slow
                    }
                }

            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, ends run after this message; ended
            // stays false and release is not called.
            System.out.println(" Error In Run Method Of Game Thread ");
        }
    }

    /**
     * Drops this instance's references to its thread, sprite and canvas, then asks for a garbage
     * collection.
     */
    public void release() {
        // Dropping the reference does not stop the running thread; both callers return right after
        // release.
        thread = null;
        sprite = null;
        canvas = null;
        // System.gc is only a request to the runtime and may not collect anything at once.
        System.gc();
    }

    /**
     * Moves the sprite off to (-20, -50) and then drops this thread's reference to it.
     */
    public void removeSprite() {
        // The sprite is moved before the null below, because after that this thread can no longer
        // reach it.
        sprite.setX(-20);
        sprite.setY(-50);
        sprite = null;
        System.gc();
    }
}
