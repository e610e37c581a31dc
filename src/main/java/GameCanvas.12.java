import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The game's {@link FullCanvas} subclass.
 */
public final class GameCanvas extends FullCanvas implements Runnable {

    private static boolean loaded;
    private MainMidlet midlet;
    private int screenHeight;
    private GameWorld world = null;
    private Image[] images;
    private static String currentText;
    private static String drawAnimatedScene;
    private TextRenderer textRenderer;
    private int groundLimit = 288;
    private int combo2 = 0;
    private int bestScore2 = 0;
    private static int gameMode;
    private byte[][] inputMap = {{1,0},{0,0},{0,0},{0,0},{0,0}};  // [level][0] == 1 when the level is unlocked
    private static int currentLevel;
    private Image backgroundImage3;
    private Image glowImage;
    private Image[] helpIcons;
    private Image helpButton;
    private Image arrowRightImage;
    private Image arrowLeftImage;
    private Image cursorImage;                  // drawn at the moving end of the line
    private boolean aimVisible;
    private boolean optionsChanged;
    private static int levelCount;
    private static int blinkCounter2;
    private static int[] pathX;
    private static int[] pathY;
    private static int bonusScore;
    private static int aimX1;
    private static int aimY1;
    private static int aimX2;
    private static int aimY2;
    private static int[] checkpointXs;
    private static int[] checkpointYs;
    private String[] hintLines;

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
                        return;
                    }
                    store.addRecord(data, 0, data.length);
                } else if (mode == 2) {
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
                        for (int level = 0; level < inputMap.length; ++level) {
                            // Each stored int is narrowed to a byte, so only values in -128..127
                            // come back unchanged. If the read fails part way, the levels read so
                            // far stay overwritten.
                            inputMap[level][0] = (byte) dataIn.readInt();
                            inputMap[level][1] = (byte) dataIn.readInt();
                        }
                        dataIn.close();
                        input.close();
                    }
                    store.closeRecordStore();
                } else {
                    if (mode != 1) {
                        if (mode == 2) {
                            RecordStore.deleteRecordStore("agaiSaiRightlevelLock");
                        }
                        return;
                    }
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    DataOutputStream dataOut = new DataOutputStream(output);

                    // The write order must match the read loop above, or the saved unlock flags
                    // shift between levels.
                    for (int level = 0; level < inputMap.length; ++level) {
                        dataOut.writeInt(inputMap[level][0]);
                        dataOut.writeInt(inputMap[level][1]);
                    }

                    byte[] data = output.toByteArray();
                    dataOut.close();
                    output.close();
                    if (store.getNumRecords() == 0) {
                        store.addRecord(data, 0, data.length);
                        return;
                    }
                    store.setRecord(1, data, 0, data.length);
                }
            }
        } catch (Exception ex) {
        }
    }

    /** Bresenham: collects the integer points of the line in pathX/pathY. */
    private static boolean computeLinePath(int x0, int y0, int x1, int y1) {
        // The start point is never stored and the end point always is, so levelCount ends as
        // max(|dx|, |dy|). For level 0, (50,118) to (87,78) gives dx=37 and dy=40, so the steep
        // branch runs and stores 40 points.
        int dy = y1 - y0;
        int dx = x1 - x0;
        int stepY = 1;
        // Equal endpoints leave levelCount at 0.
        levelCount = 0;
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

        // A line longer than the arrays stops at the index overflow. levelCount then equals the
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
                    pathX[levelCount] = x0;
                    pathY[levelCount] = y0;
                    ++levelCount;
                }
            } else {
                for(error = dx2 - (dy2 >> 1); y0 != y1; error += dx2) {
                    if (error >= 0) {
                        x0 += stepX;
                        error -= dy2;
                    }

                    y0 += stepY;
                    pathX[levelCount] = x0;
                    pathY[levelCount] = y0;
                    ++levelCount;
                }
            }
        } catch (Exception ex) {
            ;
        }
        
        // The result is always false. Callers read pathX, pathY and levelCount instead.
        return false;
    }

    /** Loads the line endpoints for the given level (0..4). */
    private static void setAimLine(int count) {
        switch (count) {
            case 0:
                aimX1 = 50;
                aimY1 = 118;
                aimX2 = 87;
                aimY2 = 78;
                break;
            case 1:
                aimX1 = 99;
                aimY1 = 83;
                aimX2 = 98;
                aimY2 = 184;
                break;
            case 2:
                aimX1 = 113;
                aimY1 = 191;
                aimX2 = 191;
                aimY2 = 118;
                break;
            case 3:
                aimX1 = 201;
                aimY1 = 124;
                aimX2 = 202;
                aimY2 = 168;
                break;
            case 4:
                aimX1 = 194;
                aimY1 = 172;
                aimX2 = 155;
                aimY2 = 128;
        }

    }

    private void drawScene2(Graphics g) {
      try {
          // Anchor 20 is Graphics.TOP | Graphics.LEFT.
          g.drawImage(this.backgroundImage3, 0, 0, 20);
          g.drawImage(this.helpButton, 36, 239, 20);
          g.drawImage(this.arrowLeftImage, 46, 247, 20);
          g.drawImage(this.arrowRightImage, 173, 247, 20);
          g.drawImage(this.arrowRightImage, 173, 247, 20);
          g.drawImage(this.helpIcons[0], 22, 115, 20);

          int index;
          for(index = 1; index < this.helpIcons.length; ++index) {
              // Icon i is shown at checkpoint i-1 only while level i-1 is unlocked.
              if (this.inputMap[index - 1][0] == 1) {
                  g.drawImage(this.helpIcons[index], checkpointXs[index - 1], checkpointYs[index - 1], 20);
              }
          }

          int offset;
          if (currentLevel >= 1 && this.aimVisible) {
              for(index = 0; index < currentLevel; ++index) {
                  setAimLine(index);

                  // The five offsets -2..2 shift both x ends, so each path is drawn 5 pixels wide.
                  for(offset = -2; offset < 3; ++offset) {
                      g.setColor(255, 0, 0);
                      g.drawLine(aimX1 + offset, aimY1, aimX2 + offset, aimY2);
                  }
              }
          }

          g.setClip(0, 0, 500, 500);
          g.setColor(16777215);
          // The x position works out to 89 minus the text length. A 9-character hint starts at
          // x=80.
          this.textRenderer.drawString(g, this.hintLines[currentLevel], 80 - this.hintLines[currentLevel].length() - 15 + 24, 245, 0, 0);

          if ((this.aimVisible || this.optionsChanged) && currentLevel == 0 && this.inputMap[currentLevel][0] == 1) {
              setAimLine(0);

              for(index = -2; index < 3; ++index) {
                  g.setColor(255, 0, 0);
                  g.drawLine(aimX1 + index, aimY1, aimX2 + index, aimY2);
              }

              ++blinkCounter2;
              // Frames 1..9 show the glow and cursor and frames 10..15 hide them. Frame 16 resets
              // the counter, so the blink repeats every 16 frames.
              if (blinkCounter2 > 0 && blinkCounter2 < 10) {
                  g.drawImage(this.glowImage, checkpointXs[0] - 3, checkpointYs[0] - 4, 20);
                  g.drawImage(this.cursorImage, checkpointXs[0] - 10 - 16, checkpointYs[0] - 8 + 8, 20);
              } else if (blinkCounter2 > 15 && blinkCounter2 < 25) {
                  blinkCounter2 = 0;
              }

              currentText = "SELECT";
              drawAnimatedScene = "MENU";
          }

          if (this.optionsChanged&& this.inputMap[currentLevel][0] == 1) {
              if (currentLevel >= 1) {
                  drawLevelSelection(g);
                  currentText = "SELECT";
                  drawAnimatedScene = "MENU";
              }
          }     

          if (this.aimVisible && this.inputMap[currentLevel][0] == 1&& currentLevel !=0) {
              // The arrays are reallocated every frame, and 200 caps the number of points
              // computeLinePath can record.
              pathX = new int[200];
              pathY = new int[200];
              setAimLine(currentLevel);
              int lineOffset;
              for(lineOffset = -2; lineOffset < 3; ++lineOffset) {
                  computeLinePath(aimX1 + lineOffset, aimY1, aimX2 + lineOffset, aimY2);
                  g.setColor(255, 0, 0);
                  // bonusScore is the animation frame. Each frame extends the line by one path
                  // point from the start toward the end.
                  g.drawLine(aimX1 + lineOffset, aimY1, pathX[bonusScore], pathY[bonusScore]);
                  if (bonusScore < levelCount - 1) {
                      g.drawImage(this.cursorImage, pathX[bonusScore] - 10, pathY[bonusScore] - 8, 20);
                  }
              }

              // All five offset paths have the same length, so levelCount from the last call marks
              // the end of the animation.
              if (bonusScore >= levelCount - 1) {
                  drawLevelSelection(g);
                  currentText = "SELECT";
                  drawAnimatedScene = "MENU";
                  // Returning here keeps the "SELECT"/"MENU" labels that the clearing below would
                  // blank.
                  return;
              }

              currentText = "";
              drawAnimatedScene = "";
              ++bonusScore;
          }
      } catch (Exception ex) {
          Exception e = ex;
          ex.printStackTrace();
          e.printStackTrace();
      }
    }
    
    /**
     * Requires currentLevel >= 1, because it reads checkpointXs[currentLevel - 1]. It also reads
     * checkpointXs[currentLevel], so the checkpoint arrays must be longer than currentLevel.
     */
    private void drawLevelSelection(Graphics g) {
        try {
            // This shares blinkCounter2 with drawScene2, so each call in the same frame advances
            // the blink.
            ++blinkCounter2;
            g.drawImage(this.helpIcons[currentLevel], checkpointXs[currentLevel - 1], checkpointYs[currentLevel - 1], 20);
            g.setColor(16777215);
            if (blinkCounter2 > 0 && blinkCounter2 < 10) {
                g.drawImage(this.glowImage, checkpointXs[currentLevel] - 3, checkpointYs[currentLevel] - 3, 20);
                g.drawImage(this.cursorImage, checkpointXs[currentLevel] - 10, checkpointYs[currentLevel] - 8, 20);
            } else if (blinkCounter2 > 15 && blinkCounter2 < 25) {
                blinkCounter2 = 0;
            }

            if (this.optionsChanged) {
                // These are the setAimLine endpoints with start and end swapped. The drawn
                // segments match, but afterwards the aim fields hold the level-0 values in swapped
                // order.
                for(int level = currentLevel; level >= 0; --level) {
                    switch(level) {
                    case 0:
                        aimX2 = 50;
                        aimY2 = 118;
                        aimX1 = 87;
                        aimY1 = 78;
                        break;
                    case 1:
                        aimX2 = 99;
                        aimY2 = 83;
                        aimX1 = 98;
                        aimY1 = 184;
                        break;
                    case 2:
                        aimX2 = 113;
                        aimY2 = 191;
                        aimX1 = 191;
                        aimY1 = 118;
                        break;
                    case 3:
                        aimX2 = 201;
                        aimY2 = 124;
                        aimX1 = 202;
                        aimY1 = 168;
                        break;
                    case 4:
                        aimX2 = 194;
                        aimY2 = 172;
                        aimX1 = 155;
                        aimY1 = 128;
                    }

                    for(int offset = -2; offset < 3; ++offset) {
                        g.setColor(255, 0, 0);
                        g.drawLine(aimX1 + offset, aimY1, aimX2 + offset, aimY2);
                    }
                }
            }
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
