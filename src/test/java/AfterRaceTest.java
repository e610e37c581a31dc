/*
 * Drives the screens that follow a race: the dialogue pages, the news page, Mom's message after a
 * lost level, and the retry or menu choice from it. Each test puts the canvas in a state through
 * changeState. It then checks two things: the text ids the recording painter saw drawn, and the
 * state each soft key leads to.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Issue 6: after the race: the dialogue (23), the news (24) and Mom's messages (36, 37). */
public class AfterRaceTest extends GameHarness {

    /**
     * gameMode is set before the state change so the entered screen finds the level it belongs to.
     * The drawn-text record is cleared after the first paint so later waits see only this screen.
     */
    static void enter(int mode, int state) throws Exception {
        if (state() < 4) {
            toMenu();
        }
        set("gameMode", mode);
        enter(state);
        clearText();
    }

    @Test
    public void wonLevelOnePagesToTheNewsAndF1UnlocksLevelTwoOnTheMap() throws Exception {
        // State 31 moves on by itself to the dialogue, state 23, whose level-one pages are texts 9
        // and 10; each left soft key turns one page.
        enter(1, 31);
        waitState(23);
        waitText("#9");
        press(LEFT_SOFT);
        waitText("#10");
        press(LEFT_SOFT);
        shown(24);
        // Cleared once the news is painted, so the headline and text 28 must come from this
        // screen.
        clearText();
        waitText("Raid at Kancha Bar!");
        waitText("#28");
        press(LEFT_SOFT);
        waitState(39);
        // Row 1 of levelUnlocks is level two, so 1 there means it opened.
        assertEquals(1, ((byte[][]) get("levelUnlocks"))[1][0]);
    }

    @Test
    public void levelTwoHasFourPagesAndItsNewsLeadsToTheQuiz() throws Exception {
        enter(2, 23);
        // Level two has four pages, texts 11 to 14, and the state stays 23 until the last is
        // passed.
        for (int page = 11; page <= 14; page++) {
            waitText("#" + page);
            assertEquals(23, state());
            press(LEFT_SOFT);
        }
        shown(24);
        waitText("Socha toh Locha mein lagi aag!");
        press(LEFT_SOFT);
        // Level two's news leads to the quiz, state 14, not to the map.
        waitState(14);
    }

    @Test
    public void aLostRaceShowsMomsMessageAndF1GoesBackToTheMap() throws Exception {
        // Mom's text for mode n is 32 + n: 33 for mode 1, 34 for mode 2.
        enter(1, 36);
        waitText("#33");
        press(LEFT_SOFT);
        waitState(39);
        enter(2, 37);
        waitText("#34");
        press(LEFT_SOFT);
        waitState(39);
    }

    /** Mode 2: rides the last metres of the race with 6 while the rival is still ahead. */
    static void endBehindTheRival() throws Exception {
        set("raceDistance", 1990);
        // 54 is the key code of 6; with raceDistance near the end, it is pressed until gameOver
        // turns true.
        while (!((Boolean) get("gameOver")).booleanValue()) {
            press(54);
        }
        waitState(38);
        clearText();
        waitText("#34");
    }

    @Test
    public void endingBehindTheRivalShowsMomAndF1RetriesTheRaceF2GoesToTheMenu() throws Exception {
        RaceTest.startRace(2);
        endBehindTheRival();
        press(LEFT_SOFT);
        RaceTest.waitOutTheIntro();
        // riderX at 0 shows the retry restarted the race.
        assertEquals(0, getInt("riderX"));
        endBehindTheRival();
        press(RIGHT_SOFT);
        waitState(4);
    }
}
