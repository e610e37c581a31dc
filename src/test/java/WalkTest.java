/*
 * Drives the beat walk through the harness. startWalk enters state 44 in gameMode 5 and waits for
 * elapsedTime to pass 100. prompt waits for a round to open and returns the key it asks for. The
 * tests then press the right key, the wrong key or no key, and check lives, the hit and miss
 * flags, and the state the walk ends in: 22 after a fall, 13 when time runs out, 41 while paused,
 * and 39 after the left soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** Issue 9: the walk to the beat after level 4 (state 44) and its results (13, 22). */
public class WalkTest extends GameHarness {

    /**
     * These are the key codes of the keypad digits '4' and '6'; a targetSide of 0 asks for 4, and
     * any other value asks for 6.
     */
    static final int KEY_4 = 52, KEY_6 = 54;

    /** Opens the walk as the level-complete screen of level 4 does, and waits out the instructions. */
    static void startWalk() throws Exception {
        // The start-up screens run only while the state is below 4, so a second walk in the same
        // test starts from where the first one left off.
        if (state() < 4) {
            toMenu();
        }
        set("gameMode", 5);
        enter(44);
        waitFor("the end of the instructions", 10000, new Condition() {
            public boolean holds() throws Exception {
                return getInt("elapsedTime") > 100;
            }
        });
    }

    /** Waits for the prompt of a fresh round; returns the key it asks for. */
    static int prompt() throws Exception {
        waitFor("a round's prompt", 10000, new Condition() {
            public boolean holds() throws Exception {
                int s = getInt("beatTick");
                // A beatTick from 1 to 10 is taken as a fresh round's prompt.
                return s >= 1 && s <= 10;
            }
        });
        return getInt("targetSide") == 0 ? KEY_4 : KEY_6;
    }

    /** Three wrong keys cost the three lives; the fall ends in state 22, and F1 leads to the map. */
    static void loseByWrongKeys() throws Exception {
        // Here i is the life count expected after each wrong key: 2, then 1, then 0 from a start
        // of 3. It is copied into a final variable for the anonymous Condition.
        for (int i = 2; i >= 0; i--) {
            final int lives = i;
            // Presses the opposite of the key the prompt asks for.
            press(prompt() == KEY_4 ? KEY_6 : KEY_4);
            waitFor("a life lost and the red mark", 5000, new Condition() {
                public boolean holds() throws Exception {
                    return getInt("lives") == lives && (flag("leftMiss") || flag("rightMiss"));
                }
            });
        }
        // Right after the third miss the state is still 44, and only later does it turn to 22.
        assertEquals("the fall plays", 44, state());
        waitState(22);
        press(LEFT_SOFT);
        waitState(39);
    }

    /**
     * Waits up to 5 s for lives to equal n exactly.
     */
    static void waitLives(final int n) throws Exception {
        waitFor(n + " lives", 5000, new Condition() {
            public boolean holds() throws Exception {
                return getInt("lives") == n;
            }
        });
    }

    @Test
    public void theRightKeyScoresAndTwoWalksInOneRunAreLostByWrongKeys() throws Exception {
        startWalk();
        press(prompt());
        waitFor("the green mark", 5000, new Condition() {
            public boolean holds() throws Exception {
                return flag("leftHit") || flag("rightHit");
            }
        });
        assertEquals(3, getInt("lives"));
        loseByWrongKeys();

        startWalk();
        // A new walk after a lost one starts again at 3 lives.
        assertEquals(3, getInt("lives"));
        loseByWrongKeys();
    }

    @Test
    public void aRoundWithoutAKeyCostsALifeAndTheRightSoftKeyPauses() throws Exception {
        startWalk();
        int lives = getInt("lives");
        // No key is pressed after the prompt, so the round passes unanswered and one life is lost.
        prompt();
        waitLives(lives - 1);
        assertTrue("the miss shows in the next prompt", flag("missedBeat"));

        press(RIGHT_SOFT);
        waitState(41);
        // The left soft key on the pause menu returns to the walk without changing lives.
        press(LEFT_SOFT);
        waitState(44);
        assertEquals(lives - 1, getInt("lives"));
    }

    @Test
    public void theTimeRunningOutWithLivesLeftWins() throws Exception {
        startWalk();
        set("secondsLeft", 1);
        // With secondsLeft set to 1, the clock runs out while lives remain.
        waitState(13);
        assertTrue(getInt("lives") > 0);
        press(LEFT_SOFT);
        waitState(39);
    }
}
