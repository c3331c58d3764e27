/*
 * Checks the player state through play, rewind and release of the tune. MidiPlayer is loaded by a
 * running game's MIDlet class loader, so its resource lookup goes through the emulator.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import org.microemu.app.util.MIDletResourceLoader;
import org.junit.Test;

public class MidiPlayerTest
{
    @Test
    public void playsRewindsAndReleasesTheTune() throws Exception
    {
        MIDlet game = Emulator.startGame();
        try
        {
            // What "0".getClass().getResourceAsStream becomes in a class the emulator loads
            assertNotNull(MIDletResourceLoader.getResourceAsStream(String.class, "/tune.mid"));
            Class c = game.getClass().getClassLoader().loadClass("MidiPlayer");
            Object midi = c.getConstructor(String.class).newInstance("/tune.mid");
            Player player = (Player) c.getField("player").get(midi);
            assertEquals(Player.PREFETCHED, player.getState());
            c.getMethod("play").invoke(midi);
            assertEquals(Player.STARTED, player.getState());
            c.getMethod("rewind").invoke(midi);
            assertEquals(Player.PREFETCHED, player.getState());
            assertEquals(0, player.getMediaTime());
            c.getMethod("release").invoke(midi);
            assertEquals(Player.CLOSED, player.getState());
            assertNull(c.getField("player").get(midi));
            // After release the player field is null, and rewind must still return without
            // throwing.
            c.getMethod("rewind").invoke(midi);
        }
        finally
        {
            // Ends the game even when an assertion fails, so the emulator is not left running it.
            game.notifyDestroyed();
        }
    }
}
