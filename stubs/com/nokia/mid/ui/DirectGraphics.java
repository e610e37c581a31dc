// A small stand-in for the Nokia UI API (com.nokia.mid.ui), written for this project
// so the game runs in MicroEmulator, which does not ship that API.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/** Extra drawing operations on top of a Graphics. */
public interface DirectGraphics {

    /** Manipulation flag: mirror the image left to right. */
    int FLIP_HORIZONTAL = 8192;

    /** Draws img at (x, y) with the given anchor, transformed by manipulation (0 or FLIP_HORIZONTAL). */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
