/*
 * MIDlet entry point that shows one GameCanvas, built in the constructor, whenever startApp runs.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {

    private GameCanvas screen;

    public MainMidlet() {
        screen = new GameCanvas(this);
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(screen);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    final void exitApp() {
        // destroyApp is called directly because notifyDestroyed does not invoke it.
        destroyApp(false);
        notifyDestroyed();
    }
}
