import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.Arrays;

import org.junit.Test;

/** Issue 5: the race (state 27) on its paintGame (mode 1) and paintGame2 (mode 2) paths, and the pause menu (41). */
public class RaceTest extends GameHarness {

    /** Each obstacle kind: x array, lane y array, hit width field, "gone" counter and the value it is gone from. */
    static final Object[][] KINDS = {
        {"bicycleX", "bicycleY", "bicycleFrameWidth", "bicycleHits", 1},
        {"carX", "carY", "carWidth", "carDone", 1},
        {"autoRickshawX", "autoRickshawY", "autoRickshawWidth", "autoRickshawDone", 1},
        {"vehicleX", "vehicleY", "vehicleWidth", "vehicleDone", 1},
        {"heavyVehicleX", "heavyVehicleY", "heavyVehicleWidth", "heavyVehicleDone", 1},
        {"coneX", "coneY", "coneFrameWidth", "coneHits", 5},
        {"smashX", "smashY", "smashFrameWidth", "smashHits", 3},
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
        waitFor("the end of the race's 1-2-3-GO", 20000, () -> !flag("introPlaying") && !flag("paused"));
    }

    /** What a player sees: a live obstacle in lane (0-2) from just behind the rider to 160 px ahead. */
    static boolean blocked(int lane) throws Exception {
        int y = ((int[]) get("lanePositions"))[lane];
        int x = getInt("riderX");
        int w = getInt("riderFrameWidth");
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
            int lane = getInt("riderLane");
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
        set("timerMinutes", 0);
        waitFor("the end of the time", 30000, () -> state() != 27);
    }

    @Test
    public void modeOneIsWonByCoveringTheDistance() throws Exception {
        startRace(1);
        race();
        waitState(23);
        assertTrue("distance covered", getInt("raceDistance") > 2000);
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
        assertTrue("rival overtaken", flag("raceWon"));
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
        set("raceDistance", 1800);
        race();
        waitState(23);
        assertTrue("no rival to overtake", !flag("raceWon"));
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
        set("riderLane", 0);
        clearRoad();
        Arrays.fill((int[]) get("smashHits"), 3);
        ((int[]) get("bicycleX"))[0] = getInt("riderX");
        waitFor("the rider hitting the bicycle", 3000, () -> ((int[]) get("bicycleHits"))[0] > 0);
        waitFor("the hit's penalty taken, before the next race", 3000, () -> !flag("hitPenaltyPending"));
    }

    @Test
    public void theRivalKeepsItsLaneBesideAnObstacleInAnotherLane() throws Exception {
        startRace(2);
        set("riderLane", 2);
        clearRoad();
        int[] lanes = (int[]) get("lanePositions");
        set("raceDistance", 100);
        set("rivalX", 100);
        set("rivalY", lanes[1]);
        ((int[]) get("smashY"))[0] = lanes[0];
        ((int[]) get("smashX"))[0] = 100;
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(2)) {
            assertEquals("the rival's lane", lanes[1], getInt("rivalY"));
        }
    }

    /** The time left in ticks of the HUD clock (timerMinutes, timerSeconds). */
    static int clock() throws Exception {
        return getInt("timerMinutes") * 61 + getInt("timerSeconds");
    }

    @Test
    public void thePauseMenuResumesTheRaceWhereItWasAndLeadsToTheMainMenu() throws Exception {
        startRace(2);
        for (int i = 0; i < 5; i++) {
            press(54);
        }
        press(RIGHT_SOFT);
        assertEquals(41, state());
        int distance = getInt("raceDistance");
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
        assertTrue("resumed, not restarted", !flag("introPlaying") && distance > 0 && getInt("raceDistance") >= distance);
        waitFor("the clock going on", 5000, () -> clock() < time);

        press(RIGHT_SOFT);
        press(DOWN);
        press(FIRE);
        waitState(4);
    }
}
