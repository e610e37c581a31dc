import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends FullCanvas implements Runnable
{
    private static boolean paused;
    private MainMidlet midlet;
    private int screenWidth;
    private int screenHeight;
    private MidiPlayer scene = null;
    private boolean ready = false;
    private Image[] images;
    /**
     * Static, so shared by every GameCanvas instance; the game starts in state 1.
     */
    private static int gameState = 1;
    private static String currentText;
    private static String secondaryText;
    private TextPainter textRenderer;
    private Thread gameThread;
    private boolean running;
    private int combo2 = 0;
    private int counter = 0;
    private int countdown = 2000;
    private int elapsedTime;
    private static int lives = 3;
    private boolean answered;
    private boolean leftPressed;
    private boolean leftMissed;
    private boolean hintFirst;
    private boolean hintSecond;
    private int scrollX = 0;
    private int scrollY = 0;
    private static int beatMeter;
    private static int beatMeterSpeed = 60;
    private static boolean bonusActive;
    private static boolean missedBeat;
    private int panelWidth = 200;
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
    /**
     * Column of reporterPositions read as y. Each row holds two values, so only 0 and 1 stay
     * inside it.
     */
    private byte yIndex = 1;
    private int scrollOffset = 0;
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
    private Image backdrop;
    private Image arrowImage;
    private Image helpPageTwo;
    private Image helpIcon;
    private Image aboutIcon;
    private Image exitIcon;
    private Image[] reporterFrames;
    private String tickerText = new String( "AAAAA BBBBB CCCCCC DDDDD EEEEEE FFFFF GGGGGGG HHHHHHH IIIIII JJJJJJ" );
    private int tickerOffset = 0;
    private int blinkCounter = 0;
    private int frameTicks = 0;
    private int frameIndex = 0;
    /**
     * Ticks each reporter animation step lasts. drawReporter wraps frameIndex at 7, so this array
     * needs exactly seven entries.
     */
    private int[] frameDurations = { 2, 4, 20, 2, 10, 5, 2 };
    // x and y position of each reporter frame
    private int[][] reporterPositions = { { 164, 24 }, { 111, 20 }, { 111, 30 }, { 1, 165 }, { 12, 166 }, { 17, 102 }, { 60, 28 }, { 0, 2 }, { 112, 90 },
            { 112, 90 }, { 108, 65 } };
    private int tickerY = 186;
    private int splashTicks = 0;
    private Image publisherLogo;
    private Image introBackground;
    private Image introSprite;
    private Image introProp;
    private int introFrameTicks = 0;
    private int propX;
    private int introFrame = 0;
    private Image titleFrame1;
    private Image titleFrame2;
    private Image titleFrame3;
    private Image titleFrame4;
    private Image titleBackground;
    private int titleTicks = 0;
    private boolean stateChanged;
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
    private Image coneImage;
    private Image levelImage14;
    private Image levelImage15;
    private Image levelImage16;
    private Image levelImage17;
    private static int infoThreshold;
    private static boolean gameOver;
    private static int currentTime;
    private static int gameMode;
    private boolean finished = false;
    private Image extraImage1;
    private Image extraImage2;
    private Image[] extraFrames;
    private Image extraImage3;
    private Image extraImage4;
    private Image extraImage5;
    private Image extraImage6;
    private Image extraImage7;

    /**
     * Sets the left (currentText) and right (secondaryText) labels for the current state. Both are
     * static, so states not listed keep the previous labels. Left labels are drawn at x 2. Where a
     * right label is drawn, it sits at screenWidth - 35, or at -27 in state 10 and -47 in state 27
     * (141, 149 and 129 on a 176 px screen). All labels sit 16 px above the bottom.
     */
    private void drawSoftKeys( Graphics graphics )
    {
        switch ( gameState )
        {
            case 31:
                currentText = "";
                secondaryText = "MENU";
                break;
            case 27:
                currentText = "";
                if ( ( gameOver || finished ) )
                {
                    secondaryText = "";
                }
                else
                {
                    secondaryText = "PAUSE";
                }
                break;
            case 44:
                currentText = "";
                secondaryText = "";
                break;
            case 42:
                currentText = "";
                secondaryText = "";
                break;
            case 8:
                currentText = "";
                secondaryText = "BACK";
                break;
            case 9:
                currentText = "";
                secondaryText = "BACK";
                break;
            case 15:
                currentText = "OK";
                secondaryText = "BACK";
                break;

            case 11:
                currentText = "OK";
                secondaryText = "";
                break;
            case 16:
                currentText = "OK";
                secondaryText = "";

                break;
            case 10:
                currentText = "YES";
                secondaryText = "NO";
                break;
            case 3:
                currentText = "OK";
                secondaryText = "";
                break;
            case 37:
                currentText = "OK";
                secondaryText = "";
                break;
            case 20:
                currentText = "OK";
                secondaryText = "";
                break;
            case 23:
                currentText = "OK";
                secondaryText = "";
                break;
            case 24:
                currentText = "OK";
                secondaryText = "";
                break;

            case 36:
                currentText = "OK";
                secondaryText = "";
                break;
            case 7:
                currentText = "";
                secondaryText = "BACK";
                break;
            case 46:
                currentText = "OK";
                secondaryText = "";
                break;
            case 45:
                currentText = "OK";
                secondaryText = "";
                break;
            case 43:
                currentText = "OK";
                secondaryText = "";
                break;
            case 41:
                currentText = "SELECT";
                secondaryText = "";
                break;
            case 21:
                currentText = "OK";
                secondaryText = "";
                break;
            case 4:
                currentText = "SELECT";
                secondaryText = "";
                break;
            case 14:
                currentText = "OK";
                secondaryText = "";
                break;
            case 38:
                currentText = "OK";
                secondaryText = "MENU";
                break;
            case 2:
                currentText = "YES";
                secondaryText = "NO";
                break;
        }

        graphics.setColor( 0 );

        if ( gameState == 41 || gameState == 10 || gameState == 7 || gameState == 9 || gameState == 8 || gameState == 11 || gameState == 4 || gameState == 21 )
        {
            if ( currentText != null )
                textRenderer.drawText( graphics, "" + currentText, 2, screenHeight - 16, 0, 0 );
            if ( secondaryText != null )
                textRenderer.drawText( graphics, "" + secondaryText, screenWidth - 40 + 5, screenHeight - 16, 0, 0 );
        }
        else if ( gameState == 15 || gameState == 39 )
        {
            if ( currentText != null )
                textRenderer.drawText( graphics, "" + currentText, 2, screenHeight - 16, 0, 0 );
            if ( secondaryText != null )
                textRenderer.drawText( graphics, "" + secondaryText, screenWidth - 40 + 5, screenHeight - 16, 0, 0 );
        }
        else
        {
            if ( currentText != null )
                textRenderer.drawText( graphics, "" + currentText, 2, screenHeight - 16, 0, 0 );
            if ( currentText != null )
                if ( gameState == 2 || gameState == 20 || gameState == 23 || gameState == 24 )
                    textRenderer.drawText( graphics, "" + currentText, 2, screenHeight - 16, 0, 0 );
            // In the remaining states, the right label is drawn only for states 2, 10 and 27.
            if ( secondaryText != null )
                if ( gameState == 2 )
                    textRenderer.drawText( graphics, "" + secondaryText, screenWidth - 40 + 5, screenHeight - 16, 0, 0 );
            if ( secondaryText != null )
                if ( gameState == 10 )
                    textRenderer.drawText( graphics, "" + secondaryText, screenWidth - 32 + 5, screenHeight - 16, 0, 0 );

            if ( secondaryText != null )
                if ( gameState == 27 )
                    textRenderer.drawText( graphics, "" + secondaryText, screenWidth - 52 + 5, screenHeight - 16, 0, 0 );
            // In state 3, scrollOffset stops at 23, and from then on the left label is drawn.
            if ( scrollOffset >= 23 && gameState == 3 )
            {
                scrollOffset = 23;
                textRenderer.drawText( graphics, "" + currentText, 2, screenHeight - 16, 0, 0 );
            }
        }
    }

    /**
     * Shown only while currentTime is above infoThreshold; otherwise it switches to state 23.
     * Modes 1 to 5 each draw their own icon and text block 32 + gameMode (mode 1 uses 33, mode 5
     * uses 37), panelWidth wide. Any other mode shows only the backdrop.
     */
    private void drawInfoPanel( Graphics graphics )
    {
        if ( currentTime > infoThreshold )
        {
            graphics.setColor( 0 );
            graphics.fillRect( 0, 0, screenWidth, screenHeight );

            graphics.setColor( 255 );
            graphics.drawImage( backdrop, 0, 0, 0 );
            if ( gameMode == 2 )
            {
                graphics.drawImage( helpPageTwo, 44, 24, 0 );
                textRenderer.drawTextBlock( 34, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }
            else if ( gameMode == 4 )
            {
                graphics.drawImage( aboutIcon, 44, 24, 0 );
                textRenderer.drawTextBlock( 36, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }

            if ( gameMode == 5 )
            {
                graphics.drawImage( exitIcon, 44, 24, 0 );
                textRenderer.drawTextBlock( 37, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }

            if ( gameMode == 1 )
            {
                graphics.drawImage( arrowImage, 44, 24, 0 );
                textRenderer.drawTextBlock( 33, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
            }

            if ( gameMode == 3 )
            {
                graphics.drawImage( helpIcon, 44, 24, 0 );
                textRenderer.drawTextBlock( 35, graphics, 50, 200, panelWidth, 2, 0, 0x15 );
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
            reporterFrames = new Image[11];
            for ( int i = 0; i < 11; i++ )
            {
                reporterFrames[i] = Image.createImage( new StringBuffer().append( "/reporter/" ).append( i ).append( ".png" ).toString() );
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
     * overlays for the current frameIndex, with the blinking frame 4 and the ticker on top. Anchor
     * 20 is TOP | LEFT.
     */
    private void drawReporter( Graphics graphics )
    {
        try
        {
            debugStep = 0;
            int duration = frameDurations[frameIndex];
            graphics.setColor( 0 );
            graphics.fillRect( 0, 0, screenWidth, screenHeight );
            debugStep = 1;
            graphics.drawImage( reporterFrames[7], reporterPositions[7][0], reporterPositions[7][yIndex], 20 );
            debugStep = 2;
            graphics.drawImage( reporterFrames[5], reporterPositions[5][0], reporterPositions[5][yIndex], 20 );
            debugStep = 3;
            graphics.drawImage( reporterFrames[0], reporterPositions[0][0], reporterPositions[0][yIndex], 20 );
            debugStep = 4;
            graphics.drawImage( reporterFrames[3], reporterPositions[3][0], reporterPositions[3][yIndex], 20 );
            debugStep = 5;
            debugStep = 6;
            debugStep = 7;
            // frameIndex advances after frameDurations[frameIndex] ticks and wraps after 7, the
            // length of frameDurations.
            frameTicks++;
            if ( frameTicks >= duration )
            {
                frameTicks = 0;
                frameIndex++;
                if ( frameIndex >= 7 )
                {
                    frameIndex = 0;
                }
            }
            debugStep = 8;
            graphics.drawImage( reporterFrames[6], reporterPositions[6][0], reporterPositions[6][yIndex], 20 );
            debugStep = 9;
            if ( frameTicks >= 0 && frameTicks < duration )
            {
                // Index 1 adds frames 8 and 10; indexes 3, 5 and 6 add frame 9; the others add
                // nothing.
                switch ( frameIndex )
                {
                    case 1:
                        debugStep = 10;
                        graphics.drawImage( reporterFrames[8], reporterPositions[8][0], reporterPositions[8][yIndex], 20 );
                        debugStep = 11;
                        graphics.drawImage( reporterFrames[10], reporterPositions[10][0], reporterPositions[10][yIndex], 20 );
                        debugStep = 12;
                        break;
                    case 3:
                    case 5:
                    case 6:
                        debugStep = 13;
                        graphics.drawImage( reporterFrames[9], reporterPositions[9][0], reporterPositions[9][yIndex], 20 );
                        debugStep = 14;
                        break;
                    default:
                        break;
                }
            }
            // blinkCounter runs 0 to 9, and frame 4 is drawn on counts 5 to 9. It is therefore
            // visible half the time, in 10-tick cycles.
            blinkCounter++;
            if ( blinkCounter >= 10 )
            {
                blinkCounter = 0;
            }
            debugStep = 15;
            if ( ( blinkCounter < 0 || blinkCounter >= 5 ) && blinkCounter >= 5 && blinkCounter < 10 )
            {
                graphics.drawImage( reporterFrames[4], reporterPositions[4][0], reporterPositions[4][yIndex], 20 );
                debugStep = 16;
            }
            // The ticker moves 2 px per tick and wraps after halfLength * 8 ticks. For the
            // 67-character text that is 264 ticks, by which point it has moved 528 px left of the
            // right edge.
            tickerOffset++;
            graphics.setColor( -1 );
            int halfLength = tickerText.length() / 2;
            if ( tickerOffset >= halfLength << 3 )
            {
                tickerOffset = 0;
            }
            textRenderer.drawText( graphics, tickerText, screenWidth - ( tickerOffset << 1 ), tickerY, 0, 0 );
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
                    if ( publisherLogo == null )
                    {
                        publisherLogo = Image.createImage( "/UTV.png" );
                    }
                }
                catch ( Exception e )
                {
                }
                graphics.setColor( 0 );
                graphics.fillRect( 0, 0, screenWidth, screenHeight );
                graphics.drawImage( publisherLogo, screenWidth / 2, screenHeight / 2, 3 );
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
                introFrameTicks++;
                if ( introFrameTicks == 5 )
                {
                    if ( introFrame == 0 )
                    {
                        introFrame = 1;
                    }
                    else
                    {
                        introFrame = 0;
                    }
                    introFrameTicks = 0;
                }
                // Props scroll 4 px left per tick. Past -60 they restart at screenWidth - 150 (26
                // on a 176 px screen). The four copies sit 77, 160, 245 and 340 px right of propX.
                propX -= 4;
                if ( propX <= -60 )
                {
                    propX = screenWidth - 150;
                }
                graphics.drawImage( introBackground, screenWidth / 2, screenHeight / 2, 3 );
                graphics.drawImage( introProp, propX + 77, 255, 3 );
                graphics.drawImage( introProp, propX + 160, 255, 3 );
                graphics.drawImage( introProp, propX + 245, 255, 3 );
                graphics.drawImage( introProp, propX + 340, 255, 3 );
                // introSprite holds two frames side by side, so each frame is half its width;
                // introFrame picks the half.
                drawClippedSprite( graphics, introSprite, screenWidth / 2 - 60, 200, introSprite.getWidth() / 2, introSprite.getHeight(), introFrame, false );
                splashTicks++;
                return;
            }
            changeState( 2 );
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
    private void drawTitleAnimation( Graphics graphics )
    {
        titleTicks++;
        graphics.drawImage( titleBackground, screenWidth / 2, screenHeight / 2, 3 );
        if ( titleTicks <= 5 )
        {
            graphics.drawImage( titleFrame1, screenWidth / 2, screenHeight / 2 - 40, 3 );
            return;
        }
        if ( titleTicks <= 7 )
        {
            graphics.drawImage( titleFrame2, screenWidth / 2, screenHeight / 2 - 20, 3 );
            return;
        }
        if ( titleTicks <= 9 )
        {
            graphics.drawImage( titleFrame3, screenWidth / 2, screenHeight / 2 - 10, 3 );
            return;
        }
        if ( titleTicks > 9 )
        {
            graphics.drawImage( titleFrame4, screenWidth / 2, screenHeight / 2, 3 );
            graphics.drawImage( titleBadge, screenWidth - 40, screenHeight / 2 - 70, 3 );
        }
    }

    /**
     * The light-blue fill covers any area the quit background leaves uncovered.
     */
    private void drawQuitConfirm( Graphics graphics )
    {
        graphics.setColor( 89, 204, 233 );
        graphics.fillRect( 0, 0, screenWidth, screenHeight );
        graphics.drawImage( quitBackground, 0, 0, 0 );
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
                arrowImage = null;
                helpPageTwo = null;
                helpIcon = null;
                aboutIcon = null;
                exitIcon = null;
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
                // TextPainter.textOffset and elapsedTime restart at 0 on every state change,
                // whatever the new state.
                TextPainter.textOffset = 0;
                elapsedTime = 0;
                switch ( gameState )
                {
                    // Modes 1 and 3 use initLevelLayout; modes 2, 4 and 5 use the alternate
                    // layout. Any other mode leaves the layout as it was.
                    case 27:
                        switch ( gameMode )
                        {
                            case 1:
                                initLevelLayout();
                                break;
                            case 2:
                                initAlternateLevelLayout();
                                break;
                            case 3:
                                initLevelLayout();
                                break;
                            case 4:
                                initAlternateLevelLayout();
                                break;
                            case 5:
                                initAlternateLevelLayout();
                                break;
                            default:
                                break;
                        }
                        break;
                    case 39:
                        scrollX = 0;
                        scrollY = 0;
                        break;
                    case 42:
                        counter = 0;
                        countdown = 2000;
                        combo2 = 0;
                        // The thread is created only the first time state 42 is entered. Later
                        // entries reset counter, countdown and combo2 but reuse the running
                        // thread.
                        if ( gameThread == null )
                        {
                            System.out.println( "INIT VAR   IN TO THREAD CREATION" );
                            gameThread = new Thread( this );
                            gameThread.start();
                        }
                        break;
                    // State 44 restores the starting values. lives 3, beatMeterSpeed 60 and
                    // beatMeter 0 match the field initialisers, so a restart begins like the first
                    // run.
                    case 44:
                        lives = 3;
                        hintSecond = false;
                        hintFirst = false;
                        leftMissed = false;
                        leftPressed = false;
                        answered = false;
                        missedBeat = false;
                        bonusActive = false;
                        beatMeterSpeed = 60;
                        beatMeter = 0;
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
}
