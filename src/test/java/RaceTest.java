import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.Arrays;

import org.junit.Test;

/** Issue 5: the race (state 27) on its paintGame (mode 1) and paintGame2 (mode 2) paths, and the pause menu (41). */
public class RaceTest extends GameHarness {

    /** Each obstacle kind: x array, lane array, hit width field, "gone" counter and the value it is gone from. */
    static final Object[][] KINDS = {
        {"bicycleX", "bicycleLane", "bicycleFrameWidth", "bicycleHits", 1},
        {"coinX", "coinY", "coinSize", "coinActive", 1},
        {"accelRates", "laneB", "midItemSize", "barrierHeights", 1},
        {"birdX", "birdY", "birdSize", "bicycleFlag", 1},
        {"flyX", "dragCoeffs", "fadeLevel2", "flyActive", 1},
        {"bombX", "bombY", "bombSize", "bombHits", 5},
        {"dampingRates", "hazardY", "bikeWidth", "hazardState", 3},
    };

    /** Opens the race from the menu as the briefing's F1 does, and waits out the 1-2-3-GO intro. */
    static void startRace(int mode) throws Exception {
        if (state() < 4) {
            toMenu();
        }
        set("gameMode", mode);
        enter(27);
        waitOutTheIntro();
    }

    /** Waits for the race's first paint, then for the end of its 1-2-3-GO intro. */
    static void waitOutTheIntro() throws Exception {
        shown(27);
        waitFor("the end of the race's 1-2-3-GO", 20000, () -> !flag("finished") && !flag("paused"));
    }

    /** What a player sees: a live obstacle in lane (0-2) from just behind the rider to 160 px ahead. */
    static boolean blocked(int lane) throws Exception {
        int y = ((int[]) get("lanePositions"))[lane];
        int x = getInt("cameraX");
        int w = getInt("gaugeSegmentWidth");
        for (Object[] k : KINDS) {
            int[] xs = (int[]) get((String) k[0]);
            int[] ys = (int[]) get((String) k[1]);
            int[] gone = (int[]) get((String) k[3]);
            int size = getInt((String) k[2]);
            for (int i = 0; i < xs.length; i++) {
                if (ys[i] == y && gone[i] < (Integer) k[4] && xs[i] + size + 6 >= x && xs[i] <= x + w + 160) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Holds 6 (accelerate) and moves with 2/8 to a free lane, until the race leaves state 27. */
    static void race() throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (state() == 27) {
            assertTrue("the race still on after 90 s", System.currentTimeMillis() < end);
            int lane = getInt("laneIndex2");
            if (!flag("paused") && blocked(lane)) {
                if (lane != 0 && !blocked(lane - 1)) {
                    press(50);
                } else if (lane != 2 && !blocked(lane + 1)) {
                    press(56);
                } else {
                    Thread.sleep(5);
                }
            } else if (!flag("paused")) {
                press(54);
            } else {
                Thread.sleep(20);
            }
        }
    }

    /** Waits, pressing nothing, for the time shown in the HUD to run out; the minutes are skipped. */
    static void waitOutTheClock() throws Exception {
        set("lives2", 0);
        waitFor("the end of the time", 30000, () -> state() != 27);
    }

    @Test
    public void modeOneIsWonByCoveringTheDistance() throws Exception {
        startRace(1);
        race();
        waitState(23);
        assertTrue("distance covered", getInt("distance3") > 2000);
    }

    @Test
    public void modeOneIsLostWhenTheTimeRunsOut() throws Exception {
        startRace(1);
        waitOutTheClock();
        assertEquals(36, state());
    }

    @Test
    public void modeTwoIsWonByOvertakingTheRival() throws Exception {
        startRace(2);
        race();
        waitState(23);
        assertTrue("rival overtaken", flag("debugDraw"));
    }

    @Test
    public void modeTwoIsLostWhenTheTimeRunsOut() throws Exception {
        startRace(2);
        waitOutTheClock();
        assertEquals(37, state());
    }

    @Test
    public void modeFiveHasNoRivalAndIsWonByCoveringTheDistance() throws Exception {
        startRace(5);
        set("distance3", 1800);
        race();
        waitState(23);
        assertTrue("no rival to overtake", !flag("debugDraw"));
    }

    /** Takes every obstacle off the road, so that a test can place one alone. */
    static void clearRoad() throws Exception {
        for (Object[] k : KINDS) {
            Arrays.fill((int[]) get((String) k[0]), 5000);
        }
    }

    @Test
    public void aBicycleStillStandsAfterTheSmashObstacleOfItsSlotWasHit() throws Exception {
        startRace(2);
        set("laneIndex2", 0);
        clearRoad();
        Arrays.fill((int[]) get("hazardState"), 3);
        ((int[]) get("bicycleX"))[0] = getInt("cameraX");
        waitFor("the rider hitting the bicycle", 3000, () -> ((int[]) get("bicycleHits"))[0] > 0);
        waitFor("the hit's penalty taken, before the next race", 3000, () -> !flag("demoMode"));
    }

    @Test
    public void theRivalKeepsItsLaneBesideAnObstacleInAnotherLane() throws Exception {
        startRace(2);
        set("laneIndex2", 2);
        clearRoad();
        int[] lanes = (int[]) get("lanePositions");
        set("distance3", 100);
        set("currentTime", 100);
        set("baseSpeed", lanes[1]);
        ((int[]) get("hazardY"))[0] = lanes[0];
        ((int[]) get("dampingRates"))[0] = 100;
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(2)) {
            assertEquals("the rival's lane", lanes[1], getInt("baseSpeed"));
        }
    }

    /** The time left in ticks of the HUD clock (lives2 minutes, levelTimer seconds). */
    static int clock() throws Exception {
        return getInt("lives2") * 61 + getInt("levelTimer");
    }

    @Test
    public void thePauseMenuResumesTheRaceWhereItWasAndLeadsToTheMainMenu() throws Exception {
        startRace(2);
        for (int i = 0; i < 5; i++) {
            press(54);
        }
        press(RIGHT_SOFT);
        assertEquals(41, state());
        int distance = getInt("distance3");
        int time = clock();
        Thread.sleep(300);
        assertEquals("the clock stands still", time, clock());

        clearText();
        press(UP);
        press(FIRE);
        waitText("Sound/OFF");
        press(DOWN);
        press(LEFT_SOFT);
        assertEquals(27, state());
        assertTrue("resumed, not restarted", !flag("finished") && distance > 0 && getInt("distance3") >= distance);
        waitFor("the clock going on", 5000, () -> clock() < time);

        press(RIGHT_SOFT);
        press(DOWN);
        press(FIRE);
        waitState(4);
    }
}
