/*
 * Drives the main menu and the screens its items open, checking several things through the keys a
 * player presses. Those are: the states reached, the drawn texts, the soft-key labels, the menu's
 * wrap-around, the sound toggle and the title music. Three helpers support the tests. menu brings
 * the game to the menu from wherever the last test left it. serially runs code on the emulator's
 * event thread and hands its failure back. firstLine reads a text's first shown line from the
 * recording painter. pick moves the cursor only rightwards, so it relies on the same wrap-around
 * that one test checks.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The main menu (state 4) and what its items open, driven by the keys a player presses. The
 * methods run in name order: the music test needs the sound question the game starts with, and
 * the exit test ends the MIDlet, so it runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends GameHarness {

    /** Brings the game to the main menu: by its keys at the start, else by changeState on the event thread. */
    static void menu() throws Exception {
        // Up to state 2 the sound question is not yet answered, so the menu is reached by keys;
        // from any later state changeState(4) is called directly.
        if (state() <= 2) {
            toMenu();
        } else if (state() != 4) {
            serially(() -> call("changeState", 4));
        }
        waitState(4);
    }

    /**
     * A task that may throw, so reflective calls fit in a lambda.
     */
    interface Action {
        void run() throws Exception;
    }

    /** Runs a on the emulator's event thread, between paints and keys, and waits for it. */
    static void serially(final Action a) throws Exception {
        // One-element arrays let the event-thread lambda hand back its exception and its end to
        // this thread; a caught exception is rethrown here so the test fails.
        final Exception[] failure = {null};
        final boolean[] done = {false};
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                a.run();
            } catch (Exception e) {
                failure[0] = e;
            }
            done[0] = true;
        });
        waitFor("the event thread", 5000, () -> done[0]);
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Moves the menu cursor right to item, then confirms it with F1. */
    static void pick(int item) throws Exception {
        // Only RIGHT is pressed, so reaching an item left of the cursor relies on the menu
        // wrapping.
        while (getInt("menuIndex") != item) {
            press(RIGHT);
        }
        press(LEFT_SOFT);
    }

    /** The first line of text id that the screen draws now. */
    static String firstLine(int id) throws Exception {
        // drawTextById records "#id" and then, through drawText, each line it draws, so the entry
        // right after the mark is the first line shown. The record is cleared first so both come
        // from a new paint.
        final String mark = "#" + id;
        clearText();
        waitFor("text " + mark, 10000, () -> drawn.indexOf(mark) >= 0 && drawn.indexOf(mark) + 1 < drawn.size());
        return (String) drawn.elementAt(drawn.indexOf(mark) + 1);
    }

    static int musicState() {
        // The first MidiPlayer player's state, compared with Player.STARTED to tell whether music
        // plays.
        return MidiPlayer.players[0].getState();
    }

    @Test
    public void a_soundQuestionStartsTheTitleMusicAndLeavingTheTitleStopsIt() throws Exception {
        // A game past the question is sent back to state 2 so F1 there can start the title music.
        if (state() > 2) {
            serially(() -> call("changeState", 2));
        }
        waitState(2);
        press(LEFT_SOFT);
        // titleStep 23 is the same point toMenu waits for before pressing fire.
        waitFor("the title music", 5000, () -> musicState() == Player.STARTED);
        waitFor("the title animation", 10000, () -> getInt("titleStep") == 23);
        press(FIRE);
        waitFor("the title music to stop", 5000, () -> musicState() != Player.STARTED);
    }

    @Test
    public void helpAboutAndCreditsShowTheirTextScrollAndGoBack() throws Exception {
        // Each row is menu item, screen state and text id: Help 2, 7, 2; About 3, 8, 0; Credits 4,
        // 9, 1.
        int[][] items = {{2, 7, 2}, {3, 8, 0}, {4, 9, 1}};
        String[] titles = {"HELP", "ABOUT", "CREDITS"};
        for (int i = 0; i < items.length; i++) {
            menu();
            pick(items[i][0]);
            waitState(items[i][1]);
            clearText();
            waitText(titles[i]);
            final int id = items[i][2];
            final String top = firstLine(id);
            press(DOWN);
            // firstLine clears the record on every poll, so the waits compare new paints. DOWN
            // must change the top line, and UP must restore it.
            waitFor("text #" + id + " to scroll down", 5000, () -> !top.equals(firstLine(id)));
            press(UP);
            waitFor("text #" + id + " back at its top", 5000, () -> top.equals(firstLine(id)));
            press(RIGHT_SOFT);
            waitState(4);
        }
    }

    @Test
    public void menuWrapsFromTheFirstItemToTheLast() throws Exception {
        menu();
        // LEFT from item 0 wraps to the last item, Exit, and RIGHT wraps back to New Game.
        while (getInt("menuIndex") != 0) {
            press(LEFT);
        }
        press(LEFT);
        clearText();
        waitText("Exit");
        press(RIGHT);
        clearText();
        waitText("New Game");
    }

    @Test
    public void newGameShowsTheStoryAndF1OpensTheMap() throws Exception {
        menu();
        pick(0);
        waitState(20);
        clearText();
        // The story is text 3, with an OK label.
        waitText("#3");
        waitText("OK");
        press(LEFT_SOFT);
        waitState(39);
    }

    @Test
    public void softKeyLabelsFollowTheScreen() throws Exception {
        menu();
        clearText();
        waitText("SELECT");
        // The menu's right soft-key label is empty, while About, state 8, labels it BACK.
        assertEquals("", get("rightSoftKeyLabel"));
        pick(3);
        waitState(8);
        clearText();
        waitText("BACK");
        assertEquals("BACK", get("rightSoftKeyLabel"));
        press(RIGHT_SOFT);
        waitState(4);
    }

    @Test
    public void soundItemSwitchesBetweenOnAndOff() throws Exception {
        menu();
        // The labels are ordered from the current soundEnabled value, so the test holds whether
        // sound starts on or off.
        String[] labels = getInt("soundEnabled") == 1 ? new String[] {"Sound/ON", "Sound/OFF"}
                : new String[] {"Sound/OFF", "Sound/ON"};
        // Round 0 moves to item 1 and shows the current setting; rounds 1 and 2 toggle it, so the
        // labels alternate.
        for (int i = 0; i < 3; i++) {
            clearText();
            if (i == 0) {
                while (getInt("menuIndex") != 1) {
                    press(RIGHT);
                }
            } else {
                press(LEFT_SOFT);
            }
            waitText(labels[i % 2]);
        }
    }

    @Test
    public void keysWaitUntilTheNewScreenIsPainted() throws Exception {
        menu();
        // Both run in one event-thread task, before state 8 is painted, so the key must be ignored
        // and the state stays 8; a key pressed after the paint goes back.
        serially(() -> {
            call("changeState", 8);
            canvas.keyPressed(RIGHT_SOFT);
        });
        assertEquals(8, state());
        press(RIGHT_SOFT);
        waitState(4);
    }

    @Test
    public void z_exitAsksFirstThenEndsTheMidlet() throws Exception {
        // Runs last by name, since YES ends the MIDlet this class shares.
        menu();
        pick(5);
        waitState(10);
        clearText();
        waitText("Do you want");
        waitText("  to quit ?");
        waitText("YES");
        waitText("NO");
        // NO, the right soft key, returns to the menu; YES, the left, ends the MIDlet, seen when
        // MIDletBridge reports another current MIDlet.
        press(RIGHT_SOFT);
        waitState(4);
        pick(5);
        waitState(10);
        press(LEFT_SOFT);
        waitFor("the MIDlet to end", 10000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
