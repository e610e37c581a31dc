import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that runs every screen from a single integer, gameState, with most per-frame
 * logic inside paint. Many fields are static and are reached through instance.
 */
public final class GameCanvas extends FullCanvas implements Runnable {

    private static boolean paused;
    private MainMidlet midlet;
    private int screenWidth;
    private int screenHeight;
    private MidiPlayer scene = null;
    private boolean ready = false;
    private static GameCanvas instance;
    private Image logoImage;
    private Image[] images;
    private static int gameState = 1;
    private static String currentText;
    private static String subtitle;
    private TextPainter textRenderer;
    private Thread gameThread;
    private boolean running;
    private static String[] musicFiles = {"/title.mid", "/snd_bg.mid", "/snd_bg.mid"};
    private int frameRate = 60;
    private int frameCounter = 0;
    private int scrollOffset2 = -7;
    private int groundLimit = 288;
    private boolean blinkToggle;
    private Image backImage;
    private Image back1Image;
    private Image bombImage;
    private Image pauseIcon;
    /**
     * Bomb round length in paints. It is shown divided by 40, so the start reads 50.
     */
    private int countdown = 2000;
    private int elapsedTime;
    private static Image[] animFrames;
    private static Image hitSprite;
    private static Image fgImage;
    private static Image aboutImage;
    private static Image titleImage;
    private Random random;
    private static int menuSelection;
    private static int lives = 3;
    private boolean answered;
    private boolean leftPressed;
    private boolean leftMissed;
    private boolean hintFirst;
    private boolean hintSecond;
    private static int animIndex = 0;
    private int combo = 0;
    private int ammoChoice = 0;
    private int distance = 0;
    private int enemyChoice = 0;
    private int bossChoice = 0;
    /**
     * Only entry 0 is read: the start x of the sliding scene image in state 23.
     */
    private int[] carXs = {(-6 * 11), 0, 0, 0, 0};
    /**
     * Only entry 0 is read: the start x of the figure entering from the right in state 23.
     */
    private int[] carYs = {240, 0, 0, 0, 0};
    private int scrollX = 0;
    private int pauseTimer = 0;
    private static int beatTimer;
    private static int subStage;
    /**
     * In state 44 this is the remaining-seconds counter, not a frame rate.
     */
    private static int fps = 60;
    private static int hitFrame;
    private static int frameIndex;
    private static int cheatCode;
    /**
     * Background frame in the beat game; cycles 6 to 11.
     */
    private static int maxLevel = 6;
    /**
     * Frame count per animFrames sheet. It is used as a divisor, so an entry holding 0 must never
     * be drawn as a sheet.
     */
    private static int[] frameSteps = {0, 6, 1, 1};
    private static boolean missedBeat;
    private static boolean bonusActive;
    private boolean gameOverFlag;
    private Image failImage;
    private Image banGayaImage;
    private int panelWidth = 200;
    private int currentLap = 0;
    /**
     * Rows of x, y and sheet frame for the three balloon poses in state 21.
     */
    private int[][] obstacleTable = new int[][]{
        {99, 90, 0},
        {102, 90, 1},
        {106, 90, 2}
    };
    private static boolean actionPending;
    private static boolean quitRequested;
    private Image backgroundImage2;
    private Image bigCrate;
    private Image dirtImage;
    private Image doorClosed;
    private Image answerFrame;
    private Image flameImage;
    private int blinkCounter = 0;
    private int blinkFrame = 0;
    private int answerIndex = 0;
    /**
     * Cursor positions for options A to D, 15 pixels apart, matching option text rows 87, 102, 117
     * and 132.
     */
    private int[][] answerPositions = {{49, 90}, {49, 105}, {49, 120}, {49, 135}};
    private int questionIndex = 0;
    private int correctCount = -1;
    private int bestScore2 = 0;
    private Image gun01Image;
    private Image crowdImage;
    private Image gunStrigerImage;
    private Image bullet02Image;
    private Image bullet03Image;
    private Image bannerImage;
    private Image hudLeft;
    private Image[] arrowRedGreenImages;
    private Image[] arrowGreenRedImages;
    private int leftIconIndex = 1;
    private int nextDirty = 1;
    /**
     * Positions per bulletImages step; only indices 0 to 6 are read.
     */
    private int[][] spritePositions = {
        {111, 194 + 8},
        {111, 189 + 8},
        {111, 181 + 8},
        {111, 164 + 8},
        {111, 146 + 8},
        {111, 136 + 8},
        {106, 136 + 8},
        {111, 139 + 8}
    };
    private Image[] bulletImages;
    private int tireIndex = 0;
    private int tireTick = 0;
    /**
     * Rows of frame, x and y for gunStrigerImage, a six-frame sheet, one row per animation step;
     * only steps 0 to 11 are read.
     */
    private int[][] colorTable = {
        {0, 85, 125},
        {0, 85, 125},
        {0, 85, 125},
        {0, 85, 125},
        {0, 85, 125},
        {0, 85, 125},
        {2, 85, 125},
        {3, 85, 125},
        {4, 83, 126},
        {5, 85, 126},
        {1, 85, 126},
        {1, 71, 122},
        {1, 58, 115}
    };
    /**
     * One position per cheerIndex value, 0 to 5.
     */
    private int[][] buttonLayout = {
        {73, 65},
        {73, 32 + 12},
        {73, 32},
        {73, 32},
        {73, 32},
        {73, 32}
    };
    /**
     * One position per cursorTick value, 0 to 4.
     */
    private int[][] jeerPositions = {{89, 25}, {137 - 8, 25}, {197 - 8, 25}, {237 - 8, 25}, {249, 25}};
    private int cheerIndex = 0;
    private int cursorTick = 0;
    private int menuIndex = 0;
    /**
     * The index order fixes which state each item leads to at the end of the menu animation.
     * "Sound" is shown with "/ON" or "/OFF" appended.
     */
    private String[] menuLabels = {"New Game", "Sound", "     Help ", "About", "Credits", "Exit"};
    private int confirmChoice = 0;
    private int soundEnabled = 0;
    private Image allCutsImage;
    private Image backdropB;
    private Image backdrop;
    private Image arrowImage;
    private String bannerText = new String("AAAAA BBBBB CCCCCC DDDDD EEEEEE FFFFF GGGGGGG HHHHHHH IIIIII JJJJJJ");
    private int bubbleTicks = 0;
    private boolean bubbleVisible;
    private Image aboutImage2;
    private Image carWheelRear;
    private Image balloonImage;
    private static int gameMode;

