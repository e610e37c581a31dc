/*
 * Loads each listed MIDI resource into a static array of realized, prefetched players, and
 * switches tracks by index: play first stops the player at currentIndex, then starts the requested
 * one and records it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class MidiPlayer {

    public static Player[] players;
    public int currentIndex = 0;
    private String[] resourcePaths = new String[]{"/title.mid", "/snd_bg.mid"};

    // Loads and prefetches a MIDI player for each resource
    public MidiPlayer(MainMidlet midlet) {
        try {
            players = new Player[resourcePaths.length];
            InputStream inputStream = null;
            for (int i = 0; i < resourcePaths.length; i++) {
                inputStream = getClass().getResourceAsStream(resourcePaths[i]);
                players[i] = Manager.createPlayer(inputStream, "audio/midi");
                players[i].realize();
                // Prefetching at load time lets a later start begin playback with less delay.
                players[i].prefetch();
                inputStream.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void stopCurrent() {
        try {
            // Only a STARTED player is stopped; a prefetched one is left as is.
            int state = players[currentIndex].getState();
            if (state == Player.STARTED) {
                players[currentIndex].stop();
            }
            currentIndex = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void play(int step) {
        try {
            stopCurrent();
            players[step].start();
            // Set only after start succeeds; if start throws, currentIndex stays 0 from
            // stopCurrent.
            currentIndex = step;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
