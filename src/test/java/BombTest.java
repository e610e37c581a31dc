/*
 * Plays the bomb screen by presses timed to the moving marker. It checks three outcomes: which
 * switch pairs defuse the bomb, that a countdown reaching its end loses, and that the right soft
 * key pauses. Each test starts through startBomb, which waits on elapsedTime past the instructions
 * before pressing anything. mark follows the marker the way a player watches it, and waitJudged
 * waits until the game has finished judging a pair.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Issue 8: the bomb after level 5 (state 42), its result (43) and the ending (21, 46). */
public class BombTest extends GameHarness {

    /** Opens the bomb as the level-complete screen of level 5 does, and waits out the instructions. */
    static void startBomb() throws Exception {
        // Below state 4 the game is still on its start screens, so the menu is reached first.
        if (state() < 4) {
            toMenu();
        }
        set("gameMode", 5);
        enter(42);
        waitFor("the end of the instructions", 10000, new Condition() {
            public boolean holds() throws Exception {
                // elapsedTime above 100 is taken as the end of the instructions.
                return getInt("elapsedTime") > 100;
            }
        });
    }

    static int width(String image) throws Exception {
        return ((Image) get(image)).getWidth();
    }

    /** Waits, as a player watching the marker, until it is over switch i, then presses 5. */
    static void mark(final int i) throws Exception {
        waitFor("the marker over switch " + (i + 1), 20000, new Condition() {
            public boolean holds() throws Exception {
                // The marker's point is markerX plus the marker image's width minus half a switch
                // image's width, and switch i sits at firstSlotX + i * slotSpacing. Example: with
                // firstSlotX 20 and slotSpacing 40, i = 2 gives 100. The wait ends when the marker
                // point is within 6 pixels of that slot and no earlier press is still marked.
                int marker = getInt("markerX") + width("markerImage") - width("offBlueImage") / 2;
                int slot = i * getInt("slotSpacing") + getInt("firstSlotX");
                return Math.abs(marker - slot) <= 6 && !flag("markerPressed");
            }
        });
        // 53 is the key code of 5; the next wait sees buttonPressed[i] turn 1.
        press(53);
        waitFor("switch " + (i + 1) + " marked", 5000, new Condition() {
            public boolean holds() throws Exception {
                return ((byte[]) get("buttonPressed"))[i] == 1;
            }
        });
    }

    static void waitJudged() throws Exception {
        waitFor("the pair judged", 5000, new Condition() {
            public boolean holds() throws Exception {
                // hitCount back at 0 marks the pair as judged and cleared.
                return getInt("hitCount") == 0;
            }
        });
    }

    @Test
    public void threePairsOnSwitchesOneAndThreeDefuseTheBombAndTheEndingLeadsToTheMenu() throws Exception {
        startBomb();
        // Switches one and three, indices 0 and 2, are the winning pair: two pairs raise
        // redPairStreak to 1 then 2, and the third ends in state 43 with bombDefused set.
        for (int pair = 1; pair <= 2; pair++) {
            mark(0);
            mark(2);
            waitJudged();
            assertEquals(pair, getInt("redPairStreak"));
        }
        mark(0);
        mark(2);
        waitState(43);
        assertTrue("won", flag("bombDefused"));

        // After a win, the left soft key goes through states 21 and 46, where Mom's last text 38
        // shows, back to the menu.
        press(LEFT_SOFT);
        waitState(21);
        press(LEFT_SOFT);
        waitState(46);
        clearText();
        waitText("#38");
        press(LEFT_SOFT);
        waitState(4);
    }

    @Test
    public void marksOnSwitchesTwoAndFourLose() throws Exception {
        startBomb();
        // Switches two and four end the bomb at once without a defuse.
        mark(1);
        mark(3);
        waitState(43);
        assertFalse("lost", flag("bombDefused"));
    }

    @Test
    public void theCountdownRunningOutLosesAndTheRightSoftKeyPauses() throws Exception {
        startBomb();
        // The right soft key pauses into state 41; the left soft key resumes state 42.
        press(RIGHT_SOFT);
        waitState(41);
        press(LEFT_SOFT);
        waitState(42);
        set("countdown", 1);
        waitState(43);
        assertFalse("lost", flag("bombDefused"));
    }
}
