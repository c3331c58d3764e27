/*
 * Runs the whole suite in the emulator. It checks that starting the game shows the game screen,
 * plays the music and lets the loop move the ship, and that Exit stops the loop, closes the player
 * and ends the MIDlet. The game's classes come from the MIDlet class loader, so the test reaches
 * them by reflection and through platform types only.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.classloader.MIDletClassLoader;
import org.junit.Test;

public class GameMIDletTest
{
    @Test
    public void startShowsTheGameAndExitEndsIt() throws Exception
    {
        MIDlet game = Emulator.startGame();
        assertEquals("GameMIDlet", game.getClass().getName());
        assertTrue(game.getClass().getClassLoader() instanceof MIDletClassLoader);
        Displayable screen = (Displayable) Emulator.field(game, "screen");
        Object ship = Emulator.field(screen, "ship");
        Player music = (Player) Emulator.field(Emulator.field(screen, "music"), "player");
        assertEquals(Player.STARTED, music.getState());

        // The screen shows and its loop slides the ship in.
        Method getX = ship.getClass().getMethod("getX");
        // Polls up to 40 times with 50 ms between, about two seconds, until the screen is current
        // and the ship has left its entry x of -30.
        for (int i = 0; i < 40 && (Display.getDisplay(game).getCurrent() != screen || getX.invoke(ship).equals(-30)); i++)
            Thread.sleep(50);
        assertSame(screen, Display.getDisplay(game).getCurrent());
        assertFalse(getX.invoke(ship).equals(-30));

        ((CommandListener) game).commandAction(null, screen);
        assertEquals(Boolean.FALSE, Emulator.field(screen, "running"));
        assertEquals(Player.CLOSED, music.getState());
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