    /**
     * Clears to black under a full-screen clip, then draws the screen for gameState. Many branches
     * also advance counters and change state, so each call is one tick of that screen's logic, not
     * a pure redraw.
     */
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        switch (GameCanvas.gameState) {
            case 1:
                this.paintSplash(graphics);
                break;
            case 2: {
                graphics.setColor(40, 40, 40);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                String text = "Do You Want To";
                // x is half the width minus the text length minus 25. On a 240-wide screen, "Do
                // You Want To" (14 chars) starts at 120 - 14 - 25 = 81.
                this.textRenderer.drawText(graphics, text, this.screenWidth / 2 - text.length() - 25, this.screenHeight / 2 - 25, 0, 0);
                text = " Enable Sound ?";
                this.textRenderer.drawText(graphics, text,
                        this.screenWidth / 2 - text.length() - 25, this.screenHeight / 2 + 20 - 25, 0, 0);
                paused = false;
                break;
            }
            case 3:
                this.paintTitleScreen(graphics);
                break;
            case 4: {
                int tmpFlagCount;
                // confirmChoice 1 plays the selection animation. Otherwise the menu is drawn still
                // at animation step tireIndex, which is 0 once a run of the animation has
                // finished.
                if (this.confirmChoice == 1) {
                    paused = true;
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    graphics.drawImage(this.backgroundImage2, 0, 0, 0);
                    // bannerImage is skipped at step 16, so it shows at 15, goes off for one step,
                    // and stays on from 17.
                    if (this.tireIndex == 15 || this.tireIndex >= 17) {
                        graphics.drawImage(this.bannerImage, 68, 20, Graphics.TOP | Graphics.LEFT);
                    }
                    // Tables are read only where these guards allow: colorTable below step 12, and
                    // bulletImages and spritePositions below step 7.
                    if (this.tireIndex < 12) {
                        this.drawFlippableFrame(graphics, this.gunStrigerImage, this.colorTable[this.tireIndex][1], this.colorTable[this.tireIndex][2], this.gunStrigerImage.getWidth() / 6, this.gunStrigerImage.getHeight(), this.colorTable[this.tireIndex][0], false);
                        graphics.drawImage(this.gun01Image, 60, 93, Graphics.TOP | Graphics.LEFT);
                    } else {
                        graphics.drawImage(this.crowdImage, 50, 35 + 70, Graphics.TOP | Graphics.LEFT);
                        if (this.tireIndex < 18) {
                            graphics.drawImage(this.bullet02Image, this.buttonLayout[this.cheerIndex][0], this.buttonLayout[this.cheerIndex][1], Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(this.bullet03Image, this.jeerPositions[this.cursorTick][0], this.jeerPositions[this.cursorTick][1], Graphics.TOP | Graphics.LEFT);
                        }
                    }
                    if (this.tireIndex < 7) {
                        graphics.drawImage(this.bulletImages[this.tireIndex], this.spritePositions[this.tireIndex][0], this.spritePositions[this.tireIndex][1], Graphics.TOP | Graphics.LEFT);
                    }
                    // tireIndex advances once every 3 paints (tireTick 0, 1, 2), so the 24-step
                    // sequence takes 72 paints.
                    ++this.tireTick;
                    if (this.tireTick > 2) {
                        this.tireTick = 0;
                        ++this.tireIndex;
                        // cheerIndex counts steps 13 to 17, reaching 5, the last row of
                        // buttonLayout. cursorTick counts steps 19 to 22, reaching 4, the last
                        // entry of jeerPositions. Changing these step ranges means resizing those
                        // tables.
                        if (this.tireIndex > 12 && this.tireIndex < 18) {
                            ++this.cheerIndex;
                        }
                        if (this.tireIndex > 18 && this.tireIndex < 23) {
                            ++this.cursorTick;
                        }
                    }
                    graphics.drawImage(this.hudLeft, 10, 268, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.arrowRedGreenImages[this.leftIconIndex], 16, 277, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.arrowGreenRedImages[this.nextDirty], 215, 279, Graphics.TOP | Graphics.LEFT);
                    graphics.setColor(1);
                    tmpFlagCount = 0;
                    // The first two labels sit 10 pixels further left. The x is 115 minus label
                    // length minus this shift. For example, "Sound/OFF" (9 chars) lands at 115 - 9
                    // - 10 = 96 and "About" at 110.
                    if (this.menuIndex == 0 || this.menuIndex == 1) {
                        tmpFlagCount = 10;
                    }
                    if (this.menuIndex == 1) {
                        String soundLabel = null;
                        if (this.soundEnabled == 1) {
                            soundLabel = (new StringBuffer()).append(this.menuLabels[this.menuIndex]).append("/ON").toString();
                        } else {
                            soundLabel = (new StringBuffer()).append(this.menuLabels[this.menuIndex]).append("/OFF").toString();
                        }
                        this.textRenderer.drawText(graphics, soundLabel, (125 - 10) - soundLabel.length() - tmpFlagCount, 274, 0, 1);
                    } else {
                        this.textRenderer.drawText(graphics, this.menuLabels[this.menuIndex], (125 - 10) - this.menuLabels[this.menuIndex].length() - tmpFlagCount, 274, 0, 1);
                    }
                    // End of the sequence: the counters reset and the chosen item leads to its
                    // state (0 to 20, 1 to 4, 2 to 7, 3 to 8, 4 to 9, 5 to 10). Only items 0 and 1
                    // keep menuIndex; the others return the cursor to item 0.
                    if (this.tireIndex >= 24) {
                        this.tireTick = 0;
                        this.tireIndex = 0;
                        this.leftIconIndex = 1;
                        this.nextDirty = 1;
                        this.cheerIndex = 0;
                        this.cursorTick = 0;
                        this.confirmChoice = 0;
                        if (this.menuIndex == 0) {
                            this.menuIndex = 0;
                            this.changeState(20);
                            paused = false;
                        } else if (this.menuIndex == 1) {
                            this.menuIndex = 1;
                            this.changeState(4);
                            paused = false;
                        } else if (this.menuIndex == 2) {
                            this.menuIndex = 0;
                            this.changeState(7);
                            paused = false;
                        } else if (this.menuIndex == 3) {
                            this.menuIndex = 0;
                            this.changeState(8);
                            paused = false;
                        } else if (this.menuIndex == 4) {
                            this.menuIndex = 0;
                            this.changeState(9);
                            paused = false;
                        } else if (this.menuIndex == 5) {
                            this.menuIndex = 0;
                            this.changeState(10);
                            paused = false;
                        }
                    }
                } else {
                    graphics.setColor(0, 0, 0);

                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);

                    graphics.drawImage(this.backgroundImage2, 0, 0, 0);
                    // Row tireIndex is read with no guard, so this branch depends on tireIndex
                    // being reset to 0 at the end of the sequence.
                    this.drawFlippableFrame(graphics, this.gunStrigerImage, this.colorTable[this.tireIndex][1], this.colorTable[this.tireIndex][2], this.gunStrigerImage.getWidth() / 6, this.gunStrigerImage.getHeight(), this.colorTable[this.tireIndex][0], false);

                    graphics.drawImage(this.gun01Image, 60, 93, Graphics.TOP | Graphics.LEFT);


                    graphics.drawImage(this.bulletImages[this.tireIndex], this.spritePositions[this.tireIndex][0], this.spritePositions[this.tireIndex][1], Graphics.TOP | Graphics.LEFT);

                    graphics.drawImage(this.hudLeft, 10, 268, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.arrowRedGreenImages[this.leftIconIndex], 16, 277, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.arrowGreenRedImages[this.nextDirty], 215, 279, Graphics.TOP | Graphics.LEFT);
                    graphics.setColor(1);
                    tmpFlagCount = 0;
                    if (this.menuIndex == 0 || this.menuIndex == 1) {
                        tmpFlagCount = 10;
                    }
                    if (this.menuIndex == 1) {
                        String soundFlag = null;
                        if (this.soundEnabled == 1) {
                            soundFlag = (new StringBuffer()).append(this.menuLabels[this.menuIndex]).append("/ON").toString();
                        } else {
                            soundFlag = (new StringBuffer()).append(this.menuLabels[this.menuIndex]).append("/OFF").toString();
                        }
                        this.textRenderer.drawText(graphics, soundFlag, (125 - 10) - soundFlag.length() - tmpFlagCount, 274, 0, 1);
                    } else {
                        this.textRenderer.drawText(graphics, this.menuLabels[this.menuIndex], (125 - 10) - this.menuLabels[this.menuIndex].length() - tmpFlagCount, 274, 0, 1);
                    }
                    // An arrow index of 0 shows for a single paint and is then set back to 1.
                    if (this.leftIconIndex == 0) {
                        this.leftIconIndex = 1;
                    }
                    if (this.nextDirty == 0) {
                        this.nextDirty = 1;
                    }
                }
                // Blacks out the bottom 15 pixels over whatever the menu drew there. The height
                // passed is the full screen height, and the clip trims it.
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, this.screenHeight - 15, this.screenWidth, this.screenHeight);
                break;
            }
            case 7:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                this.drawAboutPanel(graphics);
                // The panel is drawn on every paint, but the title and body text only appear once
                // bubbleTicks exceeds 10.
                if (this.bubbleTicks <= 10) {
                    break;
                }
                this.textRenderer.drawText(graphics, "HELP", 160, 52, 27, 0);
                this.textRenderer.drawTextById(2, graphics, 65, 88, 125, 4, 0, 21);
                break;
            case 8:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                this.drawAboutPanel(graphics);
                if (this.bubbleTicks <= 10) {
                    break;
                }
                this.textRenderer.drawText(graphics, "ABOUT", 160, 52, 27, 0);
                this.textRenderer.drawTextById(0, graphics, 65, 88, 125, 4, 0, 21);
                break;
            case 9:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                this.drawAboutPanel(graphics);
                if (this.bubbleTicks <= 10) {
                    break;
                }
                this.textRenderer.drawText(graphics, "CREDITS", 160, 52, 27, 0);
                this.textRenderer.drawTextById(1, graphics, 65, 88, 125, 4, 0, 21);
                break;
            case 10:
                this.paintCheers(graphics);
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, this.screenHeight - 15, this.screenWidth, this.screenHeight);
                break;
            case 11:
                this.paintHelp(graphics);
                break;
            case 13:
                // releaseImages runs on every paint of this screen, not only on entry.
                releaseImages();
                graphics.setColor(211, 178, 112);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.banGayaImage, 63, 133, Graphics.TOP | Graphics.LEFT);
                // The "OK" label appears only when currentText is set.
                if (currentText != null) {
                    this.textRenderer.drawText(graphics, "OK", 2, this.screenHeight - 16, 0, 1);
                }
                break;
            case 14:
                this.paintQuestionScreen(graphics);
                break;
            case 15:
                graphics.setColor(1);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(this.backgroundImage2, 0, 0, 0);

                graphics.drawImage(this.doorClosed, 39, 52, 0);

                graphics.drawImage(this.answerFrame, this.answerPositions[this.answerIndex][0], this.answerPositions[this.answerIndex][1], 0);

                graphics.drawImage(this.flameImage, 22, 16, 0);
                // Columns 7 to 10 of a phrase row hold options A to D, and column 11 holds the
                // answer. A null option is skipped, so a question may show fewer than four.
                if (this.slangPhrases[this.questionIndex][7] != null) {
                    this.textRenderer.drawText(graphics, (new StringBuffer()).append("A. ").append(this.slangPhrases[this.questionIndex][7]).toString(), 70, 87, 0, 1);
                }
                if (this.slangPhrases[this.questionIndex][8] != null) {
                    this.textRenderer.drawText(graphics, (new StringBuffer()).append("B. ").append(this.slangPhrases[this.questionIndex][8]).toString(), 70, 102, 0, 1);
                }
                if (this.slangPhrases[this.questionIndex][9] != null) {
                    this.textRenderer.drawText(graphics, (new StringBuffer()).append("C. ").append(this.slangPhrases[this.questionIndex][9]).toString(), 70, 117, 0, 1);
                }
                if (this.slangPhrases[this.questionIndex][10] != null) {
                    this.textRenderer.drawText(graphics, (new StringBuffer()).append("D. ").append(this.slangPhrases[this.questionIndex][10]).toString(), 70, 132, 0, 1);
                }
                if (this.blinkFrame == 0) {
                    graphics.drawImage(this.bigCrate, 36, 86 + 22 + 66, 0);
                } else {
                    graphics.drawImage(this.dirtImage, 36, 85 + 22 + 66, 0);
                }
                // The cursor image alternates every 11 paints: the frame flips once blinkCounter
                // passes 10.
                ++this.blinkCounter;
                if (this.blinkCounter > 10) {
                    if (this.blinkFrame == 1) {
                        this.blinkFrame = 0;
                    } else {
                        this.blinkFrame = 1;
                    }
                    this.blinkCounter = 0;
                }
                // A pending answer is scored and leaves for state 16 in the same paint. A quit
                // request is only seen when no answer is pending, and it sets gameState to 14
                // directly.
                if (GameCanvas.actionPending) {
                    GameCanvas.actionPending = false;
                    // This compares references, not text. The answer in column 11 must be the same
                    // String object as the matching option. Identical string literals in one class
                    // share an instance, so literal tables meet this.
                    if (this.slangPhrases[this.questionIndex][7 + this.answerIndex] == this.slangPhrases[this.questionIndex][11]) {
                        ++this.correctCount;
                    }
                    this.changeState(16);
                    break;
                }
                if (GameCanvas.quitRequested) {
                    GameCanvas.quitRequested = false;
                    gameState = 14;
                }
                break;
            case 16:
                this.paintAnswerResult(graphics);
                break;
            case 20:
                try {
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    graphics.drawImage(this.allCutsImage, 0, 0, 0);
                    graphics.drawImage(this.backdropB, 38, 32, 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    exception.printStackTrace();
                }
                this.textRenderer.drawTextById(3, graphics, 35, 190, this.panelWidth, 2, 0, 21);
                break;
            case 21:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.setColor(1);
                System.out.println("test");
                System.out.println("22222222222");
                graphics.drawImage(this.carWheelRear, 0, 0, 0);
                System.out.println("44444");
                // balloonImage is a three-frame sheet. Each paint takes the next obstacleTable row
                // (x, y, frame) and wraps after the last, so the three poses cycle every 3 paints.
                this.drawFlippableFrame(graphics, this.balloonImage, this.obstacleTable[this.currentLap][0], this.obstacleTable[this.currentLap][1], this.balloonImage.getWidth() / 3, this.balloonImage.getHeight(), this.obstacleTable[this.currentLap][2], false);
                graphics.drawImage(this.aboutImage2, 36, 170, 0);
                ++this.currentLap;
                if (this.currentLap > this.obstacleTable.length - 1) {
                    this.currentLap = 0;
                }
                break;
            case 22:
                releaseImages();
                graphics.setColor(211, 178, 112);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.failImage, 40, 145, Graphics.TOP | Graphics.LEFT);
                if (currentText != null) {
                    this.textRenderer.drawText(graphics, "OK", 2, this.screenHeight - 16, 0, 1);
                }
                break;
            case 23: {
                final Graphics g = graphics;
                switch (GameCanvas.gameMode) {
                    case 1:
                        g.drawImage(this.images[2], 0, 0, Graphics.TOP | Graphics.LEFT);
                        // scrollX grows 3 pixels per paint. While it is below the scene image
                        // width, the image slides right from carXs[0] (-66). Once it reaches the
                        // width, the image is pinned at x 0 and the dialogue bubble and line are
                        // drawn.
                        this.scrollX += 3;
                        if (this.scrollX < this.images[1].getWidth()) {
                            g.drawImage(this.images[1], this.carXs[0] + this.scrollX, this.screenHeight - this.images[1].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.scrollX >= this.images[1].getWidth()) {
                            g.drawImage(this.images[1], 0, this.screenHeight - this.images[1].getHeight(), Graphics.TOP | Graphics.LEFT);
                            g.drawImage(this.images[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.combo == 0) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(9, g, 42, 130, 140, 1, 1, 21);
                            } else if (this.combo == 1) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(10, g, 42, 130, 140, 1, 1, 21);
                            }
                        }
                        // The second figure enters from carYs[0] (240), moving 3 pixels left per
                        // paint until pauseTimer passes minus its width. For example, a 90-pixel
                        // figure takes 30 paints; it then stays flush with the right edge.
                        if (this.pauseTimer > -this.images[0].getWidth()) {
                            this.pauseTimer -= 3;
                            g.drawImage(this.images[0], this.carYs[0] + this.pauseTimer, this.screenHeight - this.images[0].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        g.drawImage(this.images[0], this.screenWidth - this.images[0].getWidth(), this.screenHeight - this.images[0].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 2:
                        g.drawImage(this.images[5], 0, 0, Graphics.TOP | Graphics.LEFT);
                        this.scrollX += 3;
                        if (this.scrollX < this.images[3].getWidth()) {
                            g.drawImage(this.images[3], this.carXs[0] + this.scrollX, this.screenHeight - this.images[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.scrollX >= this.images[3].getWidth()) {
                            g.drawImage(this.images[3], 0, this.screenHeight - this.images[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                            g.drawImage(this.images[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.ammoChoice == 0) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(11, g, 42, 130, 140, 1, 1, 21);
                            } else if (this.ammoChoice == 1) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(12, g, 42, 130, 140, 1, 1, 21);
                            } else if (this.ammoChoice == 2) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(13, g, 42, 130, 140, 1, 1, 21);
                            } else if (this.ammoChoice == 3) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(14, g, 42, 130, 140, 1, 1, 21);
                            }
                        }
                        if (this.pauseTimer > -this.images[4].getWidth()) {
                            this.pauseTimer -= 3;
                            g.drawImage(this.images[4], this.carYs[0] + this.pauseTimer, this.screenHeight - this.images[4].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        g.drawImage(this.images[4], this.screenWidth - this.images[4].getWidth(), this.screenHeight - this.images[0].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 3:
                        g.drawImage(this.images[8], 0, 0, Graphics.TOP | Graphics.LEFT);
                        this.scrollX += 3;
                        if (this.scrollX < this.images[6].getWidth()) {
                            g.drawImage(this.images[6], this.carXs[0] + this.scrollX, this.screenHeight - this.images[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.scrollX >= this.images[6].getWidth()) {
                            g.drawImage(this.images[6], 0, this.screenHeight - this.images[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                            g.drawImage(this.images[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.distance == 0) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(15, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.distance == 1) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(16, g, 42, 130, this.panelWidth, 1, 1, 21);
                            }
                        }
                        if (this.pauseTimer > -this.images[14].getWidth()) {
                            this.pauseTimer -= 3;
                            g.drawImage(this.images[14], this.carYs[0] + this.pauseTimer, this.screenHeight - this.images[14].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        g.drawImage(this.images[14], this.screenWidth - this.images[14].getWidth(), this.screenHeight - this.images[14].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 4:
                        // From enemyChoice 4 on, images[16] becomes the backdrop and that branch
                        // draws its own figures, so the sliding right-hand figure is left out.
                        if (this.enemyChoice < 4) {
                            g.drawImage(this.images[8], 0, 0, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawImage(this.images[16], 0, 0, Graphics.TOP | Graphics.LEFT);
                        }
                        this.scrollX += 3;
                        if (this.scrollX < this.images[6].getWidth()) {
                            g.drawImage(this.images[6], this.carXs[0] + this.scrollX, this.screenHeight - this.images[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.scrollX >= this.images[6].getWidth()) {
                            g.drawImage(this.images[6], 0, this.screenHeight - this.images[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                            g.drawImage(this.images[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.enemyChoice == 0) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(17, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.enemyChoice == 1) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(18, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.enemyChoice == 2) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(19, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.enemyChoice == 3) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(20, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.enemyChoice == 4) {
                                g.drawImage(this.images[16], 1, 72, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[17], this.screenWidth - this.images[17].getWidth(), this.screenHeight - this.images[17].getHeight(), Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[3], 0, this.screenHeight - this.images[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[15], 0, this.screenHeight - this.images[15].getHeight(), Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(21, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.enemyChoice == 5) {
                                g.drawImage(this.images[16], 1, 72, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[17], this.screenWidth - this.images[17].getWidth(), this.screenHeight - this.images[17].getHeight(), Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[3], 0, this.screenHeight - this.images[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[15], 0, this.screenHeight - this.images[15].getHeight(), Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(22, g, 42, 130, this.panelWidth, 1, 1, 21);
                            }
                        }
                        if (this.enemyChoice < 4) {
                            if (this.pauseTimer > -this.images[7].getWidth()) {
                                this.pauseTimer -= 3;
                                g.drawImage(this.images[7], this.carYs[0] + this.pauseTimer, this.screenHeight - this.images[7].getHeight(), Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                            g.drawImage(this.images[7], this.screenWidth - this.images[7].getWidth(), this.screenHeight - this.images[7].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        } else {
                            break;
                        }
                    case 5:
                        g.drawImage(this.images[10], 0, 0, Graphics.TOP | Graphics.LEFT);
                        this.scrollX += 3;
                        if (this.scrollX < this.images[6].getWidth()) {
                            g.drawImage(this.images[6], this.carXs[0] + this.scrollX, this.screenHeight - this.images[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.scrollX >= this.images[6].getWidth()) {
                            g.drawImage(this.images[6], 0, this.screenHeight - this.images[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                            g.drawImage(this.images[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.bossChoice == 0) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(23, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.bossChoice == 1) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(24, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.bossChoice == 2) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(25, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.bossChoice == 3) {
                                g.drawImage(this.images[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(26, g, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.bossChoice == 4) {
                                g.drawImage(this.images[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(27, g, 42, 130, this.panelWidth, 1, 1, 21);
                            }
                        }
                        if (this.pauseTimer > -this.images[9].getWidth()) {
                            this.pauseTimer -= 3;
                            g.drawImage(this.images[9], this.carYs[0] + this.pauseTimer, this.screenHeight - this.images[9].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        g.drawImage(this.images[9], this.screenWidth - this.images[9].getWidth(), this.screenHeight - this.images[9].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 24:
                try {
                    // bestScore2 is a progress marker. Each step writes a larger value, so after a
                    // swallowed exception the value left shows the last step reached; 12 means the
                    // screen finished.
                    this.bestScore2 = 0;
                    graphics.setColor(162, 219, 240);

                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    graphics.setColor(255);
                    this.bestScore2 = 1;
                    switch (GameCanvas.gameMode) {
                        case 1:
                            this.bestScore2 = 2;
                            // bannerText is assigned before drawAnimatedScene is called, in every
                            // mode.
                            this.bannerText = new String("Raid at Kancha Bar!");
                            this.drawAnimatedScene(graphics);
                            this.textRenderer.drawTextById(28, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.bestScore2 = 3;
                            break;
                        case 2:
                            this.bestScore2 = 4;
                            this.bannerText = new String("Socha toh Locha mein lagi aag!");
                            this.drawAnimatedScene(graphics);
                            this.textRenderer.drawTextById(29, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.bestScore2 = 5;
                            break;
                        case 3:
                            this.bestScore2 = 6;
                            this.bannerText = new String("Mayor ne mangi mafi !");
                            this.drawAnimatedScene(graphics);
                            this.textRenderer.drawTextById(30, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.bestScore2 = 7;
                            break;
                        case 4:
                            this.bestScore2 = 8;
                            this.bannerText = new String("Suhasi Bani Suhagan !");
                            this.drawAnimatedScene(graphics);
                            this.textRenderer.drawTextById(31, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.bestScore2 = 9;
                            break;
                        case 5:
                            this.bestScore2 = 10;
                            this.bannerText = new String("Shooting mein shooting!");
                            this.drawAnimatedScene(graphics);
                            this.textRenderer.drawTextById(32, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.bestScore2 = 11;
                            break;
                        default:
                            break;
                    }
                    this.bestScore2 = 12;
                    break;
                } catch (Exception exception) {
                    break;
                }
            case 27:
                try {
                    // Same progress marker as state 24; 11 means the mode painted without an
                    // exception.
                    this.bestScore2 = 0;
                    switch (GameCanvas.gameMode) {
                        case 1:
                            this.bestScore2 = 1;
                            // Game drawing is shifted 100 pixels down and the shift is undone
                            // afterwards, so the HUD drawn after the switch uses the normal
                            // origin. Every mode branch needs its matching translate back.
                            graphics.translate(0, 100);
                            this.paintGame(graphics);
                            graphics.translate(0, -100);
                            this.bestScore2 = 2;
                            break;
                        case 2:
                            this.bestScore2 = 3;
                            graphics.translate(0, 100);
                            this.paintGame2(graphics);
                            graphics.translate(0, -100);
                            this.bestScore2 = 4;
                            break;
                        case 3:
                            this.bestScore2 = 5;
                            graphics.translate(0, 100);
                            this.paintGame(graphics);
                            graphics.translate(0, -100);
                            this.bestScore2 = 6;
                            break;
                        case 4:
                            this.bestScore2 = 7;
                            graphics.translate(0, 100);
                            this.paintGame2(graphics);
                            graphics.translate(0, -100);
                            this.bestScore2 = 8;
                            break;
                        case 5:
                            this.bestScore2 = 9;
                            graphics.translate(0, 100);
                            this.paintGame2(graphics);
                            graphics.translate(0, -100);
                            this.bestScore2 = 10;
                            break;
                        default:
                            break;
                    }
                    this.bestScore2 = 11;
                    break;
                } catch (Exception exception) {
                    break;
                }
            case 31:
                // This state draws nothing of its own and forwards to state 23, leaving the black
                // clear for this paint.
                this.changeState(23);
                break;
            case 36:
                this.paintIntroScreen(graphics);
                break;
            case 37:
                this.paintStoryScreen(graphics);
                break;
            case 38:
                this.paintCredits(graphics);
                break;
            case 39:
                this.drawScene2(graphics);
                break;
            case 41:
                // The scene player is updated once per paint, so its progress is tied to the paint
                // rate.
                this.scene.update();
                this.paintMenu(graphics);
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, this.screenHeight - 15, this.screenWidth, this.screenHeight);
                break;
            case 42: {
                graphics.setFont(Font.getFont(0, 1, 8));
                // Instructions show for the first 101 paints (elapsedTime 0 to 100); after that
                // the bomb game is drawn.
                if (this.elapsedTime <= 100) {
                    ++this.elapsedTime;

                    graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    graphics.setColor(0);
                    graphics.drawString("The player has to diffuse the ", this.screenWidth / 2, this.screenHeight / 2 - 15, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("bomb attached with the music ", this.screenWidth / 2, this.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("system by playing this mini-game.", this.screenWidth / 2, this.screenHeight / 2 + 15, Graphics.TOP | Graphics.HCENTER);
                    break;
                }

                graphics.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);

                graphics.setColor(255, 0, 0);
                // The number shown is countdown / 40, so 2000 reads 50 and the display drops by
                // one every 40 paints.
                graphics.drawString((new StringBuffer()).append("").append(countdown / 40).toString(), 101, 92, 0);
                // At 0 the round is lost: gameOverFlag false makes state 43 show failImage.
                // gameState is set directly here, not through changeState.
                if (this.countdown > 0) {
                    --this.countdown;
                } else {
                    this.gameOverFlag = false;
                    GameCanvas.gameState = 43;
                }

                this.drawStageButtons(graphics);
                // bombImage is a two-frame sheet; blinkToggle picks frame 0 or 1.
                if (this.blinkToggle) {
                    this.drawClippedImage(graphics, this.bombImage, this.bombImage.getWidth() / 2, this.bombImage.getHeight(), 121, 111, 0);

                } else {
                    this.drawClippedImage(graphics, this.bombImage, this.bombImage.getWidth() / 2, this.bombImage.getHeight(), 121, 111, 1);

                }
                graphics.drawImage(back1Image, 0, backImage.getHeight(), Graphics.TOP | Graphics.LEFT);

                this.drawLevelButtons(graphics);
                graphics.drawImage(pauseIcon, scrollOffset2, groundLimit, Graphics.TOP | Graphics.LEFT);

                String text = "PAUSE";
                final Graphics g3 = graphics;
                final Font font = g3.getFont();
                int h, w;
                h = font.getHeight();
                w = font.stringWidth(text);
                g3.setColor(0, 0, 0);
                // Position is hard-coded for a 240x320 screen: right-aligned with a one-pixel
                // margin and raised by the font height.
                g3.drawString(text, 240 - w - 1, 320 - h, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case 43:
                // gameOverFlag true shows banGayaImage, as state 13 does; false shows failImage,
                // as state 22 does.
                if (gameOverFlag) {
                    graphics.setColor(234, 187, 0);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(banGayaImage, 63, 133, Graphics.TOP | Graphics.LEFT);
                    // Both outcomes restore countdown to 2000, so the next bomb round starts with
                    // the full timer.
                    countdown = 2000;
                } else {
                    graphics.setColor(234, 187, 0);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(failImage, 40, 145, Graphics.TOP | Graphics.LEFT);

                    countdown = 2000;
                }
                break;
            case 44: {
                // The first 101 paints (elapsedTime 0 to 100) show only the instructions, with
                // paused set; play clears paused. elapsedTime is the same counter state 42 uses
                // for its own intro.
                if (elapsedTime <= 100) {
                    paused = true;

                    elapsedTime++;
                    graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);

                    graphics.setColor(0);
                    graphics.drawString("Press the keys that popup", screenWidth / 2, screenHeight / 2 - 15, Graphics.TOP | Graphics.HCENTER);

                    graphics.drawString("on time to make a", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);

                    graphics.drawString("successful Bhaiwalk.", screenWidth / 2, screenHeight / 2 + 15, Graphics.TOP | Graphics.HCENTER);
                    break;
                } else {
                    paused = false;
                }

                // 260 tiles 35 pixels apart would reach x 9065. Everything past the screen is cut
                // by the clip, so on a 240-wide screen only tiles 0 to 6 show.
                for (int i = 0; i < 260; i++) {
                    graphics.drawImage(animFrames[0], i * 35, 0, Graphics.TOP | Graphics.LEFT);

                }
                // Here fps is the remaining-seconds counter shown as "sec". It drops by one every
                // 16 paints while any life remains, so the starting 60 lasts 960 paints before
                // state 13.
                ++beatTimer;
                if (beatTimer > 15 && lives > 0) {
                    fps--;
                    beatTimer = 0;
                }
                if (fps == 0) {
                    instance.changeState(13);
                }
                graphics.setClip(0, 0, this.screenWidth, this.screenHeight);

                graphics.drawImage(animFrames[maxLevel], 0, 0, Graphics.TOP | Graphics.LEFT);

                Image frame = animFrames[maxLevel];
                int xxx = animFrames[maxLevel].getWidth();
                int yyy = animFrames[maxLevel].getHeight();
                int fn = 0;

                // draw the same frame mirrored inside a clip rectangle
                int clipx = 128;
                int clipy = 0;
                int clipWidth = xxx;
                int clipHeight = yyy + 2;
                // fn is 0, so the flipped copy lands exactly at clipx. The clip is one frame wide
                // and two pixels taller than the frame.
                graphics.setClip(clipx, clipy, clipWidth, clipHeight);
                DirectGraphics dg = DirectUtils.getDirectGraphics(graphics);
                dg.drawImage(frame, clipx - clipWidth * fn, clipy, 0, DirectGraphics.FLIP_HORIZONTAL);

                // reset clipping rectangle
                graphics.setClip(0, 0, 240, 320);

                // With no lives left, animFrames[5] is drawn as a four-frame sheet with cheatCode
                // as the frame. It advances each time subStage is a multiple of 30, and at 4 the
                // state changes to 22.
                if (lives <= 0) {
                    drawClippedImage(graphics, animFrames[5], animFrames[5].getWidth() / 4, animFrames[5].getHeight(), 90, screenHeight / 2, cheatCode);
                    if (subStage % 30 == 0) {
                        ++cheatCode;
                    }
                    if (cheatCode == 4) {
                        instance.changeState(22);
                    }
                }
                // Start of a round: lane 0 or 1 is picked at random. Math.abs is needed because %
                // on a negative nextInt() gives -1.
                if (subStage == 0) {
                    menuSelection = Math.abs(random.nextInt() % 2);
                    animIndex = 1;
                    answered = false;
                    hitFrame = 0;
                    leftPressed = false;
                    leftMissed = false;
                    hintFirst = false;
                    hintSecond = false;
                    leftPressed = false;
                    bonusActive = false;
                    System.out.println("aaaaaaaaaaaaaa");

                }
                // A beat round runs subStage 0 through 100. Setting it to -1 here lets the
                // increment further down bring it to 0, so the next paint starts a fresh round. An
                // unanswered round costs one life and sets missedBeat, which shows the miss marker
                // during the next round's prompt window.
                if (subStage == 100) {
                    subStage = -1;
                    if (!answered && lives > 0) {
                        lives--;
                        missedBeat = true;
                    }
                }
                // hintFirst marks the x 94 slot and hintSecond the x 124 slot. Either one sets
                // bonusActive until the next round clears it.
                if (hintFirst) {
                    graphics.drawImage(aboutImage, 94, 50, Graphics.TOP | Graphics.LEFT);
                    bonusActive = true;
                }
                if (hintSecond) {
                    graphics.drawImage(aboutImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                    bonusActive = true;
                }
                if (leftPressed) {
                    graphics.drawImage(fgImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                }
                if (leftMissed) {
                    graphics.drawImage(fgImage, 94, 50, Graphics.TOP | Graphics.LEFT);
                }
                // This runs after the round checks and before the prompt checks, so the prompt
                // window "subStage <= 15" covers a round's values 1 to 15.
                ++subStage;
                graphics.setColor(0, 0, 0);
                // Lane 0 draws its prompt at x 92 and is labelled "4"; lane 1 draws at x 122 and
                // is labelled "6". The miss marker follows the lane: x 94 for lane 0, x 124 for
                // lane 1.
                if (menuSelection == 0) {
                    if (subStage <= 15) {
                        if (hitFrame > 2) {
                            hitFrame = 0;
                        }
                        if (subStage % 2 == 0) {
                            ++hitFrame;
                        }

                        drawClippedImage(graphics, hitSprite, hitSprite.getWidth() / 3, hitSprite.getHeight(), 85 + 7, 48, hitFrame);

                        if (missedBeat) {
                            graphics.drawImage(fgImage, 94, 50, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        // Once the prompt window closes the carried-over miss is cleared, so the
                        // marker shows for at most 15 paints.
                        missedBeat = false;
                    }
                    graphics.drawString("4", 100, 50, Graphics.TOP | Graphics.LEFT);
                } else if (menuSelection == 1) {
                    // hitFrame is reset on every paint here, so lane 1 alternates frame 0 on odd
                    // subStage and frame 1 on even.
                    if (subStage <= 15) {
                        hitFrame = 0;
                        if (subStage % 2 == 0) {
                            ++hitFrame;
                        }

                        drawClippedImage(graphics, hitSprite, hitSprite.getWidth() / 3, hitSprite.getHeight(), 115 + 7, 48, hitFrame);

                        if (missedBeat) {
                            graphics.drawImage(fgImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                        }
                        if (leftMissed) {
                            System.out.println(" 56666666666666 ");
                            graphics.drawImage(fgImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        missedBeat = false;
                    }
                    graphics.drawString("6", 130, 50, Graphics.TOP | Graphics.LEFT);
                }
                // Animation only advances while lives remain. maxLevel steps through background
                // frames 6 to 11 once every 8 paints and wraps to 6. A shown hint sets
                // bonusActive, which freezes both maxLevel and frameIndex until the next round
                // starts.
                if (lives > 0) {
                    if (subStage % 8 == 0 && !bonusActive) {
                        ++maxLevel;
                    }
                    if (maxLevel > 11) {
                        maxLevel = 6;
                    }

                    // frameIndex wraps at the frame count of the current sheet. With animIndex 1,
                    // set at round start, that is frameSteps[1] = 6 frames.
                    if (frameIndex >= frameSteps[animIndex]) {
                        frameIndex = 0;
                    }

                    // The sheet width is divided by frameSteps[animIndex], so animIndex must
                    // select a nonzero entry; frameSteps[0] is 0.
                    drawClippedImage(graphics, animFrames[animIndex], animFrames[animIndex].getWidth() / frameSteps[animIndex], animFrames[animIndex].getHeight(), 100, screenHeight / 2, frameIndex);
                    if (subStage % 8 == 0 && !bonusActive) {

                        ++frameIndex;
                    }
                    System.out.println((new StringBuffer()).append(" frame_num1>>> ").append(frameIndex).toString());
                }

                graphics.setColor(211, 178, 112);
                graphics.fillRect(5, 8, 55, 20);
                graphics.setColor(0, 0, 0);

                graphics.drawString((new StringBuffer()).append("sec ").append(fps).toString(), 7, 7, Graphics.TOP | Graphics.LEFT);

                graphics.setColor(211, 178, 112);
                graphics.fillRect(180, 5, 50, 40);
                graphics.setColor(0, 0, 0);

                graphics.drawString("LIFE", 10 + 180, 5, Graphics.TOP | Graphics.LEFT);

                graphics.drawString((new StringBuffer()).append("").append(lives).toString(), 10 + 190, 20 + 5, Graphics.TOP | Graphics.LEFT);

                break;
            }
            case 45:
                graphics.setColor(234, 187, 0);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.setColor(1);
                graphics.drawString("BhaiWalk Game Result", this.screenWidth / 2, this.screenHeight / 2, 0);
                break;
            case 46:
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.setColor(1);
                graphics.drawImage(this.backdrop, 0, 5, 0);
                graphics.drawImage(this.arrowImage, 44, 24, 0);

                this.textRenderer.drawTextById(38, graphics, 50, 200, this.panelWidth, 2, 0, 21);
                break;
            default:
                break;
        }
        // Runs for every state: bubbleVisible is cleared and the HUD is drawn last, on top of the
        // screen.
        bubbleVisible = false;
        this.drawHud(graphics);
    }
}
