import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// This file is one part of the class GameCanvas. It holds the fields and the drawing and
// state helpers for the game's setup, background, rider, player and collision animations.
// Used here, declared in other parts:
//   private void drawClippedImageEx(Graphics graphics, Image image, int x, int y, int w, int h, int frame, boolean flag)
public final class GameCanvas extends FullCanvas implements Runnable {

    private static boolean paused = false;
    private MainMidlet midlet;
    private int screenWidth;
    private int screenHeight;
    private MidiPlayer scene = null;
    private boolean ready = false;
    private Image[] images;
    private TextPainter textRenderer;
    private int frameCounter = 0;
    private byte[] buttonPressed = new byte[4];
    private int phase = 0;
    private int scrollOffset2 = -7;
    private int bestScore2 = 0;
    private Image carWindow;
    private Image carLight;
    private Image carBumper;
    private Image roadTile;
    private Image skyTile;
    private Image bikeImage;
    private Image barrierImage;
    private Image birdImage;
    private Image autoRickshawImage;
    private Image busImage;
    private Image coneImage;
    private Image smashImage;
    private Image bicycleImage;
    private Image playerImage;
    private Image buttonK;
    private static int roadY;
    private static int bgOffsetX1;
    private static int bgOffsetX2;
    private static int bgOffsetX3;
    private static int scrollSpeed;
    private static int bgOffsetX0;
    private static int fuelLeft;
    private static int damageLevel;
    private static int coinsCollected;
    private static int skyTileWidth;
    private static int roadTileWidth;
    private static int dayPhase;
    private static int cameraX;
    private static int laneY;
    private static int gaugeSegmentWidth;
    private static int gaugeHeight;
    private static int crashCount;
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
    private static int frameSkip;
    private static int animCounter;
    private static int coinSize;
    private static int crashPenalty;
    private static int midItemSize;
    private static int boostTimer2;
    private static int birdSize;
    private static int crashHeight;
    private static int fadeLevel2;
    private static int alphaLevel;
    private static int bombSize;
    private static int bombHeight;
    private static int bikeWidth;
    private static int bikeHeight;
    private static int bicycleFrameWidth;
    private static int bicycleFrameHeight;
    private static int animState;
    private static boolean collided;
    private static int levelTimer;
    private static int lives2;
    private static boolean gameOver;
    private static int currentTime;
    private static int baseSpeed;
    private static int heroSpriteY;
    private static int playerHeight;
    private static int gameMode;
    private boolean finished = false;
    private int elapsed = 0;
    private int deathTimer;
    private int recordCursor;
    private static boolean boostActive;
    private static boolean boosted;
    private static int blinkTimer;
    private static int boostTimer;
    private static int boostSpeed;
    private static boolean demoMode;
    private static int fadeX;
    private static int accumulatedTime;
    private static int fadeFrameWidth;
    private static int fadeFrameHeight;
    private static int fadeMode;
    private static boolean debugDraw;
    private int frame;
    private int elapsedTicks;
    private boolean flashing;
    private boolean hudDrawn;
    private int collisionFlag;

