import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas that draws the title, menu, help and quiz screens. Each paint method
 * advances its own counters, so the paint rate sets the animation speed.
 */
public final class GameCanvas extends FullCanvas implements Runnable {

    private static GameCanvas instance;
    private Image logoImage;

    private MainMidlet midlet;
    private int screenWidth; // 显示模式宽度
    private int screenHeight; // 游戏画面高度

    private boolean ready = false;

    private MidiPlayer scene = null;

    private static boolean initialized = false;
    // 文字
    private TextPainter textRenderer;

    // 文字显示宽度
    private int panelWidth = 200;
    // 为真时切换到下一界面
    private static boolean actionPending;

    // 答题界面背景
    private Image backgroundImage2;

    private Image answerStripImage;

    private Image aweSomeImage;
    private Image[] brickImg;
    private Image gun001Image;
    private Image bottomCrate;
    private Image heartShapeImage;
    private Image confirmHighlight;
    private Image boxImage;
    private Image chairImage;
    private Image stoneImage;

    private Image cursorOn;
    private Image cabinetImage;
    // 答题背景图
    private Image brickImage;
    private Image answerBanner;
    private Image lampImage;
    // 题目
    private Image headerImage;

    // 各关记录
    private int[] answerStates = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, };
    // 动画帧间隔
    private int blinkCounter = 0;

    // 闪烁帧
    private int blinkFrame = 0;

    // 所选答案序号
    private int answerIndex = 0;
    // 随机数缓存
    private int[] highScores = new int[10];
    private Random fallbackRng = new Random();

    // 当前题号
    private int questionIndex = 0;
    private int correctCount = -1;


    // 灯的路径坐标
    private int[][] pathPoints = { { 81, 80, 0 }, { 77, 90, 0 }, { 76, 98, 0 },
            { 76, 106, 0 }, { 77, 114, 0 }, { 80, 121, 0 }, { 84, 128, 0 },
            { 88, 135, 0 }, { 96, 143, 0 }, { 104, 150, 0 }, };
    // 绘制进度标记
    private int paintStep = 0;
    // 动画图层
    private Image[] frames;
    // 帧
    private int frameIndex2 = 0;
    private int animSpeed = 1;
    // 地面y坐标
    private int groundY = 178;
    // 行号
    private byte rowIndex = 1;
    // 列号
    private byte imageColumn = 2;
    // A位
    // 设置A,B,C,D各自的坐标
    private int[][] posA = { { 13, 0 }, { 47, 28 }, { 62, 81 }, { 59, 127 },
            { 63, 127 }, { 56, 127 }, };
    // B位
    private int[][] posB = { { 0, 102 }, { 0, 111 }, { 0, 132 }, { 34, 151 },
            { 24, 151 }, { 30, 151 } };
    // C位
    private int[][] posC = { { 132, 260 }, { 138, 218 }, { 146, 168 },
            { 170, 136 }, { 165, 136 }, { 164, 136 } };
    // D位
    private int[][] posD = { { 250, 320 }, { 0, 175 }, { 0, 115 }, { 0, 85 },
            { 3, 65 }, { 3, 65 }, { 3, 65 }, { 0, 68 }, { 250, 320 } };
    private int[][] flagPositions = { { 0, 248 }, { 0, 249 } };

    private int scrollOffset = 0;

    // 选项栏横坐标
    private int menuIndex2 = 0;
    // 选中标记
    private Image selectionImage;
    // 选项
    private byte menuItemCount = 6;
    // 当前选中项
    private byte flagReset = 0;
    // 选项行距
    private int maxCount = 12;

    // 切换声音
    private int soundEnabled = 0;

    // 主菜单
    private String[] menuLabels2 = { "Continue", "Main Menu", "" };
    // 帮助
    private Image allCutsImage;
    // 帮助
    private Image backdropB;
    // 背景
    private Image backdrop;
    private Image arrowImage;
    private Image helpPageTwo;
    private Image helpIcon;
    private Image aboutIcon;
    private Image exitIcon;

    private static int gameMode;


    private void paintQuestionScreen(Graphics g) {
        try {
            // paintStep records the last stage reached, so after a caught exception its value
            // shows where the paint stopped.
            paintStep = 0;
            // Lamp 0 lights last (at correctCount 9). Once it is lit, this screen clears progress:
            // every answer state except the last entry, all lamps, and correctCount, which goes
            // back to -1.
            if (pathPoints[0][2] == 1) {
                for (int i = 0; i < answerStates.length - 1; i++) {
                    answerStates[i] = 0;
                }
                for (int i = 0; i < pathPoints.length; i++) {
                    pathPoints[i][2] = 0;
                }
                correctCount = -1;
            }
            // 背景
            paintStep = 1;
            g.setColor(1);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // (0,0)开始
            g.drawImage(backgroundImage2, 0, 0, 0);
            paintStep = 2;
            // 底下背景图
            g.drawImage(brickImage, 28, 63, 0);

            paintStep = 3;
            paintStep = 4;
            // 题目头图片
            g.drawImage(headerImage, 35, 16, 0);
            // 题目:
            if (slangPhrases[questionIndex][0] != null) {
                textRenderer.drawText(g, "Q. " + slangPhrases[questionIndex][0],
                        52, 87, 0, 1);
            }
            if (slangPhrases[questionIndex][1] != null) {
                textRenderer.drawText(g, slangPhrases[questionIndex][1], 52,
                        102, 0, 1);
            }
            if (slangPhrases[questionIndex][2] != null) {
                textRenderer.drawText(g, slangPhrases[questionIndex][2], 52,
                        117, 0, 1);
            }
            if (slangPhrases[questionIndex][3] != null) {
                textRenderer.drawText(g, slangPhrases[questionIndex][3], 52,
                        132, 0, 1);
            }
            if (slangPhrases[questionIndex][4] != null) {
                textRenderer.drawText(g, slangPhrases[questionIndex][4], 52,
                        147, 0, 1);
            }
            if (slangPhrases[questionIndex][5] != null) {
                textRenderer.drawText(g, slangPhrases[questionIndex][5], 52,
                        162, 0, 1);
            }
            if (slangPhrases[questionIndex][6] != null) {
                textRenderer.drawText(g, slangPhrases[questionIndex][6], 52,
                        177, 0, 1);
            }
            paintStep = 5;

            if (blinkFrame == 0) {
                g.drawImage(cursorOn, 132,
                        174, 0);
            } else {
                g.drawImage(cabinetImage,131, 173, 0);
            }
            paintStep = 6;

            blinkCounter++;

            // 每10帧切换一次闪烁状态
            if (blinkCounter > 10) {
                if (blinkFrame == 1) {
                    blinkFrame = 0;
                } else {
                    blinkFrame = 1;
                }
                blinkCounter = 0;
            }

            paintStep = 7;
            // actionPending is static and is cleared before changeState, so one request moves to
            // state 15 exactly once.
            if (actionPending) {
                actionPending = false;
                changeState(15);
            }
            paintStep = 8;
        } catch (Exception e) {

            e.printStackTrace();
            e.printStackTrace();
        }
    }

    // 生成互不相同的随机数(0-15)，返回第一个非零值
    private int pickDistinctDigit(int count) {
        // Draws up to four distinct values into highScores[0..3] and returns the first nonzero
        // one. The values are distinct, so at most one is zero. The result therefore always comes
        // from slot 0 or 1 and lies in 1..15.
        for (int i = 0; i < 4; i++) {
            boolean available = false;
            while (!available) {
                // nextInt() % 16 keeps the dividend's sign, giving -15..15. Negating the negatives
                // folds this to 0..15, e.g. -7 becomes 7.
                this.highScores[i] = this.fallbackRng.nextInt() % 16;
                if (this.highScores[i] < 0) {
                    int[] scores = this.highScores;
                    int index = i;
                    scores[index] = -scores[index];
                }
                available = true;
                // Draws again while the value equals any earlier slot.
                for (int j = 0; j < i; j++) {
                    if (this.highScores[i] == this.highScores[j]) {
                        available = false;
                        break;
                    }
                }
            }
            if (0 != this.highScores[i]) {
                return this.highScores[i];
            }
        }
        return 0;
    }

    private void paintAnswerResult(Graphics g) {
        try {

            g.setColor(1);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // (0,0)开始
            g.drawImage(backgroundImage2, 0, 0, 0);
            paintStep = 1;
            // 所选答案与正确答案比较
            if (slangPhrases[questionIndex][answerIndex + 7] == slangPhrases[questionIndex][11]) {
                paintStep = 2;
                // correctCount c lights lamp 9 - c, so lamps fill from the bottom point (y 150)
                // toward the top (y 80). A value of -1 or above 9 lights none. This method does
                // not change correctCount.
                switch (correctCount) {
                    case 0:
                        pathPoints[9][2] = 1;
                        break;
                    case 1:
                        pathPoints[8][2] = 1;
                        break;
                    case 2:
                        pathPoints[7][2] = 1;
                        break;

                    case 3:
                        pathPoints[6][2] = 1;
                        break;

                    case 4:
                        pathPoints[5][2] = 1;
                        break;

                    case 5:
                        pathPoints[4][2] = 1;
                        break;

                    case 6:
                        pathPoints[3][2] = 1;
                        break;

                    case 7:
                        pathPoints[2][2] = 1;
                        break;
                    case 8:
                        pathPoints[1][2] = 1;
                        break;
                    case 9:
                        pathPoints[0][2] = 1;
                        break;
                }
                paintStep = 3;
                g.drawImage(aweSomeImage, 65, 36, 0);
                for (int i = 0; i < pathPoints.length; i++) {
                    // The lamp image is a strip of ten cells. Each lit lamp i is passed one tenth
                    // of the width and cell i.
                    if (pathPoints[i][2] == 1)
                        drawAnimCell(g, lampImage, pathPoints[i][0],
                                pathPoints[i][1], lampImage.getWidth() / 10,
                                lampImage.getHeight(), i, false);
                }
                paintStep = 4;
                g.drawImage(heartShapeImage, 75, 80, 0);

                g.drawImage(bottomCrate, 5, 140, 0);
                g.drawImage(gun001Image, screenWidth - 45, 140, 0);

                if (blinkFrame == 0) {
                    g.drawImage(confirmHighlight, 86, 171, 0);
                } else {
                    g.drawImage(boxImage, 84, 170, 0);
                }
                paintStep=5;
            } else {
                paintStep = 6;
                g.drawImage(answerBanner, 77, 67, 0);
                g.drawImage(answerStripImage, 22, 112, 0);
                // X starts at 56 and shifts left one pixel per character, e.g. a 10-character
                // answer starts at x 46.
                textRenderer.drawText(g, slangPhrases[questionIndex][11],
                        ( 86  - slangPhrases[questionIndex][11].length() - 30), 130, 0,
                        1);
                g.drawImage(bottomCrate, 36, 187, 0);
                g.drawImage(gun001Image, 156, 187, 0);
                if (blinkFrame == 0) {
                    g.drawImage(chairImage, 82, 168, 0);
                } else {
                    g.drawImage(stoneImage, 81, 167, 0);
                }
               paintStep = 7;
            }

            paintStep = 8;

            blinkCounter++;

            // 闪烁计时
            if (blinkCounter > 10) {
                if (blinkFrame == 1) {
                    blinkFrame = 0;
                } else {
                    blinkFrame = 1;
                }
                blinkCounter = 0;
            }
            paintStep = 9;
            // Same one-shot handling as the question screen, leading to state 14.
            if (actionPending) {
                actionPending = false;
                changeState(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    private void loadTitleImages() {
        try {
            // Loads /title/0.png to /title/17.png. If any load throws, the later entries stay
            // null.
            frames = new Image[18];

            for (int i = 0; i < 18; i++) {
                this.frames[i] = Image.createImage("/title/" + i + ".png");
            }
            GameCanvas gameCanvas = this;
            this.frameIndex2 = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        }
    }

    private void paintTitleScreen(Graphics g) {
        // 帧率往上加1
        this.frameIndex2 = this.frameIndex2 + 1;

        // With animSpeed 1, scrollOffset advances every second paint and stops at 23. frameIndex2
        // cycles through 0..2*animSpeed-1.
        if (this.frameIndex2 >= 2 * this.animSpeed) {
            this.scrollOffset++;
            this.frameIndex2 = 0;
        }

        if (this.scrollOffset >= 23) {
            this.scrollOffset = 23;
        }
        // 背影云朵(0,0)
        g.drawImage(frames[4], 0, 0, 20);
        // frames[3] holds two frames side by side. The first half shows while frameIndex2 is below
        // animSpeed, the second half after that.
        if (this.frameIndex2 >= 0 && this.frameIndex2 < this.animSpeed) {
            this.drawClippedRegion(g, 0, 0, frames[3], 0, 0,
                    frames[3].getWidth() / 2, frames[3].getHeight());
        } else if (this.frameIndex2 >= this.animSpeed
                && this.frameIndex2 < 2 * this.animSpeed) {
            this.drawClippedRegion(g, 0, 0, frames[3], frames[3].getWidth() / 2,
                    0, frames[3].getWidth() / 2, frames[3].getHeight());
        }
         // 背影乌云
        g.drawImage(frames[1], 0, this.groundY, 20);
        // <6,<9是引用总数
        if (this.scrollOffset >= 0 && this.scrollOffset < 6) {
            g.drawImage((frames[14]), this.posC[this.scrollOffset][0],
                    this.posC[this.scrollOffset][this.rowIndex], 20);
            g.drawImage((frames[0]), this.posA[this.scrollOffset][0],
                    this.posA[this.scrollOffset][this.rowIndex], 20);
            g.drawImage((frames[15]), this.posB[this.scrollOffset][0],
                    this.posB[this.scrollOffset][this.rowIndex], 20);
        } else {
            g.drawImage(frames[14], this.posC[5][0], this.posC[5][this.rowIndex],
                    20);
            g.drawImage(frames[0], this.posA[5][0], this.posA[5][this.rowIndex],
                    20);
            g.drawImage(frames[15], this.posB[5][0], this.posB[5][this.rowIndex],
                    20);
        }
        if (this.scrollOffset >= 0 && this.scrollOffset < 9) {
            g.drawImage(frames[16], this.posD[this.scrollOffset][0],
                    this.posD[this.scrollOffset][this.rowIndex], 20);
        } else {
            g.drawImage(frames[16], this.posD[8][0], this.posD[8][this.rowIndex],
                    20);
        }
        // The flag shows only at offsets 16 and 17.
        if (this.scrollOffset == 16) {
            g.drawImage(frames[2], this.flagPositions[0][0],
                    this.flagPositions[0][this.rowIndex], 20);
        } else if (this.scrollOffset == 17) {
            g.drawImage(frames[2], this.flagPositions[1][0],
                    this.flagPositions[1][this.rowIndex], 20);
        }
        // levelLayout is read at rows up to 23, so it needs at least 24 rows. Column 0 gives x,
        // rowIndex gives y and imageColumn gives the frame index.
        g.drawImage((frames[this.levelLayout[this.scrollOffset][this.imageColumn]]),
                this.levelLayout[this.scrollOffset][0],
                this.levelLayout[this.scrollOffset][this.rowIndex], 20);
    }

    // 裁切
    private void drawClippedRegion(Graphics graphics, int tx, int ty,
                                   Image image, int px, int py, int lx, int ly) {
        try {
            // The clip starts at the origin and the image is shifted left by px, so columns
            // px..px+lx-1 land at 0..lx-1. The full-screen clip is restored afterwards. Anchor 20
            // is TOP|LEFT.
            graphics.setClip(0, 0, lx, ly);
            graphics.drawImage(image, 0 - px, 0, 20);
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        }
    }

    private void paintMenu(Graphics g) {
        try {
            // Loaded on the first paint only. A failed load leaves it null, and the load is tried
            // again on the next paint.
            if (this.selectionImage == null) {
                this.selectionImage = Image.createImage("/menu_selection.png");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Rows sit at y = 75 + 20*(i+2), which gives 115, 135 and 155.
        this.maxCount = 20;
        g.setColor(0x59cce9);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);

        this.menuItemCount = 3;
        // The third label is rebuilt on every paint so it follows soundEnabled.
        if (this.soundEnabled == 1) {
            this.menuLabels2[2] = "Sound/ON";
        } else {
            this.menuLabels2[2] = "Sound/OFF";
        }
        // 背影
        g.drawImage(this.backdrop, 0, 0, 0);


        this.menuIndex2 = (this.screenWidth / 2) - 30;
        for (int i = 0; i < this.menuItemCount; i++) {
            if (i == this.flagReset) {
                // Markers sit 5 pixels per character on either side of the label, anchored
                // TOP|HCENTER (17), one pixel below the text row. For a width of 176, menuIndex2
                // is 58 and "Continue" gets markers centred at x 33 and 113.
                g.drawImage(this.selectionImage, this.menuIndex2 -
                                (this.menuLabels2[i].length() * 5) + 15,
                        (75 + this.maxCount * (i + 2)) - 3 +
                                4, 17);
                g.drawImage(this.selectionImage, this.menuIndex2 +
                                (this.menuLabels2[i].length() * 5) + 15,
                        (75 + this.maxCount * (i + 2)) - 3 +
                                4, 17);
            }
            this.textRenderer.drawText(g, this.menuLabels2[i], this.menuIndex2,
                    75 + (this.maxCount * (i + 2)), 0, 1);
        }

    }

    private void paintHelp(Graphics g) {
        try {
            g.setColor(0);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(this.allCutsImage, 0, 0, 0);
            g.drawImage(this.backdropB, 38, 38, 0);

            // Modes 1..5 show text ids 4..8. Any other mode draws only the background.
            switch (gameMode) {
                case 1:
                    gameMode = 1;
                    this.textRenderer.drawTextId(4, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;
                case 2:
                    gameMode = 2;
                    this.textRenderer.drawTextId(5, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;

                case 3:
                    gameMode = 3;
                    this.textRenderer.drawTextId(6, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;


                case 4:
                    gameMode = 4;
                    this.textRenderer.drawTextId(7, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;

                case 5:
                    gameMode = 5;
                    this.textRenderer.drawTextId(8, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        }
    }


    private void paintIntroScreen(Graphics g) {
        g.drawImage(this.backdrop, 0, 0, 0);
        // Only modes 1 and 3 draw here, with text ids 33 and 35. Other modes show just the
        // backdrop.
        if (gameMode == 1) {
            g.drawImage(this.arrowImage, 44, 24, 0);
            this.textRenderer.drawTextId(33, g, 30 + 20,
                    200, this.panelWidth, 2, 0, 21);
        } else if (gameMode == 3) {
            g.drawImage(this.helpIcon, 44, 24, 0);
            this.textRenderer.drawTextId(35, g, 30 + 20,
                    200, this.panelWidth, 2, 0, 21);
        }
    }

    private void paintStoryScreen(Graphics g) {
        try {
            g.setColor(0);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(this.backdrop, 0, 0, 0);

            // Modes 2, 4 and 5 use text ids 34, 36 and 37, i.e. mode plus 32. Mode 2 starts at x
            // 30 and passes 26 as the last argument, where the others use 50 and 21.
            if (gameMode == 2) {
                g.drawImage(this.helpPageTwo, 44, 24, 0);
                this.textRenderer.drawTextId(34, g, 20 + 10,
                        200, this.panelWidth, 2, 0, 26);
            } else if (gameMode == 4) {
                g.drawImage(this.aboutIcon, 44, 24, 0);
                this.textRenderer.drawTextId(36, g,
                        30 + 20, 200, this.panelWidth, 2, 0, 21);
            }

            if (gameMode == 5) {

                g.drawImage(this.exitIcon, 44, 24, 0);
                this.textRenderer.drawTextId(37, g, 30 + 20,
                        200, this.panelWidth, 2, 0, 21);
            }
        } catch (Exception e) {
            // 绘制异常时忽略
        }
    }
}
