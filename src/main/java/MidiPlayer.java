/*
 * Loads a MIDI resource into a looping Player and lets the caller start it, rewind it to the
 * beginning and release it. The constructor realizes and prefetches, so play only needs start.
 * Each method catches every exception, so a failed step quietly ends that method; only release
 * prints the trace.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MidiPlayer {

    public Player player;
    private Thread thread;

    public MidiPlayer(String file) {
        try {
            // getClass on a String literal gives String's class, so a name without a leading slash
            // is resolved relative to that class's package.
            player = Manager.createPlayer("0".getClass().getResourceAsStream(file), "audio/midi");
            player.realize();
            player.setLoopCount(-1);
            player.prefetch();
        } catch (Exception e) {
        }
    }

    public void play() {
        try {
            player.start();
        } catch (Exception e) {
        }
    }

    public void rewind() {
        try {
            if (player.getState() == Player.STARTED) {
                player.stop();
            }
            player.setMediaTime(0);
        } catch (Exception e) {
        }
    }

    public void release() {
        try {

            if (player.getState() == Player.STARTED) {
                player.stop();
            }

            player.deallocate();
            player.close();
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
