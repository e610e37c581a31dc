import com.nokia.mid.ui.FullCanvas;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

//In Game screen.
/**
 * The game's full-screen Nokia canvas, which also runs as a Runnable. It runs every screen from a
 * single integer, gameState, and loads the images each state needs into fields. Most per-frame
 * logic lies inside paint: each paint method advances its own counters, and paintGame both
 * advances the race and draws it, so the repaint rate sets the game's speed. Many fields are
 * static and are reached through instance.
 *
 * Negative key codes are the FullCanvas soft and arrow keys: -6 left soft, -7 right soft, -5
 * select, -1 up, -2 down, -3 left, -4 right. Codes 50, 52, 53, 54 and 56 are the number keys 2,
 * 4, 5, 6 and 8.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    private MainMidlet midlet;
    // 显示模式宽度
    private int screenWidth;
    // 游戏画面高度
    private int screenHeight;
    private MidiPlayer musicPlayer = null;
    private boolean ready = false;
    private static GameCanvas instance;
    private Image upDownImage;
    private Image[] dialogueImages;
    /**
     * Static, like lives, paused and currentLevel, so the value survives a new GameCanvas being
     * created. Code that starts a fresh game has to reset it explicitly. The game starts in state
     * 1 (SPLASH).
     */
    private static int gameState = 1;
    private static String leftSoftKeyLabel;
    private static String rightSoftKeyLabel;
    // 文字
    private TextPainter textRenderer;
    private Thread gameThread;
    private boolean running;
    /**
     * Three entries, and the second and third name the same file. Indexes 0..2 are valid and any
     * higher index throws ArrayIndexOutOfBoundsException.
     */
    private static String[] musicFiles = new String[]{
            "/title.mid",
            "/snd_bg.mid",
            "/snd_bg.mid",
    };
    private Player player;
    private int slotSpacing = 60;
    private int firstSlotX = 0;
    /**
     * Four bytes, all starting at 0; buttonStates below has the same shape.
     *
     * One entry per button, 1 while pressed; buttons pair as 0 with 2 and 1 with 3.
     */
    private byte[] buttonPressed = new byte[]{0, 0, 0, 0};
    /**
     * paused and most game state are static, so every GameCanvas instance shares them.
     */
    private static boolean paused;
    private int hitCount = 0;
    private int markerX = -7;
    private int markerY = 288;
    private int redPairStreak = 0;
    private int holdTicks = 0;
    private boolean markerMovingRight = false;
    private boolean markerPressed = false;
    private boolean blinkToggle;
    private Image backImage;
    private Image back1Image;
    private Image blueImage;
    private Image redImage;
    private Image offBlueImage;
    private Image offRedImage;
    private Image leftImage;
    private Image rightImage;
    private Image ledImage;
    private Image markerImage;
    private int outcomeTicks = 0;
    private byte[] buttonStates = new byte[]{0, 0, 0, 0};
    /**
     * Bomb round length in paints. It is shown divided by 40, so the start reads 50.
     */
    private int countdown = 2000;
    private int elapsedTime;
    /**
     * Static, so these images stay referenced across canvas instances until the fields are set to
     * null. The GAME_WALK branch replaces the array on each entry.
     */
    private static Image[] walkImages;
    private static Image promptImage;
    private static Image missMarkImage;
    private static Image hitMarkImage;
    private static Image titleImage;
    /**
     * Stays null until assigned, unlike quizRandom, which is created with the object and can be
     * used from construction on.
     */
    private Random random;
    private static boolean moveUp;
    private static boolean moveDown;
    private static boolean moveRight;
    private static int targetSide;
    private static int lives = 3;
    private boolean answered;
    private boolean leftMiss;
    private boolean rightMiss;
    private boolean leftHit;
    private boolean rightHit;
    private static int walkerSheet = 0;
    private int bestScore = 0;
    private int level1DialoguePage = 0;
    private int level2DialoguePage = 0;
    private int level3DialoguePage = 0;
    private int level4DialoguePage = 0;
    private int level5DialoguePage = 0;
    /**
     * Five slots each in leftFigureStartXs and rightFigureStartXs, and only index 0 starts
     * non-zero (-66 here, 240 in rightFigureStartXs).
     *
     * Only entry 0 is read: the start x of the figure sliding in from the left in state 23.
     */
    private int[] leftFigureStartXs = new int[]{-66, 0, 0, 0, 0};
    /**
     * Only entry 0 is read: the start x of the figure entering from the right in state 23.
     */
    private int[] rightFigureStartXs = new int[]{240, 0, 0, 0, 0};
    private int leftFigureOffset = 0;
    private int rightFigureOffset = 0;
    private static int secondTicks;
    private static int beatTick;
    /**
     * The walk's remaining seconds in state 44.
     */
    private static int secondsLeft = 60;
    private static int promptFrame;
    private static int walkerFrame;
    private static int gameOverFrame;
    /**
     * Background frame in the beat game; cycles 6 to 11.
     */
    private static int backgroundFrame = 6;
    /**
     * Frame count per walkImages sheet. It is used as a divisor, so an entry holding 0 must never
     * be drawn as a sheet.
     */
    private static int[] sheetFrameCounts = new int[]{0, 6, 1, 1};
    private static boolean missedBeat;
    private static boolean hitShown;
    private boolean bombDefused;
    private Image failImage;
    private Image banGayaImage;
    // 文字显示宽度
    private int panelWidth = 200;
    private int balloonPose = 0;
    /**
     * The third column equals the row index (0, 1, 2), and every row shares y 0x5a (90).
     *
     * Rows of x, y and sheet frame for the three balloon poses in state 21.
     */
    private int[][] balloonPoses = new int[][]{{0x63, 0x5a, 0}, {0x66, 0x5a, 1}, {0x6a, 0x5a, 2}};
    // 为真时切换到下一界面
    private static boolean actionPending;
    private static boolean backRequested;
    // 答题界面背景
    private Image menuBackgroundImage;
    private Image bulletHoleImage;
    private Image answerStripImage;
    private Image aweSomeImage;
    private Image gun001Image;
    private Image gun002Image;
    private Image heartShapeImage;
    private Image januHead1Image;
    private Image januHead2Image;
    private Image januPopUpImage;
    private Image januRightAnswer1Image;
    private Image januRightAnswer2Image;
    private Image januWrongAnswer1Image;
    private Image januWrongAnswer2Image;
    private Image selectionBulletImage;
    private Image shettyHead1Image;
    private Image shettyHead2Image;
    // 答题背景图
    private Image shettyPopUpImage;
    private Image wrongImage;
    private Image redHeartImage;
    // 题目
    private Image questionHeaderImage;
    private Image answerHeaderImage;
    private static int questionNumber = 0;
    // 各关记录
    /**
     * Twenty entries, all starting at zero; quizQuestions below has sixteen rows of twelve strings
     * each.
     *
     * One flag per question slot, 20 in all: 0 means not yet picked and 1 means QUIZ_QUESTION has
     * already used it.
     */
    private int[] askedQuestions = new int[]{
            0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0
            , 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,};
    // Each row: question lines 0..6, answer options 7..10, correct answer 11.
    private String[][] quizQuestions = {{"Peti Peti se banta hai?", " ", "", "", "", "", "", "Tankee", "Batli", "Bada Peti",
            "Khoka", "Khoka"},
            {"Ek gaal pe thappar ", "pade toh dusra gaal ", "aagey karne ka...", "doosre gaal mein bhi",
            " thappar pade toh", "kya karne ka?", "", "Kanpati pai bajane Ka", "Ulta latkane ka", "Matha tekane ka",
            "Chanta lagane ka", "Kanpati pai bajane Ka"},
            {"Isme se sabse bada ", "problem kaun sa hai?", "", "", "", "", "", "Locha", "Wanda", "Raada", "Jhol",
            "Raada"},
            {"'Mai ja raha hun',", "ise Mumbaiya mein", "kaise bolenge?", "", "", "", "", "Palti marna", "Kalti marna",
            "Shendi marna", "Jhol marna", "Kalti marna"},
            {"Agar koi mohatarma", "acchi lage toh use", "kaise bulayenge?", "", "", "", "", "Ae item,chalti kya!",
            "Mohatarma tashrif rakhiye", "Aap mere sath chalengi?", "Du kya kharcha pani", "Ae item,chalti kya!"},
            {"Mohabbat ko tapori", "juban mein kya kahte", "hain?", "", "", "", "", "Sentimating", "Jhentimating",
            "Line marna", "Prem karna", "Jhentimating"},
            {"Dusro ko bevkuf", "banana matlab ?", "", "", "", "", "", "Jhol karna", "Firki lagana", "Bhendi lagana",
            "Shendi lagana", "Shendi lagana"},
            {"Kiska matlab nahi ", "nikalta dusro ko bevkuf", "banana?", "", "", "", "", "Shendi lagana",
            "Topi pehnana", "Yeda banana", "Waat lagana", "Waat lagana"},
            {"Agar koi stupidity", "kare toh usko kya bolne", "ka?", "", "", "", "", "Satak gayela hai kya!",
            "Karol baug se aayela kya!", "Alibaug se aayela kya!", "Shyanpatti nahi karne ka!",
            "Alibaug se aayela kya!"},
            {"Chupke se kuch karne ", "ko kya bolenge?", "", "", "", "", "", "Mauke pe choka", "Kalti marna",
            "Suumdi mein", "Shyana banana", "Suumdi mein"},
            {"Boyfriend ko tapori", "juban mein kya bolte", "hain?", "", "", "", "", "Chikna", "Chhava", "Bhiddu",
            "Tikli", "Chhava"},
            {"Daru pine ko tapori", "bhasha mein kya bolte", "hain?", "", "", "", "", "Fulltoo hona", "Talli hona",
            "Zagmag hona ", "Raapchik maal", "Talli hona"},
            {"Jisko chashma laga ho", "usko tapori log", "kya bulate hain?", "", "", "", "", "Chappan tikli",
            "Double Battery", "Chotay", "Saand", "Double Battery"},
            {"Chupi hui jagah ko ", "tapori kya bolte hain?", "", "", "", "", "", "Tapri", "Chhappri", "Khopcha",
            "Raag", "Khopcha"},
            {"Jo jyada cigarette piye", "use kya bol sakte hain?", "", "", "", "", "", "Johney Walker", "Bevada",
            "Charsi", "Tankee", "Charsi"},
            {"Khubsurat ladki ko inme", "se kis naam se nahi", "bula sakte?", "", "", "", "", "Jhakkas item",
            "Raapchik maal", "Bahanji", "Chikni", "Bahanji"}};
    // 动画帧间隔
    private int blinkCounter = 0;
    // 闪烁帧
    private int blinkFrame = 0;
    // 所选答案序号
    private int answerIndex = 0;
    /**
     * Four x,y pairs, one per answer option in columns 7..10 of a quizQuestions row. x stays 0x31
     * (49) and y steps by 15, from 0x5a (90) to 0x87 (135). In every row, column 11 repeats one of
     * those four options character for character, so an exact string comparison finds the correct
     * slot.
     *
     * Cursor positions for options A to D, 15 pixels apart, matching option text rows 87, 102, 117
     * and 132.
     */
    private int[][] answerPositions = new int[][]{{0x31, 0x5a}, {0x31, 0x69}, {0x31, 0x78}, {0x31, 0x87}};
    // 随机数缓存
    private int[] randomDraws = new int[10];
    /**
     * Created eagerly with the object, so it is never null after construction.
     */
    private Random quizRandom = new Random();
    private int pulseTimer = 0;
    // 当前题号
    private int questionIndex = 0;
    /**
     * Starts at -1, not 0, so the first increment brings it to 0.
     */
    private int correctCount = -1;
    // 灯的路径坐标
    /**
     * Ten rows of x, y and a third value that starts at 0 in every row.
     */
    private int[][] heartPoints = new int[][]{{0x51, 0x50, 0}, {0x4d, 0x5a, 0}, {0x4c, 0x62, 0}, {0x4c, 0x6a, 0}, {0x4d, 0x72, 0}, {0x50, 0x79, 0}, {0x54, 0x80, 0}, {0x58, 0x87, 0}, {0x60, 0x8f, 0}, {0x68, 0x96, 0},};
    // 绘制进度标记
    // step marker recording how far the last paint pass got
    private int paintStep = 0;
    // 动画图层
    private Image[] titleFrames;
    // 帧
    private int titleTick = 0;
    private int animSpeed = 1;
    // 地面y坐标
    private int groundY = 178;
    private byte stateIdle = 0;
    // 行号
    /**
     * Column read as y in posA to posD and in reporterPositions. Each row holds two values, so
     * only 0 and 1 stay inside it.
     */
    private byte yColumn = 1;
    // 列号
    private byte frameColumn = 2;
    // A位
    // 设置A,B,C,D各自的坐标
    private int[][] posA = new int[][]{{13, 0}, {47, 28}, {62, 81}, {59, 127}, {63, 127}, {56, 127}};
    // B位
    private int[][] posB = new int[][]{{0, 102}, {0, 111}, {0, 132}, {34, 151}, {24, 151}, {30, 151}};
    // C位
    private int[][] posC = new int[][]{{132, 260}, {138, 218}, {146, 168}, {170, 136}, {165, 136}, {164, 136}};
    // D位
    /**
     * Nine rows where posA to posC have six; the first and last rows are both {250, 320}.
     */
    private int[][] posD = new int[][]{{250, 320}, {0, 175}, {0, 115}, {0, 85}, {3, 65}, {3, 65}, {3, 65}, {0, 68}, {250, 320}};
    /**
     * Twenty-four rows of three ints. The third column runs from 5 to 13 but does not only rise
     * (10, 9, 10, 9 in the middle). The last six rows share y 234 while x steps by 40 from 54 to
     * 214, then ends at 250.
     */
    private int[][] titleSpriteSteps = new int[][]{{250, 350, 5}, {16, 198, 5}, {16, 138, 5}, {16, 108, 5}, {19, 88, 5}, {10, 98, 6}, {16, 95, 7}, {9, 126, 8}, {7, 145, 8}, {18, 151, 9}, {23, 155, 10}, {18, 151, 9}, {20, 151, 10}, {18, 151, 9}, {10, 151, 11}, {12, 179, 11}, {12, 200, 11}, {17, 222, 12}, {54, 234, 13}, {94, 234, 13}, {134, 234, 13}, {174, 234, 13}, {214, 234, 13}, {250, 234, 13}};
    private int[][] flagPositions = new int[][]{{0, 248}, {0, 249}};
    private int titleStep = 0;
    // 选项栏横坐标
    private int pauseMenuX = 0;
    // 选中标记
    private Image selectionImage;
    // 选项
    /**
     * Rows of the pause menu: paintPauseMenu sets it to 3 on every paint. It starts at 6, and the
     * level map's Up and Down wrap pauseMenuIndex within it too.
     */
    private byte pauseItemCount = 6;
    // 当前选中项
    private byte pauseMenuIndex = 0;
    // 选项行距
    private int menuRowSpacing = 12;
    private Image gun01Image;
    private Image gun02Image;
    private Image gunStrigerImage;
    private Image bullet02Image;
    private Image bullet03Image;
    private Image flagImage;
    private Image rightSignalImage;
    private Image[] leftArrowImages;
    private Image[] rightArrowImages;
    private int leftArrowIndex = 1;
    private int rightArrowIndex = 1;
    /**
     * Eight x,y pairs; x is 0x6f (111) everywhere except index 6, which is 0x6a (106).
     *
     * Positions per bulletImages step; only indices 0 to 6 are read.
     */
    private int[][] bulletPositions = new int[][]{{0x6f, 0xca}, {0x6f, 0xc5}, {0x6f, 0xbd}, {0x6f, 0xac}, {0x6f, 0x9a}, {0x6f, 0x90}, {0x6a, 0x90}, {0x6f, 0x93}
    };
    private Image[] bulletImages;
    private int menuAnimStep = 0;
    private int menuAnimTick = 0;
    /**
     * Rows of frame, x and y for gunStrigerImage, a six-frame sheet, one row per animation step;
     * only steps 0 to 11 are read.
     */
    private int[][] gunStrigerSteps = new int[][]{{0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {2, 0x55, 0x7d}, {3, 0x55, 0x7d}, {4, 0x53, 0x7e}, {5, 0x55, 0x7e}, {1, 0x55, 0x7e}, {1, 0x47, 0x7a}, {1, 0x3a, 0x73}
    };
    /**
     * One position per bullet02Step value, 0 to 5.
     */
    private int[][] bullet02Positions = new int[][]{{0x49, 0x41}, {0x49, 0x2c}, {0x49, 0x20}, {0x49, 0x20}, {0x49, 0x20}, {0x49, 0x20}};
    /**
     * One position per bullet03Step value, 0 to 4.
     */
    private int[][] bullet03Positions = new int[][]{{0x59, 0x19}, {0x81, 0x19}, {0xbd, 0x19}, {0xe5, 0x19}, {0xf9, 0x19}};
    private int bullet02Step = 0;
    private int bullet03Step = 0;
    private int menuIndex = 0;
    /**
     * "     Help " carries leading and trailing spaces, so its drawn width and position differ
     * from the plain word; trimming it moves the text.
     *
     * The index order fixes which state each item leads to at the end of the menu animation.
     * "Sound" is shown with "/ON" or "/OFF" appended.
     */
    private String[] menuLabels = new String[]{"New Game", "Sound", "     Help ", "About", "Credits", "Exit"};
    private int menuConfirmed = 0;
    // 切换声音
    private int soundEnabled = 0;
    // 主菜单
    /**
     * Three entries, but the last is empty, so only the first two carry text.
     */
    private String[] pauseMenuLabels = new String[]{"Continue", "Main Menu", ""};
    // 帮助
    private Image allCutsImage;
    // 帮助
    private Image cutSceneImage;
    // 背景
    private Image backdrop;
    private Image momImage;
    private Image momImage2;
    private Image momImage3;
    private Image momImage4;
    private Image momImage5;
    private Image[] reporterImages;
    /**
     * new String makes a distinct String object rather than reusing the literal's interned
     * instance.
     */
    private String bannerText = new String("AAAAA BBBBB CCCCCC DDDDD EEEEEE FFFFF GGGGGGG HHHHHHH IIIIII JJJJJJ");
    private int tickerOffset = 0;
    private int reporterBlinkTicks = 0;
    private int reporterTicks = 0;
    private int reporterStep = 0;
    /**
     * Ticks each reporter animation step lasts. drawReporter wraps reporterStep at 7, so this array
     * needs exactly seven entries.
     */
    private int[] reporterDurations = new int[]{2, 4, 20, 2, 10, 5, 2};
    // x and y position of each reporter frame
    private int[][] reporterPositions = new int[][]{{0xa4, 0x18}, {0x6f, 0x14}, {0x6f, 30}, {1, 0xa5}, {12, 0xa6}, {0x11, 0x66}, {60, 28}, {0, 2}, {0x70, 90}, {0x70, 90}, {0x6c, 65}};
    private int tickerY = 186;
    private int splashTicks = 0;
    private Image publisherLogoImage;
    private Image loadingBackgroundImage;
    private Image loadingBikeImage;
    private Image loadingNameImage;
    private int loadingBikeTicks = 0;
    private int loadingNameX;
    private int loadingBikeFrame = 0;
    private Image bubbleFrame1;
    private Image bubbleFrame2;
    private Image bubbleFrame3;
    private Image bubbleFrame4;
    private Image menuBgImage;
    private int bubbleTicks = 0;
    private boolean stateChanged;
    private Image januPearlImage;
    private Image goTextImage;
    private Image romanceScreenImage;
    private Image balloonImage;
    private Image hudPanelImage;
    private Image hudBikeImage;
    private Image hudGunImage;
    private Image mayorHouseImage;
    private Image kanchaBarImage;
    private Image roadTile;
    private Image skyTile;
    private Image bikeImage;
    private Image carImage;
    private Image helpImage;
    private Image vehicleImage;
    private Image autoRickshawImage;
    private Image heavyVehicleImage;
    private Image coneImage;
    private Image smashImage;
    private Image bicycleImage;
    private Image rivalImage;
    private Image sunnyPushImage;
    private static int roadY;
    private static int bgOffsetX1;
    private static int bgOffsetX2;
    private static int bgOffsetX3;
    private static int scrollSpeed;
    private static int bgOffsetX0;
    private static int skyTileX1;
    private static int skyTileX2;
    private static int skyTileX3;
    private static int skyTileWidth;
    private static int roadTileWidth;
    private static int roadTileHeight;
    private static int riderX;
    private static int riderY;
    private static int riderFrameWidth;
    private static int riderFrameHeight;
    private static int riderFrameCount;
    /**
     * Three static lane values, 123, 149 and 177, spaced 26 then 28 apart.
     *
     * Needs three entries, since riderLane ranges 0 to 2.
     */
    private static int[] lanePositions = new int[]{0x7b, 0x95, 0xb1};
    private static int riderLane;
    private static int[] carX;
    private static int[] autoRickshawX;
    private static int[] vehicleX;
    private static int[] heavyVehicleX;
    private static int[] carY;
    private static int[] autoRickshawY;
    private static int[] vehicleY;
    private static int[] heavyVehicleY;
    private static int[] coneX;
    private static int[] coneY;
    private static int[] smashX;
    private static int[] smashY;
    private static int[] bicycleX;
    private static int[] bicycleY;
    private static int[] carDone;
    private static int[] autoRickshawDone;
    private static int[] vehicleDone;
    private static int[] heavyVehicleDone;
    private static int[] coneHits;
    private static int[] smashHits;
    private static int[] bicycleHits;
    private static int raceDistance;
    private static int hitBlinkPhase;
    private static int hitBlinkCount;
    private static int carWidth;
    private static int carHeight;
    private static int autoRickshawWidth;
    private static int autoRickshawHeight;
    private static int vehicleWidth;
    private static int vehicleHeight;
    private static int heavyVehicleWidth;
    private static int heavyVehicleHeight;
    private static int coneFrameWidth;
    private static int coneFrameHeight;
    private static int smashFrameWidth;
    private static int smashFrameHeight;
    private static int bicycleFrameWidth;
    private static int bicycleFrameHeight;
    private static int riderFrame;
    private static boolean collided;
    /**
     * Static race settings written by the loader's RACE case. gameMode also chooses the
     * cut-screen file in state 11.
     */
    private static int timerSeconds;
    private static int timerMinutes;
    private static int clockSeconds;
    private static boolean gameOver;
    private static int clockSecondsCopy;
    private static int rivalX;
    private static int rivalY;
    private static int rivalWidth;
    private static int rivalHeight;
    private static int gameMode = 1;
    // [level][0] == 1 when the level is unlocked
    /**
     * Five rows of two bytes; only levelUnlocks[0][0] starts at 1.
     *
     * One row per currentLevel position, 0 to 4. A value of 1 in column 0 marks that level as
     * unlocked, and only level 0 starts unlocked. gameMode is currentLevel + 1, so gameMode must
     * stay within 1..5 to index this array.
     */
    private byte[][] levelUnlocks = new byte[][]{{0x1, 0x0}, {0x0, 0x0}, {0x0, 0x0}, {0x0, 0x0}, {0x0, 0x0}};
    private boolean introPlaying = false;
    private int rivalFrame = 0;
    private int introStep;
    // introduction
    private int introTicks;
    private byte[] introAnimation = { 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2, 0, 0, 1, 0, 1, 0, 2, 0, 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2,
            0, 3, 4, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
    private int parkedRivalX;
    private int parkedRivalY;
    private int goTextTicks;
    private int goTextFrame;
    private int hudBikeX;
    private int hudGunX;
    private int finishX;
    private int finishY;
    private static boolean boostActive;
    private static boolean boosted;
    private static int moveRightTicks;
    private static int boostTimer;
    private static int rivalSpeed = 5;
    private static boolean hitPenaltyPending;
    private int globalTick;
    private boolean collisionCooldown;
    private static int turnX;
    private static int turnY;
    private static int turnFrameWidth;
    private static int turnFrameHeight;
    private static int turnDirection;
    private static boolean raceWon;
    private int[] sunnyPushFrames = { 3, 3, 0, 0, 1, 1, 2, 2, 3, 3, 0, 0, 1, 1, 2, 2, 3, 3, 0, 1, 1, 2, 2, 3, 3, 0, 1, 1, 2, 2, 3, 3,
            0, 0, 1, 1, 2, 2, 3, 3, 0, 0, 1, 1, 2, 2, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5 };
    private int[] sunnyPushX = { -37, -35, -33, -31, -29, -27, -25, -23, -21, -19, -17, -15, -13, -11, -9, -7, -5, -3, -1, 1, 3,
            5, 7, 9, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 19, 27, 35, 43, 43, 43 };
    private int[] sunnyPushY = { 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141,
            141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141,
            141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 121, 101, 81, 89, 131, 139 };
    private int hudBikeTicks;
    private int elapsedTicks;
    private boolean accelerated;
    private boolean riderDrawn;
    private int endTicks;
    private int timerTicks;
    private int collisionFlag;
    private static int currentLevel = 0;
    private Image levelSelectionBackgroundImage;
    private Image glowImage;
    private Image[] levelIcons;
    private Image menuHudImage;
    private Image arrowRightImage;
    private Image arrowLeftImage;
    private Image crossButtonImage;
    // drawn at the moving end of the line
    private Image cursorImage;
    private boolean movingRight = false;
    private boolean movingLeft = true;
    private static int pathLength;
    private static int mapBlinkCounter = 0;
    /**
     * Static, so these 200-slot buffers are shared by every GameCanvas and keep their contents
     * when a new canvas is created.
     */
    private static int[] pathX = new int[200];
    private static int[] pathY = new int[200];
    private static int pathStep;
    private static int routeStartX = 0;
    private static int routeStartY = 0;
    private static int routeEndX = 0;
    private static int routeEndY = 0;
    /**
     * Holds five entries, as checkpointYs does. If the two are read together by index, their
     * lengths must stay equal.
     */
    private static int[] checkpointXs = new int[]{82, 80, 185, 186, 126};
    private static int[] checkpointYs = new int[]{48, 184, 90, 168, 97};
    private String levelNames[] = { "Kancha Bar", "Socha Toh Locha", "The Mayor", "Suicide Attempt", "Police Day" };
    private static final int PAUSE_MENU = 41;
    private static final int GAME_VELLY_TRNTN = 43;
    private static final int SLEEPTIME = 20;
    /**
     * Named ids for game states. The loader also switches on states that appear only as bare
     * numbers.
     */
    private static final int SPLASH = 1;
    private static final int SOUND_PROMPT = 2;
    private static final int TITLE_SCREEN = 3; // title screen here
    private static final int MAIN_MENU = 4;
    private static final int QUIZ_QUESTION = 14;
    private static final int RACE = 27;
    private static final int MamuThouSaidDhyan = 31;
    private static final int MOM_TIME_UP = 36;
    private static final int MOM_TIME_UP_2 = 37;
    private static final int MOM_RACE_LOST = 38;
    private static final int LEVEL_MAP = 39;
    private static final int GAME_VELLY = 42;
    private static final int GAME_WALK = 44;
    private static final int MAX_LEVEL_ICONS = 6;
    private int loadProgress = 0;
    private Image menuStripImage;
    private int pausedGame = 0;
    private Image quitBackground;
    private Image titleBadge;
    private Image sceneImage1;
    private Image sceneImage2;
    private Image sceneImage3;
    private Image sceneImage4;
    private Image sceneImage5;
    private Image sceneImage6;
    private Image sceneImage7;
    private Image sceneImage8;
    private Image sceneImage9;
    private Image sceneImage10;
    private Image sceneImage11;
    private Image sceneImage12;
    private Image sceneImage13;
    private Image sceneImage14;
    private Image sceneImage15;
    private Image sceneImage16;
    private Image sceneImage17;
    private Image sceneImage18;
    private int debugStep = 0;
    private Image[] sceneFrames;
    private Image menuImage1;
    private Image menuImage2;
    private Image menuImage3;
    private Image menuImage4;
    private Image menuImage5;
    private Image menuImage6;
    private Image menuImage7;
    private Image[] menuFrames1;
    private Image[] menuFrames2;
    private Image[] menuFrames3;
    private Image infoImage1;
    private Image infoImage2;
    private Image[] reporterFrames;
    private Image introBackground;
    private Image introSprite;
    private Image introProp;
    private Image titleFrame1;
    private Image titleFrame2;
    private Image titleFrame3;
    private Image titleFrame4;
    private Image levelImage1;
    private Image levelImage2;
    private Image levelImage3;
    private Image levelImage4;
    private Image levelImage5;
    private Image levelImage6;
    private Image levelImage7;
    private Image levelImage8;
    private Image levelImage9;
    private Image levelImage10;
    private Image gameLogo;
    private Image levelImage11;
    private Image levelImage12;
    private Image levelImage13;
    private Image levelImage14;
    private Image levelImage15;
    private Image levelImage16;
    private Image levelImage17;
    private Image extraImage1;
    private Image extraImage2;
    private Image[] extraFrames;
    private Image extraImage3;
    private Image extraImage4;
    private Image extraImage5;
    private Image extraImage6;
    private Image extraImage7;

    static {
        // Local tables that are built here but never read.
        int[] laneRightXs = {138, 164, 192};
        // Four pages of three to five lines each; as locals, these tables go out of scope when the
        // block ends.
        String[][] tutorialPages = {{"Press 6 key", "once to accelerate", "Go Car GO!!!!"},
                {"Wow!!! Awesome", "Car Sleek &", "Compact", " ", "!!PRESS 6!!"},
                {"Good Leg room!!", "I can sit in", "comfort with", "stretched legs.", "!!PRESS 6!!"},
                {"The Car Looks", "Stunning We Can", "ZOOOM through", "the trafic!!!", "!!PRESS 6!!"}};
        String[] startPrompt = {"PRESS 6 KEY", "once to Start", "Go Car GO!!!!", "PRESS 5 To", "accelerate"};
        // Five sizes, the same count as checkpointXs and checkpointYs.
        int[] targetSizes = {28, 85, 66, 29, 35};
    }

    public GameCanvas(MainMidlet midlet) {

        String[] countdownLabels = { "1", "2", "3", "Go" };

        this.midlet = midlet;
        instance = this;
        screenWidth = 240;
        screenHeight = 320;
        textRenderer = new TextPainter(screenWidth, screenHeight);

        loadStateImages();

        // These two records (level number and unlocks) are read back each time the canvas is built.
        persistRecord(0, "gameNo");
        persistRecord(0, "levelLock");

        try {

            musicPlayer = new MidiPlayer(midlet);

            // All images load in one try block, so a failure skips every later load and leaves
            // those images null.
            menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
            System.out.println("000000");

            januPearlImage = Image.createImage("/januRomance/janupearl.png");
            System.out.println("11111");

            romanceScreenImage = Image.createImage("/januRomance/romanceSreen.png");
            System.out.println("22222");

            balloonImage = Image.createImage("/januRomance/balloon.png");
            System.out.println("33333");

            titleImage = Image.createImage("/title/4.png");

        } catch (Exception ex) {
        }

        if (gameThread == null) {
            System.out.println("CONSTRUCTOR    IN TO THREAD CREATION");

            // The game thread starts before running is set, so run may already be looping at that
            // point.
            gameThread = new Thread(this);

            gameThread.start();

        }
        running = true;
    }

    private void playSound(int soundType) {
        collisionCooldown = true;

        System.out.println(" 00000000000 ");

        try {
            // Release the previous player before creating a new one, so two players never hold
            // audio at once.
            if (player != null) {
                player.deallocate();
                player.close();
                player = null;
            }
            System.gc();
        } catch (Exception ex) {
        }

        try {
            System.out.println("sound name " + musicFiles[soundType]);
            InputStream inputStream = this.getClass().getResourceAsStream(musicFiles[soundType]);

            player = Manager.createPlayer(inputStream, "audio/midi");
            // The player must be realized before getControl can return its VolumeControl.
            player.realize();

            VolumeControl volumeControl = (VolumeControl) player.getControl("VolumeControl");
            volumeControl.setLevel(100);
            // A loop count of 1 plays the clip once.
            player.setLoopCount(1);

            player.prefetch();

            player.start();
            System.out.println("playerSound.start();  playerSound.start();  ");

            inputStream.close();
            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("error in sound");
        }
    }

    protected final void showNotify() {
        // Start a thread only if none exists, so showing the canvas again never starts a second
        // loop.
        if (gameThread == null) {
            System.out.println("SHOW  IN TO THREAD CREATION");

            gameThread = new Thread(this);

            gameThread.start();

        }
        running = true;
        paused = false;
        // The race state is never resumed directly; showing or hiding the canvas moves it on to
        // the pause menu.
        if (gameState == RACE) {
            gameState = PAUSE_MENU;
        }
        pauseMenuIndex = 0x00;
    }

    protected final void hideNotify() {

        musicPlayer.stopCurrent();

        if (gameState == RACE) {
            gameState = PAUSE_MENU;
        }
        pauseMenuIndex = 0x00;

        // Hiding the canvas clears running but leaves gameThread in place, so the run loop keeps
        // going.
        running = false;

    }

    public final void run() {

        try {
            Thread currentThread = Thread.currentThread();

            // The loop runs only while gameThread still names this thread, so assigning another
            // thread to gameThread ends it.
            while (currentThread == gameThread) {

                if (gameState == GAME_VELLY) {

                    // markerX swings between about -208 and 1, turning at each end, and
                    // holds still while markerPressed.
                    if (markerX < -207) {
                        markerMovingRight = true;
                    } else if (markerX > 0) {
                        markerMovingRight = false;
                    }
                    if (!markerPressed) {
                        if (markerMovingRight) {
                            markerX++;
                        } else {
                            markerX--;
                        }
                    }

                    // The pair is judged only after 30 ticks at hitCount 2, about 600 ms at the 20
                    // ms wait. redPairStreak stops at 2, and a further pair at 2 resets it to 0.
                    if (hitCount == 2 && holdTicks >= 30) {
                        // Buttons 0 and 2 pressed together advance redPairStreak, anything else
                        // resets it
                        if (buttonPressed[0] == 1 && buttonPressed[2] == 1 && redPairStreak < 2) {
                            redPairStreak++;
                        } else {
                            redPairStreak = 0;
                        }
                        hitCount = 0;
                        holdTicks = 0;
                        outcomeTicks = 0;
                        // buttonStates must be cleared here too, since drawSwitches latches it
                        // and never clears it.
                        for (int i = 0; i < 4; i++) {
                            buttonPressed[i] = 0;
                            buttonStates[i] = 0;
                        }
                        repaint();
                    } else if (hitCount == 2) {
                        holdTicks++;
                    }

                    // A crash lowers markerY by 3 per tick from 288 until it is no longer
                    // above 256 (288 to 255 takes 11 ticks). Then it returns to 288 and the crash
                    // ends. Without a crash this branch pins it at 288.
                    if (markerPressed && markerY > 256) {
                        markerY -= 3;
                    } else {

                        markerY = 288;
                        markerPressed = false;
                    }

                    // blinkToggle flips on every tick of the game state.
                    if (blinkToggle) {
                        blinkToggle = false;
                    } else {
                        blinkToggle = true;
                    }

                }

                try {
                    // wait() needs this object's monitor, otherwise it throws
                    // IllegalMonitorStateException.
                    synchronized (this) {
                        wait(SLEEPTIME);
                    }
                } catch (Exception e) {
                }

                repaint();
            }

        } catch (Exception ex) {

            System.out.println("workerThreadFlag====" + ex);

            ex.printStackTrace();
        }
    }

    private void drawPairImages(Graphics g) {
        for (int i = 0; i < 4; i++) {
            if (i == 0 || i == 2) {
                if (buttonPressed[0] == 1 && buttonPressed[2] == 1) {
                    // The button rises 16 px per combo step: y is 108, 92 and 76 for redPairStreak
                    // 0, 1 and 2.
                    drawClippedImage(g, leftImage, leftImage.getWidth() / 2, leftImage.getHeight(), 45,
                            108 - 16 * redPairStreak, 1);
                    if (redPairStreak >= 2) {
                        drawClippedImage(g, redImage, redImage.getWidth() / 2, redImage.getHeight(), 44,
                                45, 1);
                        // This runs for both i = 0 and i = 2, so outcomeTicks gains 2 per paint and
                        // passes 40 after about 21 paints.
                        outcomeTicks++;
                        if (outcomeTicks > 40) {
                            // bombDefused records which pair finished the stage: true for buttons
                            // 0 and 2, false for 1 and 3.
                            bombDefused = true;
                            gameState = GAME_VELLY_TRNTN;
                        }
                    } else {
                        drawClippedImage(g, redImage, redImage.getWidth() / 2, redImage.getHeight(), 44,
                                45, 0);
                    }
                } else {
                    drawClippedImage(g, leftImage, leftImage.getWidth() / 2, leftImage.getHeight(), 45, 108 - 16 * redPairStreak, 0);
                    drawClippedImage(g, redImage, redImage.getWidth() / 2, redImage.getHeight(), 44, 45, 0);
                }
            } else {
                if (buttonPressed[1] == 1 && buttonPressed[3] == 1) {
                    drawClippedImage(g, rightImage, rightImage.getWidth() / 2, rightImage.getHeight(), 155, 69, 1);
                    drawClippedImage(g, blueImage, blueImage.getWidth() / 2, blueImage.getHeight(), 135, 47, 1);
                    outcomeTicks++;
                    if (outcomeTicks > 40) {
                        bombDefused = false;
                        gameState = GAME_VELLY_TRNTN;
                    }
                } else {
                    drawClippedImage(g, rightImage, rightImage.getWidth() / 2, rightImage.getHeight(), 155, 119, 0);
                    drawClippedImage(g, blueImage, blueImage.getWidth() / 2, blueImage.getHeight(), 135, 47, 0);
                }
            }
        }
    }

    private void drawSwitches(Graphics g) {
        // Each button is centred in a 60 px column. With offRedImage 40 wide (two 20 px
        // frames), firstSlotX is 30 - 10 = 20, giving x = 20, 80, 140, 200.
        firstSlotX = (slotSpacing / 2) - (offRedImage.getWidth() / 4);
        for (int i = 0; i < 4; i++) {
            if (i == 0 || i == 2) {
                if (buttonPressed[i] != 0 && hitCount != 0) {
                    // A pressed button shows frame 1 only while markerY is above 260. After
                    // that, buttonStates latches it to frame 0 until run clears the state.
                    if (markerY > 260 && buttonStates[i] != 1) {
                        drawClippedImage(g, offRedImage, offRedImage.getWidth() / 2, offRedImage.getHeight(),
                                (slotSpacing * i) + firstSlotX, 225, 1);
                    } else {
                        buttonStates[i] = 1;
                        drawClippedImage(g, offRedImage, offRedImage.getWidth() / 2, offRedImage.getHeight(),
                                (slotSpacing * i) + firstSlotX, 225, 0);
                    }
                } else {
                    drawClippedImage(g, offRedImage, offRedImage.getWidth() / 2, offRedImage.getHeight(),
                            (slotSpacing * i) + firstSlotX, 225, 1);
                }
            } else {
                if (buttonPressed[i] != 0 && hitCount != 0) {
                    if (markerY > 260 && buttonStates[i] != 1) {
                        drawClippedImage(g, offBlueImage, offBlueImage.getWidth() / 2, offBlueImage.getHeight(),
                                (slotSpacing * i) + firstSlotX, 225, 1);
                    } else {
                        buttonStates[i] = 1;
                        drawClippedImage(g, offBlueImage, offBlueImage.getWidth() / 2, offBlueImage.getHeight(),
                                (slotSpacing * i) + firstSlotX, 225, 0);
                    }
                } else {
                    drawClippedImage(g, offBlueImage, offBlueImage.getWidth() / 2, offBlueImage.getHeight(), (slotSpacing * i) + firstSlotX, 225,
                            1);
                }
            }
        }
    }

    // Draws frame 'frameNumber' of a horizontal strip whose frames are frameWidth wide
    
    private void drawClippedImage(Graphics g, Image image, int frameWidth, int frameHeight, int x, int y, int frameNumber) {
        // Clip to a single frame, then shift the strip left so frame frameNumber lands at x; e.g.
        // frames 20 wide with frameNumber 1 draw the strip at x - 20.
        g.setClip(x, y, frameWidth, (frameHeight + 2));
        g.drawImage(image, (x - (frameNumber * frameWidth)), y, 0);
        // Restore the full-canvas clip so later drawing is not cut to this frame.
        g.setClip(0, 0, getWidth(), getHeight());
    }

	// ..................................................................

	
    private void loadStateImages() {
		// Loads the images that the current gameState needs, after resetting
		// TextPainter.scrollPosition. Each call overwrites the fields its branch assigns and leaves
		// all other fields as they were.
		TextPainter.scrollPosition = 0;
		try {
			// An exception not caught inside a case ends the whole switch at the outer catch.
			// Images loaded earlier in that case keep their new values, and later ones keep
			// whatever they held before, which is null on a first entry. States 0, 22, 43 and 45,
			// and any value not listed, load nothing.
			switch (gameState) {
			case 0:
			case 22:
			case GAME_VELLY_TRNTN:
			case 45:
				break;

			case SPLASH:
				// upDownImage is loaded once and kept, while the three loading-screen images are
				// reloaded on each entry.
				if (upDownImage == null)
					upDownImage = Image.createImage("/up_down.png");
				loadingBackgroundImage = Image.createImage("/Loading/loadingBg.png");
				loadingBikeImage = Image
						.createImage("/Loading/loadingBikeGrid.png");
				loadingNameImage = Image.createImage("/Loading/loadingName.png");
				break;

			case SOUND_PROMPT:
				menuBackgroundImage = Image.createImage("/menuAnimation/BG.png");
				break;

			case TITLE_SCREEN:
				loadTitleImages();
				break;
			case MAIN_MENU:

				Image.createImage("/menuAnimation/Gun_02_striger.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bulletHoleImage = Image.createImage("/menuAnimation/bulletHole.png");
				menuBackgroundImage = Image.createImage("/menuAnimation/BG.png");
				gun01Image = Image.createImage("/menuAnimation/Gun_01.png");
				gun02Image = Image.createImage("/menuAnimation/Gun_02.png");
				gunStrigerImage = Image
						.createImage("/menuAnimation/Gun_02_striger.png");
				bulletImages = new Image[7];
				// Slots 0 to 3 all refer to one Image object, so drawing any of them draws the
				// same bitmap. Slots 4, 5 and 6 are loaded as separate objects.
				bulletImages[0] = bulletImages[1] = bulletImages[2] = bulletImages[3] = Image
						.createImage("/menuAnimation/bullet.png");
				bulletImages[4] = Image.createImage("/menuAnimation/bullet01.png");
				bulletImages[5] = Image.createImage("/menuAnimation/bullet02.png");
				bulletImages[6] = Image.createImage("/menuAnimation/bullet02.png");
				bullet02Image = Image.createImage("/menuAnimation/bullet_02.png");
				bullet03Image = Image.createImage("/menuAnimation/bullet_03.png");
				rightSignalImage = Image
						.createImage("/menuAnimation/Right_signal_icon.png");
				menuStripImage = Image.createImage("/menuAnimation/menustrip.png");
				leftArrowImages = new Image[2];
				leftArrowImages[0] = Image
						.createImage("/menuAnimation/Arrow_01_red.png");
				leftArrowImages[1] = Image
						.createImage("/menuAnimation/Arrow_02_green.png");
				rightArrowImages = new Image[2];
				rightArrowImages[0] = Image
						.createImage("/menuAnimation/Arrow_02_red.png");
				rightArrowImages[1] = Image
						.createImage("/menuAnimation/Arrow_01_green.png");

				break;
			case 7:
				bubbleFrame1 = Image.createImage("/menuAnimation/popUp01.png");
				bubbleFrame2 = Image.createImage("/menuAnimation/popUp02.png");
				bubbleFrame3 = Image.createImage("/menuAnimation/popUp03.png");
				bubbleFrame4 = Image.createImage("/menuAnimation/popUp04.png");
				Image.createImage("/menuAnimation/wrongIcon.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bulletHoleImage = Image.createImage("/menuAnimation/bulletHole.png");
				break;

			case 8:
				bubbleFrame1 = Image.createImage("/menuAnimation/popUp01.png");
				bubbleFrame2 = Image.createImage("/menuAnimation/popUp02.png");
				bubbleFrame3 = Image.createImage("/menuAnimation/popUp03.png");
				bubbleFrame4 = Image.createImage("/menuAnimation/popUp04.png");
				Image.createImage("/menuAnimation/wrongIcon.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bulletHoleImage = Image.createImage("/menuAnimation/bulletHole.png");
				break;

			case 9:
				bubbleFrame1 = Image.createImage("/menuAnimation/popUp01.png");
				bubbleFrame2 = Image.createImage("/menuAnimation/popUp02.png");
				bubbleFrame3 = Image.createImage("/menuAnimation/popUp03.png");
				bubbleFrame4 = Image.createImage("/menuAnimation/popUp04.png");
				Image.createImage("/menuAnimation/wrongIcon.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bulletHoleImage = Image.createImage("/menuAnimation/bulletHole.png");
				break;

			case 20:
				try {
					// This inner catch keeps a failure from reaching the outer handler. If all.png
					// fails, cutSceneImage is not attempted and keeps its earlier value.
					allCutsImage = Image.createImage("/cutScreens/all.png");
					cutSceneImage = Image
							.createImage("/cutScreens/storycutscene.png");

				} catch (Exception ex) {
					ex.printStackTrace();
					ex.printStackTrace();
				}
				break;

			case 24:
				/* News reporter images */
				loadReporterFrames();
				break;
			case GAME_VELLY:// images loading here..........
				// Images guarded by a null check are loaded once and kept across later entries,
				// while backdrop, titleImage, failImage and banGayaImage are loaded again every
				// time. A failure is swallowed here, and it also skips the System.gc call at the
				// end.
				try {
					backdrop = Image.createImage("/menuAnimation/BG.png");
					if (selectionImage == null) {
						selectionImage = Image.createImage("/menu_selection.png");
					}

					if (backImage == null) {
						backImage = Image.createImage("/bomb/back.png");
					}
					if (back1Image == null) {
						back1Image = Image.createImage("/bomb/back1.png");
					}
					if (blueImage == null) {
						blueImage = Image.createImage("/bomb/blue.png");
					}
					if (redImage == null) {
						redImage = Image.createImage("/bomb/red.png");
					}

					if (offBlueImage == null) {
						offBlueImage = Image.createImage("/bomb/offblue.png");
					}
					if (offRedImage == null) {
						offRedImage = Image.createImage("/bomb/offred.png");
					}

					if (leftImage == null) {
						leftImage = Image.createImage("/bomb/left.png");
					}
					if (rightImage == null) {
						rightImage = Image.createImage("/bomb/right.png");
					}
					if (ledImage == null) {
						ledImage = Image.createImage("/bomb/led.png");
					}
					if (markerImage == null) {
						markerImage = Image.createImage("/bomb/wood.png");
					}

					// titleImage is static and is loaded again on every entry to either game state.
					titleImage = Image.createImage("/title/4.png");
					failImage = Image.createImage("/kya_mamu.png");
					banGayaImage = Image.createImage("/ban_gaya.png");
					System.gc();
				} catch (Exception ex) {
				}

				break;
			case GAME_WALK: // images loading here ---...............
				// random gets a new generator on each entry to this state.
				random = new Random();
				// A new 12-slot array is made on every entry, so each null check below finds an
				// empty slot and all tiles, /2/0.png to /2/11.png, are loaded again. The static
				// blink, red and green images are loaded once and kept.
				walkImages = new Image[12];
				try {

					titleImage = Image.createImage("/title/4.png");
					System.out.println("etgfsdgrh");
					backdrop = Image.createImage("/menuAnimation/BG.png");
					if (selectionImage == null) {
						selectionImage = Image.createImage("/menu_selection.png");
					}

					for (int i = 0; i < 12; i++) {
						if (walkImages[i] == null)
							walkImages[i] = Image.createImage("/2/" + i + ".png");
					}
					if (promptImage == null) {
						promptImage = Image.createImage("/2/blink.png");
					}
					if (missMarkImage == null) {
						missMarkImage = Image.createImage("/2/red.png");
					}
					if (hitMarkImage == null) {
						hitMarkImage = Image.createImage("/2/green.png");
					}
					if (failImage == null) {
						failImage = Image.createImage("/kya_mamu.png");
					}
					if (banGayaImage == null) {
						banGayaImage = Image.createImage("/ban_gaya.png");
					}
				} catch (Exception ex) {
					System.out.println("Error in creating image....." + "of game three"
							+ ex);
				}
				break;

			// Up to four draws from pickQuestionIndex(16) look for an entry of askedQuestions still
			// at 0 and mark it 1. If all four draws hit marked entries, questionIndex keeps the
			// fourth draw and nothing new is marked.
			case QUIZ_QUESTION:
				questionIndex = pickQuestionIndex(16);

				if (askedQuestions[questionIndex] == 0) {
					askedQuestions[questionIndex] = 1;
				}
				/* logic for generating answer index */
				else {
					questionIndex = pickQuestionIndex(16);
					/* if this is not question index regenerate index */
					if (askedQuestions[questionIndex] == 0) {
						askedQuestions[questionIndex] = 1;
					}
					/* if(2) time failed comes the speciic index */
					else {

						questionIndex = pickQuestionIndex(16);
						/* to generate unique question index */
						if (askedQuestions[questionIndex] == 0) {
							askedQuestions[questionIndex] = 1;
						}
						/* if(3) time failed comes the speciic index */
						else {
							questionIndex = pickQuestionIndex(16);
							/* to generate unique question index */
							if (askedQuestions[questionIndex] == 0) {
								askedQuestions[questionIndex] = 1;
							}
						}
					}
				}

				// The blink animation and answer cursor start from zero for each new question.
				blinkCounter = 0;
				blinkFrame = 0;

				answerIndex = 0;

				Image.createImage("/menuAnimation/tikMark.png");
				menuBackgroundImage = Image.createImage("/menuAnimation/menuBg.png");
				bulletHoleImage = Image.createImage("/menuAnimation/bulletHole.png");
				answerStripImage = Image
						.createImage("/game_Ques_Ans/answerStrip.png");
				aweSomeImage = Image.createImage("/game_Ques_Ans/aweSome.png");
				gun001Image = Image.createImage("/game_Ques_Ans/gun001.png");
				gun002Image = Image.createImage("/game_Ques_Ans/gun002.png");
				heartShapeImage = Image
						.createImage("/game_Ques_Ans/heartShape.png");

				januHead1Image = Image.createImage("/game_Ques_Ans/januHead_01.png");
				januHead2Image = Image.createImage("/game_Ques_Ans/januHead_02.png");
				januPopUpImage = Image.createImage("/game_Ques_Ans/januPopUp.png");
				redHeartImage = Image.createImage("/game_Ques_Ans/redHeart.png");

				januRightAnswer1Image = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_01.png");
				januRightAnswer2Image = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_02.png");

				januWrongAnswer1Image = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_01.png");
				januWrongAnswer2Image = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_02.png");

				selectionBulletImage = Image.createImage("/game_Ques_Ans/selectionBullet.png");
				shettyHead1Image = Image.createImage("/game_Ques_Ans/shettyHead_01.png");
				shettyHead2Image = Image.createImage("/game_Ques_Ans/shettyHead_02.png");
				shettyPopUpImage = Image.createImage("/game_Ques_Ans/shettyPopUp.png");
				wrongImage = Image.createImage("/game_Ques_Ans/wrong.png");

				// Only QUIZ_QUESTION loads questionHeaderImage and only state 15 loads
				// answerHeaderImage. Apart from that, the three question states load the same set.
				questionHeaderImage = Image.createImage("/game_Ques_Ans/TQ.png");

				break;

			case 15:
				blinkCounter = 0;
				blinkFrame = 0;

				answerIndex = 0;

				Image.createImage("/menuAnimation/tikMark.png");
				menuBackgroundImage = Image.createImage("/menuAnimation/menuBg.png");
				bulletHoleImage = Image.createImage("/menuAnimation/bulletHole.png");
				answerStripImage = Image
						.createImage("/game_Ques_Ans/answerStrip.png");
				aweSomeImage = Image.createImage("/game_Ques_Ans/aweSome.png");
				gun001Image = Image.createImage("/game_Ques_Ans/gun001.png");
				gun002Image = Image.createImage("/game_Ques_Ans/gun002.png");
				heartShapeImage = Image
						.createImage("/game_Ques_Ans/heartShape.png");

				januHead1Image = Image.createImage("/game_Ques_Ans/januHead_01.png");
				januHead2Image = Image.createImage("/game_Ques_Ans/januHead_02.png");
				januPopUpImage = Image.createImage("/game_Ques_Ans/januPopUp.png");
				redHeartImage = Image.createImage("/game_Ques_Ans/redHeart.png");

				januRightAnswer1Image = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_01.png");
				januRightAnswer2Image = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_02.png");

				januWrongAnswer1Image = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_01.png");
				januWrongAnswer2Image = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_02.png");

				selectionBulletImage = Image.createImage("/game_Ques_Ans/selectionBullet.png");
				shettyHead1Image = Image.createImage("/game_Ques_Ans/shettyHead_01.png");
				shettyHead2Image = Image.createImage("/game_Ques_Ans/shettyHead_02.png");
				shettyPopUpImage = Image.createImage("/game_Ques_Ans/shettyPopUp.png");
				wrongImage = Image.createImage("/game_Ques_Ans/wrong.png");
				answerHeaderImage = Image.createImage("/game_Ques_Ans/TA.png");
				break;

			// This state resets the blink counters but, unlike QUIZ_QUESTION and state 15, leaves
			// answerIndex as it was.
			case 16:
				blinkCounter = 0;
				blinkFrame = 0;

				Image.createImage("/menuAnimation/tikMark.png");
				menuBackgroundImage = Image.createImage("/menuAnimation/menuBg.png");
				bulletHoleImage = Image.createImage("/menuAnimation/bulletHole.png");
				answerStripImage = Image
						.createImage("/game_Ques_Ans/answerStrip.png");
				aweSomeImage = Image.createImage("/game_Ques_Ans/aweSome.png");
				gun001Image = Image.createImage("/game_Ques_Ans/gun001.png");
				gun002Image = Image.createImage("/game_Ques_Ans/gun002.png");
				heartShapeImage = Image
						.createImage("/game_Ques_Ans/heartShape.png");

				januHead1Image = Image.createImage("/game_Ques_Ans/januHead_01.png");
				januHead2Image = Image.createImage("/game_Ques_Ans/januHead_02.png");
				januPopUpImage = Image.createImage("/game_Ques_Ans/januPopUp.png");
				redHeartImage = Image.createImage("/game_Ques_Ans/redHeart.png");

				januRightAnswer1Image = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_01.png");
				januRightAnswer2Image = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_02.png");

				januWrongAnswer1Image = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_01.png");
				januWrongAnswer2Image = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_02.png");

				selectionBulletImage = Image.createImage("/game_Ques_Ans/selectionBullet.png");
				shettyHead1Image = Image.createImage("/game_Ques_Ans/shettyHead_01.png");
				shettyHead2Image = Image.createImage("/game_Ques_Ans/shettyHead_02.png");
				shettyPopUpImage = Image.createImage("/game_Ques_Ans/shettyPopUp.png");
				wrongImage = Image.createImage("/game_Ques_Ans/wrong.png");

				break;

			case 10:
				menuBackgroundImage = Image.createImage("/menuAnimation/BG.png");
				break;
			case 11:
				allCutsImage = Image.createImage("/cutScreens/all.png");
				// The cut-screen file comes from gameMode, so mode 3 loads /cutScreens/3.png. If no
				// matching file exists the load throws, the outer catch leaves cutSceneImage as it
				// was, and allCutsImage has already been replaced.
				cutSceneImage = Image.createImage("/cutScreens/" + gameMode + ".png");
				break;

			case RACE:
				// loadProgress records how far the level assets got
				try {
					backdrop = Image.createImage("/menuAnimation/BG.png");
					// gameMode picks one of five level asset sets. Each set resets the race state
					// to the same start values, 60 for timerSeconds, 5 for timerMinutes and 160 for
					// parkedRivalX, before loading images. Any other mode loads only the backdrop
					// and leaves the race fields untouched.
					switch (gameMode) {
					case 1:
						loadProgress = 0;
						rivalFrame = 0;
						introStep = 0;
						introPlaying = false;
						introTicks = 0;
						timerSeconds = 60;
						timerMinutes = 5;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						parkedRivalX = 160;
						roadTile = Image.createImage("/bg/road_12.png");
						loadProgress = 1;
						skyTile = Image.createImage("/bg/map1.png");
						loadProgress = 2;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 3;
						loadProgress = 4;
						carImage = Image.createImage("/inGameImages/Mercedes.png");
						loadProgress = 5;
						vehicleImage = Image.createImage("/inGameImages/safari.png");
						loadProgress = 6;
						autoRickshawImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 7;
						heavyVehicleImage = Image.createImage("/inGameImages/bus.png");
						loadProgress = 8;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 9;
						smashImage = Image.createImage("/inGameImages/obstacle_smash.png");
						loadProgress = 10;
						bicycleImage = Image.createImage("/inGameImages/bicycle.png");
						loadProgress = 11;
						loadProgress = 12;
						rivalImage = Image.createImage("/inGameImages/Jeep_01.png");
						loadProgress = 13;
						kanchaBarImage = Image.createImage("/kanchabar.png");
						loadProgress = 14;
						hudPanelImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 111;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 112;
						loadProgress = 113;
						loadProgress = 114;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 115;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 116;
						break;
					case 2:
						rivalFrame = 0;
						introStep = 0;
						introPlaying = false;
						introTicks = 0;
						timerSeconds = 60;
						timerMinutes = 5;
						parkedRivalX = 160;
						loadProgress = 15;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						roadTile = Image.createImage("/bg/road_12.png");
						loadProgress = 16;
						skyTile = Image.createImage("/bg/map_2.png");
						loadProgress = 17;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 18;
						carImage = Image.createImage("/inGameImages/safari.png");
						loadProgress = 19;
						vehicleImage = Image.createImage("/inGameImages/trailer.png");
						loadProgress = 20;
						autoRickshawImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 21;
						heavyVehicleImage = Image.createImage("/inGameImages/truck_01.png");
						loadProgress = 22;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 23;
						smashImage = Image.createImage("/inGameImages/obstacle_smash.png");
						loadProgress = 24;
						bicycleImage = Image.createImage("/inGameImages/bicycle.png");
						loadProgress = 25;
						loadProgress = 26;
						rivalImage = Image.createImage("/inGameImages/sunnybike.png");
						loadProgress = 27;
						hudPanelImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 28;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 29;
						loadProgress = 30;
						loadProgress = 31;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 32;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 33;
						loadProgress = 28;
						break;
					case 3:
						loadProgress = 33;
						rivalFrame = 0;
						introStep = 0;
						introPlaying = false;
						introTicks = 0;
						timerSeconds = 60;
						timerMinutes = 5;
						parkedRivalX = 160;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						// Fields that a branch does not assign keep what an earlier load put
						// there, for example mayorHouseImage outside mode 3 or sunnyPushImage
						// outside mode 4.
						mayorHouseImage = Image.createImage("/Mayor_House.png");
						roadTile = Image.createImage("/bg/road_35.png");
						loadProgress = 34;
						skyTile = Image.createImage("/bg/map_3.png");
						loadProgress = 35;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 36;
						loadProgress = 37;
						carImage = Image.createImage("/inGameImages/taxi.png");
						loadProgress = 38;
						vehicleImage = Image.createImage("/inGameImages/ambulance.png");
						loadProgress = 39;
						autoRickshawImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 40;
						heavyVehicleImage = Image.createImage("/inGameImages/truck_02.png");
						loadProgress = 41;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 42;
						smashImage = Image.createImage("/inGameImages/obstacle_smash_01.png");
						loadProgress = 43;
						bicycleImage = Image.createImage("/inGameImages/bikesss.png");
						loadProgress = 44;
						loadProgress = 45;
						rivalImage = Image.createImage("/inGameImages/white_car.png");
						loadProgress = 46;
						loadProgress = 47;
						hudPanelImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 128;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 129;
						loadProgress = 130;
						loadProgress = 131;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 132;
						Image.createImage("/allHuds/ghar.png");
						break;
					case 4:
						loadProgress = 47;
						rivalFrame = 0;
						introStep = 0;
						introPlaying = false;
						introTicks = 0;
						timerSeconds = 60;
						timerMinutes = 5;
						parkedRivalX = 160;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						sunnyPushImage = Image.createImage("/inGameImages/sunny_push.png");
						loadProgress = 48;
						roadTile = Image.createImage("/bg/road_4.png");
						loadProgress = 49;
						skyTile = Image.createImage("/bg/map_4.png");
						loadProgress = 5012;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 51;
						loadProgress = 52;
						carImage = Image.createImage("/inGameImages/red_car.png");
						loadProgress = 53;
						vehicleImage = Image.createImage("/inGameImages/ambulance.png");
						loadProgress = 54;
						autoRickshawImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 55;
						heavyVehicleImage = Image.createImage("/inGameImages/doubledecker.png");
						loadProgress = 56;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 57;
						smashImage = Image.createImage("/inGameImages/obstacle_smash_01.png");
						loadProgress = 58;
						bicycleImage = Image.createImage("/inGameImages/bikesss.png");
						loadProgress = 59;
						loadProgress = 60;
						rivalImage = Image.createImage("/inGameImages/mediavan.png");
						loadProgress = 61;
						loadProgress = 62;
						hudPanelImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 63;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 64;
						loadProgress = 65;
						loadProgress = 66;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 67;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 68;
						break;
					case 5:
						rivalFrame = 0;
						introStep = 0;
						introPlaying = false;
						introTicks = 0;
						timerSeconds = 60;
						timerMinutes = 5;
						parkedRivalX = 160;
						loadProgress = 70;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						roadTile = Image.createImage("/bg/road_35.png");
						loadProgress = 71;
						skyTile = Image.createImage("/bg/map_5.png");
						loadProgress = 72;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 73;
						loadProgress = 74;
						carImage = Image.createImage("/inGameImages/taxi.png");
						loadProgress = 75;
						vehicleImage = Image.createImage("/inGameImages/ambulance.png");
						loadProgress = 76;
						autoRickshawImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 77;
						heavyVehicleImage = Image.createImage("/inGameImages/trailer.png");
						loadProgress = 78;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 79;
						smashImage = Image.createImage("/inGameImages/obstacle_smash_01.png");
						loadProgress = 80;
						bicycleImage = Image.createImage("/inGameImages/bikesss.png");
						loadProgress = 81;
						loadProgress = 82;
						rivalImage = Image.createImage("/inGameImages/white_car.png");
						loadProgress = 83;
						loadProgress = 84;
						hudPanelImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 85;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 86;
						loadProgress = 87;
						loadProgress = 88;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 89;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 90;
						break;
					default:
						break;
					}
				} catch (Exception e) {
				}
				// Every path through the level loader ends here, including one where an image
				// fails and the inner catch stops the sequence. So once this case returns,
				// loadProgress is -1, and the stepped values exist only while the mode branch is
				// running.
				loadProgress = -1;
				break;

			// States 31, 36, 37 and 38 all load the same Mom images into the same fields.
			case MamuThouSaidDhyan:
				backdrop = Image.createImage("/Mom/bg.png");
				momImage = Image.createImage("/Mom/mom_01.png");
				momImage2 = Image.createImage("/Mom/mom_02.png");
				momImage3 = Image.createImage("/Mom/mom_03.png");
				momImage4 = Image.createImage("/Mom/mom_04.png");
				momImage5 = Image.createImage("/Mom/mom_05.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case MOM_TIME_UP:
			case MOM_TIME_UP_2:
				backdrop = Image.createImage("/Mom/bg.png");
				momImage = Image.createImage("/Mom/mom_01.png");
				momImage2 = Image.createImage("/Mom/mom_02.png");
				momImage3 = Image.createImage("/Mom/mom_03.png");
				momImage4 = Image.createImage("/Mom/mom_04.png");
				momImage5 = Image.createImage("/Mom/mom_05.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case MOM_RACE_LOST://38
				backdrop = Image.createImage("/Mom/bg.png");
				momImage = Image.createImage("/Mom/mom_01.png");
				momImage2 = Image.createImage("/Mom/mom_02.png");
				momImage3 = Image.createImage("/Mom/mom_03.png");
				momImage4 = Image.createImage("/Mom/mom_04.png");
				momImage5 = Image.createImage("/Mom/mom_05.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case 46:

				// State 46 loads only the backdrop and puts mom_06 in momImage. momImage2,
				// momImage3, momImage4 and momImage5 keep whatever an earlier Mom state loaded.
				backdrop = Image.createImage("/Mom/bg.png");
				momImage = Image.createImage("/Mom/mom_06.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case 23:
				// Fresh 18-slot array on each entry, so /zzz/0.png to /zzz/17.png are loaded again
				// every time.
				dialogueImages = new Image[18];
				for (int i = 0; i < 18; i++) {
					if (dialogueImages[i] == null)
						dialogueImages[i] = Image.createImage("/zzz/" + i + ".png");
				}
				break;
			case 21:
				januPearlImage = Image.createImage("/januRomance/janupearl.png");
				romanceScreenImage = Image
						.createImage("/januRomance/romanceSreen.png");
				balloonImage = Image.createImage("/januRomance/balloon.png");
				break;

			case LEVEL_MAP://39
				// The array is recreated on each entry, so all MAX_LEVEL_ICONS (6) icons,
				// /loadgame/0.png to /loadgame/5.png, are reloaded. The other help images are
				// loaded only while still null and stay for later visits.
				levelIcons = new Image[MAX_LEVEL_ICONS];

				if (levelSelectionBackgroundImage == null)
					levelSelectionBackgroundImage = Image
							.createImage("/loadgame/level_selection_Bg.png");
				if (glowImage == null)
					glowImage = Image.createImage("/loadgame/glow.png");
				if (menuHudImage == null)
					menuHudImage = Image.createImage("/loadgame/menu_hud.png");
				if (arrowLeftImage == null)
					arrowLeftImage = Image.createImage("/loadgame/arrow_left.png");
				if (arrowRightImage == null)
					arrowRightImage = Image
							.createImage("/loadgame/arrow_right.png");
				if (crossButtonImage == null)
					crossButtonImage = Image
							.createImage("/loadgame/cross_button.png");
				if (cursorImage == null)
					cursorImage = Image
							.createImage("/loadgame/selection_gun.png");

				for (int i = 0; i < levelIcons.length; i++) {
					if (levelIcons[i] == null)
						levelIcons[i] = Image.createImage("/loadgame/" + i + ".png");
				}

				break;
			}
		} catch (Exception ex) {

			// Reached for any exception not caught inside a case. It prints the trace and returns,
			// and images assigned before the failure stay assigned.
			ex.printStackTrace();
		}

	}

	//......................................................................................................

    /**
     * Every key is dropped while paused or stateChanged is set. Otherwise the effect depends on
     * gameState, and an unlisted state ignores the key.
     */
    
    public final void keyPressed(int keyCode) {
        if (!paused && !stateChanged) {
            // key handling depends on the screen currently shown
            stateSwitch:
            switch (gameState) {
                case 0:
                case SPLASH:
                default:
                    break;

                case SOUND_PROMPT:
                    if (keyCode == -6) {
                        pauseMenuIndex = 0;
                        changeState(TITLE_SCREEN);
                        // The left soft key enters with sound on and starts track 0. The right
                        // soft key enters with sound off.
                        soundEnabled = 1;
                        if (soundEnabled == 1) {
                            musicPlayer.play(0);
                        }
                    } else if (keyCode == -7) {
                        pauseMenuIndex = 0;
                        changeState(TITLE_SCREEN);
                        soundEnabled = 0;
                    }
                    break;

                case TITLE_SCREEN:
                    if ((keyCode == -6 || keyCode == -5)
                        && titleStep == 23) {
                        changeState(MAIN_MENU);
                        helpImage = null;
                        System.gc();
                        musicPlayer.stopCurrent();
                    }
                    break;

                case MAIN_MENU:
                    musicPlayer.stopCurrent();
                    if (keyCode == -6) {
                        menuConfirmed = 1;
                        if (menuIndex == 1) {
                            if (soundEnabled == 1) {
                                soundEnabled = 0;
                            } else {
                                soundEnabled = 1;
                            }
                        }

                        // Clears every answer except the last of the 20 entries. Only the third
                        // value of each path point is reset, and the first two never change here.
                        for (int i = 0; i < askedQuestions.length - 1; i++) {
                            askedQuestions[i] = 0;
                        }

                        for (int i = 0; i < heartPoints.length; i++) {
                            heartPoints[i][2] = 0;
                        }

                        // Restored to its initial value of -1.
                        correctCount = -1;
                        // Leaves the case so that the same press does not also move the menu
                        // cursor.
                        break;
                    }

                    if (keyCode == -3) {
                        // The menu cursor moves only until the left soft key has been pressed. It
                        // wraps, so left from item 0 goes to item 5.
                        if (menuConfirmed == 0) {
                            leftArrowIndex = 0;
                            menuIndex--;
                            if (menuIndex < 0) {
                                menuIndex = menuLabels.length - 1;
                            }
                        }
                        break;
                    }

                    if (keyCode == -4 && menuConfirmed == 0) {
                        rightArrowIndex = 0;
                        menuIndex++;
                        if (menuIndex > menuLabels.length - 1) {
                            menuIndex = 0;
                        }
                    }
                    break;

                case 7:
                case 8:
                case 9:
                    if (keyCode == -7) {
                        bubbleTicks = 0;
                        pauseMenuIndex = 0;
                        changeState(MAIN_MENU);
                    }
                    // This still runs after the right soft key has already switched to the menu.
                    TextPainter.handleKey(keyCode);
                    break;

                case 10:
                    if (keyCode == -6) {
                        midlet.exitApp();
                    } else if (keyCode == -7) {
                        pauseMenuIndex = 0;
                        changeState(MAIN_MENU);
                    }
                    break;

                case 11:
                    if (keyCode == -6 || keyCode == -5) {
                        selectionImage = null;
                        changeState(RACE);
                        System.gc();
                    }
                    TextPainter.handleKey(keyCode);
                    break;

                case 13:
                    if (keyCode == -6) {
                        changeState(LEVEL_MAP);
                    }
                    break;

                case QUIZ_QUESTION:
                    if (keyCode == -6) {
                        actionPending = true;
                    }
                    break;

                case 15:
                    if (keyCode == -6) {
                        actionPending = true;
                        break;
                    }

                    if (keyCode == -7) {
                        backRequested = true;
                        break;
                    }

                    if (keyCode == -2) {
                        // answerIndex stays in 0..3. Down stops at 3 and up stops at 0.
                        if (answerIndex < 3) {
                            answerIndex++;
                        }
                    } else if (keyCode == -1) {
                        if (answerIndex > 0 && answerIndex < 4) {
                            answerIndex--;
                        }
                    }
                    break;

                case 16:
                    if (keyCode == -6) {
                        System.out.println("questionNo : " + questionNumber);
                        // Questions run from 0 to 9. After question 9 the quiz state is cleared
                        // and the level-select screen is shown. Otherwise the next question is
                        // opened in state 14.
                        if (questionNumber == 9) {
                            questionNumber = 0;
                            for (int i = 0; i < askedQuestions.length - 1; i++) {
                                askedQuestions[i] = 0;
                            }

                            for (int i = 0; i < heartPoints.length; i++) {
                                heartPoints[i][2] = 0;
                            }

                            correctCount = -1;
                            changeState(LEVEL_MAP);
                        } else {
                            System.out.println("questionNo ???: " + questionNumber);
                            questionNumber++;
                            changeState(QUIZ_QUESTION);
                        }
                    }
                    break;

                case 20:
                    if (keyCode == -6) {
                        changeState(LEVEL_MAP);
                    }
                    TextPainter.handleKey(keyCode);
                    break;

                case 21:
                    if (keyCode == -6) {
                        for (int i = 0; i < askedQuestions.length - 1; i++) {
                            askedQuestions[i] = 0;
                        }

                        for (int i = 0; i < heartPoints.length; i++) {
                            heartPoints[i][2] = 0;
                        }

                        correctCount = -1;
                        changeState(46);
                    }
                    break;

                case 22:
                    musicPlayer.stopCurrent();
                    if (keyCode == -6) {
                        changeState(LEVEL_MAP);
                    }
                    break;

                case 23:
                    musicPlayer.stopCurrent();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        TextPainter.scrollPosition = 0;
                        // Each mode has a fixed number of pages before the level-complete state
                        // 24. Mode 1 and mode 3 need 2 presses, mode 2 needs 4, mode 4 needs 6 and
                        // mode 5 needs 5. The counter returns to 0 when it leaves, and the text
                        // scroll restarts on every page.
                        if (gameMode == 1) {
                            level1DialoguePage++;
                            if (level1DialoguePage > 1) {
                                level1DialoguePage = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 2) {
                            level2DialoguePage++;
                            if (level2DialoguePage > 3) {
                                level2DialoguePage = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 3) {
                            level3DialoguePage++;
                            if (level3DialoguePage > 1) {
                                level3DialoguePage = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 4) {
                            level4DialoguePage++;
                            if (level4DialoguePage > 5) {
                                level4DialoguePage = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 5) {
                            level5DialoguePage++;
                            if (level5DialoguePage > 4) {
                                level5DialoguePage = 0;
                                changeState(24);
                            }
                        }
                    }
                    break;

                case 24:
                    musicPlayer.stopCurrent();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        // unlock the next level and move on
                        switch (gameMode) {
                            case 1:
                                if (gameMode < 6) {
                                    gameMode++;
                                    levelUnlocks[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(LEVEL_MAP);
                                break stateSwitch;

                            case 2:
                                if (gameMode < 6) {
                                    gameMode++;
                                    levelUnlocks[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(QUIZ_QUESTION);
                                break stateSwitch;

                            case 3:
                                if (gameMode < 6) {
                                    gameMode++;
                                    levelUnlocks[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(LEVEL_MAP);
                                break stateSwitch;

                            case 4:
                                if (gameMode < 6) {
                                    gameMode++;
                                    levelUnlocks[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(GAME_WALK);
                                break stateSwitch;

                            case 5:
                                if (gameMode < 6) {
                                    levelUnlocks[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(GAME_VELLY);
                                break;

                            default:
                                break;
                        }
                    }
                    break;

                case RACE:
                    if (keyCode == -6) {
                        // The left soft key is ignored on this screen.
                        break;
                    }
                    if (keyCode == -7) {
                        pauseMenuIndex = 0;
                        try {
                            // The selection image is loaded lazily, because it is nulled when this
                            // state is entered from 11. A load failure is only printed, and the
                            // pause menu is still shown.
                            if (selectionImage == null) {
                                selectionImage = Image.createImage("/menu_selection.png");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.printStackTrace();
                        }
                        // Set directly, without going through changeState.
                        gameState = PAUSE_MENU;
                    } else if (keyCode == -2 || keyCode == 56) {
                        // This screen only raises movement flags. Keys 8/down, 2/up and 6/right
                        // are equivalent.
                        moveDown = true;
                    } else if (keyCode == -1 || keyCode == 50) {
                        moveUp = true;
                    } else if (keyCode == 54 || keyCode == -4) {
                        moveRight = true;
                    }
                    break;

                case MamuThouSaidDhyan:
                    musicPlayer.stopCurrent();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(RACE);
                    } else if (keyCode == -7) {
                        pauseMenuIndex = 0;
                        changeState(MAIN_MENU);
                    }
                    break;

                case MOM_TIME_UP:
                    musicPlayer.stopCurrent();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(LEVEL_MAP);
                    }
                    break;

                case MOM_TIME_UP_2:
                    musicPlayer.stopCurrent();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(LEVEL_MAP);
                    }
                    break;

                case MOM_RACE_LOST:
                    musicPlayer.stopCurrent();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(RACE);
                    } else if (keyCode == -7) {
                        pauseMenuIndex = 0;
                        changeState(MAIN_MENU);
                    }
                    break;

                case LEVEL_MAP:
                    // pauseMenuIndex wraps within 0..pauseItemCount - 1, which is 0..5 with the
                    // default count of 6.
                    if (keyCode == -1) {
                        if (pauseMenuIndex != 0) {
                            pauseMenuIndex--;
                        } else {
                            pauseMenuIndex = (byte) (pauseItemCount - 1);
                        }
                    } else if (keyCode == -2) {
                        if (pauseMenuIndex < pauseItemCount - 1) {
                            pauseMenuIndex++;
                        } else {
                            pauseMenuIndex = 0;
                        }
                    } else if (keyCode != -6 && keyCode != -5) {
                        // Leaving for the main menu is accepted only once the slide animation has
                        // finished, or while sliding left onto an unlocked level. A press during a
                        // slide is ignored.
                        if (keyCode == -7 && (pathStep >= pathLength - 1
                                || movingLeft && levelUnlocks[currentLevel][0] == 1 && currentLevel >= 0)) {
                            pauseMenuIndex = 0;
                            changeState(MAIN_MENU);
                        }
                    } else if (pathStep >= pathLength - 1
                            || movingLeft && levelUnlocks[currentLevel][0] == 1 && currentLevel >= 0) {
                        // start the selected level if it is unlocked
                        pauseMenuX = 0;
                        // A level starts only if its row is unlocked. Pressing on a locked level
                        // does nothing except reset pauseMenuX.
                        if (currentLevel == 0 && levelUnlocks[0][0] != 0) {
                            gameMode = 1;
                            changeState(11);
                        } else if (currentLevel == 1 && levelUnlocks[1][0] != 0) {
                            gameMode = 2;
                            changeState(11);
                        } else if (currentLevel == 2 && levelUnlocks[2][0] != 0) {
                            gameMode = 3;
                            changeState(11);
                        } else if (currentLevel == 3 && levelUnlocks[3][0] != 0) {
                            gameMode = 4;
                            changeState(11);
                        } else if (currentLevel == 4 && levelUnlocks[4][0] != 0) {
                            gameMode = 5;
                            // Level 5 additionally starts with pauseMenuIndex at 2.
                            pauseMenuIndex = 2;
                            changeState(11);
                        }
                    }
                    // The cursor only advances from an unlocked level, never past index 4. If the
                    // new level is locked it steps straight back, so it never rests on a locked
                    // level. With {1,1,0,0,0} and cursor 1, it moves to 2, finds it locked and
                    // returns to 1. Each move restarts the slide animation.
                    if (keyCode == -4) {
                        try {
                            movingLeft = false;
                            movingRight = true;
                            rightArrowIndex = 0;
                            mapBlinkCounter = 0;
                            pathX = null;
                            pathY = null;
                            pathStep = 0;
                            System.gc();
                            if (levelUnlocks[currentLevel][0] == 1) {
                                if (currentLevel < 4) {
                                    currentLevel++;
                                }
                                if (levelUnlocks[currentLevel][0] == 0 && currentLevel <= 4) {
                                    currentLevel--;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (keyCode == -3) {
                        try {
                            movingRight = false;
                            movingLeft = true;
                            leftArrowIndex = 0;
                            mapBlinkCounter = 0;
                            pathX = null;
                            pathY = null;
                            pathStep = 0;
                            // Clamps at 0, so currentLevel is never negative when levelUnlocks is
                            // indexed with it.
                            if (--currentLevel <= 0) {
                                currentLevel = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case PAUSE_MENU:
                    musicPlayer.stopCurrent();
                    if (keyCode == -1) {
                        if (pauseMenuIndex != 0) {
                            pauseMenuIndex--;
                        } else {
                            pauseMenuIndex = (byte) (pauseItemCount - 1);
                        }
                    } else if (keyCode == -2) {
                        if (pauseMenuIndex < pauseItemCount - 1) {
                            pauseMenuIndex++;
                        } else {
                            pauseMenuIndex = 0;
                        }
                    } else if (keyCode == -6
                            || keyCode == -5) {
                        // Item 0 resumes the screen recorded in pausedGame (1 for state 42, 2 for
                        // state 44) and clears pausedGame. With no record it goes to 27. Item 1
                        // returns to the main menu and item 2 toggles sound.
                        pauseMenuX = 0;
                        if (pauseMenuIndex == 0) {
                            pauseMenuIndex = 0;
                            if (pausedGame == 1) {
                                // gameState is assigned directly here, so whatever changeState
                                // does on entry is skipped when resuming.
                                gameState = GAME_VELLY;
                                pausedGame = 0;
                            } else if (pausedGame == 2) {
                                gameState = GAME_WALK;
                                pausedGame = 0;
                            } else {
                                gameState = RACE;
                            }
                        } else if (pauseMenuIndex == 1) {
                            pauseMenuIndex = 0;
                            changeState(MAIN_MENU);
                        } else if (pauseMenuIndex == 2) {
                            if (soundEnabled == 0) {
                                soundEnabled = 1;
                            } else {
                                soundEnabled = 0;
                            }
                        }
                    }
                    // Repaints after every key, including keys that change nothing.
                    repaint();
                    break;

                case GAME_VELLY:
                    if (keyCode == -5 || keyCode == 53) {
                        // This is set on every press, whether or not a slot is matched.
                        markerPressed = true;
                        for (int i = 0; i < 4; i++) {
                            // The marker position, markerX + markerImage width - hud/2, must
                            // fall within half a hud width of slot i at i * slotSpacing +
                            // firstSlotX. With slotSpacing 60, firstSlotX 0 and a 20 px hud,
                            // slot 1 accepts 50..70. Only the first matching slot is marked, and
                            // phase < 2 caps the count at two hits.
                            if (hitCount < 2 && markerX + markerImage.getWidth()
                                    - offBlueImage.getWidth() / 2 <= i * slotSpacing + firstSlotX
                                    + offBlueImage.getWidth() / 2
                                    && markerX + markerImage.getWidth() - offBlueImage.getWidth() / 2 >= i
                                    * slotSpacing + firstSlotX
                                    - offBlueImage.getWidth() / 2) {
                                buttonPressed[i] = 1;
                                hitCount++;
                                repaint();
                                break;
                            }
                        }

                    } else if (keyCode == -7) {
                        // Records state 42 so that the pause menu can return to it.
                        pausedGame = 1;
                        gameState = PAUSE_MENU;
                    }
                    break;

                case GAME_VELLY_TRNTN:
                    if (keyCode == -6) {
                        // Restarts the countdown at its initial 2000 before continuing to state
                        // 21.
                        countdown = 2000;
                        gameState = 21;
                    }
                    break;

                case GAME_WALK:
                    // Key 4 targets side 0 and key 6 targets side 1. The correct side records the
                    // hit direction, and flags a hit only while lives remain. The wrong side costs
                    // one life but never takes lives below 0. answered is set in both cases.
                    if (keyCode == 52) {
                        answered = true;
                        if (targetSide == 0) {
                            walkerSheet = 2;
                            if (lives > 0) {
                                leftHit = true;
                            }
                        } else if (lives > 0) {
                            lives--;
                            leftMiss = true;
                        }
                    } else if (keyCode == 54) {
                        answered = true;
                        if (targetSide == 1) {
                            walkerSheet = 3;
                            if (lives > 0) {
                                rightHit = true;
                            }
                        } else if (lives > 0) {
                            lives--;
                            rightMiss = true;
                        }
                    }
                    if (keyCode == -7) {
                        // Records state 44 so that the pause menu can return to it.
                        pausedGame = 2;
                        gameState = PAUSE_MENU;
                    }
                    break;

                case 45:
                    if (keyCode == -6) {
                        changeState(LEVEL_MAP);
                    }
                    break;

                case 46:
                    if (keyCode == -6) {
                        changeState(MAIN_MENU);
                    }
                    TextPainter.handleKey(keyCode);
                    break;
            }
        }
    }

    /**
     * Releases are ignored, so every action happens on key press.
     */
    
    public final void keyReleased(int keyCode) {
    }

    /**
     * Assumes walkImages holds at least 12 entries. Clearing these static references lets the
     * collector reclaim the images before System.gc() is requested.
     */
    
    private static void releaseWalkImages() {
        for (int i = 0; i < 12; i++) {
            walkImages[i] = null;
        }

        promptImage = null;
        missMarkImage = null;
        hitMarkImage = null;
        System.gc();
    }

    /**
     * Clears to black under a full-screen clip, then draws the screen for gameState. Many branches
     * also advance counters and change state, so each call is one tick of that screen's logic, not
     * a pure redraw.
     */
    
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        switch (gameState) {
            case SPLASH:
                this.drawSplash(graphics);
                break;
            case SOUND_PROMPT: {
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
            case TITLE_SCREEN:
                this.paintTitleScreen(graphics);
                break;
            case MAIN_MENU: {
                int labelShift;
                // menuConfirmed 1 plays the selection animation. Otherwise the menu is drawn still
                // at animation step menuAnimStep, which is 0 once a run of the animation has
                // finished.
                if (this.menuConfirmed == 1) {
                    paused = true;
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    graphics.drawImage(this.menuBackgroundImage, 0, 0, 0);
                    // rightSignalImage is skipped at step 16, so it shows at 15, goes off for one
                    // step, and stays on from 17.
                    if (this.menuAnimStep == 15 || this.menuAnimStep >= 17) {
                        graphics.drawImage(this.rightSignalImage, 68, 20, Graphics.TOP | Graphics.LEFT);
                    }
                    // Tables are read only where these guards allow: gunStrigerSteps below step 12,
                    // and bulletImages and bulletPositions below step 7.
                    if (this.menuAnimStep < 12) {
                        this.drawClippedSprite(graphics, this.gunStrigerImage, this.gunStrigerSteps[this.menuAnimStep][1], this.gunStrigerSteps[this.menuAnimStep][2], this.gunStrigerImage.getWidth() / 6, this.gunStrigerImage.getHeight(), this.gunStrigerSteps[this.menuAnimStep][0], false);
                        graphics.drawImage(this.gun01Image, 60, 93, Graphics.TOP | Graphics.LEFT);
                    } else {
                        graphics.drawImage(this.gun02Image, 50, 35 + 70, Graphics.TOP | Graphics.LEFT);
                        if (this.menuAnimStep < 18) {
                            graphics.drawImage(this.bullet02Image, this.bullet02Positions[this.bullet02Step][0], this.bullet02Positions[this.bullet02Step][1], Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(this.bullet03Image, this.bullet03Positions[this.bullet03Step][0], this.bullet03Positions[this.bullet03Step][1], Graphics.TOP | Graphics.LEFT);
                        }
                    }
                    if (this.menuAnimStep < 7) {
                        graphics.drawImage(this.bulletImages[this.menuAnimStep], this.bulletPositions[this.menuAnimStep][0], this.bulletPositions[this.menuAnimStep][1], Graphics.TOP | Graphics.LEFT);
                    }
                    // menuAnimStep advances once every 3 paints (menuAnimTick 0, 1, 2), so the
                    // 24-step sequence takes 72 paints.
                    ++this.menuAnimTick;
                    if (this.menuAnimTick > 2) {
                        this.menuAnimTick = 0;
                        ++this.menuAnimStep;
                        // bullet02Step counts steps 13 to 17, reaching 5, the last row of
                        // bullet02Positions. bullet03Step counts steps 19 to 22, reaching 4, the
                        // last entry of bullet03Positions. Changing these step ranges means
                        // resizing those tables.
                        if (this.menuAnimStep > 12 && this.menuAnimStep < 18) {
                            ++this.bullet02Step;
                        }
                        if (this.menuAnimStep > 18 && this.menuAnimStep < 23) {
                            ++this.bullet03Step;
                        }
                    }
                    graphics.drawImage(this.menuStripImage, 10, 268, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.leftArrowImages[this.leftArrowIndex], 16, 277, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.rightArrowImages[this.rightArrowIndex], 215, 279, Graphics.TOP | Graphics.LEFT);
                    graphics.setColor(1);
                    labelShift = 0;
                    // The first two labels sit 10 pixels further left. The x is 115 minus label
                    // length minus this shift. For example, "Sound/OFF" (9 chars) lands at 115 - 9
                    // - 10 = 96 and "About" at 110.
                    if (this.menuIndex == 0 || this.menuIndex == 1) {
                        labelShift = 10;
                    }
                    if (this.menuIndex == 1) {
                        String soundLabel = null;
                        if (this.soundEnabled == 1) {
                            soundLabel = this.menuLabels[this.menuIndex] + "/ON";
                        } else {
                            soundLabel = this.menuLabels[this.menuIndex] + "/OFF";
                        }
                        this.textRenderer.drawText(graphics, soundLabel, (125 - 10) - soundLabel.length() - labelShift, 274, 0, 1);
                    } else {
                        this.textRenderer.drawText(graphics, this.menuLabels[this.menuIndex], (125 - 10) - this.menuLabels[this.menuIndex].length() - labelShift, 274, 0, 1);
                    }
                    // End of the sequence: the counters reset and the chosen item leads to its
                    // state (0 to 20, 1 to 4, 2 to 7, 3 to 8, 4 to 9, 5 to 10). Only items 0 and 1
                    // keep menuIndex; the others return the cursor to item 0.
                    if (this.menuAnimStep >= 24) {
                        this.menuAnimTick = 0;
                        this.menuAnimStep = 0;
                        this.leftArrowIndex = 1;
                        this.rightArrowIndex = 1;
                        this.bullet02Step = 0;
                        this.bullet03Step = 0;
                        this.menuConfirmed = 0;
                        if (this.menuIndex == 0) {
                            this.menuIndex = 0;
                            this.changeState(20);
                            paused = false;
                        } else if (this.menuIndex == 1) {
                            this.menuIndex = 1;
                            this.changeState(MAIN_MENU);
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

                    graphics.drawImage(this.menuBackgroundImage, 0, 0, 0);
                    // Row menuAnimStep is read with no guard, so this branch depends on
                    // menuAnimStep being reset to 0 at the end of the sequence.
                    this.drawClippedSprite(graphics, this.gunStrigerImage, this.gunStrigerSteps[this.menuAnimStep][1], this.gunStrigerSteps[this.menuAnimStep][2], this.gunStrigerImage.getWidth() / 6, this.gunStrigerImage.getHeight(), this.gunStrigerSteps[this.menuAnimStep][0], false);

                    graphics.drawImage(this.gun01Image, 60, 93, Graphics.TOP | Graphics.LEFT);

                    graphics.drawImage(this.bulletImages[this.menuAnimStep], this.bulletPositions[this.menuAnimStep][0], this.bulletPositions[this.menuAnimStep][1], Graphics.TOP | Graphics.LEFT);

                    graphics.drawImage(this.menuStripImage, 10, 268, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.leftArrowImages[this.leftArrowIndex], 16, 277, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(this.rightArrowImages[this.rightArrowIndex], 215, 279, Graphics.TOP | Graphics.LEFT);
                    graphics.setColor(1);
                    labelShift = 0;
                    if (this.menuIndex == 0 || this.menuIndex == 1) {
                        labelShift = 10;
                    }
                    if (this.menuIndex == 1) {
                        String soundLabel = null;
                        if (this.soundEnabled == 1) {
                            soundLabel = this.menuLabels[this.menuIndex] + "/ON";
                        } else {
                            soundLabel = this.menuLabels[this.menuIndex] + "/OFF";
                        }
                        this.textRenderer.drawText(graphics, soundLabel, (125 - 10) - soundLabel.length() - labelShift, 274, 0, 1);
                    } else {
                        this.textRenderer.drawText(graphics, this.menuLabels[this.menuIndex], (125 - 10) - this.menuLabels[this.menuIndex].length() - labelShift, 274, 0, 1);
                    }
                    // An arrow index of 0 shows for a single paint and is then set back to 1.
                    if (this.leftArrowIndex == 0) {
                        this.leftArrowIndex = 1;
                    }
                    if (this.rightArrowIndex == 0) {
                        this.rightArrowIndex = 1;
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
                this.drawPopUp(graphics);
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
                this.drawPopUp(graphics);
                if (this.bubbleTicks <= 10) {
                    break;
                }
                this.textRenderer.drawText(graphics, "ABOUT", 160, 52, 27, 0);
                this.textRenderer.drawTextById(0, graphics, 65, 88, 125, 4, 0, 21);
                break;
            case 9:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                this.drawPopUp(graphics);
                if (this.bubbleTicks <= 10) {
                    break;
                }
                this.textRenderer.drawText(graphics, "CREDITS", 160, 52, 27, 0);
                this.textRenderer.drawTextById(1, graphics, 65, 88, 125, 4, 0, 21);
                break;
            case 10:
                this.drawQuitConfirm(graphics);
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, this.screenHeight - 15, this.screenWidth, this.screenHeight);
                break;
            case 11:
                this.paintBriefing(graphics);
                break;
            case 13:
                // releaseWalkImages runs on every paint of this screen, not only on entry.
                releaseWalkImages();
                graphics.setColor(211, 178, 112);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.banGayaImage, 63, 133, Graphics.TOP | Graphics.LEFT);
                // The "OK" label appears only when leftSoftKeyLabel is set.
                if (leftSoftKeyLabel != null) {
                    this.textRenderer.drawText(graphics, "OK", 2, this.screenHeight - 16, 0, 1);
                }
                break;
            case QUIZ_QUESTION:
                this.paintQuestionScreen(graphics);
                break;
            case 15:
                graphics.setColor(1);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(this.menuBackgroundImage, 0, 0, 0);

                graphics.drawImage(this.januPopUpImage, 39, 52, 0);

                graphics.drawImage(this.selectionBulletImage, this.answerPositions[this.answerIndex][0], this.answerPositions[this.answerIndex][1], 0);

                graphics.drawImage(this.answerHeaderImage, 22, 16, 0);
                // Columns 7 to 10 of a phrase row hold options A to D, and column 11 holds the
                // answer. A null option is skipped, so a question may show fewer than four.
                if (this.quizQuestions[this.questionIndex][7] != null) {
                    this.textRenderer.drawText(graphics, "A. " + this.quizQuestions[this.questionIndex][7], 70, 87, 0, 1);
                }
                if (this.quizQuestions[this.questionIndex][8] != null) {
                    this.textRenderer.drawText(graphics, "B. " + this.quizQuestions[this.questionIndex][8], 70, 102, 0, 1);
                }
                if (this.quizQuestions[this.questionIndex][9] != null) {
                    this.textRenderer.drawText(graphics, "C. " + this.quizQuestions[this.questionIndex][9], 70, 117, 0, 1);
                }
                if (this.quizQuestions[this.questionIndex][10] != null) {
                    this.textRenderer.drawText(graphics, "D. " + this.quizQuestions[this.questionIndex][10], 70, 132, 0, 1);
                }
                if (this.blinkFrame == 0) {
                    graphics.drawImage(this.januHead1Image, 36, 86 + 22 + 66, 0);
                } else {
                    graphics.drawImage(this.januHead2Image, 36, 85 + 22 + 66, 0);
                }
                // Janu's head image alternates every 11 paints: the frame flips once blinkCounter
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
                if (actionPending) {
                    actionPending = false;
                    // This compares references, not text. The answer in column 11 must be the same
                    // String object as the matching option. Identical string literals in one class
                    // share an instance, so literal tables meet this.
                    if (this.quizQuestions[this.questionIndex][7 + this.answerIndex] == this.quizQuestions[this.questionIndex][11]) {
                        ++this.correctCount;
                    }
                    this.changeState(16);
                    break;
                }
                if (backRequested) {
                    backRequested = false;
                    gameState = QUIZ_QUESTION;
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
                    graphics.drawImage(this.cutSceneImage, 38, 32, 0);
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
                graphics.drawImage(this.romanceScreenImage, 0, 0, 0);
                System.out.println("44444");
                // balloonImage is a three-frame sheet. Each paint takes the next balloonPoses row
                // (x, y, frame) and wraps after the last, so the three poses cycle every 3 paints.
                this.drawClippedSprite(graphics, this.balloonImage, this.balloonPoses[this.balloonPose][0], this.balloonPoses[this.balloonPose][1], this.balloonImage.getWidth() / 3, this.balloonImage.getHeight(), this.balloonPoses[this.balloonPose][2], false);
                graphics.drawImage(this.januPearlImage, 36, 170, 0);
                ++this.balloonPose;
                if (this.balloonPose > this.balloonPoses.length - 1) {
                    this.balloonPose = 0;
                }
                break;
            case 22:
                releaseWalkImages();
                graphics.setColor(211, 178, 112);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.failImage, 40, 145, Graphics.TOP | Graphics.LEFT);
                if (leftSoftKeyLabel != null) {
                    this.textRenderer.drawText(graphics, "OK", 2, this.screenHeight - 16, 0, 1);
                }
                break;
            case 23: {
                switch (gameMode) {
                    case 1:
                        graphics.drawImage(this.dialogueImages[2], 0, 0, Graphics.TOP | Graphics.LEFT);
                        // leftFigureOffset grows 3 pixels per paint. While it is below the scene
                        // image width, the image slides right from leftFigureStartXs[0] (-66). Once
                        // it reaches the width, the image is pinned at x 0 and the dialogue bubble
                        // and line are drawn.
                        this.leftFigureOffset += 3;
                        if (this.leftFigureOffset < this.dialogueImages[1].getWidth()) {
                            graphics.drawImage(this.dialogueImages[1], this.leftFigureStartXs[0] + this.leftFigureOffset, this.screenHeight - this.dialogueImages[1].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.leftFigureOffset >= this.dialogueImages[1].getWidth()) {
                            graphics.drawImage(this.dialogueImages[1], 0, this.screenHeight - this.dialogueImages[1].getHeight(), Graphics.TOP | Graphics.LEFT);
                            graphics.drawImage(this.dialogueImages[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.level1DialoguePage == 0) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(9, graphics, 42, 130, 140, 1, 1, 21);
                            } else if (this.level1DialoguePage == 1) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(10, graphics, 42, 130, 140, 1, 1, 21);
                            }
                        }
                        // The second figure enters from rightFigureStartXs[0] (240), moving 3
                        // pixels left per paint until rightFigureOffset passes minus its width. For
                        // example, a 90-pixel figure takes 30 paints; it then stays flush with the
                        // right edge.
                        if (this.rightFigureOffset > -this.dialogueImages[0].getWidth()) {
                            this.rightFigureOffset -= 3;
                            graphics.drawImage(this.dialogueImages[0], this.rightFigureStartXs[0] + this.rightFigureOffset, this.screenHeight - this.dialogueImages[0].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        graphics.drawImage(this.dialogueImages[0], this.screenWidth - this.dialogueImages[0].getWidth(), this.screenHeight - this.dialogueImages[0].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 2:
                        graphics.drawImage(this.dialogueImages[5], 0, 0, Graphics.TOP | Graphics.LEFT);
                        this.leftFigureOffset += 3;
                        if (this.leftFigureOffset < this.dialogueImages[3].getWidth()) {
                            graphics.drawImage(this.dialogueImages[3], this.leftFigureStartXs[0] + this.leftFigureOffset, this.screenHeight - this.dialogueImages[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.leftFigureOffset >= this.dialogueImages[3].getWidth()) {
                            graphics.drawImage(this.dialogueImages[3], 0, this.screenHeight - this.dialogueImages[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                            graphics.drawImage(this.dialogueImages[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.level2DialoguePage == 0) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(11, graphics, 42, 130, 140, 1, 1, 21);
                            } else if (this.level2DialoguePage == 1) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(12, graphics, 42, 130, 140, 1, 1, 21);
                            } else if (this.level2DialoguePage == 2) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(13, graphics, 42, 130, 140, 1, 1, 21);
                            } else if (this.level2DialoguePage == 3) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(14, graphics, 42, 130, 140, 1, 1, 21);
                            }
                        }
                        if (this.rightFigureOffset > -this.dialogueImages[4].getWidth()) {
                            this.rightFigureOffset -= 3;
                            graphics.drawImage(this.dialogueImages[4], this.rightFigureStartXs[0] + this.rightFigureOffset, this.screenHeight - this.dialogueImages[4].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        graphics.drawImage(this.dialogueImages[4], this.screenWidth - this.dialogueImages[4].getWidth(), this.screenHeight - this.dialogueImages[4].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 3:
                        graphics.drawImage(this.dialogueImages[8], 0, 0, Graphics.TOP | Graphics.LEFT);
                        this.leftFigureOffset += 3;
                        if (this.leftFigureOffset < this.dialogueImages[6].getWidth()) {
                            graphics.drawImage(this.dialogueImages[6], this.leftFigureStartXs[0] + this.leftFigureOffset, this.screenHeight - this.dialogueImages[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.leftFigureOffset >= this.dialogueImages[6].getWidth()) {
                            graphics.drawImage(this.dialogueImages[6], 0, this.screenHeight - this.dialogueImages[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                            graphics.drawImage(this.dialogueImages[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.level3DialoguePage == 0) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(15, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level3DialoguePage == 1) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(16, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            }
                        }
                        if (this.rightFigureOffset > -this.dialogueImages[14].getWidth()) {
                            this.rightFigureOffset -= 3;
                            graphics.drawImage(this.dialogueImages[14], this.rightFigureStartXs[0] + this.rightFigureOffset, this.screenHeight - this.dialogueImages[14].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        graphics.drawImage(this.dialogueImages[14], this.screenWidth - this.dialogueImages[14].getWidth(), this.screenHeight - this.dialogueImages[14].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 4:
                        // From level4DialoguePage 4 on, dialogueImages[16] becomes the backdrop and
                        // that branch draws its own figures, so the sliding right-hand figure is
                        // left out.
                        if (this.level4DialoguePage < 4) {
                            graphics.drawImage(this.dialogueImages[8], 0, 0, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(this.dialogueImages[16], 0, 0, Graphics.TOP | Graphics.LEFT);
                        }
                        this.leftFigureOffset += 3;
                        if (this.leftFigureOffset < this.dialogueImages[6].getWidth()) {
                            graphics.drawImage(this.dialogueImages[6], this.leftFigureStartXs[0] + this.leftFigureOffset, this.screenHeight - this.dialogueImages[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.leftFigureOffset >= this.dialogueImages[6].getWidth()) {
                            graphics.drawImage(this.dialogueImages[6], 0, this.screenHeight - this.dialogueImages[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                            graphics.drawImage(this.dialogueImages[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.level4DialoguePage == 0) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(17, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level4DialoguePage == 1) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(18, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level4DialoguePage == 2) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(19, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level4DialoguePage == 3) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(20, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level4DialoguePage == 4) {
                                graphics.drawImage(this.dialogueImages[16], 1, 72, Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[17], this.screenWidth - this.dialogueImages[17].getWidth(), this.screenHeight - this.dialogueImages[17].getHeight(), Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[3], 0, this.screenHeight - this.dialogueImages[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[15], 0, this.screenHeight - this.dialogueImages[15].getHeight(), Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(21, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level4DialoguePage == 5) {
                                graphics.drawImage(this.dialogueImages[16], 1, 72, Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[17], this.screenWidth - this.dialogueImages[17].getWidth(), this.screenHeight - this.dialogueImages[17].getHeight(), Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[3], 0, this.screenHeight - this.dialogueImages[3].getHeight(), Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[15], 0, this.screenHeight - this.dialogueImages[15].getHeight(), Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(22, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            }
                        }
                        if (this.level4DialoguePage < 4) {
                            if (this.rightFigureOffset > -this.dialogueImages[7].getWidth()) {
                                this.rightFigureOffset -= 3;
                                graphics.drawImage(this.dialogueImages[7], this.rightFigureStartXs[0] + this.rightFigureOffset, this.screenHeight - this.dialogueImages[7].getHeight(), Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                            graphics.drawImage(this.dialogueImages[7], this.screenWidth - this.dialogueImages[7].getWidth(), this.screenHeight - this.dialogueImages[7].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        } else {
                            break;
                        }
                    case 5:
                        graphics.drawImage(this.dialogueImages[10], 0, 0, Graphics.TOP | Graphics.LEFT);
                        this.leftFigureOffset += 3;
                        if (this.leftFigureOffset < this.dialogueImages[6].getWidth()) {
                            graphics.drawImage(this.dialogueImages[6], this.leftFigureStartXs[0] + this.leftFigureOffset, this.screenHeight - this.dialogueImages[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                        } else if (this.leftFigureOffset >= this.dialogueImages[6].getWidth()) {
                            graphics.drawImage(this.dialogueImages[6], 0, this.screenHeight - this.dialogueImages[6].getHeight(), Graphics.TOP | Graphics.LEFT);
                            graphics.drawImage(this.dialogueImages[13], 11, 100, Graphics.TOP | Graphics.LEFT);
                            if (this.level5DialoguePage == 0) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(23, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level5DialoguePage == 1) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(24, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level5DialoguePage == 2) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(25, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level5DialoguePage == 3) {
                                graphics.drawImage(this.dialogueImages[12], 134, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(26, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            } else if (this.level5DialoguePage == 4) {
                                graphics.drawImage(this.dialogueImages[11], 58, 204, Graphics.TOP | Graphics.LEFT);
                                this.textRenderer.drawTextById(27, graphics, 42, 130, this.panelWidth, 1, 1, 21);
                            }
                        }
                        if (this.rightFigureOffset > -this.dialogueImages[9].getWidth()) {
                            this.rightFigureOffset -= 3;
                            graphics.drawImage(this.dialogueImages[9], this.rightFigureStartXs[0] + this.rightFigureOffset, this.screenHeight - this.dialogueImages[9].getHeight(), Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        graphics.drawImage(this.dialogueImages[9], this.screenWidth - this.dialogueImages[9].getWidth(), this.screenHeight - this.dialogueImages[9].getHeight(), Graphics.TOP | Graphics.LEFT);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 24:
                try {
                    // paintStep is a progress marker. Each step writes a larger value, so after a
                    // swallowed exception the value left shows the last step reached; 12 means the
                    // screen finished.
                    this.paintStep = 0;
                    graphics.setColor(162, 219, 240);

                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    graphics.setColor(255);
                    this.paintStep = 1;
                    switch (gameMode) {
                        case 1:
                            this.paintStep = 2;
                            // bannerText is assigned before drawReporter is called, in every
                            // mode.
                            this.bannerText = new String("Raid at Kancha Bar!");
                            this.drawReporter(graphics);
                            this.textRenderer.drawTextById(28, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.paintStep = 3;
                            break;
                        case 2:
                            this.paintStep = 4;
                            this.bannerText = new String("Socha toh Locha mein lagi aag!");
                            this.drawReporter(graphics);
                            this.textRenderer.drawTextById(29, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.paintStep = 5;
                            break;
                        case 3:
                            this.paintStep = 6;
                            this.bannerText = new String("Mayor ne mangi mafi !");
                            this.drawReporter(graphics);
                            this.textRenderer.drawTextById(30, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.paintStep = 7;
                            break;
                        case 4:
                            this.paintStep = 8;
                            this.bannerText = new String("Suhasi Bani Suhagan !");
                            this.drawReporter(graphics);
                            this.textRenderer.drawTextById(31, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.paintStep = 9;
                            break;
                        case 5:
                            this.paintStep = 10;
                            this.bannerText = new String("Shooting mein shooting!");
                            this.drawReporter(graphics);
                            this.textRenderer.drawTextById(32, graphics, 25, 230, this.panelWidth, 2, 0, 21);
                            this.paintStep = 11;
                            break;
                        default:
                            break;
                    }
                    this.paintStep = 12;
                    break;
                } catch (Exception exception) {
                    break;
                }
            case RACE:
                try {
                    // Same progress marker as state 24; 11 means the mode painted without an
                    // exception.
                    this.paintStep = 0;
                    switch (gameMode) {
                        case 1:
                            this.paintStep = 1;
                            // Game drawing is shifted 100 pixels down and the shift is undone
                            // afterwards, so the HUD drawn after the switch uses the normal
                            // origin. Every mode branch needs its matching translate back.
                            graphics.translate(0, 100);
                            this.paintGame(graphics);
                            graphics.translate(0, -100);
                            this.paintStep = 2;
                            break;
                        case 2:
                            this.paintStep = 3;
                            graphics.translate(0, 100);
                            this.paintGame2(graphics);
                            graphics.translate(0, -100);
                            this.paintStep = 4;
                            break;
                        case 3:
                            this.paintStep = 5;
                            graphics.translate(0, 100);
                            this.paintGame(graphics);
                            graphics.translate(0, -100);
                            this.paintStep = 6;
                            break;
                        case 4:
                            this.paintStep = 7;
                            graphics.translate(0, 100);
                            this.paintGame2(graphics);
                            graphics.translate(0, -100);
                            this.paintStep = 8;
                            break;
                        case 5:
                            this.paintStep = 9;
                            graphics.translate(0, 100);
                            this.paintGame2(graphics);
                            graphics.translate(0, -100);
                            this.paintStep = 10;
                            break;
                        default:
                            break;
                    }
                    this.paintStep = 11;
                    break;
                } catch (Exception exception) {
                    break;
                }
            case MamuThouSaidDhyan:
                // This state draws nothing of its own and forwards to state 23, leaving the black
                // clear for this paint.
                this.changeState(23);
                break;
            case MOM_TIME_UP:
                this.paintMomTimeUp(graphics);
                break;
            case MOM_TIME_UP_2:
                this.paintMomTimeUp2(graphics);
                break;
            case MOM_RACE_LOST:
                this.paintMomRaceLost(graphics);
                break;
            case LEVEL_MAP:
                this.drawLevelMap(graphics);
                break;
            case PAUSE_MENU:
                // The current track is stopped on every paint of this screen, so no music plays
                // while it shows.
                this.musicPlayer.stopCurrent();
                this.paintPauseMenu(graphics);
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, this.screenHeight - 15, this.screenWidth, this.screenHeight);
                break;
            case GAME_VELLY: {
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
                graphics.drawString("" + countdown / 40, 101, 92, 0);
                // At 0 the round is lost: bombDefused false makes state 43 show failImage.
                // gameState is set directly here, not through changeState.
                if (this.countdown > 0) {
                    --this.countdown;
                } else {
                    this.bombDefused = false;
                    gameState = GAME_VELLY_TRNTN;
                }

                this.drawPairImages(graphics);
                // ledImage is a two-frame sheet; blinkToggle picks frame 0 or 1.
                if (this.blinkToggle) {
                    this.drawClippedImage(graphics, this.ledImage, this.ledImage.getWidth() / 2, this.ledImage.getHeight(), 121, 111, 0);

                } else {
                    this.drawClippedImage(graphics, this.ledImage, this.ledImage.getWidth() / 2, this.ledImage.getHeight(), 121, 111, 1);

                }
                graphics.drawImage(back1Image, 0, backImage.getHeight(), Graphics.TOP | Graphics.LEFT);

                this.drawSwitches(graphics);
                graphics.drawImage(markerImage, markerX, markerY, Graphics.TOP | Graphics.LEFT);

                String text = "PAUSE";
                final Font font = graphics.getFont();
                int h, w;
                h = font.getHeight();
                w = font.stringWidth(text);
                graphics.setColor(0, 0, 0);
                // Position is hard-coded for a 240x320 screen: right-aligned with a one-pixel
                // margin and raised by the font height.
                graphics.drawString(text, 240 - w - 1, 320 - h, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case GAME_VELLY_TRNTN:
                // bombDefused true shows banGayaImage, as state 13 does; false shows failImage,
                // as state 22 does.
                if (bombDefused) {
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
            case GAME_WALK: {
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
                    graphics.drawImage(walkImages[0], i * 35, 0, Graphics.TOP | Graphics.LEFT);

                }
                // Here secondsLeft is the remaining-seconds counter shown as "sec". It drops by one
                // every 16 paints while any life remains, so the starting 60 lasts 960 paints
                // before state 13.
                ++secondTicks;
                if (secondTicks > 15 && lives > 0) {
                    secondsLeft--;
                    secondTicks = 0;
                }
                if (secondsLeft == 0) {
                    instance.changeState(13);
                }
                graphics.setClip(0, 0, this.screenWidth, this.screenHeight);

                graphics.drawImage(walkImages[backgroundFrame], 0, 0, Graphics.TOP | Graphics.LEFT);

                Image mirroredFrame = walkImages[backgroundFrame];
                int frameWidth = walkImages[backgroundFrame].getWidth();
                int frameHeight = walkImages[backgroundFrame].getHeight();
                int frameNumber = 0;

                // draw the same frame mirrored inside a clip rectangle
                int clipx = 128;
                int clipy = 0;
                int clipWidth = frameWidth;
                int clipHeight = frameHeight + 2;
                // frameNumber is 0, so the flipped copy lands exactly at clipx. The clip is one
                // frame wide and two pixels taller than the frame.
                graphics.setClip(clipx, clipy, clipWidth, clipHeight);
                DirectGraphics dg = DirectUtils.getDirectGraphics(graphics);
                dg.drawImage(mirroredFrame, clipx - clipWidth * frameNumber, clipy, 0, DirectGraphics.FLIP_HORIZONTAL);

                // reset clipping rectangle
                graphics.setClip(0, 0, 240, 320);

                // With no lives left, walkImages[5] is drawn as a four-frame sheet with
                // gameOverFrame as the frame. It advances each time beatTick is a multiple of 30,
                // and at 4 the state changes to 22.
                if (lives <= 0) {
                    drawClippedImage(graphics, walkImages[5], walkImages[5].getWidth() / 4, walkImages[5].getHeight(), 90, screenHeight / 2, gameOverFrame);
                    if (beatTick % 30 == 0) {
                        ++gameOverFrame;
                    }
                    if (gameOverFrame == 4) {
                        instance.changeState(22);
                    }
                }
                // Start of a round: lane 0 or 1 is picked at random. Math.abs is needed because %
                // on a negative nextInt() gives -1.
                if (beatTick == 0) {
                    targetSide = Math.abs(random.nextInt() % 2);
                    walkerSheet = 1;
                    answered = false;
                    promptFrame = 0;
                    leftMiss = false;
                    rightMiss = false;
                    leftHit = false;
                    rightHit = false;
                    leftMiss = false;
                    hitShown = false;
                    System.out.println("aaaaaaaaaaaaaa");

                }
                // A beat round runs beatTick 0 through 100. Setting it to -1 here lets the
                // increment further down bring it to 0, so the next paint starts a fresh round. An
                // unanswered round costs one life and sets missedBeat, which shows the miss marker
                // during the next round's prompt window.
                if (beatTick == 100) {
                    beatTick = -1;
                    if (!answered && lives > 0) {
                        lives--;
                        missedBeat = true;
                    }
                }
                // leftHit marks the x 94 slot and rightHit the x 124 slot. Either one sets
                // hitShown until the next round clears it.
                if (leftHit) {
                    graphics.drawImage(hitMarkImage, 94, 50, Graphics.TOP | Graphics.LEFT);
                    hitShown = true;
                }
                if (rightHit) {
                    graphics.drawImage(hitMarkImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                    hitShown = true;
                }
                if (leftMiss) {
                    graphics.drawImage(missMarkImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                }
                if (rightMiss) {
                    graphics.drawImage(missMarkImage, 94, 50, Graphics.TOP | Graphics.LEFT);
                }
                // This runs after the round checks and before the prompt checks, so the prompt
                // window "beatTick <= 15" covers a round's values 1 to 15.
                ++beatTick;
                graphics.setColor(0, 0, 0);
                // Lane 0 draws its prompt at x 92 and is labelled "4"; lane 1 draws at x 122 and
                // is labelled "6". The miss marker follows the lane: x 94 for lane 0, x 124 for
                // lane 1.
                if (targetSide == 0) {
                    if (beatTick <= 15) {
                        if (beatTick % 2 == 0) {
                            ++promptFrame;
                        }
                        if (promptFrame > 2) {
                            promptFrame = 0;
                        }

                        drawClippedImage(graphics, promptImage, promptImage.getWidth() / 3, promptImage.getHeight(), 85 + 7, 48, promptFrame);

                        if (missedBeat) {
                            graphics.drawImage(missMarkImage, 94, 50, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        // Once the prompt window closes the carried-over miss is cleared, so the
                        // marker shows for at most 15 paints.
                        missedBeat = false;
                    }
                    graphics.drawString("4", 100, 50, Graphics.TOP | Graphics.LEFT);
                } else if (targetSide == 1) {
                    // promptFrame is reset on every paint here, so lane 1 alternates frame 0 on odd
                    // beatTick and frame 1 on even.
                    if (beatTick <= 15) {
                        promptFrame = 0;
                        if (beatTick % 2 == 0) {
                            ++promptFrame;
                        }

                        drawClippedImage(graphics, promptImage, promptImage.getWidth() / 3, promptImage.getHeight(), 115 + 7, 48, promptFrame);

                        if (missedBeat) {
                            graphics.drawImage(missMarkImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                        }
                        if (rightMiss) {
                            System.out.println(" 56666666666666 ");
                            graphics.drawImage(missMarkImage, 124, 50, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        missedBeat = false;
                    }
                    graphics.drawString("6", 130, 50, Graphics.TOP | Graphics.LEFT);
                }
                // Animation only advances while lives remain. backgroundFrame steps through
                // background frames 6 to 11 once every 8 paints and wraps to 6. A shown hint sets
                // hitShown, which freezes both backgroundFrame and walkerFrame until the next round
                // starts.
                if (lives > 0) {
                    if (beatTick % 8 == 0 && !hitShown) {
                        ++backgroundFrame;
                    }
                    if (backgroundFrame > 11) {
                        backgroundFrame = 6;
                    }

                    // walkerFrame wraps at the frame count of the current sheet. With walkerSheet
                    // 1, set at round start, that is sheetFrameCounts[1] = 6 frames.
                    if (walkerFrame >= sheetFrameCounts[walkerSheet]) {
                        walkerFrame = 0;
                    }

                    // The sheet width is divided by sheetFrameCounts[walkerSheet], so walkerSheet
                    // must select a nonzero entry; sheetFrameCounts[0] is 0.
                    drawClippedImage(graphics, walkImages[walkerSheet], walkImages[walkerSheet].getWidth() / sheetFrameCounts[walkerSheet], walkImages[walkerSheet].getHeight(), 100, screenHeight / 2, walkerFrame);
                    if (beatTick % 8 == 0 && !hitShown) {

                        ++walkerFrame;
                    }
                    System.out.println(" frame_num1>>> " + walkerFrame);
                }

                graphics.setColor(211, 178, 112);
                graphics.fillRect(5, 8, 55, 20);
                graphics.setColor(0, 0, 0);

                graphics.drawString("sec " + secondsLeft, 7, 7, Graphics.TOP | Graphics.LEFT);

                graphics.setColor(211, 178, 112);
                graphics.fillRect(180, 5, 50, 40);
                graphics.setColor(0, 0, 0);

                graphics.drawString("LIFE", 10 + 180, 5, Graphics.TOP | Graphics.LEFT);

                graphics.drawString("" + lives, 10 + 190, 20 + 5, Graphics.TOP | Graphics.LEFT);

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
                graphics.drawImage(this.momImage, 44, 24, 0);

                this.textRenderer.drawTextById(38, graphics, 50, 200, this.panelWidth, 2, 0, 21);
                break;
            default:
                break;
        }
        // Runs for every state: stateChanged is cleared and the HUD is drawn last, on top of the
        // screen.
        stateChanged = false;
        this.drawSoftKeys(graphics);
    }

    private void paintQuestionScreen(Graphics g) {
        try {
            // paintStep records the last stage reached, so after a caught exception its value
            // shows where the paint stopped.
            paintStep = 0;
            // Lamp 0 lights last (at correctCount 9). Once it is lit, this screen clears progress:
            // every answer state except the last entry, all lamps, and correctCount, which goes
            // back to -1.
            if (heartPoints[0][2] == 1) {
                for (int i = 0; i < askedQuestions.length - 1; i++) {
                    askedQuestions[i] = 0;
                }
                for (int i = 0; i < heartPoints.length; i++) {
                    heartPoints[i][2] = 0;
                }
                correctCount = -1;
            }
            // 背景
            paintStep = 1;
            g.setColor(1);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // (0,0)开始
            g.drawImage(menuBackgroundImage, 0, 0, 0);
            paintStep = 2;
            // 底下背景图
            g.drawImage(shettyPopUpImage, 28, 63, 0);

            paintStep = 3;
            paintStep = 4;
            // 题目头图片
            g.drawImage(questionHeaderImage, 35, 16, 0);
            // 题目:
            if (quizQuestions[questionIndex][0] != null) {
                textRenderer.drawText(g, "Q. " + quizQuestions[questionIndex][0],
                        52, 87, 0, 1);
            }
            if (quizQuestions[questionIndex][1] != null) {
                textRenderer.drawText(g, quizQuestions[questionIndex][1], 52,
                        102, 0, 1);
            }
            if (quizQuestions[questionIndex][2] != null) {
                textRenderer.drawText(g, quizQuestions[questionIndex][2], 52,
                        117, 0, 1);
            }
            if (quizQuestions[questionIndex][3] != null) {
                textRenderer.drawText(g, quizQuestions[questionIndex][3], 52,
                        132, 0, 1);
            }
            if (quizQuestions[questionIndex][4] != null) {
                textRenderer.drawText(g, quizQuestions[questionIndex][4], 52,
                        147, 0, 1);
            }
            if (quizQuestions[questionIndex][5] != null) {
                textRenderer.drawText(g, quizQuestions[questionIndex][5], 52,
                        162, 0, 1);
            }
            if (quizQuestions[questionIndex][6] != null) {
                textRenderer.drawText(g, quizQuestions[questionIndex][6], 52,
                        177, 0, 1);
            }
            paintStep = 5;

            if (blinkFrame == 0) {
                g.drawImage(shettyHead1Image, 132,
                        174, 0);
            } else {
                g.drawImage(shettyHead2Image,131, 173, 0);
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
    
    private int pickQuestionIndex(int count) {
        // Draws up to four distinct values into randomDraws[0..3] and returns the first nonzero
        // one. The values are distinct, so at most one is zero. The result therefore always comes
        // from slot 0 or 1 and lies in 1..15.
        for (int i = 0; i < 4; i++) {
            boolean available = false;
            while (!available) {
                // nextInt() % 16 keeps the dividend's sign, giving -15..15. Negating the negatives
                // folds this to 0..15, e.g. -7 becomes 7.
                this.randomDraws[i] = this.quizRandom.nextInt() % 16;
                if (this.randomDraws[i] < 0) {
                    this.randomDraws[i] = -this.randomDraws[i];
                }
                available = true;
                // Draws again while the value equals any earlier slot.
                for (int j = 0; j < i; j++) {
                    if (this.randomDraws[i] == this.randomDraws[j]) {
                        available = false;
                        break;
                    }
                }
            }
            if (0 != this.randomDraws[i]) {
                return this.randomDraws[i];
            }
        }
        return 0;
    }

    private void paintAnswerResult(Graphics g) {
        try {

            g.setColor(1);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // (0,0)开始
            g.drawImage(menuBackgroundImage, 0, 0, 0);
            paintStep = 1;
            // 所选答案与正确答案比较
            if (quizQuestions[questionIndex][answerIndex + 7] == quizQuestions[questionIndex][11]) {
                paintStep = 2;
                // correctCount c lights lamp 9 - c, so lamps fill from the bottom point (y 150)
                // toward the top (y 80). A value of -1 or above 9 lights none. This method does
                // not change correctCount.
                switch (correctCount) {
                    case 0:
                        heartPoints[9][2] = 1;
                        break;
                    case 1:
                        heartPoints[8][2] = 1;
                        break;
                    case 2:
                        heartPoints[7][2] = 1;
                        break;

                    case 3:
                        heartPoints[6][2] = 1;
                        break;

                    case 4:
                        heartPoints[5][2] = 1;
                        break;

                    case 5:
                        heartPoints[4][2] = 1;
                        break;

                    case 6:
                        heartPoints[3][2] = 1;
                        break;

                    case 7:
                        heartPoints[2][2] = 1;
                        break;
                    case 8:
                        heartPoints[1][2] = 1;
                        break;
                    case 9:
                        heartPoints[0][2] = 1;
                        break;
                }
                paintStep = 3;
                g.drawImage(aweSomeImage, 65, 36, 0);
                for (int i = 0; i < heartPoints.length; i++) {
                    // The lamp image is a strip of ten cells. Each lit lamp i is passed one tenth
                    // of the width and cell i.
                    if (heartPoints[i][2] == 1)
                        drawClippedSprite(g, redHeartImage, heartPoints[i][0],
                                heartPoints[i][1], redHeartImage.getWidth() / 10,
                                redHeartImage.getHeight(), i, false);
                }
                paintStep = 4;
                g.drawImage(heartShapeImage, 75, 80, 0);

                g.drawImage(gun002Image, 5, 140, 0);
                g.drawImage(gun001Image, screenWidth - 45, 140, 0);

                if (blinkFrame == 0) {
                    g.drawImage(januRightAnswer1Image, 86, 171, 0);
                } else {
                    g.drawImage(januRightAnswer2Image, 84, 170, 0);
                }
                paintStep=5;
            } else {
                paintStep = 6;
                g.drawImage(wrongImage, 77, 67, 0);
                g.drawImage(answerStripImage, 22, 112, 0);
                // X starts at 56 and shifts left one pixel per character, e.g. a 10-character
                // answer starts at x 46.
                textRenderer.drawText(g, quizQuestions[questionIndex][11],
                        ( 86  - quizQuestions[questionIndex][11].length() - 30), 130, 0,
                        1);
                g.drawImage(gun002Image, 36, 187, 0);
                g.drawImage(gun001Image, 156, 187, 0);
                if (blinkFrame == 0) {
                    g.drawImage(januWrongAnswer1Image, 82, 168, 0);
                } else {
                    g.drawImage(januWrongAnswer2Image, 81, 167, 0);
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
                changeState(QUIZ_QUESTION);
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
            titleFrames = new Image[18];

            for (int i = 0; i < 18; i++) {
                this.titleFrames[i] = Image.createImage("/title/" + i + ".png");
            }
            this.titleTick = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        }
    }

    private void paintTitleScreen(Graphics g) {
        // 帧率往上加1
        this.titleTick = this.titleTick + 1;

        // With animSpeed 1, titleStep advances every second paint and stops at 23. titleTick
        // cycles through 0..2*animSpeed-1.
        if (this.titleTick >= 2 * this.animSpeed) {
            this.titleStep++;
            this.titleTick = 0;
        }

        if (this.titleStep >= 23) {
            this.titleStep = 23;
        }
        // 背影云朵(0,0)
        g.drawImage(titleFrames[4], 0, 0, 20);
        // titleFrames[3] holds two frames side by side. The first half shows while titleTick is
        // below animSpeed, the second half after that.
        if (this.titleTick >= 0 && this.titleTick < this.animSpeed) {
            this.drawClippedRegion(g, 0, 0, titleFrames[3], 0, 0,
                    titleFrames[3].getWidth() / 2, titleFrames[3].getHeight());
        } else if (this.titleTick >= this.animSpeed
                && this.titleTick < 2 * this.animSpeed) {
            this.drawClippedRegion(g, 0, 0, titleFrames[3], titleFrames[3].getWidth() / 2,
                    0, titleFrames[3].getWidth() / 2, titleFrames[3].getHeight());
        }
         // 背影乌云
        g.drawImage(titleFrames[1], 0, this.groundY, 20);
        // <6,<9是引用总数
        if (this.titleStep >= 0 && this.titleStep < 6) {
            g.drawImage((titleFrames[14]), this.posC[this.titleStep][0],
                    this.posC[this.titleStep][this.yColumn], 20);
            g.drawImage((titleFrames[0]), this.posA[this.titleStep][0],
                    this.posA[this.titleStep][this.yColumn], 20);
            g.drawImage((titleFrames[15]), this.posB[this.titleStep][0],
                    this.posB[this.titleStep][this.yColumn], 20);
        } else {
            g.drawImage(titleFrames[14], this.posC[5][0], this.posC[5][this.yColumn],
                    20);
            g.drawImage(titleFrames[0], this.posA[5][0], this.posA[5][this.yColumn],
                    20);
            g.drawImage(titleFrames[15], this.posB[5][0], this.posB[5][this.yColumn],
                    20);
        }
        if (this.titleStep >= 0 && this.titleStep < 9) {
            g.drawImage(titleFrames[16], this.posD[this.titleStep][0],
                    this.posD[this.titleStep][this.yColumn], 20);
        } else {
            g.drawImage(titleFrames[16], this.posD[8][0], this.posD[8][this.yColumn],
                    20);
        }
        // The flag shows only at offsets 16 and 17.
        if (this.titleStep == 16) {
            g.drawImage(titleFrames[2], this.flagPositions[0][0],
                    this.flagPositions[0][this.yColumn], 20);
        } else if (this.titleStep == 17) {
            g.drawImage(titleFrames[2], this.flagPositions[1][0],
                    this.flagPositions[1][this.yColumn], 20);
        }
        // titleSpriteSteps is read at rows up to 23, so it needs at least 24 rows. Column 0 gives
        // x, yColumn gives y and frameColumn gives the frame index.
        g.drawImage((titleFrames[this.titleSpriteSteps[this.titleStep][this.frameColumn]]),
                this.titleSpriteSteps[this.titleStep][0],
                this.titleSpriteSteps[this.titleStep][this.yColumn], 20);
    }

    // 裁切
    
    private void drawClippedRegion(Graphics graphics, int x, int y,
                                   Image image, int sourceX, int sourceY, int width, int height) {
        try {
            // The clip starts at the origin and the image is shifted left by sourceX, so columns
            // sourceX..sourceX+width-1 land at 0..width-1. The full-screen clip is restored
            // afterwards. Anchor 20 is TOP|LEFT.
            graphics.setClip(0, 0, width, height);
            graphics.drawImage(image, 0 - sourceX, 0, 20);
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        }
    }

    private void paintPauseMenu(Graphics g) {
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
        this.menuRowSpacing = 20;
        g.setColor(0x59cce9);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);

        this.pauseItemCount = 3;
        // The third label is rebuilt on every paint so it follows soundEnabled.
        if (this.soundEnabled == 1) {
            this.pauseMenuLabels[2] = "Sound/ON";
        } else {
            this.pauseMenuLabels[2] = "Sound/OFF";
        }
        // 背影
        g.drawImage(this.backdrop, 0, 0, 0);

        this.pauseMenuX = (this.screenWidth / 2) - 30;
        for (int i = 0; i < this.pauseItemCount; i++) {
            if (i == this.pauseMenuIndex) {
                // Markers sit 5 pixels per character on either side of the label, anchored
                // TOP|HCENTER (17), one pixel below the text row. For a width of 176, pauseMenuX
                // is 58 and "Continue" gets markers centred at x 33 and 113.
                g.drawImage(this.selectionImage, this.pauseMenuX -
                                (this.pauseMenuLabels[i].length() * 5) + 15,
                        (75 + this.menuRowSpacing * (i + 2)) - 3 +
                                4, 17);
                g.drawImage(this.selectionImage, this.pauseMenuX +
                                (this.pauseMenuLabels[i].length() * 5) + 15,
                        (75 + this.menuRowSpacing * (i + 2)) - 3 +
                                4, 17);
            }
            this.textRenderer.drawText(g, this.pauseMenuLabels[i], this.pauseMenuX,
                    75 + (this.menuRowSpacing * (i + 2)), 0, 1);
        }

    }

    private void paintBriefing(Graphics g) {
        try {
            g.setColor(0);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(this.allCutsImage, 0, 0, 0);
            g.drawImage(this.cutSceneImage, 38, 38, 0);

            // Modes 1..5 show text ids 4..8. Any other mode draws only the background.
            switch (gameMode) {
                case 1:
                    gameMode = 1;
                    this.textRenderer.drawTextById(4, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;
                case 2:
                    gameMode = 2;
                    this.textRenderer.drawTextById(5, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;

                case 3:
                    gameMode = 3;
                    this.textRenderer.drawTextById(6, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;

                case 4:
                    gameMode = 4;
                    this.textRenderer.drawTextById(7, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;

                case 5:
                    gameMode = 5;
                    this.textRenderer.drawTextById(8, g, 20 + 15,
                            190, this.panelWidth, 2, 0, 21);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        }
    }

    private void paintMomTimeUp(Graphics g) {
        g.drawImage(this.backdrop, 0, 0, 0);
        // Only modes 1 and 3 draw here, with text ids 33 and 35. Other modes show just the
        // backdrop.
        if (gameMode == 1) {
            g.drawImage(this.momImage, 44, 24, 0);
            this.textRenderer.drawTextById(33, g, 30 + 20,
                    200, this.panelWidth, 2, 0, 21);
        } else if (gameMode == 3) {
            g.drawImage(this.momImage3, 44, 24, 0);
            this.textRenderer.drawTextById(35, g, 30 + 20,
                    200, this.panelWidth, 2, 0, 21);
        }
    }

    private void paintMomTimeUp2(Graphics g) {
        try {
            g.setColor(0);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(this.backdrop, 0, 0, 0);

            // Modes 2, 4 and 5 use text ids 34, 36 and 37, i.e. mode plus 32. Mode 2 starts at x
            // 30 and passes 26 as the last argument, where the others use 50 and 21.
            if (gameMode == 2) {
                g.drawImage(this.momImage2, 44, 24, 0);
                this.textRenderer.drawTextById(34, g, 20 + 10,
                        200, this.panelWidth, 2, 0, 26);
            } else if (gameMode == 4) {
                g.drawImage(this.momImage4, 44, 24, 0);
                this.textRenderer.drawTextById(36, g,
                        30 + 20, 200, this.panelWidth, 2, 0, 21);
            }

            if (gameMode == 5) {

                g.drawImage(this.momImage5, 44, 24, 0);
                this.textRenderer.drawTextById(37, g, 30 + 20,
                        200, this.panelWidth, 2, 0, 21);
            }
        } catch (Exception e) {
            // 绘制异常时忽略
        }
    }

    /**
     * Sets the left (leftSoftKeyLabel) and right (rightSoftKeyLabel) labels for the current state.
     * Both are static, so states not listed keep the previous labels. Left labels are drawn at x 2.
     * Where a right label is drawn, it sits at screenWidth - 35, or at -27 in state 10 and -47 in
     * state 27 (141, 149 and 129 on a 176 px screen). All labels sit 16 px above the bottom.
     */
    
    private void drawSoftKeys( Graphics graphics )
    {
        switch ( gameState )
        {
            case MamuThouSaidDhyan:
                leftSoftKeyLabel = "";
                rightSoftKeyLabel = "MENU";
                break;
            case RACE:
                leftSoftKeyLabel = "";
                if ( ( gameOver || introPlaying ) )
                {
                    rightSoftKeyLabel = "";
                }
                else
                {
                    rightSoftKeyLabel = "PAUSE";
                }
                break;
            case GAME_WALK:
                leftSoftKeyLabel = "";
                rightSoftKeyLabel = "";
                break;
            case GAME_VELLY:
                leftSoftKeyLabel = "";
                rightSoftKeyLabel = "";
                break;
            case 8:
                leftSoftKeyLabel = "";
                rightSoftKeyLabel = "BACK";
                break;
            case 9:
                leftSoftKeyLabel = "";
                rightSoftKeyLabel = "BACK";
                break;
            case 15:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "BACK";
                break;

            case 11:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case 16:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";

                break;
            case 10:
                leftSoftKeyLabel = "YES";
                rightSoftKeyLabel = "NO";
                break;
            case TITLE_SCREEN:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case MOM_TIME_UP_2:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case 20:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case 23:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case 24:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;

            case MOM_TIME_UP:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case 7:
                leftSoftKeyLabel = "";
                rightSoftKeyLabel = "BACK";
                break;
            case 46:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case 45:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case GAME_VELLY_TRNTN:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case PAUSE_MENU:
                leftSoftKeyLabel = "SELECT";
                rightSoftKeyLabel = "";
                break;
            case 21:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case MAIN_MENU:
                leftSoftKeyLabel = "SELECT";
                rightSoftKeyLabel = "";
                break;
            case QUIZ_QUESTION:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "";
                break;
            case MOM_RACE_LOST:
                leftSoftKeyLabel = "OK";
                rightSoftKeyLabel = "MENU";
                break;
            case SOUND_PROMPT:
                leftSoftKeyLabel = "YES";
                rightSoftKeyLabel = "NO";
                break;
        }

        graphics.setColor( 0 );

        if ( gameState == PAUSE_MENU || gameState == 10 || gameState == 7 || gameState == 9 || gameState == 8 || gameState == 11 || gameState == MAIN_MENU || gameState == 21 )
        {
            if ( leftSoftKeyLabel != null )
                textRenderer.drawText( graphics, "" + leftSoftKeyLabel, 2, screenHeight - 16, 0, 0 );
            if ( rightSoftKeyLabel != null )
                textRenderer.drawText( graphics, "" + rightSoftKeyLabel, screenWidth - 40 + 5, screenHeight - 16, 0, 0 );
        }
        else if ( gameState == 15 || gameState == LEVEL_MAP )
        {
            if ( leftSoftKeyLabel != null )
                textRenderer.drawText( graphics, "" + leftSoftKeyLabel, 2, screenHeight - 16, 0, 0 );
            if ( rightSoftKeyLabel != null )
                textRenderer.drawText( graphics, "" + rightSoftKeyLabel, screenWidth - 40 + 5, screenHeight - 16, 0, 0 );
        }
        else
        {
            if ( leftSoftKeyLabel != null )
                textRenderer.drawText( graphics, "" + leftSoftKeyLabel, 2, screenHeight - 16, 0, 0 );
            if ( leftSoftKeyLabel != null )
                if ( gameState == SOUND_PROMPT || gameState == 20 || gameState == 23 || gameState == 24 )
                    textRenderer.drawText( graphics, "" + leftSoftKeyLabel, 2, screenHeight - 16, 0, 0 );
            // In the remaining states, the right label is drawn only for states 2, 10 and 27.
            if ( rightSoftKeyLabel != null )
                if ( gameState == SOUND_PROMPT )
                    textRenderer.drawText( graphics, "" + rightSoftKeyLabel, screenWidth - 40 + 5, screenHeight - 16, 0, 0 );
            if ( rightSoftKeyLabel != null )
                if ( gameState == 10 )
                    textRenderer.drawText( graphics, "" + rightSoftKeyLabel, screenWidth - 32 + 5, screenHeight - 16, 0, 0 );

            if ( rightSoftKeyLabel != null )
                if ( gameState == RACE )
                    textRenderer.drawText( graphics, "" + rightSoftKeyLabel, screenWidth - 52 + 5, screenHeight - 16, 0, 0 );
            // In state 3, titleStep stops at 23, and from then on the left label is drawn.
            if ( titleStep >= 23 && gameState == TITLE_SCREEN )
            {
                titleStep = 23;
                textRenderer.drawText( graphics, "" + leftSoftKeyLabel, 2, screenHeight - 16, 0, 0 );
            }
        }
    }

    /**
     * Shown only while rivalX is above riderX; otherwise it switches to state 23.
     * Modes 1 to 5 each draw their own icon and text block 32 + gameMode (mode 1 uses 33, mode 5
     * uses 37), panelWidth wide. Any other mode shows only the backdrop.
     */
    
    private void paintMomRaceLost( Graphics graphics )
    {
        if ( rivalX > riderX )
        {
            graphics.setColor( 0 );
            graphics.fillRect( 0, 0, screenWidth, screenHeight );

            graphics.setColor( 255 );
            graphics.drawImage( backdrop, 0, 0, 0 );
            if ( gameMode == 2 )
            {
                graphics.drawImage( momImage2, 44, 24, 0 );
                textRenderer.drawTextById( 34, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }
            else if ( gameMode == 4 )
            {
                graphics.drawImage( momImage4, 44, 24, 0 );
                textRenderer.drawTextById( 36, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }

            if ( gameMode == 5 )
            {
                graphics.drawImage( momImage5, 44, 24, 0 );
                textRenderer.drawTextById( 37, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }

            if ( gameMode == 1 )
            {
                graphics.drawImage( momImage, 44, 24, 0 );
                textRenderer.drawTextById( 33, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }

            if ( gameMode == 3 )
            {
                graphics.drawImage( momImage3, 44, 24, 0 );
                textRenderer.drawTextById( 35, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }
        }
        else
        {
            changeState( 23 );
        }
    }

    /**
     * Draws one frame of a horizontal strip. The clip is one frame wide and the strip is shifted
     * left by frame * frameWidth. With frameWidth 40 and frame 2, the image is drawn at x - 80, so
     * its third frame falls inside the clip. A null image draws nothing.
     */
    
    private void drawClippedSprite( Graphics graphics, Image image, int x, int y, int frameWidth, int frameHeight, int frame, boolean offsetY )
    {
        try
        {
            if ( image == null )
            {
                return;
            }
            debugStep = 0;
            // The cone image alone is drawn 12 px lower than requested.
            if ( image == coneImage )
            {
                y = y + 12;
            }
            debugStep = 2;

            // The clip is 2 px taller than the frame.
            graphics.setClip( x, y, frameWidth, frameHeight + 2 );
            graphics.drawImage( image, ( x - ( frame * frameWidth ) ), y, 0 );
            debugStep = 3;

            // Restoring the full clip keeps later drawing on this Graphics from being cut to the
            // sprite's frame.
            graphics.setClip( 0, 0, getWidth(), getHeight() );
        }
        catch ( Exception e )
        {
        }
    }

    /**
     * Loads /reporter/0.png to /reporter/10.png into 11 slots, one per row of reporterPositions.
     * If one load fails, that slot and all later ones stay null.
     */
    
    private void loadReporterFrames()
    {
        try
        {
            reporterImages = new Image[11];
            for ( int i = 0; i < 11; i++ )
            {
                reporterImages[i] = Image.createImage( "/reporter/" + i + ".png" );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    /**
     * Painted back to front each tick: a black fill, then frames 7, 5, 0, 3 and 6, then the
     * overlays for the current reporterStep, with the blinking frame 4 and the ticker on top.
     * Anchor 20 is TOP | LEFT.
     */
    
    private void drawReporter( Graphics graphics )
    {
        try
        {
            debugStep = 0;
            int duration = reporterDurations[reporterStep];
            graphics.setColor( 0 );
            graphics.fillRect( 0, 0, screenWidth, screenHeight );
            debugStep = 1;
            graphics.drawImage( reporterImages[7], reporterPositions[7][0], reporterPositions[7][yColumn], 20 );
            debugStep = 2;
            graphics.drawImage( reporterImages[5], reporterPositions[5][0], reporterPositions[5][yColumn], 20 );
            debugStep = 3;
            graphics.drawImage( reporterImages[0], reporterPositions[0][0], reporterPositions[0][yColumn], 20 );
            debugStep = 4;
            graphics.drawImage( reporterImages[3], reporterPositions[3][0], reporterPositions[3][yColumn], 20 );
            debugStep = 5;
            debugStep = 6;
            debugStep = 7;
            // reporterStep advances after reporterDurations[reporterStep] ticks and wraps after 7,
            // the length of reporterDurations.
            reporterTicks++;
            if ( reporterTicks >= duration )
            {
                reporterTicks = 0;
                reporterStep++;
                if ( reporterStep >= 7 )
                {
                    reporterStep = 0;
                }
            }
            debugStep = 8;
            graphics.drawImage( reporterImages[6], reporterPositions[6][0], reporterPositions[6][yColumn], 20 );
            debugStep = 9;
            if ( reporterTicks >= 0 && reporterTicks < duration )
            {
                // Index 1 adds frames 8 and 10; indexes 3, 5 and 6 add frame 9; the others add
                // nothing.
                switch ( reporterStep )
                {
                    case 1:
                        debugStep = 10;
                        graphics.drawImage( reporterImages[8], reporterPositions[8][0], reporterPositions[8][yColumn], 20 );
                        debugStep = 11;
                        graphics.drawImage( reporterImages[10], reporterPositions[10][0], reporterPositions[10][yColumn], 20 );
                        debugStep = 12;
                        break;
                    case 3:
                    case 5:
                    case 6:
                        debugStep = 13;
                        graphics.drawImage( reporterImages[9], reporterPositions[9][0], reporterPositions[9][yColumn], 20 );
                        debugStep = 14;
                        break;
                    default:
                        break;
                }
            }
            // reporterBlinkTicks runs 0 to 9, and frame 4 is drawn on counts 5 to 9. It is
            // therefore visible half the time, in 10-tick cycles.
            reporterBlinkTicks++;
            if ( reporterBlinkTicks >= 10 )
            {
                reporterBlinkTicks = 0;
            }
            debugStep = 15;
            if ( ( reporterBlinkTicks < 0 || reporterBlinkTicks >= 5 ) && reporterBlinkTicks >= 5 && reporterBlinkTicks < 10 )
            {
                graphics.drawImage( reporterImages[4], reporterPositions[4][0], reporterPositions[4][yColumn], 20 );
                debugStep = 16;
            }
            // The ticker moves 2 px per tick and wraps after halfLength * 8 ticks. For the
            // 67-character text that is 264 ticks, by which point it has moved 528 px left of the
            // right edge.
            tickerOffset++;
            graphics.setColor( -1 );
            int halfLength = bannerText.length() / 2;
            if ( tickerOffset >= halfLength << 3 )
            {
                tickerOffset = 0;
            }
            textRenderer.drawText( graphics, bannerText, screenWidth - ( tickerOffset << 1 ), tickerY, 0, 0 );
        }
        catch ( Exception e )
        {
        }
    }

    /**
     * Timeline in ticks: 0-59 shows the publisher logo, 60-89 the game logo, 90-239 the intro
     * scene, then it moves to state 2. paused stays true for the whole splash and is cleared only
     * after changeState(2).
     */
    
    private void drawSplash( Graphics graphics )
    {
        try
        {
            paused = true;
            if ( splashTicks < 60 )
            {
                try
                {
                    // Loaded on first use and kept for the rest of the first 60 ticks.
                    if ( publisherLogoImage == null )
                    {
                        publisherLogoImage = Image.createImage( "/UTV.png" );
                    }
                }
                catch ( Exception e )
                {
                }
                graphics.setColor( 0 );
                graphics.fillRect( 0, 0, screenWidth, screenHeight );
                graphics.drawImage( publisherLogoImage, screenWidth / 2, screenHeight / 2, 3 );
                splashTicks++;
                return;
            }
            if ( splashTicks < 90 )
            {
                if ( gameLogo == null )
                {
                    gameLogo = Image.createImage( "/logo.png" );
                }
                graphics.setColor( 0 );
                graphics.fillRect( 0, 0, screenWidth, screenHeight );
                graphics.drawImage( gameLogo, screenWidth / 2, screenHeight / 2, 3 );
                splashTicks++;
                return;
            }
            if ( splashTicks < 240 )
            {
                // The game logo is no longer shown after tick 90, so its reference is dropped.
                gameLogo = null;
                // switch the intro sprite frame every 5 ticks
                loadingBikeTicks++;
                if ( loadingBikeTicks == 5 )
                {
                    if ( loadingBikeFrame == 0 )
                    {
                        loadingBikeFrame = 1;
                    }
                    else
                    {
                        loadingBikeFrame = 0;
                    }
                    loadingBikeTicks = 0;
                }
                // Props scroll 4 px left per tick. Past -60 they restart at screenWidth - 150 (26
                // on a 176 px screen). The four copies sit 77, 160, 245 and 340 px right of
                // loadingNameX.
                loadingNameX -= 4;
                if ( loadingNameX <= -60 )
                {
                    loadingNameX = screenWidth - 150;
                }
                graphics.drawImage( loadingBackgroundImage, screenWidth / 2, screenHeight / 2, 3 );
                graphics.drawImage( loadingNameImage, loadingNameX + 77, 255, 3 );
                graphics.drawImage( loadingNameImage, loadingNameX + 160, 255, 3 );
                graphics.drawImage( loadingNameImage, loadingNameX + 245, 255, 3 );
                graphics.drawImage( loadingNameImage, loadingNameX + 340, 255, 3 );
                // loadingBikeImage holds two frames side by side, so each frame is half its width;
                // loadingBikeFrame picks the half.
                drawClippedSprite( graphics, loadingBikeImage, screenWidth / 2 - 60, 200, loadingBikeImage.getWidth() / 2, loadingBikeImage.getHeight(), loadingBikeFrame, false );
                splashTicks++;
                return;
            }
            changeState( SOUND_PROMPT );
            paused = false;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Ticks 1-5 show frame 1 40 px above centre, 6-7 frame 2 20 px above, and 8-9 frame 3 10 px
     * above. From tick 10 on, frame 4 is centred and drawn with the badge. Anchor 3 centres each
     * image on its point.
     */
    
    private void drawPopUp( Graphics graphics )
    {
        bubbleTicks++;
        graphics.drawImage( menuBgImage, screenWidth / 2, screenHeight / 2, 3 );
        if ( bubbleTicks <= 5 )
        {
            graphics.drawImage( bubbleFrame1, screenWidth / 2, screenHeight / 2 - 40, 3 );
            return;
        }
        if ( bubbleTicks <= 7 )
        {
            graphics.drawImage( bubbleFrame2, screenWidth / 2, screenHeight / 2 - 20, 3 );
            return;
        }
        if ( bubbleTicks <= 9 )
        {
            graphics.drawImage( bubbleFrame3, screenWidth / 2, screenHeight / 2 - 10, 3 );
            return;
        }
        if ( bubbleTicks > 9 )
        {
            graphics.drawImage( bubbleFrame4, screenWidth / 2, screenHeight / 2, 3 );
            graphics.drawImage( bulletHoleImage, screenWidth - 40, screenHeight / 2 - 70, 3 );
        }
    }

    /**
     * The light-blue fill covers any area the quit background leaves uncovered.
     */
    
    private void drawQuitConfirm( Graphics graphics )
    {
        graphics.setColor( 89, 204, 233 );
        graphics.fillRect( 0, 0, screenWidth, screenHeight );
        graphics.drawImage( menuBackgroundImage, 0, 0, 0 );
        textRenderer.drawText( graphics, "Do you want", screenWidth / 2 - 30, 3 * screenHeight / 8, 0, 1 );
        textRenderer.drawText( graphics, "  to quit ?", screenWidth / 2 - 30, 3 * screenHeight / 8 + screenHeight / 10, 0, 1 );
    }

    /**
     * Switches state in a fixed order: record the new state, drop every image reference and
     * request collection, load the images, then reset that state's variables. The reset switch
     * branches on the new gameState, so the assignment must stay ahead of it.
     */
    
    private void changeState( int newState )
    {
        try
        {
            stateChanged = true;
            gameState = newState;
            debugStep = 0;
            // release the images of the previous state
            try
            {
                backdrop = null;
                levelImage1 = null;
                momImage = null;
                momImage2 = null;
                momImage3 = null;
                momImage4 = null;
                momImage5 = null;
                infoImage1 = null;
                infoImage2 = null;
                titleFrame1 = null;
                titleFrame2 = null;
                titleFrame3 = null;
                titleFrame4 = null;
                titleBadge = null;
                quitBackground = null;
                menuImage1 = null;
                menuImage2 = null;
                menuImage3 = null;
                menuFrames3 = null;
                menuImage4 = null;
                menuImage5 = null;
                menuImage6 = null;
                menuImage7 = null;
                menuFrames1 = null;
                menuFrames2 = null;
                levelImage7 = null;
                levelImage9 = null;
                levelImage8 = null;
                levelImage11 = null;
                levelImage10 = null;
                levelImage12 = null;
                levelImage13 = null;
                coneImage = null;
                levelImage14 = null;
                levelImage15 = null;
                levelImage16 = null;
                levelImage6 = null;
                levelImage2 = null;
                levelImage3 = null;
                levelImage5 = null;
                levelImage4 = null;
                levelImage17 = null;
                introBackground = null;
                introSprite = null;
                introProp = null;
                quitBackground = null;
                titleBadge = null;
                sceneImage1 = null;
                sceneImage2 = null;
                sceneImage3 = null;
                sceneImage4 = null;
                sceneImage5 = null;
                sceneImage6 = null;
                sceneImage7 = null;
                sceneImage8 = null;
                sceneImage18 = null;
                sceneImage9 = null;
                sceneImage10 = null;
                sceneImage11 = null;
                sceneImage12 = null;
                sceneImage13 = null;
                sceneImage14 = null;
                sceneImage15 = null;
                sceneImage16 = null;
                sceneImage17 = null;
                extraImage1 = null;
                extraImage2 = null;
                extraImage3 = null;
                extraImage4 = null;
                extraImage6 = null;
                extraImage7 = null;
                extraImage5 = null;
                extraFrames = null;
                sceneFrames = null;
                reporterFrames = null;
                // System.gc only asks the VM to collect. It runs after every reference is cleared
                // and before loadStateImages, so the old state's images need not be held alongside
                // the new ones.
                System.gc();
                System.gc();
                System.gc();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            debugStep = 1;
            debugStep = 2;
            loadStateImages();
            debugStep = 3;
            // reset the variables of the new state
            try
            {
                // TextPainter.scrollPosition and elapsedTime restart at 0 on every state change,
                // whatever the new state.
                TextPainter.scrollPosition = 0;
                elapsedTime = 0;
                switch ( gameState )
                {
                    // Modes 1 and 3 use initGame; modes 2, 4 and 5 use initGameState.
                    // Any other mode leaves the layout as it was.
                    case RACE:
                        switch ( gameMode )
                        {
                            case 1:
                                initGame();
                                break;
                            case 2:
                                initGameState();
                                break;
                            case 3:
                                initGame();
                                break;
                            case 4:
                                initGameState();
                                break;
                            case 5:
                                initGameState();
                                break;
                            default:
                                break;
                        }
                        break;
                    case LEVEL_MAP:
                        leftFigureOffset = 0;
                        rightFigureOffset = 0;
                        break;
                    case GAME_VELLY:
                        outcomeTicks = 0;
                        countdown = 2000;
                        redPairStreak = 0;
                        // The thread is created only the first time state 42 is entered. Later
                        // entries reset outcomeTicks, countdown and redPairStreak but reuse the
                        // running thread.
                        if ( gameThread == null )
                        {
                            System.out.println( "INIT VAR   IN TO THREAD CREATION" );
                            gameThread = new Thread( this );
                            gameThread.start();
                        }
                        break;
                    // State 44 restores the starting values. lives 3, secondsLeft 60, beatTick 0
                    // and gameOverFrame 0 match the field initialisers, so a restart begins like
                    // the first run.
                    case GAME_WALK:
                        lives = 3;
                        rightHit = false;
                        leftHit = false;
                        rightMiss = false;
                        leftMiss = false;
                        answered = false;
                        missedBeat = false;
                        hitShown = false;
                        secondsLeft = 60;
                        beatTick = 0;
                        gameOverFrame = 0;
                        break;
                    default:
                        break;
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            debugStep = 4;
        }
        catch ( Exception e )
        {
        }
    }

    /**
     * Paints one frame. While introPlaying is true it plays the intro for the current gameMode and
     * returns early; otherwise it runs one gameplay tick and then draws the three lanes. The
     * marker stages written along the way are 0 to 7 here, plus finer values inside the drawing
     * block.
     */
    
    private void paintGame(Graphics graphics) {
        try {
            paintStep = 0;
            // Intro branch. paused stays true for the whole intro and is cleared only when the
            // intro ends. For a gameMode other than 1 or 3, only the scene is drawn and introTicks
            // counted, and introPlaying never clears here.
            if (introPlaying) {
                paused = true;
                paintStep = 1;
                drawScene(graphics);
                this.introTicks++;
                if (gameMode == 1) {
                    // The first 50 intro ticks slide the rival sprite right by 8 px per tick
                    // until it passes screenWidth + 10. rivalFrame flips between 0 and 1, so the
                    // sprite alternates between two frames.
                    if (this.introTicks < 50) {
                        this.rivalFrame++;
                        if (this.rivalFrame > 1) {
                            this.rivalFrame = 0;
                        }
                        this.drawClippedSprite(graphics, this.rivalImage, rivalX, rivalY - 6, rivalWidth, rivalHeight, this.rivalFrame, false);
                        if (rivalX < this.screenWidth + 10) {
                            rivalX += 8;
                        }
                    } else {
                        this.parkedRivalX = 160;
                        this.parkedRivalY = lanePositions[0];
                        // introAnimation holds one frame index per tick, read at introStep.
                        // introStep is reset to 0 as soon as it reaches the array length, so the
                        // read stays in range as long as the array is not empty.
                        this.drawClippedSprite(graphics, this.bikeImage, riderX, riderY - 15, riderFrameWidth, riderFrameHeight, this.introAnimation[this.introStep], false);
                        this.introStep++;
                        // The bike rolls 1 px per tick until x reaches screenWidth / 4 - 10. It
                        // stops moving in the last 18 ticks whatever its position.
                        if (riderX < this.screenWidth / 4 - 10 && this.introStep < this.introAnimation.length - 18) {
                            riderX++;
                        }
                        // Over roughly the last 23 ticks, goTextTicks counts up and picks a frame
                        // for the 1-2-3-GO overlay.
                        if (this.introStep > this.introAnimation.length - 18 - 6) {
                            this.goTextTicks++;
                            // Frame order is 0, 1, 2, 3, 4, 3, 4. Phases 5, 10, 15, 18, 20 and 22
                            // match no branch, so the previous frame is kept for that tick.
                            if (this.goTextTicks < 5) {
                                this.goTextFrame = 0;
                            } else if (this.goTextTicks > 5 && this.goTextTicks < 10) {
                                this.goTextFrame = 1;
                            } else if (this.goTextTicks > 10 && this.goTextTicks < 15) {
                                this.goTextFrame = 2;
                            } else if (this.goTextTicks > 15 && this.goTextTicks < 18) {
                                this.goTextFrame = 3;
                            } else if (this.goTextTicks > 18 && this.goTextTicks < 20) {
                                this.goTextFrame = 4;
                            } else if (this.goTextTicks > 20 && this.goTextTicks < 22) {
                                this.goTextFrame = 3;
                            } else if (this.goTextTicks > 22) {
                                this.goTextFrame = 4;
                            }
                            // The goTextImage image is a strip of 5 equal frames, so each frame
                            // is width / 5 wide.
                            this.drawClippedSprite(graphics, this.goTextImage, this.screenWidth / 2 - 30, this.screenHeight / 2, this.goTextImage.getWidth() / 5, this.goTextImage.getHeight(), this.goTextFrame, false);
                        }
                        // End of intro. This resets every intro counter, starts the level with
                        // timerSeconds 60 and timerMinutes 5, and hands control to the gameplay
                        // branch on the next paint.
                        if (this.introStep >= this.introAnimation.length) {
                            this.rivalFrame = 0;
                            this.introStep = 0;
                            this.introPlaying = false;
                            this.introTicks = 0;
                            timerSeconds = 60;
                            timerMinutes = 5;
                            this.parkedRivalX = 160;
                            this.goTextTicks = 0;
                            this.goTextFrame = 0;
                            paused = false;
                        }
                    }
                } else if (gameMode == 3) {
                    this.parkedRivalX = 160;
                    this.parkedRivalY = lanePositions[0];
                    this.drawClippedSprite(graphics, this.bikeImage, riderX, riderY - 15, riderFrameWidth, riderFrameHeight, this.introAnimation[this.introStep], false);
                    this.introStep++;
                    if (riderX < this.screenWidth / 4 - 40 && this.introStep < this.introAnimation.length - 18 - 30) {
                        riderX += 2;
                    }
                    if (this.introStep > this.introAnimation.length - 38) {
                        this.goTextTicks++;
                        if (this.goTextTicks < 5) {
                            this.goTextFrame = 0;
                        } else if (this.goTextTicks > 5 && this.goTextTicks < 10) {
                            this.goTextFrame = 1;
                        } else if (this.goTextTicks > 10 && this.goTextTicks < 15) {
                            this.goTextFrame = 2;
                        } else if (this.goTextTicks > 15 && this.goTextTicks < 18) {
                            this.goTextFrame = 3;
                        } else if (this.goTextTicks > 18 && this.goTextTicks < 20) {
                            this.goTextFrame = 4;
                        } else if (this.goTextTicks > 20 && this.goTextTicks < 22) {
                            this.goTextFrame = 3;
                        } else if (this.goTextTicks > 22) {
                            this.goTextFrame = 4;
                        }
                        this.drawClippedSprite(graphics, this.goTextImage, this.screenWidth / 2 - 30, this.screenHeight / 2, this.goTextImage.getWidth() / 5, this.goTextImage.getHeight(), this.goTextFrame, false);
                    }
                    if (this.introStep >= this.introAnimation.length) {
                        this.rivalFrame = 0;
                        this.introStep = 0;
                        this.introPlaying = false;
                        this.introTicks = 0;
                        timerSeconds = 60;
                        timerMinutes = 5;
                        this.parkedRivalX = 160;
                        this.goTextTicks = 0;
                        this.goTextFrame = 0;
                        paused = false;
                    }
                }
                // Returning here keeps the gameplay update and obstacle drawing from running
                // during the intro.
                this.paintStep = 2;
                return;
            }
            this.paintStep = 3;
            this.introPlaying = false;
            drawScene(graphics);
            this.paintStep = 4;
            // globalTick runs 1..333 and then wraps to 0. collisionCooldown clears at each
            // multiple of 30. Because of the wrap, the clear at 0 comes 4 ticks after the clear at
            // 330 rather than 30.
            this.globalTick++;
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
                if (!this.collisionCooldown && !gameOver && this.soundEnabled == 1) {
                    this.playSound(1);
                }
            }
            // moveDown and moveUp are one-shot lane-change requests, cleared once handled.
            // riderLane is clamped to 0..2, so lanePositions needs at least 3 entries.
            if (moveDown) {
                riderLane++;
                if (riderLane >= 2) {
                    riderLane = 2;
                }
                moveDown = false;
                riderFrame = 9;
            } else if (moveUp) {
                riderLane--;
                if (riderLane <= 0) {
                    riderLane = 0;
                }
                moveUp = false;
                riderFrame = 8;
            } else {
                riderFrame++;
                if (riderFrame > 7) {
                    riderFrame = 6;
                }
            }
            // A collision turns on the speed boost.
            if (collided) {
                boostActive = true;
            }
            if (moveRightTicks > 15) {
                moveRight = true;
                moveRightTicks = 0;
            }
            // The counter is reset as soon as it reaches 16, so moveRight is forced false once
            // every 16 ticks.
            moveRightTicks++;
            if (moveRightTicks > 15) {
                moveRight = false;
                moveRightTicks = 0;
            }
            // While the boost is on, the rival moves 20 px per tick. On the tick boostTimer
            // reaches 26, the speed drops back to 1 before it is used, which gives 25 boosted
            // ticks.
            if (boostActive) {
                boostTimer++;
                rivalSpeed = 20;
            }
            if (boostTimer > 25) {
                rivalSpeed = 1;
                boostActive = false;
                boostTimer = 0;
            }
            // Horizontal rival movement, skipped after game over. While moveRight is set,
            // scrollSpeed climbs by 1 per tick and the rival drifts back 4 px, unless boosting.
            // Otherwise the rival advances by rivalSpeed and scrollSpeed returns to 4, unless
            // accelerated has already been set. A collision slows scrolling to 2.
            if (!gameOver) {
                if (!collided) {
                    if (moveRight) {
                        this.accelerated = true;
                        scrollSpeed++;
                        if (!boostActive) {
                            rivalX -= 4;
                        } else {
                            rivalX += rivalSpeed;
                        }
                    } else {
                        rivalX += rivalSpeed;
                        if (!this.accelerated) {
                            scrollSpeed = 4;
                        }
                    }
                } else {
                    rivalX += rivalSpeed;
                    scrollSpeed = 2;
                    riderFrame = 6;
                }
                // During the first 20 ticks of a run, the rival is pushed forward an extra 20 px
                // per tick.
                if (raceDistance < 20) {
                    rivalX += 20;
                }
                if (overlapsX(riderX, riderFrameWidth, rivalX, rivalWidth)) {
                    rivalX++;
                }
            }
            // Resolved after the lane index was clamped, so the lookup stays within lanePositions.
            riderY = lanePositions[riderLane];
            if (!gameOver) {
                // scrollSpeed is capped at 22. A negative value is reset to 2, not 0, so the road
                // keeps moving.
                if (scrollSpeed > 22) {
                    scrollSpeed = 22;
                }
                if (scrollSpeed < 0) {
                    scrollSpeed = 2;
                    riderFrame = 6;
                }
                // Keeps the rival x within -(screenWidth + 220) .. screenWidth + 180. For a 176
                // px screen that is -396 .. 356.
                if (rivalX > this.screenWidth + 180) {
                    rivalX = this.screenWidth + 180;
                }
                if (rivalX < -(this.screenWidth + 220)) {
                    rivalX = -(this.screenWidth + 220);
                }
            }
            // At top scroll speed, the rival loses 1 px per tick. This runs even after game over.
            if (scrollSpeed == 22) {
                rivalX--;
            }
            // Seconds within the current wall-clock minute, 0..59. The % 3600 step does not change
            // the result of % 60. The value can be negative only for a clock set before 1970, so
            // it is flipped positive.
            clockSeconds = (int) ((System.currentTimeMillis() / 1000L) % 3600L % 60L);
            if (clockSeconds < 0) {
                clockSeconds = -clockSeconds;
            }
            clockSecondsCopy = clockSeconds;
            // raceDistance counts gameplay ticks and ends the run at 2000. A hitPenaltyPending tick
            // skips the increment and then subtracts 1, for a net step of -1.
            if (!hitPenaltyPending) {
                raceDistance++;
            }
            // timerTicks is a divider: timerSeconds drops once every 6 ticks while the game is
            // running.
            this.timerTicks++;
            if (this.timerTicks > 5 && !gameOver) {
                timerSeconds--;
                this.timerTicks = 0;
            }
            // hitPenaltyPending is one-shot. It costs an extra timerSeconds step and is cleared in
            // the same tick.
            if (hitPenaltyPending && !gameOver) {
                hitPenaltyPending = false;
                timerSeconds--;
                raceDistance--;
            }
            // State 36 is entered only when both timerMinutes and timerSeconds have run out.
            if (timerMinutes <= 0 && timerSeconds <= 0) {
                this.changeState(MOM_TIME_UP);
            }
            // Past 2000 ticks the run ends. From then on the game-over block runs every tick.
            if (raceDistance > 2000) {
                gameOver = true;
                this.hudBikeX = 100;
            }
            this.paintStep = 5;
            // Game over freezes scrolling and lets the rider roll right 1 px per tick. endTicks
            // counts up to 101, and on the next tick the state changes to 31 and the counter
            // resets.
            if (gameOver) {
                paused = true;
                scrollSpeed = 0;
                riderX++;
                riderY = lanePositions[riderLane];
                if (this.endTicks > 100) {
                    this.changeState(MamuThouSaidDhyan);
                    paused = false;
                    this.endTicks = 0;
                } else {
                    this.endTicks++;
                }
            }
            this.paintStep = 6;
            // Drawing errors are printed and end the obstacle drawing for this frame only. The
            // tick's state changes above are kept.
            try {
                this.paintStep = 0;
                if (!gameOver) {
                    // Three passes, one per lane, in lanePositions order 0, 1, 2. Later lanes
                    // overdraw earlier ones. Every pass walks the same 35 slots, so each obstacle
                    // array must hold at least 35 entries.
                    for (int i = 0; i < 35; i++) {
                        this.paintStep = 1;
                        // Bicycles ride lane 0 only, so they are drawn only in this first pass.
                        // Like all items, a slot is drawn only while its x is strictly between
                        // -screenWidth and screenWidth.
                        if (bicycleY[i] == lanePositions[0] && bicycleHits[i] == 0 && bicycleX[i] < this.screenWidth && bicycleX[i] > -this.screenWidth) {
                            // The hit test uses the unshifted lane y. Any per-lane y offset below
                            // affects drawing only.
                            if (checkHit(riderX, riderY, riderFrameWidth, bicycleX[i], bicycleY[i], bicycleFrameWidth)) {
                                this.drawCollisionAnimation(graphics, this.bicycleImage, bicycleX[i], bicycleY[i], bicycleFrameWidth, bicycleFrameHeight, i, 7);
                            } else if (bicycleHits[i] == 0) {
                                this.drawClippedSprite(graphics, this.bicycleImage, bicycleX[i], bicycleY[i], bicycleFrameWidth, bicycleFrameHeight, bicycleHits[i], false);
                            }
                            // The dodge check runs only when rivalY equals this lane's y, which
                            // limits it to items in the same lane as that value.
                            if (rivalY == lanePositions[0]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, bicycleX[i], bicycleFrameWidth);
                            }
                        }
                        this.paintStep = 10;
                        if (carY[i] == lanePositions[0] && carDone[i] == 0 && carX[i] < this.screenWidth && carX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, carX[i], carY[i], carWidth)) {
                                this.drawHitBlink(graphics, this.carImage, carX[i], carY[i], i, 1);
                            } else if (this.carImage != null) {
                                // Anchor 20 is Graphics.TOP | Graphics.LEFT, so x and y give the
                                // top-left corner of the image.
                                graphics.drawImage(this.carImage, carX[i], carY[i], 20);
                            }
                            if (rivalY == lanePositions[0]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, carX[i], carWidth);
                            }
                        }
                        this.paintStep = 20;
                        if (autoRickshawY[i] == lanePositions[0] && autoRickshawDone[i] == 0 && autoRickshawX[i] < this.screenWidth && autoRickshawX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, autoRickshawX[i], autoRickshawY[i], autoRickshawWidth)) {
                                this.drawHitBlink(graphics, this.autoRickshawImage, autoRickshawX[i], autoRickshawY[i], i, 2);
                            } else if (this.autoRickshawImage != null) {
                                graphics.drawImage(this.autoRickshawImage, autoRickshawX[i], autoRickshawY[i], 20);
                            }
                            if (rivalY == lanePositions[0]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, autoRickshawX[i], autoRickshawWidth);
                            }
                        }
                        this.paintStep = 30;
                        if (vehicleY[i] == lanePositions[0] && vehicleDone[i] == 0 && vehicleX[i] < this.screenWidth && vehicleX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, vehicleX[i], vehicleY[i], vehicleWidth)) {
                                this.drawHitBlink(graphics, this.vehicleImage, vehicleX[i], vehicleY[i], i, 3);
                            } else if (this.vehicleImage != null) {
                                graphics.drawImage(this.vehicleImage, vehicleX[i], vehicleY[i], 20);
                            }
                            if (rivalY == lanePositions[0]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, vehicleX[i], vehicleWidth);
                            }
                        }
                        this.paintStep = 40;
                        this.paintStep = 50124;
                        if (coneY[i] == lanePositions[0] && coneHits[i] < 5) {
                            this.paintStep = 501241;
                            if (coneX[i] < this.screenWidth && coneX[i] > -this.screenWidth) {
                                this.paintStep = 501242;
                                if (checkHit(riderX, riderY, riderFrameWidth, coneX[i], coneY[i], coneFrameWidth)) {
                                    this.drawCollisionAnimation(graphics, this.coneImage, coneX[i], coneY[i], coneFrameWidth, coneFrameHeight, i, 5);
                                    this.paintStep = 501243;
                                } else {
                                    this.paintStep = 501244;
                                    if (coneHits[i] == 0) {
                                        this.paintStep = 501245;
                                        this.drawClippedSprite(graphics, this.coneImage, coneX[i], coneY[i], coneFrameWidth, coneFrameHeight, coneHits[i], false);
                                        this.paintStep = 501246;
                                    }
                                }
                                if (rivalY == lanePositions[0]) {
                                    this.dodgeLane(rivalX, rivalY, rivalWidth, coneX[i], coneFrameWidth);
                                }
                            }
                        }
                        this.paintStep = 5000;
                        if (smashY[i] == lanePositions[0] && smashHits[i] < 3) {
                            this.paintStep = 501;
                            if (smashX[i] < this.screenWidth && smashX[i] > -this.screenWidth) {
                                this.paintStep = 502;
                                if (checkHit(riderX, riderY, riderFrameWidth, smashX[i], smashY[i], smashFrameWidth)) {
                                    this.paintStep = 51;
                                    this.drawCollisionAnimation(graphics, this.smashImage, smashX[i], smashY[i], smashFrameWidth, smashFrameHeight, i, 6);
                                    this.paintStep = 52;
                                } else if (smashHits[i] == 0) {
                                    this.paintStep = 53;
                                    this.drawClippedSprite(graphics, this.smashImage, smashX[i], smashY[i], smashFrameWidth, smashFrameHeight, smashHits[i], false);
                                    this.paintStep = 54;
                                }
                                if (rivalY == lanePositions[0]) {
                                    this.paintStep = 55;
                                    this.dodgeLane(rivalX, rivalY, rivalWidth, smashX[i], smashFrameWidth);
                                }
                                this.paintStep = 56;
                            }
                        }
                        this.paintStep = 57;
                        // The rider is drawn after each slot of its own lane's pass. The last draw
                        // comes after slot 34, so the rider sits on top of every item in its lane
                        // and under the lanes drawn later.
                        if (riderY == lanePositions[0]) {
                            this.paintStep = 58;
                            this.drawRider(graphics);
                            this.paintStep = 59;
                        }
                        this.paintStep = 60;
                    }
                    for (int i = 0; i < 35; i++) {
                        if (carY[i] == lanePositions[1] && carDone[i] == 0 && carX[i] < this.screenWidth && carX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, carX[i], carY[i], carWidth)) {
                                // In lane 1, carImage and vehicleImage items are drawn 6 px lower,
                                // cones 8 px lower and buses that are not hit 10 px higher, while
                                // autorickshaws and smash obstacles keep the lane y. In lane 2,
                                // items that are not hit are drawn 8 px lower and buses 10 px
                                // higher, and cones 15 px lower whether hit or not.
                                this.drawHitBlink(graphics, this.carImage, carX[i], carY[i] + 6, i, 1);
                            } else {
                                graphics.drawImage(this.carImage, carX[i], carY[i] + 6, 20);
                            }
                            if (rivalY == lanePositions[1]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, carX[i], carWidth);
                            }
                        }
                        this.paintStep = 70;
                        if (autoRickshawY[i] == lanePositions[1] && autoRickshawDone[i] == 0 && autoRickshawX[i] < this.screenWidth && autoRickshawX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, autoRickshawX[i], autoRickshawY[i], autoRickshawWidth)) {
                                this.drawHitBlink(graphics, this.autoRickshawImage, autoRickshawX[i], autoRickshawY[i], i, 2);
                            } else {
                                graphics.drawImage(this.autoRickshawImage, autoRickshawX[i], autoRickshawY[i], 20);
                            }
                            if (rivalY == lanePositions[1]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, autoRickshawX[i], autoRickshawWidth);
                            }
                        }
                        this.paintStep = 80;
                        if (vehicleY[i] == lanePositions[1] && vehicleDone[i] == 0 && vehicleX[i] < this.screenWidth && vehicleX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, vehicleX[i], vehicleY[i], vehicleWidth)) {
                                this.drawHitBlink(graphics, this.vehicleImage, vehicleX[i], vehicleY[i] + 6, i, 3);
                            } else {
                                graphics.drawImage(this.vehicleImage, vehicleX[i], vehicleY[i] + 6, 20);
                            }
                            if (rivalY == lanePositions[1]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, vehicleX[i], vehicleWidth);
                            }
                        }
                        this.paintStep = 90;
                        if (heavyVehicleY[i] == lanePositions[1] && heavyVehicleDone[i] == 0 && heavyVehicleX[i] < this.screenWidth && heavyVehicleX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, heavyVehicleX[i], heavyVehicleY[i], heavyVehicleWidth)) {
                                this.drawHitBlink(graphics, this.heavyVehicleImage, heavyVehicleX[i], heavyVehicleY[i], i, 4);
                            } else {
                                graphics.drawImage(this.heavyVehicleImage, heavyVehicleX[i], heavyVehicleY[i] - 10, 20);
                            }
                            if (rivalY == lanePositions[1]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, heavyVehicleX[i], heavyVehicleWidth);
                            }
                        }
                        this.paintStep = 100;
                        if (coneY[i] == lanePositions[1] && coneHits[i] < 5 && coneX[i] < this.screenWidth && coneX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, coneX[i], coneY[i], coneFrameWidth)) {
                                this.drawCollisionAnimation(graphics, this.coneImage, coneX[i], coneY[i] + 8, coneFrameWidth, coneFrameHeight, i, 5);
                            } else if (coneHits[i] == 0) {
                                this.drawClippedSprite(graphics, this.coneImage, coneX[i], coneY[i] + 8, coneFrameWidth, coneFrameHeight, coneHits[i], false);
                            }
                            if (rivalY == lanePositions[1]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, coneX[i], coneFrameWidth);
                            }
                        }
                        this.paintStep = 110;
                        if (smashY[i] == lanePositions[1] && smashHits[i] < 3 && smashX[i] < this.screenWidth && smashX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, smashX[i], smashY[i], smashFrameWidth)) {
                                this.drawCollisionAnimation(graphics, this.smashImage, smashX[i], smashY[i], smashFrameWidth, smashFrameHeight, i, 6);
                            } else if (smashHits[i] == 0) {
                                this.drawClippedSprite(graphics, this.smashImage, smashX[i], smashY[i], smashFrameWidth, smashFrameHeight, smashHits[i], false);
                            }
                            if (rivalY == lanePositions[1]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, smashX[i], smashFrameWidth);
                            }
                        }
                        if (riderY == lanePositions[1]) {
                            this.drawRider(graphics);
                        }
                        this.paintStep = 120;
                    }
                    for (int i = 0; i < 35; i++) {
                        if (carY[i] == lanePositions[2] && carDone[i] == 0 && carX[i] < this.screenWidth && carX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, carX[i], carY[i], carWidth)) {
                                this.drawHitBlink(graphics, this.carImage, carX[i], carY[i], i, 1);
                            } else {
                                graphics.drawImage(this.carImage, carX[i], carY[i] + 8, 20);
                            }
                            if (rivalY == lanePositions[2]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, carX[i], carWidth);
                            }
                        }
                        this.paintStep = 130;
                        if (autoRickshawY[i] == lanePositions[2] && autoRickshawDone[i] == 0 && autoRickshawX[i] < this.screenWidth && autoRickshawX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, autoRickshawX[i], autoRickshawY[i], autoRickshawWidth)) {
                                this.drawHitBlink(graphics, this.autoRickshawImage, autoRickshawX[i], autoRickshawY[i], i, 2);
                            } else {
                                graphics.drawImage(this.autoRickshawImage, autoRickshawX[i], autoRickshawY[i] + 8, 20);
                            }
                            if (rivalY == lanePositions[2]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, autoRickshawX[i], autoRickshawWidth);
                            }
                        }
                        this.paintStep = 140;
                        if (vehicleY[i] == lanePositions[2] && vehicleDone[i] == 0 && vehicleX[i] < this.screenWidth && vehicleX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, vehicleX[i], vehicleY[i], vehicleWidth)) {
                                this.drawHitBlink(graphics, this.vehicleImage, vehicleX[i], vehicleY[i], i, 3);
                            } else {
                                graphics.drawImage(this.vehicleImage, vehicleX[i], vehicleY[i] + 8, 20);
                            }
                            if (rivalY == lanePositions[2]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, vehicleX[i], vehicleWidth);
                            }
                        }
                        this.paintStep = 150;
                        if (heavyVehicleY[i] == lanePositions[2] && heavyVehicleDone[i] == 0 && heavyVehicleX[i] < this.screenWidth && heavyVehicleX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, heavyVehicleX[i], heavyVehicleY[i], heavyVehicleWidth)) {
                                this.drawHitBlink(graphics, this.heavyVehicleImage, heavyVehicleX[i], heavyVehicleY[i], i, 4);
                            } else {
                                // Anchor 0 is treated by MIDP as TOP | LEFT, so it places the
                                // image the same way as 20.
                                graphics.drawImage(this.heavyVehicleImage, heavyVehicleX[i], heavyVehicleY[i] - 10, 0);
                            }
                            if (rivalY == lanePositions[2]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, heavyVehicleX[i], heavyVehicleWidth);
                            }
                        }
                        this.paintStep = 160;
                        if (coneY[i] == lanePositions[2] && coneHits[i] < 5 && coneX[i] < this.screenWidth && coneX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, coneX[i], coneY[i], coneFrameWidth)) {
                                this.drawCollisionAnimation(graphics, this.coneImage, coneX[i], coneY[i] + 15, coneFrameWidth, coneFrameHeight, i, 5);
                            } else if (coneHits[i] == 0) {
                                this.drawClippedSprite(graphics, this.coneImage, coneX[i], coneY[i] + 15, coneFrameWidth, coneFrameHeight, coneHits[i], false);
                            }
                            if (rivalY == lanePositions[2]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, coneX[i], coneFrameWidth);
                            }
                        }
                        this.paintStep = 170;
                        if (smashY[i] == lanePositions[2] && smashHits[i] < 3 && smashX[i] < this.screenWidth && smashX[i] > -this.screenWidth) {
                            if (checkHit(riderX, riderY, riderFrameWidth, smashX[i], smashY[i], smashFrameWidth)) {
                                this.drawCollisionAnimation(graphics, this.smashImage, smashX[i], smashY[i], smashFrameWidth, smashFrameHeight, i, 6);
                            } else if (smashHits[i] == 0) {
                                this.drawClippedSprite(graphics, this.smashImage, smashX[i], smashY[i] + 8, smashFrameWidth, smashFrameHeight, smashHits[i], false);
                            }
                            if (rivalY == lanePositions[2]) {
                                this.dodgeLane(rivalX, rivalY, rivalWidth, smashX[i], smashFrameWidth);
                            }
                        }
                        this.paintStep = 180;
                        if (riderY == lanePositions[2]) {
                            this.drawRider(graphics);
                        }
                        this.paintStep = 181;
                        // Each item moves left by scrollSpeed - scrollSpeed / 2, which is half the
                        // speed rounded up: 22 gives 11 and 5 gives 3. This happens only in the
                        // last pass, after all three lanes have been drawn, so items move once per
                        // frame and stay still after game over.
                        bicycleX[i] -= scrollSpeed - (scrollSpeed / 2);
                        this.paintStep = 182;
                        carX[i] -= scrollSpeed - (scrollSpeed / 2);
                        this.paintStep = 183;
                        autoRickshawX[i] -= scrollSpeed - (scrollSpeed / 2);
                        this.paintStep = 184;
                        vehicleX[i] -= scrollSpeed - (scrollSpeed / 2);
                        this.paintStep = 185;
                        heavyVehicleX[i] -= scrollSpeed - (scrollSpeed / 2);
                        this.paintStep = 186;
                        coneX[i] -= scrollSpeed - (scrollSpeed / 2);
                        this.paintStep = 187;
                        smashX[i] -= scrollSpeed - (scrollSpeed / 2);
                        this.paintStep = 14526;
                    }
                    this.paintStep = 222;
                } else {
                    // After game over, only the rider is drawn. Obstacles are neither drawn nor
                    // moved.
                    this.paintStep = 1004;
                    this.drawRider(graphics);
                    this.paintStep = 1005;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.paintStep = 7;
        } catch (Exception e) {
            return;
        }
    }

    private void initGame() {
		hudBikeX = 0;
		hudGunX = 10;
		try {
			int[] startXs = new int[245];

			carX = new int[35];
			autoRickshawX = new int[35];
			vehicleX = new int[35];
			heavyVehicleX = new int[35];
			carY = new int[35];
			autoRickshawY = new int[35];
			vehicleY = new int[35];
			heavyVehicleY = new int[35];
			carDone = new int[35];
			autoRickshawDone = new int[35];
			vehicleDone = new int[35];
			heavyVehicleDone = new int[35];
			coneX = new int[35];
			coneY = new int[35];
			coneHits = new int[35];
			smashX = new int[35];
			smashY = new int[35];
			smashHits = new int[35];
			bicycleX = new int[35];
			bicycleY = new int[35];
			bicycleHits = new int[35];

			// Fill startXs with multiples of 300
			for (int i = 0; i < startXs.length; i++) {
				// Index 0 gets 300 instead of 0, so startXs[0] and startXs[1] both hold 300.
				// startXs has 245 = 35 × 7 slots, one for each value dealt below.
				if (i == 0) {
					startXs[i] = 300;
				} else {
					startXs[i] = i * 300;
				}
			}

			int k = 0;
			// Seven consecutive startXs values are dealt to each index, so the arrays interleave.
			// For index 1, carX gets 2100, autoRickshawX 2400, and so on up to bicycleX at 3900.
			for (int i = 0; i < 35; i++) {
				carX[i] = startXs[k++];
				autoRickshawX[i] = startXs[k++];
				vehicleX[i] = startXs[k++];
				heavyVehicleX[i] = startXs[k++];
				coneX[i] = startXs[k++];
				smashX[i] = startXs[k++];
				bicycleX[i] = startXs[k++];
			}
			// Integer division turns these tests into range checks. Indices 0 to 2 take the first
			// branch, 3 to 4 the second, 5 to 6 the third, and 7 onward the final else.
			// lanePositions needs at least three entries here.
			for (int i = 0; i < 35; i++) {
				if ((i / 3) == 0) {
					carY[i] = lanePositions[2];
					autoRickshawY[i] = lanePositions[1];
					vehicleY[i] = lanePositions[2];
					heavyVehicleY[i] = lanePositions[0];
					coneY[i] = lanePositions[0];
					smashY[i] = lanePositions[1];
					bicycleY[i] = lanePositions[0];
					carDone[i] = 0;
					autoRickshawDone[i] = 0;
					vehicleDone[i] = 0;
					heavyVehicleDone[i] = 0;
					coneHits[i] = 0;
					smashHits[i] = 0;
					bicycleHits[i] = 0;
				} else if ((i / 5) == 0) {
					carY[i] = lanePositions[1];
					autoRickshawY[i] = lanePositions[2];
					vehicleY[i] = lanePositions[2];
					heavyVehicleY[i] = lanePositions[0];
					coneY[i] = lanePositions[1];
					smashY[i] = lanePositions[2];
					bicycleY[i] = lanePositions[0];
					carDone[i] = 0;
					autoRickshawDone[i] = 0;
					vehicleDone[i] = 0;
					heavyVehicleDone[i] = 0;
					coneHits[i] = 0;
					smashHits[i] = 0;
					bicycleHits[i] = 0;
				} else if ((i / 7) == 0) {
					carY[i] = lanePositions[2];
					autoRickshawY[i] = lanePositions[1];
					vehicleY[i] = lanePositions[0];
					heavyVehicleY[i] = lanePositions[0];
					coneY[i] = lanePositions[2];
					smashY[i] = lanePositions[0];
					bicycleY[i] = lanePositions[0];
					carDone[i] = 0;
					autoRickshawDone[i] = 0;
					vehicleDone[i] = 0;
					heavyVehicleDone[i] = 0;
					coneHits[i] = 0;
					smashHits[i] = 0;
					bicycleHits[i] = 0;
				} else if ((i / 2) == 0) {
					carY[i] = lanePositions[1];
					autoRickshawY[i] = lanePositions[0];
					vehicleY[i] = lanePositions[2];
					heavyVehicleY[i] = lanePositions[2];
					coneY[i] = lanePositions[1];
					smashY[i] = lanePositions[1];
					bicycleY[i] = lanePositions[0];
					carDone[i] = 0;
					autoRickshawDone[i] = 0;
					vehicleDone[i] = 0;
					heavyVehicleDone[i] = 0;
					coneHits[i] = 0;
					smashHits[i] = 0;
					bicycleHits[i] = 0;
				} else {
					carY[i] = lanePositions[2];
					autoRickshawY[i] = lanePositions[2];
					vehicleY[i] = lanePositions[1];
					heavyVehicleY[i] = lanePositions[0];
					coneY[i] = lanePositions[2];
					smashY[i] = lanePositions[0];
					bicycleY[i] = lanePositions[0];
					carDone[i] = 0;
					autoRickshawDone[i] = 0;
					vehicleDone[i] = 0;
					heavyVehicleDone[i] = 0;
					coneHits[i] = 0;
					smashHits[i] = 0;
					bicycleHits[i] = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Initialize objects variable
		introStep = 0;
		introPlaying = true;
		finishX = 210;
		finishY = 50;

		turnDirection = 0;
		accelerated = false;
		boostActive = false;
		boosted = false;
		moveRightTicks = 0;

		boostTimer = 0;
		rivalSpeed = 5;
		rivalX = 0;
		rivalY = lanePositions[1];
		// Rival frame width: the sheet has three frames across in mode 1 and two otherwise.
		if (gameMode == 1)
			rivalWidth = rivalImage.getWidth() / 3;
		else
			rivalWidth = rivalImage.getWidth() / 2;

		rivalHeight = rivalImage.getHeight();
		collided = false;
		gameOver = false;
		timerSeconds = 0;
		timerMinutes = 6;
		raceDistance = 0;
		// coneImage holds five frames side by side; smashImage and bicycleImage hold three each.
		coneFrameWidth = coneImage.getWidth() / 5;
		coneFrameHeight = coneImage.getHeight();
		smashFrameWidth = smashImage.getWidth() / 3;
		smashFrameHeight = smashImage.getHeight();
		bicycleFrameWidth = bicycleImage.getWidth() / 3;
		bicycleFrameHeight = bicycleImage.getHeight();

		riderLane = 1;
		hitBlinkCount = 0;
		riderFrame = 6;
		hitBlinkPhase = 0;

		skyTileWidth = skyTile.getWidth();
		skyTile.getHeight();

		roadTileWidth = roadTile.getWidth();
		roadTileHeight = roadTile.getHeight();

		carWidth = carImage.getWidth();
		carHeight = carImage.getHeight();

		autoRickshawWidth = autoRickshawImage.getWidth();
		autoRickshawHeight = autoRickshawImage.getHeight();

		vehicleWidth = vehicleImage.getWidth();
		vehicleHeight = vehicleImage.getHeight();

		heavyVehicleWidth = heavyVehicleImage.getWidth();
		heavyVehicleHeight = heavyVehicleImage.getHeight();

		// Places the road so its bottom edge sits at y = 220.
		roadY = 220 - roadTileHeight;

		// Three road tiles and two sky tiles start side by side, each one tile width after the one
		// before.
		bgOffsetX1 = 0;
		bgOffsetX2 = roadTileWidth;
		bgOffsetX3 = roadTileWidth << 1;
		bgOffsetX0 = 0;

		skyTileX1 = 0;
		skyTileX2 = skyTileWidth;
		skyTileX3 = skyTileWidth << 1;

		hudBikeX = 0;
		hudBikeTicks = 0;
		hudGunX = 0;
		elapsedTicks = 0;
		scrollSpeed = 0;
		riderX = -23;
		riderY = lanePositions[riderLane];
		riderFrameCount = 10;
		// The bike image is split into riderFrameCount (10) equal segments; a 120-pixel-wide image
		// gives segments of 12 pixels.
		riderFrameWidth = bikeImage.getWidth() / riderFrameCount;
		riderFrameHeight = bikeImage.getHeight();
		raceDistance = 0;

	}

	/**
	 * Draws the scrolling sky and road, the HUD and the finish line.
	 */
	
    private void drawScene(Graphics g) {
		// Only modes 1 and 3 choose a fill colour; any other mode fills with whatever colour the
		// Graphics already holds. The fill starts at y = -100 so it also covers the HUD row drawn
		// at -88.
		if (gameMode == 1)
			g.setColor(195, 154, 92);
		else if (gameMode == 3)
			g.setColor(98, 114, 141);

		// Clear the screen, then draw the sky and road tiles.
		g.fillRect(0, -100, screenWidth, screenHeight);
		g.drawImage(skyTile, skyTileX1, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(skyTile, skyTileX2, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(roadTile, bgOffsetX1, roadY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(roadTile, bgOffsetX2, roadY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(roadTile, bgOffsetX3, roadY, Graphics.TOP | Graphics.LEFT);

		// Countdown: when the seconds run out, take one from the minutes.
		if (timerSeconds < 0 && (timerMinutes != 0)) {
			timerMinutes--;
			timerSeconds = 60;
		}

		elapsedTicks++;
		// The bounds are exclusive, so at exactly 100, 300, 600 and the other limits, hudGunX
		// keeps its previous value. Past 2200 it stays at 100.
		if (elapsedTicks > 100 && elapsedTicks < 300)
			hudGunX = 20;
		else if (elapsedTicks > 300 && elapsedTicks < 600)
			hudGunX = 30;
		else if (elapsedTicks > 600 && elapsedTicks < 900)
			hudGunX = 40;
		else if (elapsedTicks > 900 && elapsedTicks < 1200)
			hudGunX = 55;
		else if (elapsedTicks > 1200 && elapsedTicks < 1500)
			hudGunX = 70;
		else if (elapsedTicks > 1500 && elapsedTicks < 1800)
			hudGunX = 100;
		else if (elapsedTicks > 1800 && elapsedTicks < 2200)
			hudGunX = 100;

		hudBikeTicks++;
		// This runs once every 501 calls, because frame must pass 500 before it resets. hudBikeX
		// is held at 0 if the step is negative.
		if (hudBikeTicks > 500) {
			hudBikeTicks = 0;
			hudBikeX += scrollSpeed - (scrollSpeed / 2);
			if (hudBikeX < 0) {
				hudBikeX = 0;
			}
		}

		/**
		 * HUD bar images.
		 */
		g.drawImage(hudPanelImage, 4, -88, 0);
		g.drawImage(hudBikeImage, hudBikeX, -88, 0);
		g.drawImage(hudGunImage, hudGunX, -88, 0);

		/**
		 * Remaining time as mm:ss.
		 */

		g.setColor(0xFFFFFF);
		// Seconds below 10 get a leading zero. Minutes always get one, which only fits while
		// timerMinutes is a single digit; it starts at 6.
		if (timerSeconds <= 9) {

			textRenderer.drawText(g, "0" + timerMinutes + ":0" + timerSeconds,
					screenWidth - 45, -84, 0, 1);
		} else {
			textRenderer.drawText(g, "0" + timerMinutes + ":" + timerSeconds,
					screenWidth - 45, -84, 0, 1);
		}

		// The markers appear past distance 1975 but only start sliding left after 1985. They stop
		// once gameOver is set.
		if (raceDistance > 1975 && gameMode == 1) {
			g.drawImage(kanchaBarImage, finishX, finishY - 10, 0);
			drawClippedSprite(g, rivalImage, parkedRivalX, parkedRivalY - 20,
					rivalWidth, rivalHeight, 2, false);
		}
		if (raceDistance > 1975 && gameMode == 3)
			g.drawImage(mayorHouseImage, finishX, finishY, 0);

		if (!gameOver) {
			if (raceDistance > 1985 && gameMode == 1) {
				finishX -= scrollSpeed - (scrollSpeed / 2);
				parkedRivalX -= scrollSpeed - (scrollSpeed / 2);
			}
			if (raceDistance > 1985 && gameMode == 3) {
				finishX -= scrollSpeed - (scrollSpeed / 2);
			}
		}
		// Wrap tiles that left the screen, then scroll everything by the speed
		if (skyTileX1 <= (-(skyTileWidth + 20))) {
			skyTileX1 = skyTileX2 + skyTileWidth;
		}
		if (skyTileX2 <= (-(skyTileWidth + 20))) {
			skyTileX2 = skyTileX1 + skyTileWidth;
		}
		if (bgOffsetX1 <= (-(roadTileWidth + 20))) {
			bgOffsetX1 = bgOffsetX3 + roadTileWidth;
		}
		if (bgOffsetX2 <= (-(roadTileWidth + 20))) {
			bgOffsetX2 = bgOffsetX1 + roadTileWidth;
		}
		if (bgOffsetX3 <= (-(roadTileWidth + 20))) {
			bgOffsetX3 = bgOffsetX2 + roadTileWidth;
		}
		// Each layer moves by scrollSpeed minus half of it, which is half the speed rounded up for
		// positive values: speed 5 moves 3 pixels, speed 1 moves 1. The finish markers and timer
		// bar use the same step, so they keep pace with the road.
		skyTileX1 -= scrollSpeed - (scrollSpeed / 2);
		skyTileX2 -= scrollSpeed - (scrollSpeed / 2);
		skyTileX3 -= scrollSpeed - (scrollSpeed / 2);
		bgOffsetX1 -= scrollSpeed - (scrollSpeed / 2);
		bgOffsetX2 -= scrollSpeed - (scrollSpeed / 2);
		bgOffsetX3 -= scrollSpeed - (scrollSpeed / 2);
	}

	/**
	 * Paints one frame and advances the game by one step. While introPlaying is set it plays the
	 * intro for gameMode 2, 4 or any other mode; otherwise it runs the race step and draws the
	 * three lanes. Any exception drops the rest of the frame, keeping the state changed so far.
	 */
	
    private void paintGame2(Graphics graphics) {
		try {
			if (this.introPlaying) {
				// paused stays true for the whole intro and is cleared only when the sequence
				// completes.
				paused = true;
				drawBackground(graphics);

				if (gameMode == 2) {

					this.introTicks += 1;
					drawClippedSprite(graphics, rivalImage, rivalX, rivalY - 6,
							rivalImage.getWidth() / 2, rivalImage.getHeight(),
							rivalFrame, false);

					// The rival (rivalImage) first drives in 8 pixels per frame until it reaches
					// the right edge; the bike sequence starts once introTicks reaches
					// screenWidth - 80.
					if (this.introTicks >= screenWidth - 80) {

						// introAnimation must be non-empty and introStep below its length on
						// entry.
						drawClippedSprite(graphics, bikeImage, riderX, riderY - 15,
								riderFrameWidth, riderFrameHeight,
								introAnimation[introStep], false);

						this.introStep += 1;
						// The bike's forward creep stops 48 frames before the end of
						// introAnimation, or once riderX reaches a quarter of the screen less 40
						// pixels.
						if ((riderX < (screenWidth / 4 - 40))
								&& (this.introStep < introAnimation.length - 18 - 30)) {
							riderX += 2;
						}

						// Together with the increment above, the 1-2-3-GO overlay covers the last
						// 38 frames of introAnimation: for a length of 100 it appears while
						// introStep runs 63 to 100.
						if (this.introStep > introAnimation.length - 38) {
							this.goTextTicks += 1;
							// At goTextTicks exactly 5, 10, 15, 18, 20 or 22 no branch matches and
							// the previous frame set is kept. goTextImage holds five frames, so
							// goTextFrame stays 0 to 4.
							if (this.goTextTicks < 5)
								this.goTextFrame = 0;
							else if ((this.goTextTicks > 5)
									&& (this.goTextTicks < 10))
								this.goTextFrame = 1;
							else if ((this.goTextTicks > 10)
									&& (this.goTextTicks < 15))
								this.goTextFrame = 2;
							else if ((this.goTextTicks > 15)
									&& (this.goTextTicks < 18))
								this.goTextFrame = 3;
							else if ((this.goTextTicks > 18)
									&& (this.goTextTicks < 20))
								this.goTextFrame = 4;
							else if ((this.goTextTicks > 20)
									&& (this.goTextTicks < 22))
								this.goTextFrame = 3;
							else if (this.goTextTicks > 22) {
								this.goTextFrame = 4;
							}
							drawClippedSprite(graphics, goTextImage, screenWidth / 2 - 30,
									screenHeight / 2,
									goTextImage.getWidth() / 5,
									goTextImage.getHeight(),
									this.goTextFrame, false);
						}
						// Returns until every entry of introAnimation has been shown. introStep
						// reaching the length ends the intro and resets it to 0, which keeps the
						// index read above in range.
						if (this.introStep < introAnimation.length) {
							return;
						}

						this.rivalFrame = 0;
						this.introStep = 0;
						this.introPlaying = false;
						// Each intro ends by restoring timerSeconds to 60 and timerMinutes to 5.
						timerSeconds = 60;
						timerMinutes = 5;
						this.goTextTicks = 0;
						this.goTextFrame = 0;
						// Only the mode 2 intro adds this. Gameplay frames clamp rivalX to
						// screenWidth + 1100, e.g. 1276 on a 176 pixel wide screen.
						rivalX += 5000;
						paused = false;

					} else {
						// rivalFrame alternates 0 and 1, the two frames of rivalImage (width / 2).
						this.rivalFrame += 1;
						if (this.rivalFrame > 1) {
							this.rivalFrame = 0;
						}
						if (rivalX >= screenWidth) {
							return;
						}
						rivalX += 8;
					}
				} else if (gameMode == 4) {

					this.introTicks += 1;
					drawClippedSprite(graphics, rivalImage, rivalX, rivalY - 6,
							rivalImage.getWidth() / 2, rivalImage.getHeight(),
							rivalFrame, false);

					if (this.introTicks >= screenWidth - 50) {

						drawClippedSprite(graphics, bikeImage, riderX, riderY - 15,
								riderFrameWidth, riderFrameHeight,
								introAnimation[introStep], false);
						// sunnyPushX, sunnyPushY and sunnyPushFrames are indexed with the same
						// introStep, so each must be at least as long as introAnimation.
						drawClippedSprite(graphics, sunnyPushImage, sunnyPushX[introStep],
								sunnyPushY[introStep], sunnyPushImage.getWidth() / 6,
								sunnyPushImage.getHeight(),
								sunnyPushFrames[introStep], false);

						this.introStep += 1;
						if ((riderX < (screenWidth / 4 - 10))
								&& (this.introStep < introAnimation.length - 18)) {
							riderX += 2;
						}

						if (this.introStep > introAnimation.length - 38) {
							this.goTextTicks += 1;
							// Same frame mapping as the mode 2 branch.
							if (this.goTextTicks < 5)
								this.goTextFrame = 0;
							else if ((this.goTextTicks > 5)
									&& (this.goTextTicks < 10))
								this.goTextFrame = 1;
							else if ((this.goTextTicks > 10)
									&& (this.goTextTicks < 15))
								this.goTextFrame = 2;
							else if ((this.goTextTicks > 15)
									&& (this.goTextTicks < 18))
								this.goTextFrame = 3;
							else if ((this.goTextTicks > 18)
									&& (this.goTextTicks < 20))
								this.goTextFrame = 4;
							else if ((this.goTextTicks > 20)
									&& (this.goTextTicks < 22))
								this.goTextFrame = 3;
							else if (this.goTextTicks > 22) {
								this.goTextFrame = 4;
							}
							drawClippedSprite(graphics, goTextImage, screenWidth / 2 - 30,
									screenHeight / 2,
									goTextImage.getWidth() / 5,
									goTextImage.getHeight(),
									this.goTextFrame, false);
						}
						if (this.introStep < introAnimation.length) {
							return;
						}

						this.rivalFrame = 0;
						this.introStep = 0;
						this.introPlaying = false;
						timerSeconds = 60;
						timerMinutes = 5;
						this.goTextTicks = 0;
						this.goTextFrame = 0;
						paused = false;

					} else {
						this.rivalFrame += 1;
						if (this.rivalFrame > 1) {
							this.rivalFrame = 0;
						}
						if (rivalX >= screenWidth + 10) {
							return;
						}
						rivalX += 8;
					}
				} else {
					this.introTicks += 1;

					drawClippedSprite(graphics, bikeImage, riderX, riderY - 15,
							riderFrameWidth, riderFrameHeight,
							introAnimation[introStep], false);

					this.introStep += 1;
					if ((riderX < (screenWidth / 4 - 40))
							&& (this.introStep < introAnimation.length - 18 - 30)) {
						riderX += 2;
					}

					if (this.introStep > introAnimation.length - 38) {
						this.goTextTicks += 1;
						// Same frame mapping as the mode 2 branch.
						if (this.goTextTicks < 5)
							this.goTextFrame = 0;
						else if ((this.goTextTicks > 5)
								&& (this.goTextTicks < 10))
							this.goTextFrame = 1;
						else if ((this.goTextTicks > 10)
								&& (this.goTextTicks < 15))
							this.goTextFrame = 2;
						else if ((this.goTextTicks > 15)
								&& (this.goTextTicks < 18))
							this.goTextFrame = 3;
						else if ((this.goTextTicks > 18)
								&& (this.goTextTicks < 20))
							this.goTextFrame = 4;
						else if ((this.goTextTicks > 20)
								&& (this.goTextTicks < 22))
							this.goTextFrame = 3;
						else if (this.goTextTicks > 22) {
							this.goTextFrame = 4;
						}
						drawClippedSprite(graphics, goTextImage, screenWidth / 2 - 30,
								screenHeight / 2, goTextImage.getWidth() / 5,
								goTextImage.getHeight(), this.goTextFrame,
								false);
					}
					if (this.introStep < introAnimation.length)
						return;

					this.rivalFrame = 0;
					this.introStep = 0;
					this.introPlaying = false;
					timerSeconds = 60;
					timerMinutes = 5;
					this.goTextTicks = 0;
					this.goTextFrame = 0;

					paused = false;
				}
			} else {
				drawBackground(graphics);

				this.globalTick += 1;

				// globalTick runs 0 to 333 and wraps; the cooldown clears whenever it is a
				// multiple of 30, including right after the wrap.
				if (this.globalTick > 333) {
					this.globalTick = 0;
				}

				if (this.globalTick % 30 == 0) {
					this.collisionCooldown = false;
				}

				// Moving the flag from 1 to 2 means one collision report plays the sound at most
				// once.
				if (this.collisionFlag == 1) {
					this.collisionFlag = 2;
					System.out.println(" inside iscollided ");
					if ((!this.collisionCooldown) && (!gameOver)
							&& (this.soundEnabled == 1)) {
						playSound(1);
					}

				}

				// Lane requests are one-shot flags cleared here. Only one is handled per frame,
				// moveDown first, and riderLane stays within 0 to 2, the indexes of
				// lanePositions.
				if (moveDown) {
					riderLane += 1;
					if (riderLane >= 2) {
						riderLane = 2;
					}
					moveDown = false;
					if ((riderY == lanePositions[1]) && (collided == true)) {
						riderFrame = 9;
					}
					if ((riderY == lanePositions[0]) && (collided == true)) {
						riderFrame = 9;
					}

				} else if (moveUp) {
					riderLane -= 1;
					if (riderLane <= 0) {
						riderLane = 0;
					}
					moveUp = false;
					if ((riderY == lanePositions[1]) && (collided == true)) {
						riderFrame = 8;
					} else if ((riderY == lanePositions[2]) && (collided == true)) {
						riderFrame = 8;
					}

				} else {
					// Without a lane request riderFrame settles into 6 and 7; 8 and 9 are set only
					// by a lane change while collided.
					riderFrame += 1;
					if (riderFrame > 7) {
						riderFrame = 6;
					}
				}

				if (collided == true) {
					boostActive = true;
				}
				// moveRight is cleared and the counter restarts each time moveRightTicks passes 15,
				// i.e. every 16th frame.
				if (moveRightTicks > 15) {
					moveRight = true;
					moveRightTicks = 0;
				}

				moveRightTicks += 1;

				if (moveRightTicks > 15) {
					moveRight = false;
					moveRightTicks = 0;
				}

				// rivalSpeed is 30 while boostActive and falls back to 1 on the 26th frame. A
				// standing collision sets boostActive again on the next frame, so the window
				// restarts for as long as collided stays true.
				if (boostActive) {
					boostTimer += 1;
					rivalSpeed = 30;
				}

				if (boostTimer > 25) {
					rivalSpeed = 1;
					boostActive = false;
					boostTimer = 0;
				}

				if (!gameOver) {
					if (!collided) {
						if (moveRight) {
							this.accelerated = true;
							if (raceDistance < 2900) {
								raceDistance += 1;
							}
							scrollSpeed += 1;
							if (riderX < 25) {
								riderX += 1;
							}
						} else {
							// At the cap of 22 the rival gains no boost, and further below it
							// loses 3 pixels per frame.
							if (scrollSpeed != 22) {
								rivalX += rivalSpeed;
							}
						}

					} else {
						if (scrollSpeed != 22) {
							rivalX += rivalSpeed;
						}
						scrollSpeed = 2;
					}

					// Below 20 distance the rival gets an extra 20 pixels per frame.
					if (raceDistance < 20) {
						rivalX += 20;
					}

					// On overlap the rival (rivalX, rivalY) is pushed 1 pixel. Only when
					// the rival shares the bike's lane does it swap between lanes 0 and 1; a
					// rival in lane 2 keeps its lane.
					bikeOverlap: if (overlapsX(riderX, riderFrameWidth,
							rivalX, rivalWidth)) {
						rivalX += 1;
						if (rivalY != riderY) {
							break bikeOverlap;
						}

						if (rivalY == lanePositions[0])
							rivalY = lanePositions[1];
						else if (rivalY == lanePositions[1])
							rivalY = lanePositions[0];
					}
				}
				// The run ends once the bike is more than 35 pixels ahead of the rival;
				// raceWon then leads to state 23 rather than 38.
				if (riderX - rivalX > 35) {
					gameOver = true;
					raceWon = true;
				}
				// riderY follows riderLane only from here on. The collided lane checks and the
				// overlap test above still used the previous lane; the lane passes below use the
				// new one.
				riderY = lanePositions[riderLane];
				if (!gameOver) {
					if (scrollSpeed > 22) {
						scrollSpeed = 22;
					}

					// A negative speed restarts at 2, not 0.
					if (scrollSpeed < 0) {
						scrollSpeed = 2;
					}

					// Keeps rivalX within plus or minus (screenWidth + 1100), e.g. 1276 for a
					// width of 176.
					if (rivalX > screenWidth + 1100) {
						rivalX = screenWidth + 1100;
					}

					if (rivalX < -(screenWidth + 1100)) {
						rivalX = -(screenWidth + 1100);
					}

				}

				// Seconds within the current minute, 0 to 59; taking % 3600 first does not change
				// the result. The sign flip matters only for a clock set before the epoch.
				if ((clockSeconds = (int) ((System.currentTimeMillis() / 1000L) % 3600L % 60L)) < 0) {
					clockSeconds = -clockSeconds;
				}
				clockSecondsCopy = clockSeconds;
				if (scrollSpeed >= 8) {
					raceDistance += 1;
				}

				// timerSeconds drops by 1 every 6th frame while the run lasts.
				this.timerTicks += 1;
				if ((this.timerTicks > 5) && (!gameOver)) {
					timerSeconds -= 1;
					this.timerTicks = 0;
				}

				// hitPenaltyPending is a one-shot penalty of one timer tick and 20 distance, then
				// it clears.
				if ((hitPenaltyPending) && (!gameOver)) {
					hitPenaltyPending = false;
					timerSeconds -= 1;
					raceDistance -= 20;
				}

				if (scrollSpeed == 22) {
					rivalX -= 3;
				}

				// Mode 5 pins the rival at 1000, after all the adjustments above.
				if (gameMode == 5) {
					rivalX = 1000;
				}
				// State 37 only when timerMinutes and timerSeconds are both used up.
				if ((timerMinutes <= 0) && (timerSeconds <= 0)) {
					changeState(MOM_TIME_UP_2);
				}
				// Past 2000 distance the run ends; the 2900 cap above limits only the blink path's
				// increment.
				if (raceDistance > 2000) {
					gameOver = true;
				}
				// paintStep is overwritten with marker values as the loops advance; the catch
				// below prints it, so the last marker shows which step threw.
				try {
					this.paintStep = 0;

					if (!gameOver) {

						// Three passes, one per lane, in index order 0, 1, 2, so items in a higher
						// lane are painted over lower ones. In each pass a slot's obstacles come
						// first. drawRider (the bike) runs at most once a frame, at the first slot
						// where the pass's lane equals rivalY, the rival's lane; drawRival (the
						// rival) runs after every slot of the pass for the bike's lane riderY.
						// Every obstacle array must hold at least 35 entries.
						for (int i = 0; i < 35; i++) {
							this.paintStep = 1;

							if ((bicycleY[i] == lanePositions[0])
									&& (bicycleHits[i] == 0)
									&& (bicycleX[i] < screenWidth)
									&& (bicycleX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										bicycleX[i], bicycleY[i],
										bicycleFrameWidth))) {

									drawCollisionAnimation(graphics, bicycleImage,
											bicycleX[i], bicycleY[i],
											bicycleFrameWidth,
											bicycleFrameHeight, i, 7);
								} else {

									if (bicycleHits[i] == 0) {
										drawClippedSprite(graphics, bicycleImage,
												bicycleX[i], bicycleY[i],
												bicycleFrameWidth,
												bicycleFrameHeight,
												bicycleHits[i], false);
									}
								}

								if (rivalY == lanePositions[0]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, bicycleX[i],
											bicycleFrameWidth);

								}

							}

							this.paintStep = 10;

							if ((carY[i] == lanePositions[0])
									&& (carDone[i] == 0)
									&& (carX[i] < screenWidth)
									&& (carX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										carX[i], carY[i], carWidth))) {
									drawHitBlink(graphics, carImage, carX[i],
											carY[i], i, 1);
								} else {
									if (carImage != null) {
										graphics.drawImage(carImage, carX[i],
												carY[i],
												Graphics.TOP | Graphics.LEFT);
									}
								}

								if (rivalY == lanePositions[0]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, carX[i], carWidth);

								}

							}

							this.paintStep = 20;

							if ((autoRickshawY[i] == lanePositions[0])
									&& (autoRickshawDone[i] == 0)
									&& (autoRickshawX[i] < screenWidth)
									&& (autoRickshawX[i] > -screenWidth)) {
								if (checkHit(riderX, riderY, riderFrameWidth,
										autoRickshawX[i], autoRickshawY[i], autoRickshawWidth)) {
									drawHitBlink(graphics, autoRickshawImage,
											autoRickshawX[i], autoRickshawY[i], i, 2);
								} else {

									if (autoRickshawImage != null) {
										graphics.drawImage(autoRickshawImage,
												autoRickshawX[i], autoRickshawY[i],
												Graphics.TOP | Graphics.LEFT);
									}

								}

								if (rivalY == lanePositions[0]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, autoRickshawX[i],
											autoRickshawWidth);

								}

							}

							this.paintStep = 30;

							if ((vehicleY[i] == lanePositions[0])
									&& (vehicleDone[i] == 0)
									&& (vehicleX[i] < screenWidth)
									&& (vehicleX[i] > -screenWidth)) {
								if (checkHit(riderX, riderY, riderFrameWidth,
										vehicleX[i], vehicleY[i], vehicleWidth)) {
									drawHitBlink(graphics, vehicleImage, vehicleX[i],
											vehicleY[i], i, 3);
								} else {

									if (vehicleImage != null) {
										graphics.drawImage(vehicleImage, vehicleX[i],
												vehicleY[i],
												Graphics.TOP | Graphics.LEFT);
									}

								}

								if (rivalY == lanePositions[0]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, vehicleX[i], vehicleWidth);

								}

							}

							this.paintStep = 40;

							if ((heavyVehicleY[i] == lanePositions[0])
									&& (heavyVehicleDone[i] == 0)
									&& (heavyVehicleX[i] < screenWidth)
									&& (heavyVehicleX[i] > -screenWidth)) {
								if (checkHit(riderX, riderY, riderFrameWidth,
										heavyVehicleX[i], heavyVehicleY[i], heavyVehicleWidth)) {
									drawHitBlink(graphics, heavyVehicleImage, heavyVehicleX[i],
											heavyVehicleY[i], i, 4);
								} else {
									if (heavyVehicleImage != null) {
										// MIDP treats an anchor of 0 as TOP | LEFT, the same as
										// the other draws; the bus is drawn 10 pixels above its
										// lane Y.
										graphics.drawImage(heavyVehicleImage, heavyVehicleX[i],
												heavyVehicleY[i] - 10, 0);
									}

								}

								if (rivalY == lanePositions[0]) {
									dodgeLane(rivalX, rivalY,
											rivalWidth, heavyVehicleX[i], heavyVehicleWidth);

								}

							}

							this.paintStep = 50124;
							if ((coneY[i] == lanePositions[0])
									&& (coneHits[i] < 5)) {
								this.paintStep = 501241;
								if ((coneX[i] < screenWidth)
										&& (coneX[i] > -screenWidth)) {
									this.paintStep = 501242;
									if (checkHit(riderX, riderY,
											riderFrameWidth, coneX[i],
											coneY[i], coneFrameWidth)) {
										drawCollisionAnimation(graphics, coneImage,
												coneX[i], coneY[i], coneFrameWidth,
												coneFrameHeight, i, 5);
										this.paintStep = 501243;
									} else {
										this.paintStep = 501244;
										if (coneHits[i] == 0) {
											this.paintStep = 501245;
											drawClippedSprite(graphics, coneImage,
													coneX[i], coneY[i],
													coneFrameWidth, coneFrameHeight,
													coneHits[i], false);

											this.paintStep = 501246;
										}
									}

									if (rivalY == lanePositions[0]) {

										dodgeLane(rivalX, rivalY,
												rivalWidth, coneX[i], coneFrameWidth);

									}

								}

							}

							this.paintStep = 5000;

							if ((smashY[i] == lanePositions[0])
									&& (smashHits[i] < 3)) {
								this.paintStep = 501;
								if ((smashX[i] < screenWidth)
										&& (smashX[i] > -screenWidth)) {
									this.paintStep = 502;
									if (checkHit(riderX, riderY,
											riderFrameWidth, smashX[i],
											smashY[i], smashFrameWidth)) {
										this.paintStep = 51;
										drawCollisionAnimation(graphics, smashImage,
												smashX[i], smashY[i],
												smashFrameWidth, smashFrameHeight, i, 6);
										this.paintStep = 52;
									} else {

										if (smashHits[i] == 0) {
											this.paintStep = 53;
											drawClippedSprite(graphics, smashImage,
													smashX[i],
													smashY[i], smashFrameWidth,
													smashFrameHeight, smashHits[i],
													false);

											this.paintStep = 54;
										}
									}

									if (rivalY == lanePositions[0]) {
										this.paintStep = 55;
										dodgeLane(rivalX, rivalY,
												rivalWidth, smashX[i],
												smashFrameWidth);
									}
									this.paintStep = 56;

								}

							}
							this.paintStep = 57;

							// riderDrawn limits drawRider to one call per frame although this sits
							// inside the 35-slot loop; it is cleared after the loops.
							if ((rivalY == lanePositions[0])
									&& (this.riderDrawn == false)) {
								drawRider(graphics);
								this.riderDrawn = true;
							}
							if (riderY == lanePositions[0]) {

								this.paintStep = 58;
								drawRival(graphics);

								this.paintStep = 59;
							}

							this.paintStep = 60;

						}
						for (int i = 0; i < 35; i++) {
							if ((carY[i] == lanePositions[1])
									&& (carDone[i] == 0)
									&& (carX[i] < screenWidth)
									&& (carX[i] > -screenWidth)) {
								if ((checkHit(riderX, riderY, riderFrameWidth,
										carX[i], carY[i], carWidth))) {

									// Lanes 1 and 2 draw several obstacle kinds a few pixels below
									// their lane Y; hit tests still use the unshifted Y.
									drawHitBlink(graphics, carImage, carX[i],
											carY[i] + 6, i, 1);
								} else {
									graphics.drawImage(carImage, carX[i],
											carY[i] + 6, Graphics.TOP
													| Graphics.LEFT);

								}

								if (rivalY == lanePositions[1]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, carX[i], carWidth);

								}

							}
							paintStep = 70;
							if ((autoRickshawY[i] == lanePositions[1])
									&& (autoRickshawDone[i] == 0)
									&& (autoRickshawX[i] < screenWidth)
									&& (autoRickshawX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										autoRickshawX[i], autoRickshawY[i], autoRickshawWidth))) {

									drawHitBlink(graphics, autoRickshawImage,
											autoRickshawX[i], autoRickshawY[i], i, 2);
								} else {
									graphics.drawImage(autoRickshawImage,
											autoRickshawX[i], autoRickshawY[i], Graphics.TOP
													| Graphics.LEFT);

								}

								if (rivalY == lanePositions[1]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, autoRickshawX[i],
											autoRickshawWidth);

								}

							}
							paintStep = 80;
							if ((vehicleY[i] == lanePositions[1])
									&& (vehicleDone[i] == 0)
									&& (vehicleX[i] < screenWidth)
									&& (vehicleX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										vehicleX[i], vehicleY[i], vehicleWidth))) {

									drawHitBlink(graphics, vehicleImage, vehicleX[i],
											vehicleY[i] + 6, i, 3);
								} else {
									graphics.drawImage(vehicleImage, vehicleX[i], vehicleY[i] + 6,
											Graphics.TOP | Graphics.LEFT);

								}

								if (rivalY == lanePositions[1]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, vehicleX[i], vehicleWidth);

								}

							}
							paintStep = 90;
							if ((heavyVehicleY[i] == lanePositions[1])
									&& (heavyVehicleDone[i] == 0)
									&& (heavyVehicleX[i] < screenWidth)
									&& (heavyVehicleX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										heavyVehicleX[i], heavyVehicleY[i], heavyVehicleWidth))) {

									drawHitBlink(graphics, heavyVehicleImage, heavyVehicleX[i],
											heavyVehicleY[i], i, 4);
								} else {
									graphics.drawImage(heavyVehicleImage, heavyVehicleX[i],
											heavyVehicleY[i] - 10,
											Graphics.TOP | Graphics.LEFT);

								}

								if (rivalY == lanePositions[1]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, heavyVehicleX[i], heavyVehicleWidth);

								}

							}
							paintStep = 100;
							if ((coneY[i] == lanePositions[1])
									&& (coneHits[i] < 5)
									&& (coneX[i] < screenWidth)
									&& (coneX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										coneX[i], coneY[i], coneFrameWidth))) {

									drawCollisionAnimation(graphics, coneImage,
											coneX[i], coneY[i] + 8, coneFrameWidth,
											coneFrameHeight, i, 5);

								} else {

									if (coneHits[i] == 0) {
										drawClippedSprite(graphics, coneImage, coneX[i],
												coneY[i] + 8, coneFrameWidth,
												coneFrameHeight, coneHits[i], false);

									}

								}

								if (rivalY == lanePositions[1]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, coneX[i], coneFrameWidth);

								}

							}
							paintStep = 110;
							if ((smashY[i] == lanePositions[1])
									&& (smashHits[i] < 3)
									&& (smashX[i] < screenWidth)
									&& (smashX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										smashX[i], smashY[i],
										smashFrameWidth))) {

									drawCollisionAnimation(graphics, smashImage,
											smashX[i], smashY[i],
											smashFrameWidth, smashFrameHeight, i, 6);
								} else {

									if (smashHits[i] == 0) {
										drawClippedSprite(graphics, smashImage,
												smashX[i], smashY[i],
												smashFrameWidth, smashFrameHeight,
												smashHits[i], false);

									}

								}

								if (rivalY == lanePositions[1]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, smashX[i],
											smashFrameWidth);

								}

							}
							if ((rivalY == lanePositions[1])
									&& (this.riderDrawn == false)) {
								drawRider(graphics);
								this.riderDrawn = true;
							}
							if (riderY == lanePositions[1]) {
								drawRival(graphics);
							}
							this.paintStep = 120;
						}
						for (int i = 0; i < 35; i++) {
							if ((carY[i] == lanePositions[2])
									&& (carDone[i] == 0)
									&& (carX[i] < screenWidth)
									&& (carX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										carX[i], carY[i], carWidth))) {

									drawHitBlink(graphics, carImage, carX[i],
											carY[i], i, 1);
								} else {
									graphics.drawImage(carImage, carX[i],
											carY[i] + 8, Graphics.TOP
													| Graphics.LEFT);

								}

								if (rivalY == lanePositions[2]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, carX[i], carWidth);

								}

							}
							paintStep = 130;
							if ((autoRickshawY[i] == lanePositions[2])
									&& (autoRickshawDone[i] == 0)
									&& (autoRickshawX[i] < screenWidth)
									&& (autoRickshawX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										autoRickshawX[i], autoRickshawY[i], autoRickshawWidth))) {

									drawHitBlink(graphics, autoRickshawImage,
											autoRickshawX[i], autoRickshawY[i], i, 2);
								} else {
									graphics.drawImage(autoRickshawImage,
											autoRickshawX[i], autoRickshawY[i] + 8,
											Graphics.TOP | Graphics.LEFT);

								}

								if (rivalY == lanePositions[2]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, autoRickshawX[i],
											autoRickshawWidth);

								}

							}
							paintStep = 140;
							if ((vehicleY[i] == lanePositions[2])
									&& (vehicleDone[i] == 0)
									&& (vehicleX[i] < screenWidth)
									&& (vehicleX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										vehicleX[i], vehicleY[i], vehicleWidth))) {

									drawHitBlink(graphics, vehicleImage, vehicleX[i],
											vehicleY[i], i, 3);
								} else {
									graphics.drawImage(vehicleImage, vehicleX[i], vehicleY[i]
											+ 8, Graphics.TOP
											| Graphics.LEFT);

								}

								if (rivalY == lanePositions[2]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, vehicleX[i], vehicleWidth);

								}

							}
							paintStep = 150;
							if ((heavyVehicleY[i] == lanePositions[2])
									&& (heavyVehicleDone[i] == 0)
									&& (heavyVehicleX[i] < screenWidth)
									&& (heavyVehicleX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										heavyVehicleX[i], heavyVehicleY[i], heavyVehicleWidth))) {

									drawHitBlink(graphics, heavyVehicleImage, heavyVehicleX[i],
											heavyVehicleY[i], i, 4);
								} else {
									graphics.drawImage(heavyVehicleImage, heavyVehicleX[i],
											heavyVehicleY[i] - 10, 0);

								}

								if (rivalY == lanePositions[2]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, heavyVehicleX[i], heavyVehicleWidth);

								}

							}
							paintStep = 160;
							if ((coneY[i] == lanePositions[2])
									&& (coneHits[i] < 5)
									&& (coneX[i] < screenWidth)
									&& (coneX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										coneX[i], coneY[i], coneFrameWidth))) {

									drawCollisionAnimation(graphics, coneImage,
											coneX[i], coneY[i] + 15, coneFrameWidth,
											coneFrameHeight, i, 5);
								} else {

									if (coneHits[i] == 0) {
										drawClippedSprite(graphics, coneImage, coneX[i],
												coneY[i] + 15, coneFrameWidth,
												coneFrameHeight, coneHits[i], false);

									}

								}

								if (rivalY == lanePositions[2]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, coneX[i], coneFrameWidth);

								}

							}
							paintStep = 170;
							if ((smashY[i] == lanePositions[2])
									&& (smashHits[i] < 3)
									&& (smashX[i] < screenWidth)
									&& (smashX[i] > -screenWidth)) {

								if ((checkHit(riderX, riderY, riderFrameWidth,
										smashX[i], smashY[i],
										smashFrameWidth))) {

									drawCollisionAnimation(graphics, smashImage,
											smashX[i], smashY[i],
											smashFrameWidth, smashFrameHeight, i, 6);
								} else {

									if (smashHits[i] == 0) {
										drawClippedSprite(graphics, smashImage,
												smashX[i],
												smashY[i] + 8, smashFrameWidth,
												smashFrameHeight, smashHits[i],
												false);

									}

								}

								if (rivalY == lanePositions[2]) {

									dodgeLane(rivalX, rivalY,
											rivalWidth, smashX[i],
											smashFrameWidth);

								}

							}
							paintStep = 180;
							if ((rivalY == lanePositions[2])
									&& (this.riderDrawn == false)) {
								drawRider(graphics);
								this.riderDrawn = true;
							}
							if (riderY == lanePositions[2]) {
								drawRival(graphics);
							}
							paintStep = 181;
							// Obstacles move only here, after all three lanes were drawn and
							// hit-tested, so this frame's checks used the positions from before
							// the move. The step is scrollSpeed - scrollSpeed / 2, which rounds
							// the half up: 22 gives 11, 5 gives 3, 1 gives 1.
							bicycleX[i] -= scrollSpeed - scrollSpeed / 2;
							paintStep = 182;
							carX[i] -= scrollSpeed - scrollSpeed / 2;
							paintStep = 183;
							autoRickshawX[i] -= scrollSpeed - scrollSpeed / 2;
							paintStep = 184;
							vehicleX[i] -= scrollSpeed - scrollSpeed / 2;
							paintStep = 185;
							heavyVehicleX[i] -= scrollSpeed - scrollSpeed / 2;
							paintStep = 186;
							coneX[i] -= scrollSpeed - scrollSpeed / 2;
							paintStep = 187;
							smashX[i] -= scrollSpeed - scrollSpeed / 2;
							paintStep = 14526;
						}
						paintStep = 222;
					} else {
						// After the run ends no obstacles are drawn, only the rival and bike, or
						// drawRiderTurn when raceWon is set.
						if (raceWon) {
							drawRiderTurn(graphics);
						} else {
							drawRival(graphics);
							drawRider(graphics);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println(" Exception in  lineDebug"
							+ this.paintStep + "  " + ex);
				}

				// Cleared after the loops so drawRider can run once again next frame.
				this.riderDrawn = false;
				// End-of-run countdown kept in endTicks. With raceWon the switch to state 23
				// comes once it passes 50; otherwise state 38, or 31 in mode 5, once it passes
				// 100. endTicks is cleared on the switch.
				if (gameMode != 5) {
					if (raceWon) {
						scrollSpeed = 0;
						if (this.endTicks > 50) {
							changeState(23);
							this.endTicks = 0;

						} else {
							this.endTicks += 1;
						}
					} else if (gameOver) {
						// While the countdown runs, scrolling stops and bike and rival creep
						// right 1 pixel per frame; paused stays true until the switch.
						paused = true;
						scrollSpeed = 0;
						riderX += 1;
						rivalX += 1;
						riderY = lanePositions[riderLane];
						if (this.endTicks > 100) {
							paused = false;
							changeState(MOM_RACE_LOST);
							this.endTicks = 0;

						} else {
							this.endTicks += 1;
						}

					}

				} else if (gameOver) {
					paused = true;
					scrollSpeed = 0;
					riderX += 1;

					riderY = lanePositions[riderLane];
					if (this.endTicks > 100) {
						paused = false;
						changeState(MamuThouSaidDhyan);
						this.endTicks = 0;

					} else {
						this.endTicks += 1;
					}

				}
			}
		} catch (Exception e) {
			// a failing frame is skipped
		}
	}

    /**
     * Resets a run. lanePositions and every image read below must already be set. Only the array
     * building is inside the try, so a failure after it leaves the reset half done.
     */
    
    private void initGameState() {

        try {
            int index;
            int[] offsets = new int[245];
            carX = new int[35];
            autoRickshawX = new int[35];
            vehicleX = new int[35];
            heavyVehicleX = new int[35];
            carY = new int[35];
            autoRickshawY = new int[35];
            vehicleY = new int[35];
            heavyVehicleY = new int[35];
            carDone = new int[35];
            autoRickshawDone = new int[35];
            vehicleDone = new int[35];
            heavyVehicleDone = new int[35];
            coneX = new int[35];
            coneY = new int[35];
            coneHits = new int[35];
            smashX = new int[35];
            smashY = new int[35];
            smashHits = new int[35];
            bicycleX = new int[35];
            bicycleY = new int[35];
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
            
            // 245 = 35 × 7, one offset per kind per index: carX[0]=400, autoRickshawX[0]=400,
            // vehicleX[0]=800, ... bicycleX[0]=2400, then carX[1]=2800.
            for (int row = 0; index < 35; ++index) {
            	carX[index] = offsets[row++];
                autoRickshawX[index] = offsets[row++];
                vehicleX[index] = offsets[row++];
                heavyVehicleX[index] = offsets[row++];
                coneX[index] = offsets[row++];
                smashX[index] = offsets[row++];
                bicycleX[index] = offsets[row++];
            }

            // The first branch covers indexes 0-2, the second 3-4, the third 5-6 and the final
            // else 7-34. Every hit and animation counter starts at 0.
            for (index = 0; index < 35; ++index) {
                if (index / 3 == 0) {
                    carY[index] = lanePositions[2];
                    autoRickshawY[index] = lanePositions[1];
                    vehicleY[index] = lanePositions[2];
                    heavyVehicleY[index] = lanePositions[0];
                    coneY[index] = lanePositions[0];
                    smashY[index] = lanePositions[1];
                    bicycleY[index] = lanePositions[0];
                    carDone[index] = 0;
                    autoRickshawDone[index] = 0;
                    vehicleDone[index] = 0;
                    heavyVehicleDone[index] = 0;
                    coneHits[index] = 0;
                    smashHits[index] = 0;
                    bicycleHits[index] = 0;
                } else if (index / 5 == 0) {
                    carY[index] = lanePositions[1];
                    autoRickshawY[index] = lanePositions[2];
                    vehicleY[index] = lanePositions[2];
                    heavyVehicleY[index] = lanePositions[0];
                    coneY[index] = lanePositions[1];
                    smashY[index] = lanePositions[2];
                    bicycleY[index] = lanePositions[0];
                    carDone[index] = 0;
                    autoRickshawDone[index] = 0;
                    vehicleDone[index] = 0;
                    heavyVehicleDone[index] = 0;
                    coneHits[index] = 0;
                    smashHits[index] = 0;
                    bicycleHits[index] = 0;
                } else if (index / 7 == 0) {
                    carY[index] = lanePositions[2];
                    autoRickshawY[index] = lanePositions[1];
                    vehicleY[index] = lanePositions[0];
                    heavyVehicleY[index] = lanePositions[0];
                    coneY[index] = lanePositions[2];
                    smashY[index] = lanePositions[0];
                    bicycleY[index] = lanePositions[0];
                    carDone[index] = 0;
                    autoRickshawDone[index] = 0;
                    vehicleDone[index] = 0;
                    heavyVehicleDone[index] = 0;
                    coneHits[index] = 0;
                    smashHits[index] = 0;
                    bicycleHits[index] = 0;
                } else if (index / 2 == 0) {
                    carY[index] = lanePositions[1];
                    autoRickshawY[index] = lanePositions[0];
                    vehicleY[index] = lanePositions[2];
                    heavyVehicleY[index] = lanePositions[2];
                    coneY[index] = lanePositions[1];
                    smashY[index] = lanePositions[1];
                    bicycleY[index] = lanePositions[0];
                    carDone[index] = 0;
                    autoRickshawDone[index] = 0;
                    vehicleDone[index] = 0;
                    heavyVehicleDone[index] = 0;
                    coneHits[index] = 0;
                    smashHits[index] = 0;
                    bicycleHits[index] = 0;
                } else {
                    carY[index] = lanePositions[2];
                    autoRickshawY[index] = lanePositions[2];
                    vehicleY[index] = lanePositions[1];
                    heavyVehicleY[index] = lanePositions[0];
                    coneY[index] = lanePositions[2];
                    smashY[index] = lanePositions[0];
                    bicycleY[index] = lanePositions[0];
                    carDone[index] = 0;
                    autoRickshawDone[index] = 0;
                    vehicleDone[index] = 0;
                    heavyVehicleDone[index] = 0;
                    coneHits[index] = 0;
                    smashHits[index] = 0;
                    bicycleHits[index] = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.riderDrawn = false;
        this.hudBikeX = 0;
        this.hudGunX = 10;
        this.accelerated = false;
        this.introPlaying = true;
        turnX = 0;
        turnY = 0;
        raceWon = false;
        boostActive = false;
        boosted = false;
        moveRightTicks = 0;
        boostTimer = 0;
        rivalSpeed = 4;
        rivalX = 0;
        rivalY = lanePositions[1];
        rivalWidth = this.rivalImage.getWidth();
        rivalHeight = this.rivalImage.getHeight();
        collided = false;
        gameOver = false;
        timerSeconds = 0;
        timerMinutes = 6;
        // Frame widths of the sprite sheets: the cone sheet has 5 frames, the smash and bicycle
        // sheets 3 each, and the bike sheet riderFrameCount (10).
        coneFrameWidth = this.coneImage.getWidth() / 5;
        coneFrameHeight = this.coneImage.getHeight();
        smashFrameWidth = this.smashImage.getWidth() / 3;
        smashFrameHeight = this.smashImage.getHeight();
        bicycleFrameWidth = this.bicycleImage.getWidth() / 3;
        bicycleFrameHeight = this.bicycleImage.getHeight();
        hitBlinkCount = 0;
        riderFrame = 6;
        hitBlinkPhase = 0;
        skyTileWidth = this.skyTile.getWidth();
        this.skyTile.getHeight();
        roadTileWidth = this.roadTile.getWidth();
        roadTileHeight = this.roadTile.getHeight();
        riderFrameCount = 10;
        riderFrameWidth = this.bikeImage.getWidth() / riderFrameCount;
        riderFrameHeight = this.bikeImage.getHeight();
        carWidth = this.carImage.getWidth();
        carHeight = this.carImage.getHeight();
        autoRickshawWidth = this.autoRickshawImage.getWidth();
        autoRickshawHeight = this.autoRickshawImage.getHeight();
        vehicleWidth = this.vehicleImage.getWidth();
        vehicleHeight = this.vehicleImage.getHeight();
        heavyVehicleWidth = this.heavyVehicleImage.getWidth();
        heavyVehicleHeight = this.heavyVehicleImage.getHeight();
        // Places the road strip so its bottom edge sits at y = 220.
        roadY = 220 - roadTileHeight;
        bgOffsetX1 = 0;
        // Road tiles start side by side at 0, w and 2w. Sky tiles start at 0 and w, with
        // skyTileX3 set to 2w.
        bgOffsetX2 = roadTileWidth;
        bgOffsetX3 = roadTileWidth << 1;
        bgOffsetX0 = 0;
        skyTileX1 = 0;
        skyTileX2 = skyTileWidth;
        skyTileX3 = skyTileWidth << 1;
        raceDistance = 0;
        scrollSpeed = 0;
        hudBikeTicks = 0;
        elapsedTicks = 0;
        // The rider starts on the middle lane at x = -14.
        riderLane = 1;
        riderX = -14;
        riderY = lanePositions[riderLane];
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
        graphics.drawImage(this.skyTile, skyTileX2, 0, 20);
        graphics.drawImage(this.roadTile, bgOffsetX1, roadY, 20);
        graphics.drawImage(this.roadTile, bgOffsetX2, roadY, 20);
        graphics.drawImage(this.roadTile, bgOffsetX3, roadY, 20);
        // timerMinutes and timerSeconds are shown as minutes and seconds. When the seconds drop
        // below zero, one is taken from timerMinutes and timerSeconds refills to 60. Example:
        // timerMinutes 6 and timerSeconds -1 become 5 and 60. Once timerMinutes is 0, nothing
        // refills.
        if (timerSeconds < 0 && timerMinutes != 0) {
            --timerMinutes;
            timerSeconds = 60;
        }

        ++elapsedTicks;
        // Steps the HUD gun icon's x up with play time: 101-299 ticks gives 20, 301-599 gives
        // 30, and so on up to 100 from tick 1501. A tick exactly on a boundary (100, 300, ...) or
        // past 2200 keeps the previous value.
        if (elapsedTicks > 100 && elapsedTicks < 300) {
            hudGunX = 20;
        } else if (elapsedTicks > 300 && elapsedTicks < 600) {
            hudGunX = 30;
        } else if (elapsedTicks > 600 && elapsedTicks < 900) {
            hudGunX = 40;
        } else if (elapsedTicks > 900 && elapsedTicks < 1200) {
            hudGunX = 55;
        } else if (elapsedTicks > 1200 && elapsedTicks < 1500) {
            hudGunX = 70;
        } else if (elapsedTicks > 1500 && elapsedTicks < 1800) {
            hudGunX = 100;
        } else if (elapsedTicks > 1800 && elapsedTicks < 2200) {
            hudGunX = 100;
        }

        // Every 501 frames hudBikeX advances by the same rounded-up half of scrollSpeed the
        // tiles use, and never goes below 0.
        ++hudBikeTicks;
        if (hudBikeTicks > 500) {
            hudBikeTicks = 0;
            hudBikeX += scrollSpeed - scrollSpeed / 2;
            if (hudBikeX < 0) {
                hudBikeX = 0;
            }
        }

        // These checks run every frame and override the drift above. Outside mode 5, rivalX
        // behind riderX puts the bike icon level with the gun icon; otherwise raceDistance past
        // 2000 pins it at 100.
        if (rivalX < riderX && gameMode != 5) {
            hudBikeX = hudGunX;
        } else if (raceDistance > 2000) {
            hudBikeX = 100;
        }

        // Anchor 0 is treated the same as TOP|LEFT.
        graphics.drawImage(this.hudPanelImage, 4, -88, 0);
        graphics.drawImage(this.hudBikeImage, hudBikeX, -88, 0);
        if (gameMode != 5) {
            graphics.drawImage(this.hudGunImage, hudGunX, -88, 0);
        }

        // setColor(int) reads 0xRRGGBB, so -1 sets white.
        graphics.setColor(-1);
        // Pads the seconds to two digits: timerMinutes 5 and timerSeconds 7 show "05:07".
        // initGameState starts timerMinutes at 6 and this method only lowers it, so one leading "0"
        // is enough for it.
        if (timerSeconds <= 9) {
            this.textRenderer.drawText(graphics, "0" + timerMinutes + ":0" + timerSeconds, screenWidth - 45, -84, 0, 1);
        } else {
            this.textRenderer.drawText(graphics, "0" + timerMinutes + ":" + timerSeconds, screenWidth - 45, -84, 0, 1);
        }

        // Wrapping is checked before this frame's shift, so a tile jumps only when it is 20 px
        // past its own width off the left edge. It is then placed right after the other sky tile,
        // keeping the two back to back.
        if (bgOffsetX0 <= -(skyTileWidth + 20)) {
            bgOffsetX0 = skyTileX2 + skyTileWidth;
        }

        if (skyTileX2 <= -(skyTileWidth + 20)) {
            skyTileX2 = bgOffsetX0 + skyTileWidth;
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
        skyTileX2 -= scrollSpeed - scrollSpeed / 2;
        bgOffsetX1 -= scrollSpeed - scrollSpeed / 2;
        bgOffsetX2 -= scrollSpeed - scrollSpeed / 2;
        bgOffsetX3 -= scrollSpeed - scrollSpeed / 2;
    }

    /**
     * Plays the lane-change turn. The first call copies the rider's x and lane y and loads a
     * 4-frame turn sheet. Each call then moves the sprite one pixel toward rivalY and ends with
     * drawRival.
     */
    
    private void drawRiderTurn(Graphics graphics) {
        // initGameState zeroes both values, so this setup runs once per run, as long as the copied
        // riderX and riderY are not both 0.
        if (turnX == 0 && turnY == 0) {
            turnX = riderX;
            turnY = riderY;

            try {
                // The loaded sheet replaces bikeImage, the same field drawRider draws. If loading
                // throws, bikeImage stays null and the frame size keeps its old value.
                this.bikeImage = null;
                if (gameMode == 4) {
                    this.bikeImage = Image.createImage("/inGameImages/Shreyas_sunny.png");
                } else {
                    this.bikeImage = Image.createImage("/inGameImages/turn_.png");
                }

                turnFrameWidth = this.bikeImage.getWidth() / 4;
                turnFrameHeight = this.bikeImage.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
            }

            // The pair of current and target lane picks the direction: mode 1 counts y down, mode
            // 2 counts it up. A pair not listed leaves turnDirection as it was.
            if (riderY == lanePositions[2] && rivalY == lanePositions[1]) {
                turnDirection = 1;
            } else if (riderY == lanePositions[2] && rivalY == lanePositions[0]) {
                turnDirection = 1;
            } else if (riderY == lanePositions[1] && rivalY == lanePositions[1]) {
                turnDirection = 1;
            } else if (riderY == lanePositions[1] && rivalY == lanePositions[0]) {
                turnDirection = 1;
            } else if (riderY == lanePositions[0] && rivalY == lanePositions[0]) {
                turnDirection = 1;
            } else if (riderY == lanePositions[0] && rivalY == lanePositions[1]) {
                turnDirection = 2;
            } else if (riderY == lanePositions[0] && rivalY == lanePositions[2]) {
                turnDirection = 2;
            }
        }

        // Frames 0 and 2 play while moving; frames 1 and 3 hold once turnY equals
        // rivalY.
        if (turnDirection == 1) {
            if (turnY != rivalY) {
                this.drawClippedSprite(graphics, this.bikeImage, turnX, turnY, turnFrameWidth, turnFrameHeight, 0, false);
                --turnY;
            } else {
                this.drawClippedSprite(graphics, this.bikeImage, turnX, turnY, turnFrameWidth, turnFrameHeight, 1, false);
            }
        } else if (turnDirection == 2) {
            if (turnY != rivalY) {
                this.drawClippedSprite(graphics, this.bikeImage, turnX, turnY, turnFrameWidth, turnFrameHeight, 2, false);
                ++turnY;
            } else {
                this.drawClippedSprite(graphics, this.bikeImage, turnX, turnY, turnFrameWidth, turnFrameHeight, 3, false);
            }
        }

        this.drawRival(graphics);
    }

    /**
     * Draws nothing when rivalImage is null or in mode 5. Modes 2 and 4 use a 2-frame sheet;
     * other modes draw the whole image 15 px below rivalY.
     */
    
    private void drawRival(Graphics graphics) {
        if (this.rivalImage != null) {
            if (gameMode != 2 && gameMode != 4) {
                if (gameMode != 5) {
                	graphics.drawImage(this.rivalImage, rivalX, rivalY + 15, 0);
                }
            } else {
            	this.drawClippedSprite(graphics, this.rivalImage, rivalX, rivalY - 6, this.rivalImage.getWidth() / 2, this.rivalImage.getHeight(), this.rivalFrame, false);
                // rivalFrame alternates 0, 1, 0, ..., so the frame flips every call.
                ++this.rivalFrame;
                if (this.rivalFrame > 1) {
                    this.rivalFrame = 0;
                }
            }

        }
    }

    /**
     * paintStep records how far the draw got (0 to 3). Any exception is swallowed, leaving the
     * last step reached.
     */
    
    private void drawRider(Graphics graphics) {
        try {
            this.paintStep = 0;
            if (this.bikeImage == null) {
                this.bikeImage = Image.createImage("/inGameImages/bike.png");
            }

            // riderFrameWidth is a tenth of the sheet width taken in initGameState, and
            // riderFrame (6 after reset) picks the frame.
            this.drawClippedSprite(graphics, this.bikeImage, riderX, riderY - 15, riderFrameWidth, riderFrameHeight, riderFrame, false);
            this.paintStep = 1;
            if (gameMode == 4) {
                this.paintStep = 2;
                // Mode 4 overlays frame 5 of the six-frame sunnyPushImage sheet, 7 px right of and
                // 5 px above the bike.
                this.drawClippedSprite(graphics, this.sunnyPushImage, riderX + 7, riderY - 20, this.sunnyPushImage.getWidth() / 6, this.sunnyPushImage.getHeight(), 5, false);
            }

            this.paintStep = 3;
        } catch (Exception e) {
        }
    }

    /**
     * True only when the lanes match exactly and [x, x+width] overlaps [left, left+span], edges
     * included: x 10, width 20, left 30 counts as a hit. Writes the static collided and sets
     * hitPenaltyPending on a hit; nothing here clears hitPenaltyPending.
     */
    
    private static boolean checkHit(int x, int lane, int width, int left, int targetLane, int span) {
        if (lane == targetLane) {
            if (x + width >= left && x <= left + span) {
                collided = true;
                hitPenaltyPending = true;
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
     * screenWidth), rivalY is retargeted: lanes 0 and 2 go to lane 1, lane 1 goes to lane 0.
     * Lanes compare by value, so if two lanes share a y, the first matching branch wins.
     */
    
    private void dodgeLane(int x, int lane, int size, int pos, int span) {
        if (lane == lanePositions[0]) {
            if (x + size >= pos && x <= pos + span) {
                if (pos > 0 && pos < screenWidth) {
                    rivalY = lanePositions[1];
                }
            }
        } else if (lane == lanePositions[1]) {
            if (x + size >= pos && x <= pos + span) {
                if (pos > 0 && pos < screenWidth) {
                    rivalY = lanePositions[0];
                }
            }
        } else if (lane == lanePositions[2] && x + size >= pos && x <= pos + span && pos > 0 && pos < screenWidth) {
            rivalY = lanePositions[1];
        }

    }

    /**
     * Same inclusive x test as checkHit, without the lane check or hitPenaltyPending; it still
     * overwrites collided.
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
    
    private void drawHitBlink(Graphics graphics, Image image, int x, int y, int index, int kind) {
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
            // Blink timing: hitBlinkPhase and hitBlinkCount are static and shared by every
            // obstacle. Starting from 0 and 0, the image shows on calls 2, 4, 6 and 8, and the
            // tenth call marks the obstacle done. hitBlinkPhase is left at 1, so the next blink
            // draws on its first call.
            if (hitBlinkCount < 5) {
                if (hitBlinkPhase == 1) {
                    graphics.drawImage(image, x, y + yOffset, 20);
                    hitBlinkPhase = 0;
                } else {
                    ++hitBlinkPhase;
                    ++hitBlinkCount;
                }
            } else {
                hitBlinkCount = 0;
                // A done mark is 1 in the kind's array, which initGameState fills with 0. A kind
                // outside 1-4 only resets the counter.
                switch (kind) {
                    case 1:
                        carDone[index] = 1;
                        break;
                    case 2:
                        autoRickshawDone[index] = 1;
                        break;
                    case 3:
                        vehicleDone[index] = 1;
                        break;
                    case 4:
                        heavyVehicleDone[index] = 1;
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
     * and sets scrollSpeed to 2. Other kinds return without drawing. paintStep marks the step
     * reached, as in drawRider.
     */
    
    private void drawCollisionAnimation(Graphics graphics, Image image, int x, int y, int w, int h, int index, int kind) {
        try {
        	collisionFlag = 1;
            System.out.println(" drawCollideAnimationWithNano ");
            if (image == null) {
                return;
            }

            this.paintStep = 0;
            if (kind == 5) {
                this.paintStep = 1;
                // This only loads coneImage when it is null; the frame drawn comes from the image
                // argument.
                if (this.coneImage == null) {
                    this.coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
                }

                this.paintStep = 2;
                this.drawClippedSprite(graphics, image, x, y, w, h, coneHits[index], false);
                this.paintStep = 3;
                scrollSpeed = 2;
                coneHits[index] = coneHits[index] + 1;
                coneY[index] = coneY[index];
                coneX[index] = coneX[index] + 8;
                this.paintStep = 4;
            } else {
                if (kind != 6) {
                	if(kind == 7){
			            this.paintStep = 9;
			            if (this.bicycleImage == null) {
			                this.bicycleImage = Image.createImage("/inGameImages/bicycle.png");
			            }
			
			            this.paintStep = 10;
			            this.drawClippedSprite(graphics, image, x, y, w, h, bicycleHits[index], false);
			            this.paintStep = 11;
			            scrollSpeed = 2;
			            bicycleHits[index] = bicycleHits[index] + 1;
			            bicycleY[index] = bicycleY[index];
			            bicycleX[index] = bicycleX[index] + 8;
			            this.paintStep = 12;
                	}

                    return;
                }

                this.paintStep = 5;
                if (this.smashImage == null) {
                    this.smashImage = Image.createImage("/inGameImages/obstacle_smash.png");
                }

                this.paintStep = 6;
                this.drawClippedSprite(graphics, image, x, y, w, h, smashHits[index], false);
                this.paintStep = 7;
                scrollSpeed = 2;
                smashHits[index] = smashHits[index] + 1;
                smashY[index] = smashY[index];
                // smashX moves here the way coneX does for cones; initGameState gave it the
                // sixth start offset of each group.
                smashX[index] = smashX[index] + 8;
                this.paintStep = 8;
            }
        } catch (Exception e) {
        }

    }

    /** Mode 0 loads, 1 saves and 2 deletes the record store selected by key ("gameNo" or "levelLock"). */
    
    private void persistRecord(int mode, String key) {
        try {
            // Keys are compared by reference, so only the literals "gameNo" and "levelLock" (or
            // interned equals) select a store; any other string returns without doing anything.
            if (key == "gameNo") {
                RecordStore store = RecordStore.openRecordStore("agaiSaiRightGameNo", true);
                if (mode == 0) {
                    if (store.getNumRecords() > 0) {
                        byte[] record;
                        if ((record = store.getRecord(1)) != null) {
                            ByteArrayInputStream input = new ByteArrayInputStream(record);
                            DataInputStream dataIn;
                            gameMode = (dataIn = new DataInputStream(input)).readInt();
                            dataIn.close();
                            input.close();
                        }
                    } else {
                        // An empty store means nothing has been saved yet, so the mode defaults to
                        // 1. A present but null record leaves gameMode unchanged.
                        gameMode = 1;
                    }
                    store.closeRecordStore();
                    return;
                }
                if (mode == 1) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    DataOutputStream dataOut;
                    (dataOut = new DataOutputStream(output)).writeInt(gameMode);
                    byte[] data = output.toByteArray();
                    dataOut.close();
                    output.close();
                    if (store.getNumRecords() != 0) {
                        store.setRecord(1, data, 0, data.length);
                        store.closeRecordStore();
                        return;
                    }
                    store.addRecord(data, 0, data.length);
                    store.closeRecordStore();
                } else if (mode == 2) {
                    store.closeRecordStore();
                    RecordStore.deleteRecordStore("agaiSaiRightGameNo");
                }
            } else {
                if (key != "levelLock") {
                    return;
                }
                RecordStore store = RecordStore.openRecordStore("agaiSaiRightlevelLock", true);
                if (mode == 0) {
                    byte[] record;
                    // The record holds two ints per level in order [level][0], [level][1]. For the
                    // five levels that is 10 ints, or 40 bytes.
                    if (store.getNumRecords() > 0 && (record = store.getRecord(1)) != null) {
                        ByteArrayInputStream input = new ByteArrayInputStream(record);
                        DataInputStream dataIn = new DataInputStream(input);
                        for (int level = 0; level < levelUnlocks.length; ++level) {
                            // Each stored int is narrowed to a byte, so only values in -128..127
                            // come back unchanged. If the read fails part way, the levels read so
                            // far stay overwritten.
                            levelUnlocks[level][0] = (byte) dataIn.readInt();
                            levelUnlocks[level][1] = (byte) dataIn.readInt();
                        }
                        dataIn.close();
                        input.close();
                    }
                    store.closeRecordStore();
                } else {
                    if (mode != 1) {
                        if (mode == 2) {
                            store.closeRecordStore();
                            RecordStore.deleteRecordStore("agaiSaiRightlevelLock");
                        }
                        return;
                    }
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    DataOutputStream dataOut = new DataOutputStream(output);

                    // The write order must match the read loop above, or the saved unlock flags
                    // shift between levels.
                    for (int level = 0; level < levelUnlocks.length; ++level) {
                        dataOut.writeInt(levelUnlocks[level][0]);
                        dataOut.writeInt(levelUnlocks[level][1]);
                    }

                    byte[] data = output.toByteArray();
                    dataOut.close();
                    output.close();
                    if (store.getNumRecords() == 0) {
                        store.addRecord(data, 0, data.length);
                        store.closeRecordStore();
                        return;
                    }
                    store.setRecord(1, data, 0, data.length);
                    store.closeRecordStore();
                }
            }
        } catch (Exception ex) {
        }
    }

    /** Bresenham: collects the integer points of the line in pathX/pathY. */
    
    private static boolean computeLinePath(int x0, int y0, int x1, int y1) {
        // The start point is never stored and the end point always is, so pathLength ends as
        // max(|dx|, |dy|). For level 0, (50,118) to (87,78) gives dx=37 and dy=40, so the steep
        // branch runs and stores 40 points.
        int dy = y1 - y0;
        int dx = x1 - x0;
        int stepY = 1;
        // Equal endpoints leave pathLength at 0.
        pathLength = 0;
        if (dy < 0) {
            dy = -dy;
            stepY = -1;
        }

        int stepX = 1;
        if (dx < 0) {
            dx = -dx;
            stepX = -1;
        }

        int dy2 = dy << 1;
        int dx2 = dx << 1;

        // A line longer than the arrays stops at the index overflow. pathLength then equals the
        // array length, and the remaining points are dropped.
        try {
            int error;
            if (dx2 > dy2) {
                for(error = dy2 - (dx2 >> 1); x0 != x1; error += dy2) {
                    if (error >= 0) {
                        y0 += stepY;
                        error -= dx2;
                    }

                    x0 += stepX;
                    pathX[pathLength] = x0;
                    pathY[pathLength] = y0;
                    ++pathLength;
                }
            } else {
                for(error = dx2 - (dy2 >> 1); y0 != y1; error += dx2) {
                    if (error >= 0) {
                        x0 += stepX;
                        error -= dy2;
                    }

                    y0 += stepY;
                    pathX[pathLength] = x0;
                    pathY[pathLength] = y0;
                    ++pathLength;
                }
            }
        } catch (Exception ex) {
            ;
        }
        
        // The result is always false. Callers read pathX, pathY and pathLength instead.
        return false;
    }

    /** Loads the line endpoints for the given level (0..4). */
    
    private static void setRouteLine(int level) {
        switch (level) {
            case 0:
                routeStartX = 50;
                routeStartY = 118;
                routeEndX = 87;
                routeEndY = 78;
                break;
            case 1:
                routeStartX = 99;
                routeStartY = 83;
                routeEndX = 98;
                routeEndY = 184;
                break;
            case 2:
                routeStartX = 113;
                routeStartY = 191;
                routeEndX = 191;
                routeEndY = 118;
                break;
            case 3:
                routeStartX = 201;
                routeStartY = 124;
                routeEndX = 202;
                routeEndY = 168;
                break;
            case 4:
                routeStartX = 194;
                routeStartY = 172;
                routeEndX = 155;
                routeEndY = 128;
        }

    }

    private void drawLevelMap(Graphics g) {
      try {
          // Anchor 20 is Graphics.TOP | Graphics.LEFT.
          g.drawImage(this.levelSelectionBackgroundImage, 0, 0, 20);
          g.drawImage(this.menuHudImage, 36, 239, 20);
          g.drawImage(this.arrowLeftImage, 46, 247, 20);
          g.drawImage(this.arrowRightImage, 173, 247, 20);
          g.drawImage(this.arrowRightImage, 173, 247, 20);
          g.drawImage(this.levelIcons[0], 22, 115, 20);

          int index;
          for(index = 1; index < this.levelIcons.length; ++index) {
              // Icon i is shown at checkpoint i-1 only while level i-1 is unlocked.
              if (this.levelUnlocks[index - 1][0] == 1) {
                  g.drawImage(this.levelIcons[index], checkpointXs[index - 1], checkpointYs[index - 1], 20);
              }
          }

          int offset;
          if (currentLevel >= 1 && this.movingRight) {
              for(index = 0; index < currentLevel; ++index) {
                  setRouteLine(index);

                  // The five offsets -2..2 shift both x ends, so each path is drawn 5 pixels wide.
                  for(offset = -2; offset < 3; ++offset) {
                      g.setColor(255, 0, 0);
                      g.drawLine(routeStartX + offset, routeStartY, routeEndX + offset, routeEndY);
                  }
              }
          }

          g.setClip(0, 0, 500, 500);
          g.setColor(16777215);
          // The x position works out to 89 minus the text length. A 9-character hint starts at
          // x=80.
          this.textRenderer.drawText(g, this.levelNames[currentLevel], 80 - this.levelNames[currentLevel].length() - 15 + 24, 245, 0, 0);

          if ((this.movingRight || this.movingLeft) && currentLevel == 0 && this.levelUnlocks[currentLevel][0] == 1) {
              setRouteLine(0);

              for(index = -2; index < 3; ++index) {
                  g.setColor(255, 0, 0);
                  g.drawLine(routeStartX + index, routeStartY, routeEndX + index, routeEndY);
              }

              ++mapBlinkCounter;
              // Frames 1..9 show the glow and cursor and frames 10..15 hide them. Frame 16 resets
              // the counter, so the blink repeats every 16 frames.
              if (mapBlinkCounter > 0 && mapBlinkCounter < 10) {
                  g.drawImage(this.glowImage, checkpointXs[0] - 3, checkpointYs[0] - 4, 20);
                  g.drawImage(this.cursorImage, checkpointXs[0] - 10 - 16, checkpointYs[0] - 8 + 8, 20);
              } else if (mapBlinkCounter > 15 && mapBlinkCounter < 25) {
                  mapBlinkCounter = 0;
              }

              leftSoftKeyLabel = "SELECT";
              rightSoftKeyLabel = "MENU";
          }

          if (this.movingLeft&& this.levelUnlocks[currentLevel][0] == 1) {
              if (currentLevel >= 1) {
                  drawLevelSelection(g);
                  leftSoftKeyLabel = "SELECT";
                  rightSoftKeyLabel = "MENU";
              }
          }     

          if (this.movingRight && this.levelUnlocks[currentLevel][0] == 1&& currentLevel !=0) {
              // The arrays are reallocated every frame, and 200 caps the number of points
              // computeLinePath can record.
              pathX = new int[200];
              pathY = new int[200];
              setRouteLine(currentLevel);
              int lineOffset;
              for(lineOffset = -2; lineOffset < 3; ++lineOffset) {
                  computeLinePath(routeStartX + lineOffset, routeStartY, routeEndX + lineOffset, routeEndY);
                  g.setColor(255, 0, 0);
                  // pathStep is the animation frame. Each frame extends the line by one path
                  // point from the start toward the end.
                  g.drawLine(routeStartX + lineOffset, routeStartY, pathX[pathStep], pathY[pathStep]);
                  if (pathStep < pathLength - 1) {
                      g.drawImage(this.cursorImage, pathX[pathStep] - 10, pathY[pathStep] - 8, 20);
                  }
              }

              // All five offset paths have the same length, so pathLength from the last call marks
              // the end of the animation.
              if (pathStep >= pathLength - 1) {
                  drawLevelSelection(g);
                  leftSoftKeyLabel = "SELECT";
                  rightSoftKeyLabel = "MENU";
                  // Returning here keeps the "SELECT"/"MENU" labels that the clearing below would
                  // blank.
                  return;
              }

              leftSoftKeyLabel = "";
              rightSoftKeyLabel = "";
              ++pathStep;
          }
      } catch (Exception ex) {
          ex.printStackTrace();
          ex.printStackTrace();
      }
    }

    
    /**
     * Requires currentLevel >= 1, because it reads checkpointXs[currentLevel - 1]. It also reads
     * checkpointXs[currentLevel], so the target arrays must be longer than currentLevel.
     */
    
    private void drawLevelSelection(Graphics g) {
        try {
            // This shares mapBlinkCounter with drawLevelMap, so each call in the same frame
            // advances the blink.
            ++mapBlinkCounter;
            g.drawImage(this.levelIcons[currentLevel], checkpointXs[currentLevel - 1], checkpointYs[currentLevel - 1], 20);
            g.setColor(16777215);
            if (mapBlinkCounter > 0 && mapBlinkCounter < 10) {
                g.drawImage(this.glowImage, checkpointXs[currentLevel] - 3, checkpointYs[currentLevel] - 3, 20);
                g.drawImage(this.cursorImage, checkpointXs[currentLevel] - 10, checkpointYs[currentLevel] - 8, 20);
            } else if (mapBlinkCounter > 15 && mapBlinkCounter < 25) {
                mapBlinkCounter = 0;
            }

            if (this.movingLeft) {
                // These are the setRouteLine endpoints with start and end swapped. The drawn
                // segments match, but afterwards the aim fields hold the level-0 values in swapped
                // order.
                for(int level = currentLevel; level >= 0; --level) {
                    switch(level) {
                    case 0:
                        routeEndX = 50;
                        routeEndY = 118;
                        routeStartX = 87;
                        routeStartY = 78;
                        break;
                    case 1:
                        routeEndX = 99;
                        routeEndY = 83;
                        routeStartX = 98;
                        routeStartY = 184;
                        break;
                    case 2:
                        routeEndX = 113;
                        routeEndY = 191;
                        routeStartX = 191;
                        routeStartY = 118;
                        break;
                    case 3:
                        routeEndX = 201;
                        routeEndY = 124;
                        routeStartX = 202;
                        routeStartY = 168;
                        break;
                    case 4:
                        routeEndX = 194;
                        routeEndY = 172;
                        routeStartX = 155;
                        routeStartY = 128;
                    }

                    for(int offset = -2; offset < 3; ++offset) {
                        g.setColor(255, 0, 0);
                        g.drawLine(routeStartX + offset, routeStartY, routeEndX + offset, routeEndY);
                    }
                }
            }
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
