import com.nokia.mid.ui.FullCanvas;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class GameCanvas extends FullCanvas implements Runnable {

    private MainMidlet midlet;

    private MidiPlayer scene = null;

    private static GameCanvas instance;

    private Image images[];

    private static final int GAME_MENU = 1;

    private static final int MAYOR_CINEMA = 27;

    private static final int JANU_ROM_TRNTN = 41;

    private static final int GAME_VELLY = 42;

    private static final int GAME_VELLY_TRNTN = 43;

    private static int gameState = GAME_MENU;

    private TextPainter textRenderer;

    private int screenWidth;

    private int screenHeight;

    private Thread gameThread;

    private boolean running;

    private static final int SCENE_STARTINTROREVERSE_LOOP = 1;

    private static String musicFiles[] = { "/title.mid", "/snd_bg.mid", "/snd_bg.mid" };

    private Player player;

    private static final int SLEEPTIME = 20;

    private int frameRate = 60;

    private int frameCounter = 0;

    /**
     * One entry per button, 1 while pressed; buttons pair as 0 with 2 and 1 with 3.
     */
    private byte[] buttonPressed = { 0, 0, 0, 0 };

    private int phase = 0;

    private int scrollOffset2 = -7;

    private int groundLimit = 288;

    private int combo2 = 0;

    private int holdTicks = 0;

    private boolean jumping = false;

    private boolean crashed = false;

    private boolean blinkToggle;

    private Image blueImage;

    private Image backgroundImage;

    private Image hudImage;

    private Image evenBottomImage;

    private Image buttonImage;

    private Image cloudImage;

    private int counter = 0;

    private byte[] buttonStates = { 0, 0, 0, 0 };

    private static Image titleImage;

    private boolean gameOverFlag;

    private byte flagReset = 0x00;

    private Image menuBgImage;

    private Image aboutImage2;

    private Image carWheelRear;

    private Image balloonImage;

    public GameCanvas(MainMidlet midlet) {

        String[] countdownLabels = { "1", "2", "3", "Go" };

        this.midlet = midlet;
        instance = this;
        screenWidth = 240;
        screenHeight = 320;
        textRenderer = new TextPainter(screenWidth, screenHeight);

        loadStateImages();

        // These two records are reset to 0 each time the canvas is built.
        persistRecord(0, "gameNo");
        persistRecord(0, "levelLock");

        try {

            scene = new MidiPlayer(midlet);

            // All images load in one try block, so a failure skips every later load and leaves
            // those images null.
            menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
            System.out.println("000000");

            aboutImage2 = Image.createImage("/januRomance/janupearl.png");
            System.out.println("11111");

            carWheelRear = Image.createImage("/januRomance/romanceSreen.png");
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
            System.out.println("sound name " + musicFiles[SCENE_STARTINTROREVERSE_LOOP]);
            InputStream inputStream = this.getClass().getResourceAsStream(musicFiles[SCENE_STARTINTROREVERSE_LOOP]);

            player = Manager.createPlayer(inputStream, "audio/midi");
            // The player must be realized before getControl can return its VolumeControl.
            player.realize();

            VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
            vc.setLevel(100);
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
        // The cinema state is never resumed directly; showing or hiding the canvas moves it on to
        // JANU_ROM_TRNTN.
        if (gameState == MAYOR_CINEMA) {
            gameState = JANU_ROM_TRNTN;
        }
        flagReset = 0x00;
    }

    protected final void hideNotify() {

        scene.stop2();

        if (gameState == MAYOR_CINEMA) {
            gameState = JANU_ROM_TRNTN;
        }
        flagReset = 0x00;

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

                    // scrollOffset2 swings between about -208 and 1, turning at each end, and
                    // holds still while crashed.
                    if (scrollOffset2 < -207) {
                        jumping = true;
                    } else if (scrollOffset2 > 0) {
                        jumping = false;
                    }
                    if (!crashed) {
                        if (jumping) {
                            scrollOffset2++;
                        } else {
                            scrollOffset2--;
                        }
                    }

                    // The pair is judged only after 30 ticks in phase 2, about 600 ms at the 20 ms
                    // wait. combo2 stops at 2, and a further pair at 2 resets it to 0.
                    if (phase == 2 && holdTicks >= 30) {
                        // Buttons 0 and 2 pressed together advance the combo, anything else resets it
                        if (buttonPressed[0] == 1 && buttonPressed[2] == 1 && combo2 < 2) {
                            combo2++;
                        } else {
                            combo2 = 0;
                        }
                        phase = 0;
                        holdTicks = 0;
                        counter = 0;
                        // buttonStates must be cleared here too, since drawLevelButtons latches it
                        // and never clears it.
                        for (int i = 0; i < 4; i++) {
                            buttonPressed[i] = 0;
                            buttonStates[i] = 0;
                        }
                        repaint();
                    } else if (phase == 2) {
                        holdTicks++;
                    }

                    // A crash lowers groundLimit by 3 per tick from 288 until it is no longer
                    // above 256 (288 to 255 takes 11 ticks). Then it returns to 288 and the crash
                    // ends. Without a crash this branch pins it at 288.
                    if (crashed && groundLimit > 256) {
                        groundLimit -= 3;
                    } else {

                        groundLimit = 288;
                        crashed = false;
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

    private void drawStageButtons(Graphics g) {
        for (int i = 0; i < 4; i++) {
            if (i == 0 || i == 2) {
                if (buttonPressed[0] == 1 && buttonPressed[2] == 1) {
                    // The button rises 16 px per combo step: y is 108, 92 and 76 for combo2 0, 1
                    // and 2.
                    drawClippedImage(g, buttonImage, buttonImage.getWidth() / 2, buttonImage.getHeight(), 45,
                            108 - 16 * combo2, 1);
                    if (combo2 >= 2) {
                        drawClippedImage(g, backgroundImage, backgroundImage.getWidth() / 2, backgroundImage.getHeight(), 44,
                                45, 1);
                        // This runs for both i = 0 and i = 2, so counter gains 2 per paint and
                        // passes 40 after about 21 paints.
                        counter++;
                        if (counter > 40) {
                            // gameOverFlag records which pair finished the stage: true for buttons
                            // 0 and 2, false for 1 and 3.
                            gameOverFlag = true;
                            gameState = GAME_VELLY_TRNTN;
                        }
                    } else {
                        drawClippedImage(g, backgroundImage, backgroundImage.getWidth() / 2, backgroundImage.getHeight(), 44,
                                45, 0);
                    }
                } else {
                    drawClippedImage(g, buttonImage, buttonImage.getWidth() / 2, buttonImage.getHeight(), 45, 108 - 16 * combo2, 0);
                    drawClippedImage(g, backgroundImage, backgroundImage.getWidth() / 2, backgroundImage.getHeight(), 44, 45, 0);
                }
            } else {
                if (buttonPressed[1] == 1 && buttonPressed[3] == 1) {
                    drawClippedImage(g, cloudImage, cloudImage.getWidth() / 2, cloudImage.getHeight(), 155, 69, 1);
                    drawClippedImage(g, blueImage, blueImage.getWidth() / 2, blueImage.getHeight(), 135, 47, 1);
                    counter++;
                    if (counter > 40) {
                        gameOverFlag = false;
                        gameState = GAME_VELLY_TRNTN;
                    }
                } else {
                    drawClippedImage(g, cloudImage, cloudImage.getWidth() / 2, cloudImage.getHeight(), 155, 119, 0);
                    drawClippedImage(g, blueImage, blueImage.getWidth() / 2, blueImage.getHeight(), 135, 47, 0);
                }
            }
        }
    }

    private void drawLevelButtons(Graphics g) {
        // Each button is centred in a 60 px column. With evenBottomImage 40 wide (two 20 px
        // frames), frameCounter is 30 - 10 = 20, giving x = 20, 80, 140, 200.
        frameCounter = (frameRate / 2) - (evenBottomImage.getWidth() / 4);
        for (int i = 0; i < 4; i++) {
            if (i == 0 || i == 2) {
                if (buttonPressed[i] != 0 && phase != 0) {
                    // A pressed button shows frame 1 only while groundLimit is above 260. After
                    // that, buttonStates latches it to frame 0 until run clears the state.
                    if (groundLimit > 260 && buttonStates[i] != 1) {
                        drawClippedImage(g, evenBottomImage, evenBottomImage.getWidth() / 2, evenBottomImage.getHeight(),
                                (frameRate * i) + frameCounter, 225, 1);
                    } else {
                        buttonStates[i] = 1;
                        drawClippedImage(g, evenBottomImage, evenBottomImage.getWidth() / 2, evenBottomImage.getHeight(),
                                (frameRate * i) + frameCounter, 225, 0);
                    }
                } else {
                    drawClippedImage(g, evenBottomImage, evenBottomImage.getWidth() / 2, evenBottomImage.getHeight(),
                            (frameRate * i) + frameCounter, 225, 1);
                }
            } else {
                if (buttonPressed[i] != 0 && phase != 0) {
                    if (groundLimit > 260 && buttonStates[i] != 1) {
                        drawClippedImage(g, hudImage, hudImage.getWidth() / 2, hudImage.getHeight(),
                                (frameRate * i) + frameCounter, 225, 1);
                    } else {
                        buttonStates[i] = 1;
                        drawClippedImage(g, hudImage, hudImage.getWidth() / 2, hudImage.getHeight(),
                                (frameRate * i) + frameCounter, 225, 0);
                    }
                } else {
                    drawClippedImage(g, hudImage, hudImage.getWidth() / 2, hudImage.getHeight(), (frameRate * i) + frameCounter, 225,
                            1);
                }
            }
        }
    }

    // Draws frame 'val' of a horizontal strip whose frames are imgwidth wide
    private void drawClippedImage(Graphics g, Image img, int imgwidth, int imgheight, int x1, int y1, int val) {
        // Clip to a single frame, then shift the strip left so frame val lands at x1; e.g. frames
        // 20 wide with val 1 draw the strip at x1 - 20.
        g.setClip(x1, y1, imgwidth, (imgheight + 2));
        g.drawImage(img, (x1 - (val * imgwidth)), y1, 0);
        // Restore the full-canvas clip so later drawing is not cut to this frame.
        g.setClip(0, 0, getWidth(), getHeight());
    }

    private static boolean paused;

    private int distance2 = 0;

    private int introTicks = 0;

    private byte[] introAnimation = { 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2, 0, 0, 1, 0, 1, 0, 2, 0, 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2,
            0, 3, 4, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };

    private int introPhase = 0;

    private int introFrameSet = 0;

    private boolean collisionCooldown;

    private int[] introSpriteIndex = { 3, 3, 0, 0, 1, 1, 2, 2, 3, 3, 0, 0, 1, 1, 2, 2, 3, 3, 0, 1, 1, 2, 2, 3, 3, 0, 1, 1, 2, 2, 3, 3,
            0, 0, 1, 1, 2, 2, 3, 3, 0, 0, 1, 1, 2, 2, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5 };

    private int[] introSpriteX = { -37, -35, -33, -31, -29, -27, -25, -23, -21, -19, -17, -15, -13, -11, -9, -7, -5, -3, -1, 1, 3,
            5, 7, 9, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 19, 27, 35, 43, 43, 43 };

    private int[] heightTable = { 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141,
            141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141,
            141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 141, 121, 101, 81, 89, 131, 139 };

    private int frame = 0;

    private int elapsedTicks = 0;

    private int cameraX2 = 0;
    private int cameraY = 0;
    private boolean aimVisible = false;

    private boolean optionsChanged = true;

    private String hintLines[] = { "Kancha Bar", "Socha Toh Locha", "The Mayor", "Suicide Attempt", "Police Day" };

}