    /**
     * Resets a run. lanePositions and every image read below must already be set. Only the array
     * building is inside the try, so a failure after it leaves the reset half done.
     */
    private void initGameState() {

        try {
            int index;
            int[] offsets = new int[245];
            coinX = new int[35];
            accelRates = new int[35];
            birdX = new int[35];
            flyX = new int[35];
            coinY = new int[35];
            laneB = new int[35];
            birdY = new int[35];
            dragCoeffs = new int[35];
            coinActive = new int[35];
            barrierHeights = new int[35];
            bicycleFlag = new int[35];
            flyActive = new int[35];
            bombX = new int[35];
            bombY = new int[35];
            bombHits = new int[35];
            dampingRates = new int[35];
            hazardY = new int[35];
            hazardState = new int[35];
            bicycleX = new int[35];
            bicycleLane = new int[35];
            bicycleHits = new int[35];
            index = 0;
            
            // Start positions 400 apart, handed out in turn to the seven obstacle kinds
            for (int row = 0; index < 245; ++row) {
                // Slot 0 gets 400 instead of 0, so the first two offsets are both 400: 400, 400,
                // 800, 1200, ...
                if (index == 0) {
                    offsets[index] = 400;
                } else {
                    offsets[index] = row * 400;
                }

                ++index;
            }

            index = 0;
            
            // 245 = 35 × 7, one offset per kind per index: coinX[0]=400, accelRates[0]=400,
            // birdX[0]=800, ... bicycleX[0]=2400, then coinX[1]=2800.
            for (int row = 0; index < 35; ++index) {
            	coinX[index] = offsets[row++];
                accelRates[index] = offsets[row++];
                birdX[index] = offsets[row++];
                flyX[index] = offsets[row++];
                bombX[index] = offsets[row++];
                dampingRates[index] = offsets[row++];
                bicycleX[index] = offsets[row++];
            }

            // The first branch covers indexes 0-2, the second 3-4, the third 5-6 and the final
            // else 7-34. Every hit and animation counter starts at 0.
            for (index = 0; index < 35; ++index) {
                if (index / 3 == 0) {
                    coinY[index] = lanePositions[2];
                    laneB[index] = lanePositions[1];
                    birdY[index] = lanePositions[2];
                    dragCoeffs[index] = lanePositions[0];
                    bombY[index] = lanePositions[0];
                    hazardY[index] = lanePositions[1];
                    bicycleLane[index] = lanePositions[0];
                    coinActive[index] = 0;
                    barrierHeights[index] = 0;
                    bicycleFlag[index] = 0;
                    flyActive[index] = 0;
                    bombHits[index] = 0;
                    hazardState[index] = 0;
                    bicycleHits[index] = 0;
                } else if (index / 5 == 0) {
                    coinY[index] = lanePositions[1];
                    laneB[index] = lanePositions[2];
                    birdY[index] = lanePositions[2];
                    dragCoeffs[index] = lanePositions[0];
                    bombY[index] = lanePositions[1];
                    hazardY[index] = lanePositions[2];
                    bicycleLane[index] = lanePositions[0];
                    coinActive[index] = 0;
                    barrierHeights[index] = 0;
                    bicycleFlag[index] = 0;
                    flyActive[index] = 0;
                    bombHits[index] = 0;
                    hazardState[index] = 0;
                    bicycleHits[index] = 0;
                } else if (index / 7 == 0) {
                    coinY[index] = lanePositions[2];
                    laneB[index] = lanePositions[1];
                    birdY[index] = lanePositions[0];
                    dragCoeffs[index] = lanePositions[0];
                    bombY[index] = lanePositions[2];
                    hazardY[index] = lanePositions[0];
                    bicycleLane[index] = lanePositions[0];
                    coinActive[index] = 0;
                    barrierHeights[index] = 0;
                    bicycleFlag[index] = 0;
                    flyActive[index] = 0;
                    bombHits[index] = 0;
                    hazardState[index] = 0;
                    bicycleHits[index] = 0;
                } else if (index / 2 == 0) {
                    coinY[index] = lanePositions[1];
                    laneB[index] = lanePositions[0];
                    birdY[index] = lanePositions[2];
                    dragCoeffs[index] = lanePositions[2];
                    bombY[index] = lanePositions[1];
                    hazardY[index] = lanePositions[1];
                    bicycleLane[index] = lanePositions[0];
                    coinActive[index] = 0;
                    barrierHeights[index] = 0;
                    bicycleFlag[index] = 0;
                    flyActive[index] = 0;
                    bombHits[index] = 0;
                    hazardState[index] = 0;
                    bicycleHits[index] = 0;
                } else {
                    coinY[index] = lanePositions[2];
                    laneB[index] = lanePositions[2];
                    birdY[index] = lanePositions[1];
                    dragCoeffs[index] = lanePositions[0];
                    bombY[index] = lanePositions[2];
                    hazardY[index] = lanePositions[0];
                    bicycleLane[index] = lanePositions[0];
                    coinActive[index] = 0;
                    barrierHeights[index] = 0;
                    bicycleFlag[index] = 0;
                    flyActive[index] = 0;
                    bombHits[index] = 0;
                    hazardState[index] = 0;
                    bicycleHits[index] = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.hudDrawn = false;
        this.deathTimer = 0;
        this.recordCursor = 10;
        this.flashing = false;
        this.finished = true;
        fadeX = 0;
        accumulatedTime = 0;
        debugDraw = false;
        boostActive = false;
        boosted = false;
        blinkTimer = 0;
        boostTimer = 0;
        boostSpeed = 4;
        currentTime = 0;
        baseSpeed = lanePositions[1];
        heroSpriteY = this.playerImage.getWidth();
        playerHeight = this.playerImage.getHeight();
        collided = false;
        gameOver = false;
        levelTimer = 0;
        lives2 = 6;
        // Frame widths of the sprite sheets: the cone sheet has 5 frames, the smash and bicycle
        // sheets 3 each, and the bike sheet crashCount (10).
        bombSize = this.coneImage.getWidth() / 5;
        bombHeight = this.coneImage.getHeight();
        bikeWidth = this.smashImage.getWidth() / 3;
        bikeHeight = this.smashImage.getHeight();
        bicycleFrameWidth = this.bicycleImage.getWidth() / 3;
        bicycleFrameHeight = this.bicycleImage.getHeight();
        animCounter = 0;
        animState = 6;
        frameSkip = 0;
        skyTileWidth = this.skyTile.getWidth();
        this.skyTile.getHeight();
        roadTileWidth = this.roadTile.getWidth();
        dayPhase = this.roadTile.getHeight();
        crashCount = 10;
        gaugeSegmentWidth = this.bikeImage.getWidth() / crashCount;
        gaugeHeight = this.bikeImage.getHeight();
        coinSize = this.barrierImage.getWidth();
        crashPenalty = this.barrierImage.getHeight();
        midItemSize = this.autoRickshawImage.getWidth();
        boostTimer2 = this.autoRickshawImage.getHeight();
        birdSize = this.birdImage.getWidth();
        crashHeight = this.birdImage.getHeight();
        fadeLevel2 = this.busImage.getWidth();
        alphaLevel = this.busImage.getHeight();
        // Places the road strip so its bottom edge sits at y = 220.
        roadY = 220 - dayPhase;
        bgOffsetX1 = 0;
        // Road tiles start side by side at 0, w and 2w. Sky tiles start at 0 and w, with
        // coinsCollected set to 2w.
        bgOffsetX2 = roadTileWidth;
        bgOffsetX3 = roadTileWidth << 1;
        bgOffsetX0 = 0;
        fuelLeft = 0;
        damageLevel = skyTileWidth;
        coinsCollected = skyTileWidth << 1;
        distance3 = 0;
        scrollSpeed = 0;
        frame = 0;
        elapsedTicks = 0;
        // The rider starts on the middle lane at x = -14.
        laneIndex2 = 1;
        cameraX = -14;
        laneY = lanePositions[laneIndex2];
    }

    private void drawBackground(Graphics graphics) {
        // Only modes 2, 4 and 5 choose a fill colour; any other mode fills with whatever colour
        // the Graphics already holds.
        if (gameMode == 2) {
            graphics.setColor(214, 153, 102);
        } else if (gameMode == 4) {
            graphics.setColor(190, 195, 117);
        } else if (gameMode == 5) {
            graphics.setColor(98, 114, 141);
        }

        graphics.fillRect(0, -100, screenWidth, screenHeight);
        // Anchor 20 is TOP|LEFT.
        graphics.drawImage(this.skyTile, bgOffsetX0, 0, 20);
        graphics.drawImage(this.skyTile, damageLevel, 0, 20);
        graphics.drawImage(this.roadTile, bgOffsetX1, roadY, 20);
        graphics.drawImage(this.roadTile, bgOffsetX2, roadY, 20);
        graphics.drawImage(this.roadTile, bgOffsetX3, roadY, 20);
        // lives2 and levelTimer are shown as minutes and seconds. When the seconds drop below
        // zero, one is taken from lives2 and levelTimer refills to 60. Example: lives2 6 and
        // levelTimer -1 become 5 and 60. Once lives2 is 0, nothing refills.
        if (levelTimer < 0 && lives2 != 0) {
            --lives2;
            levelTimer = 60;
        }

        ++elapsedTicks;
        // Steps the bumper x up with play time: 101-299 ticks gives 20, 301-599 gives 30, and so
        // on up to 100 from tick 1501. A tick exactly on a boundary (100, 300, ...) or past 2200
        // keeps the previous value.
        if (elapsedTicks > 100 && elapsedTicks < 300) {
            recordCursor = 20;
        } else if (elapsedTicks > 300 && elapsedTicks < 600) {
            recordCursor = 30;
        } else if (elapsedTicks > 600 && elapsedTicks < 900) {
            recordCursor = 40;
        } else if (elapsedTicks > 900 && elapsedTicks < 1200) {
            recordCursor = 55;
        } else if (elapsedTicks > 1200 && elapsedTicks < 1500) {
            recordCursor = 70;
        } else if (elapsedTicks > 1500 && elapsedTicks < 1800) {
            recordCursor = 100;
        } else if (elapsedTicks > 1800 && elapsedTicks < 2200) {
            recordCursor = 100;
        }

        // Every 500 frames deathTimer advances by the same rounded-up half of scrollSpeed the
        // tiles use, and never goes below 0.
        ++frame;
        if (frame > 500) {
            frame = 0;
            deathTimer += scrollSpeed - scrollSpeed / 2;
            if (deathTimer < 0) {
                deathTimer = 0;
            }
        }

        // These checks run every frame and override the drift above. Outside mode 5, currentTime
        // behind cameraX puts the light level with the bumper; otherwise distance3 past 2000 pins
        // it at 100.
        if (currentTime < cameraX && gameMode != 5) {
            deathTimer = recordCursor;
        } else if (distance3 > 2000) {
            deathTimer = 100;
        }

        // Anchor 0 is treated the same as TOP|LEFT.
        graphics.drawImage(this.carWindow, 4, -88, 0);
        graphics.drawImage(this.carLight, deathTimer, -88, 0);
        if (gameMode != 5) {
            graphics.drawImage(this.carBumper, recordCursor, -88, 0);
        }

        // setColor(int) reads 0xRRGGBB, so -1 sets white.
        graphics.setColor(-1);
        // Pads the seconds to two digits: lives2 5 and levelTimer 7 show "05:07". initGameState
        // starts lives2 at 6 and this method only lowers it, so one leading "0" is enough for it.
        if (levelTimer <= 9) {
            this.textRenderer.drawString(graphics, "0" + lives2 + ":0" + levelTimer, screenWidth - 45, -84, 0, 1);
        } else {
            this.textRenderer.drawString(graphics, "0" + lives2 + ":" + levelTimer, screenWidth - 45, -84, 0, 1);
        }

        // Wrapping is checked before this frame's shift, so a tile jumps only when it is 20 px
        // past its own width off the left edge. It is then placed right after the other sky tile,
        // keeping the two back to back.
        if (bgOffsetX0 <= -(skyTileWidth + 20)) {
            bgOffsetX0 = damageLevel + skyTileWidth;
        }

        if (damageLevel <= -(skyTileWidth + 20)) {
            damageLevel = bgOffsetX0 + skyTileWidth;
        }

        // The three road tiles form a loop: tile 1 re-enters after tile 3, tile 2 after tile 1,
        // and tile 3 after tile 2. Checking them in this order lets a tile chain onto one that was
        // just moved.
        if (bgOffsetX1 <= -(roadTileWidth + 20)) {
            bgOffsetX1 = bgOffsetX3 + roadTileWidth;
        }

        if (bgOffsetX2 <= -(roadTileWidth + 20)) {
            bgOffsetX2 = bgOffsetX1 + roadTileWidth;
        }

        if (bgOffsetX3 <= -(roadTileWidth + 20)) {
            bgOffsetX3 = bgOffsetX2 + roadTileWidth;
        }

        // Each tile moves by half of scrollSpeed, rounded up: 5 gives 3, 4 gives 2, 1 gives 1. A
        // negative speed moves them right (-5 gives -3).
        bgOffsetX0 -= scrollSpeed - scrollSpeed / 2;
        damageLevel -= scrollSpeed - scrollSpeed / 2;
        bgOffsetX1 -= scrollSpeed - scrollSpeed / 2;
        bgOffsetX2 -= scrollSpeed - scrollSpeed / 2;
        bgOffsetX3 -= scrollSpeed - scrollSpeed / 2;
    }

    /**
     * Plays the lane-change turn. The first call copies the rider's x and lane y and loads a
     * 4-frame turn sheet. Each call then moves the sprite one pixel toward baseSpeed and ends with
     * drawPlayer.
     */
    private void drawRiderIntro(Graphics graphics) {
        // initGameState zeroes both values, so this setup runs once per run, as long as the copied
        // cameraX and laneY are not both 0.
        if (fadeX == 0 && accumulatedTime == 0) {
            fadeX = cameraX;
            accumulatedTime = laneY;

            try {
                // The loaded sheet replaces bikeImage, the same field drawRider draws. If loading
                // throws, bikeImage stays null and the frame size keeps its old value.
                this.bikeImage = null;
                if (gameMode == 4) {
                    this.bikeImage = Image.createImage("/inGameImages/Shreyas_sunny.png");
                } else {
                    this.bikeImage = Image.createImage("/inGameImages/turn_.png");
                }

                fadeFrameWidth = this.bikeImage.getWidth() / 4;
                fadeFrameHeight = this.bikeImage.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
            }

            // The pair of current and target lane picks the direction: mode 1 counts y down, mode
            // 2 counts it up. A pair not listed leaves fadeMode as it was.
            if (laneY == lanePositions[2] && baseSpeed == lanePositions[1]) {
                fadeMode = 1;
            } else if (laneY == lanePositions[2] && baseSpeed == lanePositions[0]) {
                fadeMode = 1;
            } else if (laneY == lanePositions[1] && baseSpeed == lanePositions[1]) {
                fadeMode = 1;
            } else if (laneY == lanePositions[1] && baseSpeed == lanePositions[0]) {
                fadeMode = 1;
            } else if (laneY == lanePositions[0] && baseSpeed == lanePositions[0]) {
                fadeMode = 1;
            } else if (laneY == lanePositions[0] && baseSpeed == lanePositions[1]) {
                fadeMode = 2;
            } else if (laneY == lanePositions[0] && baseSpeed == lanePositions[2]) {
                fadeMode = 2;
            }
        }

        // Frames 0 and 2 play while moving; frames 1 and 3 hold once accumulatedTime equals
        // baseSpeed.
        if (fadeMode == 1) {
            if (accumulatedTime != baseSpeed) {
                this.drawClippedImageEx(graphics, this.bikeImage, fadeX, accumulatedTime, fadeFrameWidth, fadeFrameHeight, 0, false);
                --accumulatedTime;
            } else {
                this.drawClippedImageEx(graphics, this.bikeImage, fadeX, accumulatedTime, fadeFrameWidth, fadeFrameHeight, 1, false);
            }
        } else if (fadeMode == 2) {
            if (accumulatedTime != baseSpeed) {
                this.drawClippedImageEx(graphics, this.bikeImage, fadeX, accumulatedTime, fadeFrameWidth, fadeFrameHeight, 2, false);
                ++accumulatedTime;
            } else {
                this.drawClippedImageEx(graphics, this.bikeImage, fadeX, accumulatedTime, fadeFrameWidth, fadeFrameHeight, 3, false);
            }
        }

        this.drawPlayer(graphics);
    }

    /**
     * Draws nothing when playerImage is null or in mode 5. Modes 2 and 4 use a 2-frame sheet;
     * other modes draw the whole image 15 px below baseSpeed.
     */
    private void drawPlayer(Graphics graphics) {
        if (this.playerImage != null) {
            if (gameMode != 2 && gameMode != 4) {
                if (gameMode != 5) {
                	graphics.drawImage(this.playerImage, currentTime, baseSpeed + 15, 0);
                }
            } else {
            	this.drawClippedImageEx(graphics, this.playerImage, currentTime, baseSpeed - 6, this.playerImage.getWidth() / 2, this.playerImage.getHeight(), this.elapsed, false);
                // elapsed alternates 0, 1, 0, ..., so the frame flips every call.
                ++this.elapsed;
                if (this.elapsed > 1) {
                    this.elapsed = 0;
                }
            }

        }
    }

    /**
     * bestScore2 records how far the draw got (0 to 3). Any exception is swallowed, leaving the
     * last step reached.
     */
    private void drawRider(Graphics graphics) {
        try {
            this.bestScore2 = 0;
            if (this.bikeImage == null) {
                this.bikeImage = Image.createImage("/inGameImages/bike.png");
            }

            // gaugeSegmentWidth is a tenth of the sheet width taken in initGameState, and
            // animState (6 after reset) picks the frame.
            this.drawClippedImageEx(graphics, this.bikeImage, cameraX, laneY - 15, gaugeSegmentWidth, gaugeHeight, animState, false);
            this.bestScore2 = 1;
            if (gameMode == 4) {
                this.bestScore2 = 2;
                // Mode 4 overlays frame 5 of the six-frame buttonK sheet, 7 px right of and 5 px
                // above the bike.
                this.drawClippedImageEx(graphics, this.buttonK, cameraX + 7, laneY - 20, this.buttonK.getWidth() / 6, this.buttonK.getHeight(), 5, false);
            }

            this.bestScore2 = 3;
        } catch (Exception e) {
        }
    }

    /**
     * True only when the lanes match exactly and [x, x+width] overlaps [left, left+span], edges
     * included: x 10, width 20, left 30 counts as a hit. Writes the static collided and sets
     * demoMode on a hit; nothing here clears demoMode.
     */
    private static boolean checkHit(int x, int lane, int width, int left, int targetLane, int span) {
        if (lane == targetLane) {
            if (x + width >= left && x <= left + span) {
                collided = true;
                demoMode = true;
            } else {
                collided = false;
            }
        } else {
            collided = false;
        }

        return collided;
    }

    /**
     * When the span overlaps an obstacle whose pos lies strictly inside the screen (0 < pos <
     * screenWidth), baseSpeed is retargeted: lanes 0 and 2 go to lane 1, lane 1 goes to lane 0.
     * Lanes compare by value, so if two lanes share a y, the first matching branch wins.
     */
    private void dodgeLane(int x, int lane, int size, int pos, int span) {
        if (lane == lanePositions[0]) {
            if (x + size >= pos && x <= pos + span) {
                if (pos > 0 && pos < screenWidth) {
                    baseSpeed = lanePositions[1];
                }
            }
        } else if (lane == lanePositions[1]) {
            if (x + size >= pos && x <= pos + span) {
                if (pos > 0 && pos < screenWidth) {
                    baseSpeed = lanePositions[0];
                }
            }
        } else if (lane == lanePositions[2] && x + size >= pos && x <= pos + span && pos > 0 && pos < screenWidth) {
            baseSpeed = lanePositions[1];
        }

    }

    /**
     * Same inclusive x test as checkHit, without the lane check or demoMode; it still overwrites
     * collided.
     */
    private static boolean overlapsX(int x, int size, int left, int width) {
        if (x + size >= left && x <= left + width) {
            collided = true;
        } else {
            collided = false;
        }

        return collided;
    }

    /**
     * Blinks an obstacle image for a few frames after a hit, then marks the obstacle
     * of the given kind (1 to 4) at the given index as done.
     */
    private void drawAnimFrame(Graphics graphics, Image image, int x, int y, int index, int kind) {
    	// Set before the null check, so a null image still flags a collision.
    	collisionFlag = 1;
        try {
            if (image == null) {
                return;
            }

            int yOffset = 0;
            // Modes 1 and 4 draw 8 px lower; kind 4 overrides that with 15 px higher.
            if (gameMode == 1 || gameMode == 4) {
                yOffset = 8;
            }

            if (kind == 4) {
                yOffset = -15;
            }

            // This runs on every call, including the one that finishes, with no lower bound. Once
            // scrollSpeed is negative, drawBackground moves its tiles right.
            scrollSpeed -= 6;
            // Blink timing: frameSkip and animCounter are static and shared by every obstacle.
            // Starting from 0 and 0, the image shows on calls 2, 4, 6 and 8, and the tenth call
            // marks the obstacle done. frameSkip is left at 1, so the next blink draws on its
            // first call.
            if (animCounter < 5) {
                if (frameSkip == 1) {
                    graphics.drawImage(image, x, y + yOffset, 20);
                    frameSkip = 0;
                } else {
                    ++frameSkip;
                    ++animCounter;
                }
            } else {
                animCounter = 0;
                // A done mark is 1 in the kind's array, which initGameState fills with 0. A kind
                // outside 1-4 only resets the counter.
                switch (kind) {
                    case 1:
                        coinActive[index] = 1;
                        break;
                    case 2:
                        barrierHeights[index] = 1;
                        break;
                    case 3:
                        bicycleFlag[index] = 1;
                        break;
                    case 4:
                        flyActive[index] = 1;
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Kinds 5 (cone), 6 (smash) and 7 (bicycle) draw frame n of the passed image, where n is that
     * obstacle's hit count. Each call then adds one to the count, pushes the obstacle 8 px right
     * and sets scrollSpeed to 2. Other kinds return without drawing. bestScore2 marks the step
     * reached, as in drawRider.
     */
    private void drawCollisionAnimation(Graphics graphics, Image image, int x, int y, int w, int h, int index, int kind) {
        try {
        	collisionFlag = 1;
            System.out.println(" drawCollideAnimationWithNano ");
            if (image == null) {
                return;
            }

            this.bestScore2 = 0;
            if (kind == 5) {
                this.bestScore2 = 1;
                // This only loads coneImage when it is null; the frame drawn comes from the image
                // argument.
                if (this.coneImage == null) {
                    this.coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
                }

                this.bestScore2 = 2;
                this.drawClippedImageEx(graphics, image, x, y, w, h, bombHits[index], false);
                this.bestScore2 = 3;
                scrollSpeed = 2;
                bombHits[index] = bombHits[index] + 1;
                bombY[index] = bombY[index];
                bombX[index] = bombX[index] + 8;
                this.bestScore2 = 4;
            } else {
                if (kind != 6) {
                	if(kind == 7){
			            this.bestScore2 = 9;
			            if (this.bicycleImage == null) {
			                this.bicycleImage = Image.createImage("/inGameImages/bicycle.png");
			            }
			
			            this.bestScore2 = 10;
			            this.drawClippedImageEx(graphics, image, x, y, w, h, bicycleHits[index], false);
			            this.bestScore2 = 11;
			            scrollSpeed = 2;
			            bicycleHits[index] = bicycleHits[index] + 1;
			            bicycleLane[index] = bicycleLane[index];
			            bicycleX[index] = bicycleX[index] + 8;
			            this.bestScore2 = 12;
                	}

                    return;
                }

                this.bestScore2 = 5;
                if (this.smashImage == null) {
                    this.smashImage = Image.createImage("/inGameImages/obstacle_smash.png");
                }

                this.bestScore2 = 6;
                this.drawClippedImageEx(graphics, image, x, y, w, h, hazardState[index], false);
                this.bestScore2 = 7;
                scrollSpeed = 2;
                hazardState[index] = hazardState[index] + 1;
                hazardY[index] = hazardY[index];
                // dampingRates moves here the way bombX does for cones; initGameState gave it the
                // sixth start offset of each group.
                dampingRates[index] = dampingRates[index] + 8;
                this.bestScore2 = 8;
            }
        } catch (Exception e) {
        }

    }

}
