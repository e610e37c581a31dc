import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Full-screen canvas for the game. paintGame both advances the game state and draws it, so the
 * game runs one step per paint call and its speed follows the repaint rate.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    private static boolean paused;
    private MainMidlet midlet;
    private int screenWidth;
    private int screenHeight;
    private MidiPlayer scene = null;
    private Image[] images;
    private static String[] musicFiles = {"/title.mid", "/snd_bg.mid", "/snd_bg.mid"};
    private Player player;
    /**
     * -7 matches FullCanvas.KEY_SOFTKEY2, the right soft key on Nokia devices.
     */
    private int softKeyCode = -7;
    private static boolean helpShown;
    private static boolean aboutShown;
    private static boolean blinkOn;
    // step marker recording how far the last paint pass got
    private int bestScore2 = 0;
    private int soundEnabled = 0;
    private Image carWheelFront;
    private Image bikeImage;
    private Image barrierImage;
    private Image birdImage;
    private Image autoRickshawImage;
    private Image busImage;
    private Image coneImage;
    private Image smashImage;
    private Image bicycleImage;
    private Image playerImage;
    private static int scrollSpeed;
    private static int cameraX;
    private static int laneY;
    private static int gaugeSegmentWidth;
    private static int gaugeHeight;
    private static int[] lanePositions;
    private static int laneIndex2;
    private static int[] coinX;
    private static int[] accelRates;
    private static int[] birdX;
    private static int[] flyX;
    private static int[] coinY;
    private static int[] laneB;
    private static int[] birdY;
    private static int[] dragCoeffs;
    private static int[] bombX;
    private static int[] bombY;
    private static int[] dampingRates;
    private static int[] hazardY;
    private static int[] bicycleX;
    private static int[] bicycleLane;
    private static int[] coinActive;
    private static int[] barrierHeights;
    private static int[] bicycleFlag;
    private static int[] flyActive;
    private static int[] bombHits;
    private static int[] hazardState;
    private static int[] bicycleHits;
    private static int distance3;
    private static int coinSize;
    private static int midItemSize;
    private static int birdSize;
    private static int fadeLevel2;
    private static int bombSize;
    private static int bombHeight;
    private static int bikeWidth;
    private static int bikeHeight;
    private static int bicycleFrameWidth;
    private static int bicycleFrameHeight;
    private static int animState;
    private static boolean collided;
    private static int levelTimer;
    private static int lives;
    private static int clockSeconds;
    private static boolean gameOver;
    private static int hudAlpha;
    private static int currentTime;
    private static int baseSpeed;
    private static int heroSpriteY;
    private static int playerHeight;
    private static int gameMode;
    private boolean finished = false;
    private int elapsed = 0;
    private int distance2;
    private int introTicks;
    private byte[] introAnimation;
    private int fadeLevel;
    private int laneLimit;
    private int introPhase;
    private int introFrameSet;
    private int deathTimer;
    private static boolean boostActive;
    private static int blinkTimer;
    private static int boostTimer;
    private static int boostSpeed;
    private static boolean demoMode;
    private int globalTick;
    private boolean collisionCooldown;
    private boolean flashing;
    private int cameraX2;
    private int cameraY;
    private int collisionFlag;

    /**
     * Paints one frame. While finished is true it plays the intro for the current gameMode and
     * returns early; otherwise it runs one gameplay tick and then draws the three lanes. The
     * marker stages written along the way are 0 to 7 here, plus finer values inside the drawing
     * block.
     */
    private void paintGame(Graphics graphics) {
        try {
            bestScore2 = 0;
            // Intro branch. paused stays true for the whole intro and is cleared only when the
            // intro ends. For a gameMode other than 1 or 3, only the scene is drawn and introTicks
            // counted, and finished never clears here.
            if (finished) {
                paused = true;
                bestScore2 = 1;
                drawScene(graphics);
                this.introTicks++;
                GameCanvas game = this;
                if (GameCanvas.gameMode == 1) {
                    // The first 50 intro ticks slide the player sprite right by 8 px per tick
                    // until it passes screenWidth + 10. elapsed flips between 0 and 1, so the
                    // sprite alternates between two frames.
                    if (this.introTicks < 50) {
                        this.elapsed++;
                        if (this.elapsed > 1) {
                            this.elapsed = 0;
                        }
                        game.drawSpriteFrame(graphics, this.playerImage, GameCanvas.currentTime, this.baseSpeed - 6, this.heroSpriteY, this.playerHeight, this.elapsed, false);
                        if (GameCanvas.currentTime < this.screenWidth + 10) {
                            GameCanvas.currentTime += 8;
                        }
                    } else {
                        this.fadeLevel = 160;
                        this.laneLimit = GameCanvas.lanePositions[0];
                        // introAnimation holds one frame index per tick, read at distance2.
                        // distance2 is reset to 0 as soon as it reaches the array length, so the
                        // read stays in range as long as the array is not empty.
                        game.drawSpriteFrame(graphics, this.bikeImage, GameCanvas.cameraX, GameCanvas.laneY - 15, GameCanvas.gaugeSegmentWidth, GameCanvas.gaugeHeight, this.introAnimation[this.distance2], false);
                        this.distance2++;
                        // The bike rolls 1 px per tick until x reaches screenWidth / 4 - 10. It
                        // stops moving in the last 18 ticks whatever its position.
                        if (GameCanvas.cameraX < this.screenWidth / 4 - 10 && this.distance2 < this.introAnimation.length - 18) {
                            GameCanvas.cameraX++;
                        }
                        // Over roughly the last 23 ticks, introPhase counts up and picks a frame
                        // for the wheel overlay.
                        if (this.distance2 > this.introAnimation.length - 18 - 6) {
                            this.introPhase++;
                            // Frame order is 0, 1, 2, 3, 4, 3, 4. Phases 5, 10, 15, 18, 20 and 22
                            // match no branch, so the previous frame is kept for that tick.
                            if (this.introPhase < 5) {
                                this.introFrameSet = 0;
                            } else if (this.introPhase > 5 && this.introPhase < 10) {
                                this.introFrameSet = 1;
                            } else if (this.introPhase > 10 && this.introPhase < 15) {
                                this.introFrameSet = 2;
                            } else if (this.introPhase > 15 && this.introPhase < 18) {
                                this.introFrameSet = 3;
                            } else if (this.introPhase > 18 && this.introPhase < 20) {
                                this.introFrameSet = 4;
                            } else if (this.introPhase > 20 && this.introPhase < 22) {
                                this.introFrameSet = 3;
                            } else if (this.introPhase > 22) {
                                this.introFrameSet = 4;
                            }
                            // The carWheelFront image is a strip of 5 equal frames, so each frame
                            // is width / 5 wide.
                            game.drawSpriteFrame(graphics, this.carWheelFront, this.screenWidth / 2 - 30, this.screenHeight / 2, this.carWheelFront.getWidth() / 5, this.carWheelFront.getHeight(), this.introFrameSet, false);
                        }
                        // End of intro. This resets every intro counter, starts the level with
                        // levelTimer 60 and lives 5, and hands control to the gameplay branch on
                        // the next paint.
                        if (this.distance2 >= this.introAnimation.length) {
                            this.elapsed = 0;
                            this.distance2 = 0;
                            this.finished = false;
                            this.introTicks = 0;
                            GameCanvas.levelTimer = 60;
                            GameCanvas.lives = 5;
                            this.fadeLevel = 160;
                            this.introPhase = 0;
                            this.introFrameSet = 0;
                            paused = false;
                        }
                    }
                } else if (GameCanvas.gameMode == 3) {
                    this.fadeLevel = 160;
                    this.laneLimit = GameCanvas.lanePositions[0];
                    game.drawSpriteFrame(graphics, this.bikeImage, GameCanvas.cameraX, GameCanvas.laneY - 15, GameCanvas.gaugeSegmentWidth, GameCanvas.gaugeHeight, this.introAnimation[this.distance2], false);
                    this.distance2++;
                    if (GameCanvas.cameraX < this.screenWidth / 4 - 40 && this.distance2 < this.introAnimation.length - 18 - 30) {
                        GameCanvas.cameraX += 2;
                    }
                    if (this.distance2 > this.introAnimation.length - 38) {
                        this.introPhase++;
                        if (this.introPhase < 5) {
                            this.introFrameSet = 0;
                        } else if (this.introPhase > 5 && this.introPhase < 10) {
                            this.introFrameSet = 1;
                        } else if (this.introPhase > 10 && this.introPhase < 15) {
                            this.introFrameSet = 2;
                        } else if (this.introPhase > 15 && this.introPhase < 18) {
                            this.introFrameSet = 3;
                        } else if (this.introPhase > 18 && this.introPhase < 20) {
                            this.introFrameSet = 4;
                        } else if (this.introPhase > 20 && this.introPhase < 22) {
                            this.introFrameSet = 3;
                        } else if (this.introPhase > 22) {
                            this.introFrameSet = 4;
                        }
                        game.drawSpriteFrame(graphics, this.carWheelFront, this.screenWidth / 2 - 30, this.screenHeight / 2, this.carWheelFront.getWidth() / 5, this.carWheelFront.getHeight(), this.introFrameSet, false);
                    }
                    if (this.distance2 >= this.introAnimation.length) {
                        this.elapsed = 0;
                        this.distance2 = 0;
                        this.finished = false;
                        this.introTicks = 0;
                        GameCanvas.levelTimer = 60;
                        GameCanvas.lives = 5;
                        this.fadeLevel = 160;
                        this.introPhase = 0;
                        this.introFrameSet = 0;
                        paused = false;
                    }
                }
                // Returning here keeps the gameplay update and obstacle drawing from running
                // during the intro.
                this.bestScore2 = 2;
                return;
            }
            this.bestScore2 = 3;
            this.finished = false;
            drawScene(graphics);
            this.bestScore2 = 4;
            GameCanvas game = this;
            // globalTick runs 1..333 and then wraps to 0. collisionCooldown clears at each
            // multiple of 30. Because of the wrap, the clear at 0 comes 4 ticks after the clear at
            // 330 rather than 30.
            game.globalTick++;
            if (this.globalTick > 333) {
                this.globalTick = 0;
            }
            if (this.globalTick % 30 == 0) {
                this.collisionCooldown = false;
            }
            // Setting the flag to 2 means the hit sound is considered only once per collision
            // event. It plays only outside the cooldown, before game over, and with sound enabled.
            if (this.collisionFlag == 1) {
                this.collisionFlag = 2;
                System.out.println(" inside iscollided ");
                if (!this.collisionCooldown && !GameCanvas.gameOver && this.soundEnabled == 1) {
                    this.playSound(1);
                }
            }
            // aboutShown and helpShown are one-shot lane-change requests, cleared once handled.
            // laneIndex2 is clamped to 0..2, so lanePositions needs at least 3 entries.
            if (GameCanvas.aboutShown) {
                GameCanvas.laneIndex2++;
                if (GameCanvas.laneIndex2 >= 2) {
                    GameCanvas.laneIndex2 = 2;
                }
                GameCanvas.aboutShown = false;
                GameCanvas.animState = 9;
            } else if (GameCanvas.helpShown) {
                GameCanvas.laneIndex2--;
                if (GameCanvas.laneIndex2 <= 0) {
                    GameCanvas.laneIndex2 = 0;
                }
                GameCanvas.helpShown = false;
                GameCanvas.animState = 8;
            } else {
                GameCanvas.animState++;
                if (GameCanvas.animState > 7) {
                    GameCanvas.animState = 6;
                }
            }
            // A collision turns on the speed boost.
            if (GameCanvas.collided) {
                GameCanvas.boostActive = true;
            }
            if (GameCanvas.blinkTimer > 15) {
                GameCanvas.blinkOn = true;
                GameCanvas.blinkTimer = 0;
            }
            // The counter is reset as soon as it reaches 16, so blinkOn is forced false once every
            // 16 ticks.
            GameCanvas.blinkTimer++;
            if (GameCanvas.blinkTimer > 15) {
                GameCanvas.blinkOn = false;
                GameCanvas.blinkTimer = 0;
            }
            // While the boost is on, the player moves 20 px per tick. On the tick boostTimer
            // reaches 26, the speed drops back to 1 before it is used, which gives 25 boosted
            // ticks.
            if (GameCanvas.boostActive) {
                GameCanvas.boostTimer++;
                GameCanvas.boostSpeed = 20;
            }
            if (GameCanvas.boostTimer > 25) {
                GameCanvas.boostSpeed = 1;
                GameCanvas.boostActive = false;
                GameCanvas.boostTimer = 0;
            }
            // Horizontal player movement, skipped after game over. While blinkOn is set,
            // scrollSpeed climbs by 1 per tick and the player drifts back 4 px, unless boosting.
            // Otherwise the player advances by boostSpeed and scrollSpeed returns to 4, unless
            // flashing has already been set. A collision slows scrolling to 2.
            if (!GameCanvas.gameOver) {
                if (!GameCanvas.collided) {
                    if (GameCanvas.blinkOn) {
                        this.flashing = true;
                        GameCanvas.scrollSpeed++;
                        if (!GameCanvas.boostActive) {
                            GameCanvas.currentTime -= 4;
                        } else {
                            GameCanvas.currentTime += GameCanvas.boostSpeed;
                        }
                    } else {
                        GameCanvas.currentTime += GameCanvas.boostSpeed;
                        if (!this.flashing) {
                            GameCanvas.scrollSpeed = 4;
                        }
                    }
                } else {
                    GameCanvas.currentTime += GameCanvas.boostSpeed;
                    GameCanvas.scrollSpeed = 2;
                    GameCanvas.animState = 6;
                }
                // During the first 20 ticks of a run, the player is pushed forward an extra 20 px
                // per tick.
                if (GameCanvas.distance3 < 20) {
                    GameCanvas.currentTime += 20;
                }
                if (GameCanvas.overlapsX(GameCanvas.cameraX, GameCanvas.gaugeSegmentWidth, GameCanvas.currentTime, this.heroSpriteY)) {
                    GameCanvas.currentTime++;
                }
            }
            // Resolved after the lane index was clamped, so the lookup stays within lanePositions.
            GameCanvas.laneY = GameCanvas.lanePositions[GameCanvas.laneIndex2];
            if (!GameCanvas.gameOver) {
                // scrollSpeed is capped at 22. A negative value is reset to 2, not 0, so the road
                // keeps moving.
                if (GameCanvas.scrollSpeed > 22) {
                    GameCanvas.scrollSpeed = 22;
                }
                if (GameCanvas.scrollSpeed < 0) {
                    GameCanvas.scrollSpeed = 2;
                    GameCanvas.animState = 6;
                }
                // Keeps the player x within -(screenWidth + 220) .. screenWidth + 180. For a 176
                // px screen that is -396 .. 356.
                if (GameCanvas.currentTime > this.screenWidth + 180) {
                    GameCanvas.currentTime = this.screenWidth + 180;
                }
                if (GameCanvas.currentTime < -(this.screenWidth + 220)) {
                    GameCanvas.currentTime = -(this.screenWidth + 220);
                }
            }
            // At top scroll speed, the player loses 1 px per tick. This runs even after game over.
            if (GameCanvas.scrollSpeed == 22) {
                GameCanvas.currentTime--;
            }
            // Seconds within the current wall-clock minute, 0..59. The % 3600 step does not change
            // the result of % 60. The value can be negative only for a clock set before 1970, so
            // it is flipped positive.
            GameCanvas.clockSeconds = (int) ((System.currentTimeMillis() / 1000L) % 3600L % 60L);
            if (GameCanvas.clockSeconds < 0) {
                GameCanvas.clockSeconds = -GameCanvas.clockSeconds;
            }
            GameCanvas.hudAlpha = GameCanvas.clockSeconds;
            // distance3 counts gameplay ticks and ends the run at 2000. A demoMode tick skips the
            // increment and then subtracts 1, for a net step of -1.
            if (!GameCanvas.demoMode) {
                GameCanvas.distance3++;
            }
            // cameraY is a divider: levelTimer drops once every 6 ticks while the game is running.
            this.cameraY++;
            if (this.cameraY > 5 && !GameCanvas.gameOver) {
                GameCanvas.levelTimer--;
                this.cameraY = 0;
            }
            // demoMode is one-shot. It costs an extra levelTimer step and is cleared in the same
            // tick.
            if (GameCanvas.demoMode && !GameCanvas.gameOver) {
                GameCanvas.demoMode = false;
                GameCanvas.levelTimer--;
                GameCanvas.distance3--;
            }
            // State 36 is entered only when both lives and levelTimer have run out.
            if (GameCanvas.lives <= 0 && GameCanvas.levelTimer <= 0) {
                game.changeState(36);
            }
            // Past 2000 ticks the run ends. From then on the game-over block runs every tick.
            if (GameCanvas.distance3 > 2000) {
                GameCanvas.gameOver = true;
                this.deathTimer = 100;
            }
            this.bestScore2 = 5;
            GameCanvas game1 = this;
            // Game over freezes scrolling and lets the rider roll right 1 px per tick. cameraX2
            // counts up to 101, and on the next tick the state changes to 31 and the counter
            // resets.
            if (GameCanvas.gameOver) {
                paused = true;
                GameCanvas.scrollSpeed = 0;
                GameCanvas.cameraX++;
                GameCanvas.laneY = GameCanvas.lanePositions[GameCanvas.laneIndex2];
                if (game1.cameraX2 > 100) {
                    game1.changeState(31);
                    paused = false;
                    game1.cameraX2 = 0;
                } else {
                    game1.cameraX2++;
                }
            }
            this.bestScore2 = 6;
            Graphics gfx = graphics;
            GameCanvas game2 = this;
            // Drawing errors are printed and end the obstacle drawing for this frame only. The
            // tick's state changes above are kept.
            try {
                game2.bestScore2 = 0;
                if (!GameCanvas.gameOver) {
                    // Three passes, one per lane, in lanePositions order 0, 1, 2. Later lanes
                    // overdraw earlier ones. Every pass walks the same 35 slots, so each obstacle
                    // array must hold at least 35 entries.
                    for (int i = 0; i < 35; i++) {
                        game2.bestScore2 = 1;
                        // Bicycles have no lane test and are drawn only in this first pass, so
                        // they end up beneath every lane. Like all items, a slot is drawn only
                        // while its x is strictly between -screenWidth and screenWidth.
                        if (GameCanvas.hazardState[i] < 3 && GameCanvas.bicycleHits[i] == 0 && GameCanvas.bicycleX[i] < game2.screenWidth && GameCanvas.bicycleX[i] > -game2.screenWidth) {
                            // The hit test uses the unshifted lane y. Any per-lane y offset below
                            // affects drawing only.
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.bicycleX[i], GameCanvas.bicycleLane[i], GameCanvas.bicycleFrameWidth)) {
                                game2.drawCollisionAnimation(gfx, game2.bicycleImage, GameCanvas.bicycleX[i], GameCanvas.bicycleLane[i], GameCanvas.bicycleFrameWidth, GameCanvas.bicycleFrameHeight, i, 7);
                            } else if (GameCanvas.bicycleHits[i] == 0) {
                                game2.drawSpriteFrame(gfx, game2.bicycleImage, GameCanvas.bicycleX[i], GameCanvas.bicycleLane[i], GameCanvas.bicycleFrameWidth, GameCanvas.bicycleFrameHeight, GameCanvas.bicycleHits[i], false);
                            }
                            // The dodge check runs only when baseSpeed equals this lane's y, which
                            // limits it to items in the same lane as that value.
                            if (this.baseSpeed == GameCanvas.lanePositions[0]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.bicycleX[i], GameCanvas.bicycleFrameWidth);
                            }
                        }
                        game2.bestScore2 = 10;
                        if (GameCanvas.coinY[i] == GameCanvas.lanePositions[0] && GameCanvas.coinActive[i] == 0 && GameCanvas.coinX[i] < game2.screenWidth && GameCanvas.coinX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.coinX[i], GameCanvas.coinY[i], GameCanvas.coinSize)) {
                                game2.drawAnimFrame(gfx, game2.barrierImage, GameCanvas.coinX[i], GameCanvas.coinY[i], i, 1);
                            } else if (game2.barrierImage != null) {
                                // Anchor 20 is Graphics.TOP | Graphics.LEFT, so x and y give the
                                // top-left corner of the image.
                                gfx.drawImage(game2.barrierImage, GameCanvas.coinX[i], GameCanvas.coinY[i], 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[0]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.coinX[i], GameCanvas.coinSize);
                            }
                        }
                        game2.bestScore2 = 20;
                        if (GameCanvas.laneB[i] == GameCanvas.lanePositions[0] && GameCanvas.barrierHeights[i] == 0 && GameCanvas.accelRates[i] < game2.screenWidth && GameCanvas.accelRates[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.accelRates[i], GameCanvas.laneB[i], GameCanvas.midItemSize)) {
                                game2.drawAnimFrame(gfx, game2.autoRickshawImage, GameCanvas.accelRates[i], GameCanvas.laneB[i], i, 2);
                            } else if (game2.autoRickshawImage != null) {
                                gfx.drawImage(game2.autoRickshawImage, GameCanvas.accelRates[i], GameCanvas.laneB[i], 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[0]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.accelRates[i], GameCanvas.midItemSize);
                            }
                        }
                        game2.bestScore2 = 30;
                        if (GameCanvas.birdY[i] == GameCanvas.lanePositions[0] && GameCanvas.bicycleFlag[i] == 0 && GameCanvas.birdX[i] < game2.screenWidth && GameCanvas.birdX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.birdX[i], GameCanvas.birdY[i], GameCanvas.birdSize)) {
                                game2.drawAnimFrame(gfx, game2.birdImage, GameCanvas.birdX[i], GameCanvas.birdY[i], i, 3);
                            } else if (game2.birdImage != null) {
                                gfx.drawImage(game2.birdImage, GameCanvas.birdX[i], GameCanvas.birdY[i], 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[0]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.birdX[i], GameCanvas.birdSize);
                            }
                        }
                        game2.bestScore2 = 40;
                        game2.bestScore2 = 50124;
                        if (GameCanvas.bombY[i] == GameCanvas.lanePositions[0] && GameCanvas.bombHits[i] < 5) {
                            game2.bestScore2 = 501241;
                            if (GameCanvas.bombX[i] < game2.screenWidth && GameCanvas.bombX[i] > -game2.screenWidth) {
                                game2.bestScore2 = 501242;
                                if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.bombX[i], GameCanvas.bombY[i], GameCanvas.bombSize)) {
                                    game2.drawCollisionAnimation(gfx, game2.coneImage, GameCanvas.bombX[i], GameCanvas.bombY[i], GameCanvas.bombSize, GameCanvas.bombHeight, i, 5);
                                    game2.bestScore2 = 501243;
                                } else {
                                    game2.bestScore2 = 501244;
                                    if (GameCanvas.bombHits[i] == 0) {
                                        game2.bestScore2 = 501245;
                                        game2.drawSpriteFrame(gfx, game2.coneImage, GameCanvas.bombX[i], GameCanvas.bombY[i], GameCanvas.bombSize, GameCanvas.bombHeight, GameCanvas.bombHits[i], false);
                                        game2.bestScore2 = 501246;
                                    }
                                }
                                if (this.baseSpeed == GameCanvas.lanePositions[0]) {
                                    game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.bombX[i], GameCanvas.bombSize);
                                }
                            }
                        }
                        game2.bestScore2 = 5000;
                        if (GameCanvas.hazardY[i] == GameCanvas.lanePositions[0] && GameCanvas.hazardState[i] < 3) {
                            game2.bestScore2 = 501;
                            if (GameCanvas.dampingRates[i] < game2.screenWidth && GameCanvas.dampingRates[i] > -game2.screenWidth) {
                                game2.bestScore2 = 502;
                                if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth)) {
                                    game2.bestScore2 = 51;
                                    game2.drawCollisionAnimation(gfx, game2.smashImage, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth, GameCanvas.bikeHeight, i, 6);
                                    game2.bestScore2 = 52;
                                } else if (GameCanvas.hazardState[i] == 0) {
                                    game2.bestScore2 = 53;
                                    game2.drawSpriteFrame(gfx, game2.smashImage, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth, GameCanvas.bikeHeight, GameCanvas.hazardState[i], false);
                                    game2.bestScore2 = 54;
                                }
                                // Only the marker depends on the lane test here. The dodgeLane
                                // call below runs for every visible lane-0 hazard.
                                if (this.baseSpeed == GameCanvas.lanePositions[0]) {
                                    game2.bestScore2 = 55;
                                }
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.dampingRates[i], GameCanvas.bikeWidth);
                                game2.bestScore2 = 56;
                            }
                        }
                        game2.bestScore2 = 57;
                        // The rider is drawn after each slot of its own lane's pass. The last draw
                        // comes after slot 34, so the rider sits on top of every item in its lane
                        // and under the lanes drawn later.
                        if (GameCanvas.laneY == GameCanvas.lanePositions[0]) {
                            game2.bestScore2 = 58;
                            game2.drawRider(gfx);
                            game2.bestScore2 = 59;
                        }
                        game2.bestScore2 = 60;
                    }
                    for (int i = 0; i < 35; i++) {
                        if (GameCanvas.coinY[i] == GameCanvas.lanePositions[1] && GameCanvas.coinActive[i] == 0 && GameCanvas.coinX[i] < game2.screenWidth && GameCanvas.coinX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.coinX[i], GameCanvas.coinY[i], GameCanvas.coinSize)) {
                                // In lane 1, items are drawn 6 px lower, buses 10 px higher and
                                // cones 8 px lower. Lane 2 uses +8 for most items and +15 for
                                // cones.
                                game2.drawAnimFrame(gfx, game2.barrierImage, GameCanvas.coinX[i], GameCanvas.coinY[i] + 6, i, 1);
                            } else {
                                gfx.drawImage(game2.barrierImage, GameCanvas.coinX[i], GameCanvas.coinY[i] + 6, 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[1]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.coinX[i], GameCanvas.coinSize);
                            }
                        }
                        game2.bestScore2 = 70;
                        if (GameCanvas.laneB[i] == GameCanvas.lanePositions[1] && GameCanvas.barrierHeights[i] == 0 && GameCanvas.accelRates[i] < game2.screenWidth && GameCanvas.accelRates[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.accelRates[i], GameCanvas.laneB[i], GameCanvas.midItemSize)) {
                                game2.drawAnimFrame(gfx, game2.autoRickshawImage, GameCanvas.accelRates[i], GameCanvas.laneB[i], i, 2);
                            } else {
                                gfx.drawImage(game2.autoRickshawImage, GameCanvas.accelRates[i], GameCanvas.laneB[i], 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[1]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.accelRates[i], GameCanvas.midItemSize);
                            }
                        }
                        game2.bestScore2 = 80;
                        if (GameCanvas.birdY[i] == GameCanvas.lanePositions[1] && GameCanvas.bicycleFlag[i] == 0 && GameCanvas.birdX[i] < game2.screenWidth && GameCanvas.birdX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.birdX[i], GameCanvas.birdY[i], GameCanvas.birdSize)) {
                                game2.drawAnimFrame(gfx, game2.birdImage, GameCanvas.birdX[i], GameCanvas.birdY[i] + 6, i, 3);
                            } else {
                                gfx.drawImage(game2.birdImage, GameCanvas.birdX[i], GameCanvas.birdY[i] + 6, 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[1]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.birdX[i], GameCanvas.birdSize);
                            }
                        }
                        game2.bestScore2 = 90;
                        if (GameCanvas.dragCoeffs[i] == GameCanvas.lanePositions[1] && GameCanvas.flyActive[i] == 0 && GameCanvas.flyX[i] < game2.screenWidth && GameCanvas.flyX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.flyX[i], GameCanvas.dragCoeffs[i], GameCanvas.fadeLevel2)) {
                                game2.drawAnimFrame(gfx, game2.busImage, GameCanvas.flyX[i], GameCanvas.dragCoeffs[i], i, 4);
                            } else {
                                gfx.drawImage(game2.busImage, GameCanvas.flyX[i], GameCanvas.dragCoeffs[i] - 10, 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[1]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.flyX[i], GameCanvas.fadeLevel2);
                            }
                        }
                        game2.bestScore2 = 100;
                        if (GameCanvas.bombY[i] == GameCanvas.lanePositions[1] && GameCanvas.bombHits[i] < 5 && GameCanvas.bombX[i] < game2.screenWidth && GameCanvas.bombX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.bombX[i], GameCanvas.bombY[i], GameCanvas.bombSize)) {
                                game2.drawCollisionAnimation(gfx, game2.coneImage, GameCanvas.bombX[i], GameCanvas.bombY[i] + 8, GameCanvas.bombSize, GameCanvas.bombHeight, i, 5);
                            } else if (GameCanvas.bombHits[i] == 0) {
                                game2.drawSpriteFrame(gfx, game2.coneImage, GameCanvas.bombX[i], GameCanvas.bombY[i] + 8, GameCanvas.bombSize, GameCanvas.bombHeight, GameCanvas.bombHits[i], false);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[1]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.bombX[i], GameCanvas.bombSize);
                            }
                        }
                        game2.bestScore2 = 110;
                        if (GameCanvas.hazardY[i] == GameCanvas.lanePositions[1] && GameCanvas.hazardState[i] < 3 && GameCanvas.dampingRates[i] < game2.screenWidth && GameCanvas.dampingRates[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth)) {
                                game2.drawCollisionAnimation(gfx, game2.smashImage, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth, GameCanvas.bikeHeight, i, 6);
                            } else if (GameCanvas.hazardState[i] == 0) {
                                game2.drawSpriteFrame(gfx, game2.smashImage, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth, GameCanvas.bikeHeight, GameCanvas.hazardState[i], false);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[1]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.dampingRates[i], GameCanvas.bikeWidth);
                            }
                        }
                        if (GameCanvas.laneY == GameCanvas.lanePositions[1]) {
                            game2.drawRider(gfx);
                        }
                        game2.bestScore2 = 120;
                    }
                    for (int i = 0; i < 35; i++) {
                        if (GameCanvas.coinY[i] == GameCanvas.lanePositions[2] && GameCanvas.coinActive[i] == 0 && GameCanvas.coinX[i] < game2.screenWidth && GameCanvas.coinX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.coinX[i], GameCanvas.coinY[i], GameCanvas.coinSize)) {
                                game2.drawAnimFrame(gfx, game2.barrierImage, GameCanvas.coinX[i], GameCanvas.coinY[i], i, 1);
                            } else {
                                gfx.drawImage(game2.barrierImage, GameCanvas.coinX[i], GameCanvas.coinY[i] + 8, 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[2]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.coinX[i], GameCanvas.coinSize);
                            }
                        }
                        game2.bestScore2 = 130;
                        if (GameCanvas.laneB[i] == GameCanvas.lanePositions[2] && GameCanvas.barrierHeights[i] == 0 && GameCanvas.accelRates[i] < game2.screenWidth && GameCanvas.accelRates[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.accelRates[i], GameCanvas.laneB[i], GameCanvas.midItemSize)) {
                                game2.drawAnimFrame(gfx, game2.autoRickshawImage, GameCanvas.accelRates[i], GameCanvas.laneB[i], i, 2);
                            } else {
                                gfx.drawImage(game2.autoRickshawImage, GameCanvas.accelRates[i], GameCanvas.laneB[i] + 8, 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[2]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.accelRates[i], GameCanvas.midItemSize);
                            }
                        }
                        game2.bestScore2 = 140;
                        if (GameCanvas.birdY[i] == GameCanvas.lanePositions[2] && GameCanvas.bicycleFlag[i] == 0 && GameCanvas.birdX[i] < game2.screenWidth && GameCanvas.birdX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.birdX[i], GameCanvas.birdY[i], GameCanvas.birdSize)) {
                                game2.drawAnimFrame(gfx, game2.birdImage, GameCanvas.birdX[i], GameCanvas.birdY[i], i, 3);
                            } else {
                                gfx.drawImage(game2.birdImage, GameCanvas.birdX[i], GameCanvas.birdY[i] + 8, 20);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[2]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.birdX[i], GameCanvas.birdSize);
                            }
                        }
                        game2.bestScore2 = 150;
                        if (GameCanvas.dragCoeffs[i] == GameCanvas.lanePositions[2] && GameCanvas.flyActive[i] == 0 && GameCanvas.flyX[i] < game2.screenWidth && GameCanvas.flyX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.flyX[i], GameCanvas.dragCoeffs[i], GameCanvas.fadeLevel2)) {
                                game2.drawAnimFrame(gfx, game2.busImage, GameCanvas.flyX[i], GameCanvas.dragCoeffs[i], i, 4);
                            } else {
                                // Anchor 0 is treated by MIDP as TOP | LEFT, so it places the
                                // image the same way as 20.
                                gfx.drawImage(game2.busImage, GameCanvas.flyX[i], GameCanvas.dragCoeffs[i] - 10, 0);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[2]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.flyX[i], GameCanvas.fadeLevel2);
                            }
                        }
                        game2.bestScore2 = 160;
                        if (GameCanvas.bombY[i] == GameCanvas.lanePositions[2] && GameCanvas.bombHits[i] < 5 && GameCanvas.bombX[i] < game2.screenWidth && GameCanvas.bombX[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.bombX[i], GameCanvas.bombY[i], GameCanvas.bombSize)) {
                                game2.drawCollisionAnimation(gfx, game2.coneImage, GameCanvas.bombX[i], GameCanvas.bombY[i] + 15, GameCanvas.bombSize, GameCanvas.bombHeight, i, 5);
                            } else if (GameCanvas.bombHits[i] == 0) {
                                game2.drawSpriteFrame(gfx, game2.coneImage, GameCanvas.bombX[i], GameCanvas.bombY[i] + 15, GameCanvas.bombSize, GameCanvas.bombHeight, GameCanvas.bombHits[i], false);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[2]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.bombX[i], GameCanvas.bombSize);
                            }
                        }
                        game2.bestScore2 = 170;
                        if (GameCanvas.hazardY[i] == GameCanvas.lanePositions[2] && GameCanvas.hazardState[i] < 3 && GameCanvas.dampingRates[i] < game2.screenWidth && GameCanvas.dampingRates[i] > -game2.screenWidth) {
                            if (GameCanvas.checkHit(GameCanvas.cameraX, GameCanvas.laneY, GameCanvas.gaugeSegmentWidth, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth)) {
                                game2.drawCollisionAnimation(gfx, game2.smashImage, GameCanvas.dampingRates[i], GameCanvas.hazardY[i], GameCanvas.bikeWidth, GameCanvas.bikeHeight, i, 6);
                            } else if (GameCanvas.hazardState[i] == 0) {
                                game2.drawSpriteFrame(gfx, game2.smashImage, GameCanvas.dampingRates[i], GameCanvas.hazardY[i] + 8, GameCanvas.bikeWidth, GameCanvas.bikeHeight, GameCanvas.hazardState[i], false);
                            }
                            if (this.baseSpeed == GameCanvas.lanePositions[2]) {
                                game2.dodgeLane(GameCanvas.currentTime, this.baseSpeed, this.heroSpriteY, GameCanvas.dampingRates[i], GameCanvas.bikeWidth);
                            }
                        }
                        game2.bestScore2 = 180;
                        if (GameCanvas.laneY == GameCanvas.lanePositions[2]) {
                            game2.drawRider(gfx);
                        }
                        game2.bestScore2 = 181;
                        // Each item moves left by scrollSpeed - scrollSpeed / 2, which is half the
                        // speed rounded up: 22 gives 11 and 5 gives 3. This happens only in the
                        // last pass, after all three lanes have been drawn, so items move once per
                        // frame and stay still after game over.
                        GameCanvas.bicycleX[i] -= GameCanvas.scrollSpeed - (GameCanvas.scrollSpeed / 2);
                        game2.bestScore2 = 182;
                        GameCanvas.coinX[i] -= GameCanvas.scrollSpeed - (GameCanvas.scrollSpeed / 2);
                        game2.bestScore2 = 183;
                        GameCanvas.accelRates[i] -= GameCanvas.scrollSpeed - (GameCanvas.scrollSpeed / 2);
                        game2.bestScore2 = 184;
                        GameCanvas.birdX[i] -= GameCanvas.scrollSpeed - (GameCanvas.scrollSpeed / 2);
                        game2.bestScore2 = 185;
                        GameCanvas.flyX[i] -= GameCanvas.scrollSpeed - (GameCanvas.scrollSpeed / 2);
                        game2.bestScore2 = 186;
                        GameCanvas.bombX[i] -= GameCanvas.scrollSpeed - (GameCanvas.scrollSpeed / 2);
                        game2.bestScore2 = 187;
                        GameCanvas.dampingRates[i] -= GameCanvas.scrollSpeed - (GameCanvas.scrollSpeed / 2);
                        game2.bestScore2 = 14526;
                    }
                    game2.bestScore2 = 222;
                } else {
                    // After game over, only the rider is drawn. Obstacles are neither drawn nor
                    // moved.
                    game2.bestScore2 = 1004;
                    game2.drawRider(gfx);
                    game2.bestScore2 = 1005;
                }
            } catch (Exception e) {
                Exception err = e;
                e.printStackTrace();
            }
            this.bestScore2 = 7;
        } catch (Exception e) {
            return;
        }
    }
}
