import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas whose key handling is driven by the static gameState. Negative key
 * codes are the FullCanvas soft and arrow keys: -6 left soft, -7 right soft, -5 select, -1 up, -2
 * down, -3 left, -4 right. Codes 50, 52, 53, 54 and 56 are the number keys 2, 4, 5, 6 and 8.
 */
public final class GameCanvas extends FullCanvas implements Runnable {

    private static boolean paused;
    private MainMidlet midlet;
    private MidiPlayer scene = null;
    private Image[] sprites;
    private static int gameState = 1;
    private int frameRate = 60;
    private int frameCounter = 0;
    private byte[] buttonPressed = {0, 0, 0, 0};
    private int phase = 0;
    private int scrollOffset2 = -7;
    private boolean crashed = false;
    private Image hudImage;
    private Image pauseIcon;
    private int countdown = 2000;
    private static Image[] levelImages;
    private static Image panelImage;
    private static Image titleImage;
    private static Image markerImage;
    private static boolean moveUp;
    private static boolean moveDown;
    private static boolean moveRight;
    private static int targetSide;
    private static int lives = 3;
    private boolean keyHit;
    private boolean leftMiss;
    private boolean rightMiss;
    private boolean leftHit;
    private boolean rightHit;
    private static int hitDirection = 0;
    private int mixId = 0;
    private int combo = 0;
    private int ammoChoice = 0;
    private int distance = 0;
    private int enemyChoice = 0;
    private int bossChoice = 0;
    private static boolean confirmPressed;
    private static boolean cancelPressed;
    private static int questionNo = 0;
    private int[] answerStates = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private int optionIndex = 0;
    private int correctCount = -1;
    private int[][] pathPoints = {{81, 80, 0}, {77, 90, 0}, {76, 98, 0}, {76, 106, 0}, {77, 114, 0}, {80, 121, 0}, {84, 128, 0},
            {88, 135, 0}, {96, 143, 0}, {104, 150, 0}};
    private int scrollOffset = 0;
    private int laneIndex = 0;
    private Image selectionImage;
    private byte menuItemCount = 6;
    private byte flagReset = 0;
    private int leftIconIndex = 1;
    private int nextDirty = 1;
    private int menuIndex = 0;
    private String[] menuLabels = {"New Game", "Sound", "     Help ", "About", "Credits", "Exit"};
    private int confirmChoice = 0;
    private int soundEnabled = 0;
    private int bubbleTicks = 0;
    private boolean keysLocked;
    private Image helpImage;
    private static int gameMode;
    /**
     * One row per levelCursor position, 0 to 4. A value of 1 in column 0 marks that level as
     * unlocked, and only level 0 starts unlocked. gameMode is levelCursor + 1, so gameMode must
     * stay within 1..5 to index this array.
     */
    private byte[][] inputMap = {{1, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
    private static int levelCursor;
    private boolean movingRight;
    private boolean movingLeft;
    private static int slideFrames;
    private static int slideStart;
    private static int[] slideXs;
    private static int[] slideYs;
    private static int slideFrame;

    /**
     * Every key is dropped while paused or keysLocked. Otherwise the effect depends on gameState,
     * and an unlisted state ignores the key.
     */
    public final void keyPressed(int keyCode) {
        if (!paused && !keysLocked) {
            // key handling depends on the screen currently shown
            xx:
            switch (gameState) {
                case 0:
                case 1:
                default:
                    break;

                case 2:
                    if (keyCode == -6) {
                        flagReset = 0;
                        changeState(3);
                        // The left soft key enters with sound on and starts track 0. The right
                        // soft key enters with sound off.
                        soundEnabled = 1;
                        if (soundEnabled == 1) {
                            scene.play(0);
                        }
                    } else if (keyCode == -7) {
                        flagReset = 0;
                        changeState(3);
                        soundEnabled = 0;
                    }
                    break;

                case 3:
                    if ((keyCode == -6 || keyCode == -5)
                        && scrollOffset == 23) {
                        changeState(4);
                        helpImage = null;
                        System.gc();
                        scene.stop2();
                    }
                    break;

                case 4:
                    ((GameCanvas) this).scene.stop2();
                    if (keyCode == -6) {
                        confirmChoice = 1;
                        if (menuIndex == 1) {
                            if (soundEnabled == 1) {
                                soundEnabled = 0;
                            } else {
                                soundEnabled = 1;
                            }
                        }

                        // Clears every answer except the last of the 20 entries. Only the third
                        // value of each path point is reset, and the first two never change here.
                        for (int i = 0; i < answerStates.length - 1; i++) {
                            answerStates[i] = 0;
                        }

                        for (int i = 0; i < pathPoints.length; i++) {
                            pathPoints[i][2] = 0;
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
                        if (((confirmChoice == 0) ? 1 : 0) != 0) {
                            leftIconIndex = 0;
                            menuIndex--;
                            if (menuIndex < 0) {
                                menuIndex = menuLabels.length - 1;
                            }
                        }
                        break;
                    }

                    if (keyCode == -4 && ((confirmChoice == 0) ? 1 : 0) != 0) {
                        nextDirty = 0;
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
                        flagReset = 0;
                        changeState(4);
                    }
                    // This still runs after the right soft key has already switched to the menu.
                    TextPainter.handleKey(keyCode);
                    break;

                case 10:
                    if (keyCode == -6) {
                        ((GameCanvas) this).midlet.exitApp();
                    } else if (keyCode == -7) {
                        flagReset = 0;
                        changeState(4);
                    }
                    break;

                case 11:
                    if (keyCode == -6 || keyCode == -5) {
                        selectionImage = null;
                        changeState(27);
                        System.gc();
                    }
                    TextPainter.handleKey(keyCode);
                    break;

                case 13:
                    if (keyCode == -6) {
                        changeState(39);
                    }
                    break;

                case 14:
                    if (keyCode == -6) {
                        confirmPressed = true;
                    }
                    break;

                case 15:
                    if (keyCode == -6) {
                        confirmPressed = true;
                        break;
                    }

                    if (keyCode == -7) {
                        cancelPressed = true;
                        break;
                    }

                    if (keyCode == -2) {
                        // optionIndex stays in 0..3. Down stops at 3 and up stops at 0.
                        if (optionIndex < 3) {
                            optionIndex++;
                        }
                    } else if (keyCode == -1) {
                        if (optionIndex > 0 && optionIndex < 4) {
                            optionIndex--;
                        }
                    }
                    break;

                case 16:
                    if (keyCode == -6) {
                        System.out.println((new StringBuffer(
                                    "questionNo : "))
                                .append(
                                    questionNo).toString());
                        // Questions run from 0 to 9. After question 9 the quiz state is cleared
                        // and the level-select screen is shown. Otherwise the next question is
                        // opened in state 14.
                        if (questionNo == 9) {
                            questionNo = 0;
                            for (int i = 0; i < answerStates.length - 1; i++) {
                                answerStates[i] = 0;
                            }

                            for (int i = 0; i < pathPoints.length; i++) {
                                pathPoints[i][2] = 0;
                            }

                            correctCount = -1;
                            changeState(39);
                        } else {
                            System.out.println((new StringBuffer(
                                        "questionNo ???: "))
                                    .append(
                                        questionNo).toString());
                            questionNo++;
                            changeState(14);
                        }
                    }
                    break;

                case 20:
                    if (keyCode == -6) {
                        changeState(39);
                    }
                    TextPainter.handleKey(keyCode);
                    break;

                case 21:
                    if (keyCode == -6) {
                        for (int i = 0; i < answerStates.length - 1; i++) {
                            answerStates[i] = 0;
                        }

                        for (int i = 0; i < pathPoints.length; i++) {
                            pathPoints[i][2] = 0;
                        }

                        correctCount = -1;
                        changeState(46);
                    }
                    break;

                case 22:
                    ((GameCanvas) this).scene.stop2();
                    if (keyCode == -6) {
                        changeState(39);
                    }
                    break;

                case 23:
                    ((GameCanvas) this).scene.stop2();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        TextPainter.scrollPosition = 0;
                        // Each mode has a fixed number of pages before the level-complete state
                        // 24. Mode 1 and mode 3 need 2 presses, mode 2 needs 4, mode 4 needs 6 and
                        // mode 5 needs 5. The counter returns to 0 when it leaves, and the text
                        // scroll restarts on every page.
                        if (gameMode == 1) {
                            combo++;
                            if (combo > 1) {
                                combo = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 2) {
                            ammoChoice++;
                            if (ammoChoice > 3) {
                                ammoChoice = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 3) {
                            distance++;
                            if (distance > 1) {
                                distance = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 4) {
                            enemyChoice++;
                            if (enemyChoice > 5) {
                                enemyChoice = 0;
                                changeState(24);
                            }
                        } else if (gameMode == 5) {
                            bossChoice++;
                            if (bossChoice > 4) {
                                bossChoice = 0;
                                changeState(24);
                            }
                        }
                    }
                    break;

                case 24:
                    ((GameCanvas) this).scene.stop2();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        // unlock the next level and move on
                        switch (gameMode) {
                            case 1:
                                if (gameMode < 6) {
                                    gameMode++;
                                    inputMap[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(39);
                                break xx;

                            case 2:
                                if (gameMode < 6) {
                                    gameMode++;
                                    inputMap[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(14);
                                break xx;

                            case 3:
                                if (gameMode < 6) {
                                    gameMode++;
                                    inputMap[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(39);
                                break xx;

                            case 4:
                                if (gameMode < 6) {
                                    gameMode++;
                                    inputMap[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(44);
                                break xx;

                            case 5:
                                if (gameMode < 6) {
                                    inputMap[gameMode - 1][0] = 1;
                                    persistRecord(1, "levelLock");
                                }
                                changeState(42);
                                break;

                            default:
                                break;
                        }
                    }
                    break;

                case 27:
                    if (keyCode == -6) {
                        // The left soft key is ignored on this screen.
                        break;
                    }
                    if (keyCode == -7) {
                        flagReset = 0;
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
                        gameState = 41;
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

                case 31:
                    ((GameCanvas) this).scene.stop2();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(27);
                    } else if (keyCode == -7) {
                        flagReset = 0;
                        changeState(4);
                    }
                    break;

                case 36:
                    ((GameCanvas) this).scene.stop2();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(39);
                    }
                    break;

                case 37:
                    ((GameCanvas) this).scene.stop2();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(39);
                    }
                    break;

                case 38:
                    ((GameCanvas) this).scene.stop2();
                    TextPainter.handleKey(keyCode);
                    if (keyCode == -6) {
                        changeState(27);
                    } else if (keyCode == -7) {
                        flagReset = 0;
                        changeState(4);
                    }
                    break;

                case 39:
                    // flagReset wraps within 0..menuItemCount - 1, which is 0..5 with the default
                    // count of 6.
                    if (keyCode == -1) {
                        if (flagReset != 0) {
                            flagReset--;
                        } else {
                            flagReset = (byte) (menuItemCount - 1);
                        }
                    } else if (keyCode == -2) {
                        if (flagReset < menuItemCount - 1) {
                            flagReset++;
                        } else {
                            flagReset = 0;
                        }
                    } else if (keyCode != -6 && keyCode != -5) {
                        // Leaving for the main menu is accepted only once the slide animation has
                        // finished, or while sliding left onto an unlocked level. A press during a
                        // slide is ignored.
                        if (keyCode == -7 && (slideFrame >= slideFrames - 1
                                || movingLeft && inputMap[levelCursor][0] == 1 && levelCursor >= 0)) {
                            flagReset = 0;
                            changeState(4);
                        }
                    } else if (slideFrame >= slideFrames - 1
                            || movingLeft && inputMap[levelCursor][0] == 1 && levelCursor >= 0) {
                        // start the selected level if it is unlocked
                        laneIndex = 0;
                        // A level starts only if its row is unlocked. Pressing on a locked level
                        // does nothing except reset laneIndex.
                        if (levelCursor == 0 && inputMap[0][0] != 0) {
                            gameMode = 1;
                            changeState(11);
                        } else if (levelCursor == 1 && inputMap[1][0] != 0) {
                            gameMode = 2;
                            changeState(11);
                        } else if (levelCursor == 2 && inputMap[2][0] != 0) {
                            gameMode = 3;
                            changeState(11);
                        } else if (levelCursor == 3 && inputMap[3][0] != 0) {
                            gameMode = 4;
                            changeState(11);
                        } else if (levelCursor == 4 && inputMap[4][0] != 0) {
                            gameMode = 5;
                            // Level 5 additionally starts with flagReset at 2.
                            flagReset = 2;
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
                            nextDirty = 0;
                            slideStart = 0;
                            slideXs = null;
                            slideYs = null;
                            slideFrame = 0;
                            System.gc();
                            if (inputMap[levelCursor][0] == 1) {
                                if (levelCursor < 4) {
                                    levelCursor++;
                                }
                                if (inputMap[levelCursor][0] == 0 && levelCursor <= 4) {
                                    levelCursor--;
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
                            leftIconIndex = 0;
                            slideStart = 0;
                            slideXs = null;
                            slideYs = null;
                            slideFrame = 0;
                            // Clamps at 0, so levelCursor is never negative when inputMap is
                            // indexed with it.
                            if (--levelCursor <= 0) {
                                levelCursor = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 41:
                    ((GameCanvas) this).scene.stop2();
                    if (keyCode == -1) {
                        if (flagReset != 0) {
                            flagReset--;
                        } else {
                            flagReset = (byte) (menuItemCount - 1);
                        }
                    } else if (keyCode == -2) {
                        if (flagReset < menuItemCount - 1) {
                            flagReset++;
                        } else {
                            flagReset = 0;
                        }
                    } else if (keyCode == -6
                            || keyCode == -5) {
                        // Item 0 resumes the screen recorded in mixId (1 for state 42, 2 for state
                        // 44) and clears mixId. With no record it goes to 27. Item 1 returns to
                        // the main menu and item 2 toggles sound.
                        laneIndex = 0;
                        if (flagReset == 0) {
                            flagReset = 0;
                            if (mixId == 1) {
                                // gameState is assigned directly here, so whatever changeState
                                // does on entry is skipped when resuming.
                                gameState = 42;
                                mixId = 0;
                            } else if (mixId == 2) {
                                gameState = 44;
                                mixId = 0;
                            } else {
                                gameState = 27;
                            }
                        } else if (flagReset == 1) {
                            flagReset = 0;
                            changeState(4);
                        } else if (flagReset == 2) {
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

                case 42:
                    if (keyCode == -5 || keyCode == 53) {
                        // This is set on every press, whether or not a slot is matched.
                        crashed = true;
                        for (int i = 0; i < 4; i++) {
                            // The marker position, scrollOffset2 + pauseIcon width - hud/2, must
                            // fall within half a hud width of slot i at i * frameRate +
                            // frameCounter. With frameRate 60, frameCounter 0 and a 20 px hud,
                            // slot 1 accepts 50..70. Only the first matching slot is marked, and
                            // phase < 2 caps the count at two hits.
                            if (phase < 2 && scrollOffset2 + pauseIcon.getWidth()
                                    - hudImage.getWidth() / 2 <= i * frameRate + frameCounter
                                    + hudImage.getWidth() / 2
                                    && scrollOffset2 + pauseIcon.getWidth() - hudImage.getWidth() / 2 >= i
                                    * frameRate + frameCounter
                                    - hudImage.getWidth() / 2) {
                                buttonPressed[i] = 1;
                                phase++;
                                repaint();
                                break;
                            }
                        }

                    } else if (keyCode == -7) {
                        // Records state 42 so that the pause menu can return to it.
                        mixId = 1;
                        gameState = 41;
                    }
                    break;

                case 43:
                    if (keyCode == -6) {
                        // Restarts the countdown at its initial 2000 before continuing to state
                        // 21.
                        countdown = 2000;
                        gameState = 21;
                    }
                    break;

                case 44:
                    // Key 4 targets side 0 and key 6 targets side 1. The correct side records the
                    // hit direction, and flags a hit only while lives remain. The wrong side costs
                    // one life but never takes lives below 0. keyHit is set in both cases.
                    if (keyCode == 52) {
                        keyHit = true;
                        if (targetSide == 0) {
                            hitDirection = 2;
                            if (lives > 0) {
                                leftHit = true;
                            }
                        } else if (lives > 0) {
                            lives--;
                            leftMiss = true;
                        }
                    } else if (keyCode == 54) {
                        keyHit = true;
                        if (targetSide == 1) {
                            hitDirection = 3;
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
                        mixId = 2;
                        gameState = 41;
                    }
                    break;

                case 45:
                    if (keyCode == -6) {
                        changeState(39);
                    }
                    break;

                case 46:
                    if (keyCode == -6) {
                        changeState(4);
                    }
                    TextPainter.handleKey(keyCode);
                    break;
            }
        }
    }

    /**
     * Releases are ignored, so every action happens on key press.
     */
    public final void keyReleased(int i) {
    }

    /**
     * Assumes levelImages holds at least 12 entries. Clearing these static references lets the
     * collector reclaim the images before System.gc() is requested.
     */
    private static void imageReleases() {
        for (int i = 0; i < 12; i++) {
            levelImages[i] = null;
        }

        panelImage = null;
        titleImage = null;
        markerImage = null;
        System.gc();
    }
}
