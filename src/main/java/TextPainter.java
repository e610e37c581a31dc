import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text: single strings at a point, and the numbered texts of the popups, story,
 * briefing, dialogue, news and Mom screens, word-wrapped and scrolled a line at a time with
 * up/down or 2/8. The first line shown is scrollPosition, so the game setting it to 0 restarts the
 * text at its first line.
 */
public class TextPainter {

    public static int scrollPosition;

    /** The last first line that still fills the lines given to the last drawTextById call. */
    private static int maxScroll;

    private static final int TITLE_STYLE = 27;

    /** Room kept free at the right edge: the window's font draws a few pixels wider than it measures. */
    private static final int EDGE_MARGIN = 8;

    private static final String[] TEXTS = {
        // 0 About, 1 Credits, 2 Help
        "Five days of trouble in the city, and only you and your bike can sort it out. Race rivals"
            + " through the traffic, crack a slang quiz, walk to the beat and defuse a bomb. Finish a"
            + " level to unlock the next.",
        "Design, art, music and code by the game's development team. Thanks for playing, and say"
            + " hi to Mom!",
        "Up/Down or 2/8 change lanes and scroll text. Left/Right or 4/6 move and choose."
            + " 5 or Enter fires and marks switches. The left soft key selects and confirms; the"
            + " right soft key goes back or pauses the game.",
        // 3 the new-game story
        "Five days, five troubles. A raid at Kancha Bar, a fire, a Mayor who won't say sorry, a"
            + " girl in danger and a bomb on Police Day. Get on your bike and make Mom proud.",
        // 4-8 level briefings
        "Kancha Bar: race through the city traffic to the bar. Change lanes with 2 and 8, dodge"
            + " the cars, buses and cones, and get ahead of the jeep before the time runs out.",
        "Socha Toh Locha: a rival biker wants to get there first. Beat him through the trucks and"
            + " trailers. Win, and a slang quiz waits for you.",
        "The Mayor: get to the Mayor's house ahead of the white car. Keep clear of taxis,"
            + " ambulances and trucks, and don't lose all your lives.",
        "Suicide Attempt: someone is about to do something foolish, and a media van is racing you"
            + " there. Beat it, then walk to the beat with keys 4 and 6.",
        "Police Day: no rival today, just the road. Stay alive in the traffic until you reach the"
            + " shoot. Then defuse the bomb: press 5 or Enter when the marker is on a switch.",
        // 9-10 level 1 dialogue
        "You beat the jeep!",
        "Let's raid the bar!",
        // 11-14 level 2 dialogue
        "I won. Pay up!",
        "The place is on fire!",
        "Then talk less, run!",
        "First, a slang test!",
        // 15-16 level 3 dialogue
        "Sorry, I was wrong.",
        "Say it to the whole city.",
        // 17-22 level 4 dialogue
        "Why did you stop me?",
        "Life is worth living.",
        "He will never marry me.",
        "Leave that to me.",
        "Marry her, or else...",
        "Okay, okay, I will!",
        // 23-27 level 5 dialogue
        "Shots fired on the set!",
        "And there's a bomb too!",
        "Where is it?",
        "In the music system!",
        "Stand back, I'll fix it.",
        // 28-32 news under the level headlines
        "Police raided Kancha Bar last night after a daring bike ride through the city traffic."
            + " The bar stays shut until further notice.",
        "A fire broke out at Socha Toh Locha. Everyone got out in time, thanks to a biker who"
            + " raced there first.",
        "The Mayor has said sorry to the city in public. Sources say a young biker made him see"
            + " sense.",
        "Suhasi, saved just in time from a suicide attempt, got married today. The whole street"
            + " is dancing at the wedding.",
        "Shots were fired at a film shoot on Police Day, and a bomb was found on the set. The"
            + " countdown is on.",
        // 33-37 Mom after a lost level
        "Son, you lost the race to Kancha Bar? Ride faster, keep away from the traffic and try"
            + " again!",
        "Your rival got there first! Watch the trucks and trailers, change lanes early and try"
            + " again.",
        "The Mayor won't say sorry to a loser! Keep clear of the taxis and ambulances and race"
            + " again.",
        "Someone needed you and you were late! Beat the media van this time. Try again.",
        "You ran out of time, son. Police Day needs you at the shoot. Dodge the traffic and try"
            + " again.",
        // 38 the last Mom screen
        "Well done, son! Five days, five troubles, and you sorted out every one. Now come home,"
            + " dinner is ready. The End."
    };

    private final int screenWidth;
    private final int screenHeight;
    private final Font plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    // The last wrapped text, kept so that a text is not wrapped again on every paint.
    private int wrappedId = -1;
    private int wrappedWidth;
    private String[] wrapped;

    public TextPainter(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Up (-1 or 2) scrolls the shown text one line up and down (-2 or 8) one line down, within
     * 0 and the last first line of the text last drawn by drawTextById. Other keys are ignored.
     */
    public static void handleKey(int keyCode) {
        int line = scrollPosition;
        if (keyCode == -1 || keyCode == 50) {
            line--;
        } else if (keyCode == -2 || keyCode == 56) {
            line++;
        } else {
            return;
        }
        if (line > maxScroll) {
            line = maxScroll;
        }
        if (line < 0) {
            line = 0;
        }
        scrollPosition = line;
    }

    /**
     * Draws s with its top-left at x, y: white for colour 0, black for colour 1, in the title
     * font for style 27 and the small plain font otherwise.
     */
    public void drawText(Graphics g, String s, int x, int y, int style, int colour) {
        if (s == null) {
            return;
        }
        int oldColour = g.getColor();
        Font oldFont = g.getFont();
        g.setFont(style == TITLE_STYLE ? titleFont : plainFont);
        g.setColor(colour == 1 ? 0x000000 : 0xFFFFFF);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
        g.setFont(oldFont);
        g.setColor(oldColour);
    }

    /**
     * Draws text id word-wrapped to width pixels, but no further than the screen's right edge: at
     * most lines lines, lineHeight apart, starting at the scroll position and clipped to the
     * screen. An unknown id draws nothing.
     */
    public void drawTextById(int id, Graphics g, int x, int y, int width, int lines, int colour, int lineHeight) {
        if (id < 0 || id >= TEXTS.length) {
            return;
        }
        width = Math.min(width, screenWidth - x - EDGE_MARGIN);
        if (id != wrappedId || width != wrappedWidth) {
            wrapped = wrap(TEXTS[id], width);
            wrappedId = id;
            wrappedWidth = width;
        }
        maxScroll = Math.max(0, wrapped.length - lines);
        int first = Math.min(scrollPosition, maxScroll);

        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(0, 0, screenWidth, screenHeight);
        for (int i = 0; i < lines && first + i < wrapped.length; i++) {
            drawText(g, wrapped[first + i], x, y + i * lineHeight, 0, colour);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    // Splits text at spaces into lines no wider than width; a longer single word gets its own line.
    private String[] wrap(String text, int width) {
        Vector result = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            if (word.length() == 0) {
                continue;
            }
            String joined = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && plainFont.stringWidth(joined) > width) {
                result.addElement(line);
                line = word;
            } else {
                line = joined;
            }
        }
        if (line.length() > 0) {
            result.addElement(line);
        }
        String[] lines = new String[result.size()];
        result.copyInto(lines);
        return lines;
    }
}
