// A small stand-in for the Nokia UI API (com.nokia.mid.ui), written for this project
// so the game runs in MicroEmulator, which does not ship that API.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/** A canvas that covers the whole screen. */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
