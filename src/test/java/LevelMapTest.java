/*
 * Walks the level map by keys: the cursor passing over locked levels, a level's briefing opening
 * its race, and an unlock that a new canvas reads back from the record store. The methods run in
 * name order and share the game's state. Test c depends on finishing level one and leaves level
 * two open. Test d then calls persistRecord on both store names for levels 1 and 2 and requires
 * that no record store remains.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Issue 4: the level map (state 39), a level's briefing (11) and the unlocks in the record store.
 * Runs in name order: the unlock test leaves level 2 open.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelMapTest extends GameHarness {

    /** New Game, then F1 on its story, as a player reaches the map. */
    static void toMap() throws Exception {
        // New Game is menu item 0; its story is state 20, and its left soft key opens the map,
        // state 39.
        MenuTest.menu();
        MenuTest.pick(0);
        waitState(20);
        press(LEFT_SOFT);
        shown(39);
    }

    /**
     * Takes any canvas, not only the harness's, so a newly built one can be read; level is
     * zero-based, 1 meaning level two.
     */
    static byte unlocked(Object canvas, int level) throws Exception {
        Field f = GameCanvas.class.getDeclaredField("levelUnlocks");
        f.setAccessible(true);
        return ((byte[][]) f.get(canvas))[level][0];
    }

    @Test
    public void a_mapShowsLevelOneAndTheCursorStaysOffLockedLevels() throws Exception {
        toMap();
        clearText();
        waitText("Kancha Bar");
        // With level two locked, RIGHT leaves currentLevel at 0.
        press(RIGHT);
        assertEquals("level 2 is locked", 0, getInt("currentLevel"));
        press(RIGHT_SOFT);
        waitState(4);
    }

    @Test
    public void b_levelOneOpensItsBriefingAndThenTheRace() throws Exception {
        toMap();
        press(LEFT_SOFT);
        waitState(11);
        assertEquals(1, getInt("gameMode"));
        clearText();
        // Level one's briefing is text 4, and fire starts its race.
        waitText("#4");
        press(FIRE);
        RaceTest.waitOutTheIntro();
    }

    @Test
    public void c_completingLevelOneUnlocksLevelTwoAndANewCanvasReadsItBack() throws Exception {
        set("gameMode", 1);
        // Leaving the news, state 24, in mode 1 counts as finishing level one.
        enter(24);
        press(LEFT_SOFT);
        shown(39);
        press(RIGHT);
        waitFor("the cursor on level 2", 5000, () -> getInt("currentLevel") == 1);
        clearText();
        waitText("Socha Toh Locha");
        // Fire waits until the path animation reaches its last step, pathLength - 1; requiring
        // pathLength above 0 keeps the wait from passing before a path exists.
        waitFor("the path to level 2", 10000, () -> getInt("pathLength") > 0 && getInt("pathStep") >= getInt("pathLength") - 1);
        press(FIRE);
        waitState(11);
        assertEquals(2, getInt("gameMode"));
        waitText("#5");

        // A second canvas reads the unlocks anew, so level two open and level three closed must
        // come from the record store.
        GameCanvas restarted = new GameCanvas((MainMidlet) midlet);
        assertEquals("level 2 read back from the record store", 1, unlocked(restarted, 1));
        assertEquals(0, unlocked(restarted, 2));
    }

    @Test
    public void d_savedStoresCanBeDeleted() throws Exception {
        // After persistRecord runs with 1 and 2 for both gameNo and levelLock, listRecordStores
        // must report none.
        call("persistRecord", 1, "gameNo");
        call("persistRecord", 1, "levelLock");
        call("persistRecord", 2, "gameNo");
        call("persistRecord", 2, "levelLock");
        String[] stores = RecordStore.listRecordStores();
        assertTrue("deleted: " + Arrays.toString(stores), stores == null || stores.length == 0);
    }
}
