import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MainMidlet once per test class (surefire forks a JVM per class) in MicroEmulator's
 * headless mode, and drives it by its keys as a player does. Reads the game's private state by
 * reflection, and records the text that the screens hand to TextPainter.
 */
public abstract class GameHarness {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static MIDlet midlet;
    static GameCanvas canvas;
    /** Every string drawn through TextPainter since the last clearText(): drawText's text, or "#id". */
    static final Vector drawn = new Vector();

    /** Records what the game draws, then draws it as TextPainter does. */
    static class RecordingPainter extends TextPainter {
        RecordingPainter() {
            super(240, 320);
        }

        public void drawText(Graphics g, String s, int x, int y, int style, int colour) {
            drawn.addElement(s);
            super.drawText(g, s, x, y, style, colour);
        }

        public void drawTextById(int id, Graphics g, int x, int y, int width, int lines, int colour, int lineHeight) {
            drawn.addElement("#" + id);
            super.drawTextById(id, g, x, y, width, lines, colour, lineHeight);
        }
    }

    @BeforeClass
    public static void startGame() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320",
                "--appclassloader", "system", "MainMidlet"});
        Displayable current = null;
        long end = System.currentTimeMillis() + 10000;
        while (current == null && System.currentTimeMillis() < end) {
            midlet = MIDletBridge.getCurrentMIDlet();
            current = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
            Thread.sleep(20);
        }
        assertNotNull("the MIDlet shows its canvas", current);
        canvas = (GameCanvas) current;
        set("textRenderer", new RecordingPainter());
    }

    static Field field(String name) throws Exception {
        Field f = GameCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Object get(String name) throws Exception {
        return field(name).get(canvas);
    }

    static int getInt(String name) throws Exception {
        return ((Number) get(name)).intValue();
    }

    static void set(String name, Object value) throws Exception {
        field(name).set(canvas, value);
    }

    /** Calls a private method of the canvas; ints are passed as int. */
    static Object call(String name, Object... args) throws Exception {
        for (Method m : GameCanvas.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(canvas, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static boolean flag(String name) throws Exception {
        return ((Boolean) get(name)).booleanValue();
    }

    /** Calls changeState(s) on the event thread, as the keys do, and waits for its first paint. */
    static void enter(final int s) throws Exception {
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    call("changeState", s);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        shown(s);
    }

    /** Waits for state s and for the paint that ends its change (keys are taken again). */
    static void shown(int s) throws Exception {
        waitState(s);
        waitFor("the first paint of state " + s, 10000, new Condition() {
            public boolean holds() throws Exception {
                return !flag("stateChanged");
            }
        });
    }

    static int state() throws Exception {
        return getInt("gameState");
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(String what, long millis, Condition c) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!c.holds()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static void waitState(final int s) throws Exception {
        waitFor("state " + s, 20000, new Condition() {
            public boolean holds() throws Exception {
                return state() == s;
            }
        });
    }

    /** Waits until the game takes keys (not paused, and the screen has been painted), then presses. */
    static void press(int key) throws Exception {
        waitFor("keys accepted in state " + state(), 20000, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) get("paused")).booleanValue() && !((Boolean) get("stateChanged")).booleanValue();
            }
        });
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(key);
        Thread.sleep(60);
    }

    static void clearText() {
        drawn.removeAllElements();
    }

    /** Waits until the screens have drawn the given text (or "#id"). */
    static void waitText(final String s) throws Exception {
        waitFor("text " + s, 10000, new Condition() {
            public boolean holds() {
                return drawn.contains(s);
            }
        });
    }

    /** From the splash through the sound question (F1 = yes) and the title to the main menu. */
    static void toMenu() throws Exception {
        waitState(2);
        press(LEFT_SOFT);
        waitState(3);
        waitFor("the title animation", 10000, new Condition() {
            public boolean holds() throws Exception {
                return getInt("titleStep") == 23;
            }
        });
        press(FIRE);
        waitState(4);
    }
}
