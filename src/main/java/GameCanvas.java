import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

//In Game screen.
public final class GameCanvas extends FullCanvas implements Runnable {
    private MainMidlet midlet;
    private int screenWidth;
    private int screenHeight;
    private MidiPlayer scene = null;
    private boolean ready = false;
    private static GameCanvas instance;
    private Image logoImage;
    private Image[] images;
    /**
     * Static, like lives, paused and currentLevel, so the value survives a new GameCanvas being
     * created. Code that starts a fresh game has to reset it explicitly.
     */
    private static int gameState = 1;
    private static String currentText;
    private static String drawAnimatedScene;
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
    private int frameRate = 60;
    private int frameCounter = 0;
    /**
     * Four bytes, all starting at 0; buttonStates below has the same shape.
     */
    private byte[] buttonPressed = new byte[]{0, 0, 0, 0};
    private static boolean paused;
    private int phase = 0;
    private int scrollOffset2 = -7;
    private int groundLimit = 288;
    private int combo2 = 0;
    private int holdTicks = 0;
    private boolean jumping = false;
    private boolean crashed = false;
    private boolean blinkToggle;
    private Image backImage;
    private Image back1Image;
    private Image blueImage;
    private Image backgroundImage;
    private Image hudImage;
    private Image evenBottomImage;
    private Image buttonImage;
    private Image cloudImage;
    private Image bombImage;
    private Image pauseIcon;
    private int counter = 0;
    private byte[] buttonStates = new byte[]{0, 0, 0, 0};
    private int countdown = 2000;
    private int elapsedTime;
    /**
     * Static images stay referenced by the class across canvas instances until the fields are set
     * to null.
     */
    private static Image[] animFrames;
    private static Image sharedImage;
    private static Image fgImage;
    private static Image aboutImage;
    private static Image titleImage;
    /**
     * Stays null until assigned, unlike fallbackRng, which is created with the object and can be
     * used from construction on.
     */
    private Random random;
    private static boolean helpShown;
    private static boolean aboutShown;
    private static boolean blinkOn;
    private static int menuSelection;
    private static int lives = 3;
    private boolean answered;
    private boolean leftPressed;
    private boolean leftMissed;
    private boolean hintFirst;
    private boolean hintSecond;
    private static int animIndex = 0;
    private int bestScore = 0;
    private int combo = 0;
    private int ammoChoice = 0;
    private int distance = 0;
    private int enemyChoice = 0;
    private int bossChoice = 0;
    /**
     * Five slots each in carXs and carYs, and only index 0 starts non-zero (-66 here, 240 in
     * carYs).
     */
    private int[] carXs = new int[]{-66, 0, 0, 0, 0};
    private int[] carYs = new int[]{240, 0, 0, 0, 0};
    private int scrollX = 0;
    private int pauseTimer = 0;
    private static int beatTimer;
    private static int subStage;
    private static int fps = 60;
    private static int hitFrame;
    private static int frameIndex;
    private static int cheatCode;
    private static int maxLevel = 6;
    private static int[] frameSteps = new int[]{0, 6, 1, 1};
    private static boolean missedBeat;
    private static boolean bonusActive;
    private boolean gameOverFlag;
    private Image failImage;
    private Image banGayaImage;
    private int panelWidth = 200;
    private int currentLap = 0;
    /**
     * The third column equals the row index (0, 1, 2), and every row shares y 0x5a (90).
     */
    private int[][] obstacleTable = new int[][]{{0x63, 0x5a, 0}, {0x66, 0x5a, 1}, {0x6a, 0x5a, 2}};
    private static boolean actionPending;
    private static boolean quitRequested;
    private Image backgroundImage2;
    private Image bgLayerTwo;
    private Image answerStripImage;
    private Image aweSomeImage;
    private Image gun001Image;
    private Image bottomCrate;
    private Image heartShapeImage;
    private Image bigCrate;
    private Image dirtImage;
    private Image doorClosed;
    private Image confirmHighlight;
    private Image boxImage;
    private Image chairImage;
    private Image stoneImage;
    private Image answerFrame;
    private Image cursorOn;
    private Image cabinetImage;
    private Image brickImage;
    private Image answerBanner;
    private Image lampImage;
    private Image headerImage;
    private Image flameImage;
    private static int activeMenu = 0;
    /**
     * Twenty entries, all starting at zero; quizQuestions below has sixteen rows of twelve strings
     * each.
     */
    private int[] answerStates = new int[]{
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
    private int blinkCounter = 0;
    private int blinkFrame = 0;
    private int answerIndex = 0;
    /**
     * Four x,y pairs, one per answer option in columns 7..10 of a quizQuestions row. x stays 0x31
     * (49) and y steps by 15, from 0x5a (90) to 0x87 (135). In every row, column 11 repeats one of
     * those four options character for character, so an exact string comparison finds the correct
     * slot.
     */
    private int[][] answerPositions = new int[][]{{0x31, 0x5a}, {0x31, 0x69}, {0x31, 0x78}, {0x31, 0x87}};
    private int[] highScores = new int[10];
    /**
     * Created eagerly with the object, so it is never null after construction.
     */
    private Random fallbackRng = new Random();
    private int pulseTimer = 0;
    private int questionIndex = 0;
    /**
     * Starts at -1, not 0, so the first increment brings it to 0.
     */
    private int correctCount = -1;
    /**
     * Ten rows of x, y and a third value that starts at 0 in every row.
     */
    private int[][] pathPoints = new int[][]{{0x51, 0x50, 0}, {0x4d, 0x5a, 0}, {0x4c, 0x62, 0}, {0x4c, 0x6a, 0}, {0x4d, 0x72, 0}, {0x50, 0x79, 0}, {0x54, 0x80, 0}, {0x58, 0x87, 0}, {0x60, 0x8f, 0}, {0x68, 0x96, 0},};
    private int bestScore2 = 0;
    private Image[] frames;
    private int frameIndex2 = 0;
    private int animSpeed = 1;
    private int groundY = 178;
    private byte stateIdle = 0;
    private byte rowIndex = 1;
    private byte imageColumn = 2;
    private int[][] posA = new int[][]{{13, 0}, {47, 28}, {62, 81}, {59, 127}, {63, 127}, {56, 127}};
    private int[][] posB = new int[][]{{0, 102}, {0, 111}, {0, 132}, {34, 151}, {24, 151}, {30, 151}};
    private int[][] posC = new int[][]{{132, 260}, {138, 218}, {146, 168}, {170, 136}, {165, 136}, {164, 136}};
    /**
     * Nine rows where posA to posC have six; the first and last rows are both {250, 320}.
     */
    private int[][] posD = new int[][]{{250, 320}, {0, 175}, {0, 115}, {0, 85}, {3, 65}, {3, 65}, {3, 65}, {0, 68}, {250, 320}};
    /**
     * Twenty-four rows of three ints. The third column runs from 5 to 13 but does not only rise
     * (10, 9, 10, 9 in the middle). The last six rows share y 234 while x steps by 40 from 54 to
     * 214, then ends at 250.
     */
    private int[][] levelLayout = new int[][]{{250, 350, 5}, {16, 198, 5}, {16, 138, 5}, {16, 108, 5}, {19, 88, 5}, {10, 98, 6}, {16, 95, 7}, {9, 126, 8}, {7, 145, 8}, {18, 151, 9}, {23, 155, 10}, {18, 151, 9}, {20, 151, 10}, {18, 151, 9}, {10, 151, 11}, {12, 179, 11}, {12, 200, 11}, {17, 222, 12}, {54, 234, 13}, {94, 234, 13}, {134, 234, 13}, {174, 234, 13}, {214, 234, 13}, {250, 234, 13}};
    private int[][] flagPositions = new int[][]{{0, 248}, {0, 249}};
    private int scrollOffset = 0;
    private int laneIndex = 0;
    private Image selectionImage;
    /**
     * Equals menuLabels.length (6); keep the two in step when a menu entry is added or removed.
     */
    private byte menuItemCount = 6;
    private byte flagReset = 0;
    private int maxCount = 12;
    private Image gun01Image;
    private Image crowdImage;
    private Image gunStrigerImage;
    private Image bullet02Image;
    private Image bullet03Image;
    private Image flagImage;
    private Image bannerImage;
    private Image[] arrowRedGreenImages;
    private Image[] arrowGreenRedImages;
    private int leftIconIndex = 1;
    private int nextDirty = 1;
    /**
     * Eight x,y pairs; x is 0x6f (111) everywhere except index 6, which is 0x6a (106).
     */
    private int[][] spritePositions = new int[][]{{0x6f, 0xca}, {0x6f, 0xc5}, {0x6f, 0xbd}, {0x6f, 0xac}, {0x6f, 0x9a}, {0x6f, 0x90}, {0x6a, 0x90}, {0x6f, 0x93}
    };
    private Image[] bulletImages;
    private int tireIndex = 0;
    private int tireTick = 0;
    private int[][] colorTable = new int[][]{{0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {0, 0x55, 0x7d}, {2, 0x55, 0x7d}, {3, 0x55, 0x7d}, {4, 0x53, 0x7e}, {5, 0x55, 0x7e}, {1, 0x55, 0x7e}, {1, 0x47, 0x7a}, {1, 0x3a, 0x73}
    };
    private int[][] buttonLayout = new int[][]{{0x49, 0x41}, {0x49, 0x2c}, {0x49, 0x20}, {0x49, 0x20}, {0x49, 0x20}, {0x49, 0x20}};
    private int[][] jeerPositions = new int[][]{{0x59, 0x19}, {0x81, 0x19}, {0xbd, 0x19}, {0xe5, 0x19}, {0xf9, 0x19}};
    private int cheerIndex = 0;
    private int cursorTick = 0;
    private int menuIndex = 0;
    /**
     * "     Help " carries leading and trailing spaces, so its drawn width and position differ
     * from the plain word; trimming it moves the text.
     */
    private String[] menuLabels = new String[]{"New Game", "Sound", "     Help ", "About", "Credits", "Exit"};
    private int confirmChoice = 0;
    private int soundEnabled = 0;
    /**
     * Three entries, but the last is empty, so only the first two carry text.
     */
    private String[] menuLabels2 = new String[]{"Continue", "Main Menu", ""};
    private Image allCutsImage;
    private Image backdropB;
    private Image backdrop;
    private Image arrowImage;
    private Image helpPageTwo;
    private Image helpIcon;
    private Image aboutIcon;
    private Image exitIcon;
    private Image[] iconStrip;
    /**
     * new String makes a distinct String object rather than reusing the literal's interned
     * instance.
     */
    private String bannerText = new String("AAAAA BBBBB CCCCCC DDDDD EEEEEE FFFFF GGGGGGG HHHHHHH IIIIII JJJJJJ");
    private int creditsScroll = 0;
    private int animFrame = 0;
    private int creditsTimer = 0;
    private int creditsSpeed = 0;
    private int[] durations = new int[]{2, 4, 20, 2, 10, 5, 2};
    private int[][] hotspots = new int[][]{{0xa4, 0x18}, {0x6f, 0x14}, {0x6f, 30}, {1, 0xa5}, {12, 0xa6}, {0x11, 0x66}, {60, 28}, {0, 2}, {0x70, 90}, {0x70, 90}, {0x6c, 65}};
    private int horizon = 186;
    private int dialogState = 0;
    private Image dialogBox;
    private Image dialogTail;
    private Image dialogFrame;
    private Image dialogGlow;
    private int dialogTimer = 0;
    private int dialogLine;
    private int dialogOffset = 0;
    private Image bubbleFrame1;
    private Image bubbleFrame2;
    private Image bubbleFrame3;
    private Image bubbleBottom;
    private Image menuBgImage;
    private int bubbleTicks = 0;
    private boolean bubbleVisible;
    private Image aboutImage2;
    private Image carWheelFront;
    private Image carWheelRear;
    private Image balloonImage;
    private Image carWindow;
    private Image carLight;
    private Image carBumper;
    private Image iconY;
    private Image iconZ;
    private Image roadTile;
    private Image skyTile;
    private Image bikeImage;
    private Image barrierImage;
    private Image helpImage;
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
    /**
     * Three static lane values, 123, 149 and 177, spaced 26 then 28 apart.
     */
    private static int[] lanePositions = new int[]{0x7b, 0x95, 0xb1};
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
    private static int clockSeconds;
    private static boolean gameOver;
    private static int hudAlpha;
    private static int currentTime;
    private static int baseSpeed;
    private static int heroSpriteY;
    private static int playerHeight;
    private static int gameMode = 1;
    /**
     * Five rows of two bytes; only inputMap[0][0] starts at 1.
     */
    private byte[][] inputMap = new byte[][]{{0x1, 0x0}, {0x0, 0x0}, {0x0, 0x0}, {0x0, 0x0}, {0x0, 0x0}};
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
    private int recordCursor;
    private int finishX;
    private int finishY;
    private static boolean boostActive;
    private static boolean boosted;
    private static int blinkTimer;
    private static int boostTimer;
    private static int boostSpeed = 5;
    private static boolean demoMode;
    private int globalTick;
    private boolean collisionCooldown;
    private static int fadeX;
    private static int accumulatedTime;
    private static int fadeFrameWidth;
    private static int fadeFrameHeight;
    private static int fadeMode;
    private static boolean debugDraw;
    private int[] introSpriteIndex;
    private int[] introSpriteX;
    private int[] heightTable;
    private int frame;
    private int elapsedTicks;
    private boolean flashing;
    private boolean hudDrawn;
    private int cameraX2;
    private int cameraY;
    private int collisionFlag;
    private static int currentLevel = 0;
    private Image backgroundImage3;
    private Image glowImage;
    private Image[] helpIcons;
    private Image helpButton;
    private Image arrowRightImage;
    private Image arrowLeftImage;
    private Image crossButtonImage;
    private Image cursorImage;
    private boolean aimVisible;
    private boolean optionsChanged;
    private static int levelCount;
    private static int blinkCounter2 = 0;
    /**
     * Static, so these 200-slot buffers are shared by every GameCanvas and keep their contents
     * when a new canvas is created.
     */
    private static int[] pathX = new int[200];
    private static int[] pathY = new int[200];
    private static int bonusScore;
    private static int aimX1 = 0;
    private static int aimY1 = 0;
    private static int aimX2 = 0;
    private static int aimY2 = 0;
    /**
     * Holds five entries, as targetYs does. If the two are read together by index, their lengths
     * must stay equal.
     */
    private static int[] targetXs = new int[]{82, 80, 185, 186, 126};
    private static int[] targetYs = new int[]{48, 184, 90, 168, 97};
    private String[] hintLines;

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
        // Five sizes, the same count as targetXs and targetYs.
        int[] targetSizes = {28, 85, 66, 29, 35};
    }

}
