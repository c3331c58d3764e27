import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Sets up MicroEmulator's runtime as its Headless start does: the default device and records kept
 * in memory. Without a MIDlet the launcher is current, so images load from the test class path.
 */
public class Emulator
{
    static boolean started = false;

    public static synchronized void start()
    {
        if (!started)
        {
            Headless.main(new String[] { "--quiet" });
            started = true;
        }
    }

    /**
     * Starts GameMIDlet the way the emulator starts the suite, through its MIDlet class loader.
     */
    public static MIDlet startGame()
    {
        Headless.main(new String[] { "--quiet", "GameMIDlet" });
        started = true;
        return MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Reads a field of an object whose class the MIDlet class loader loaded.
     */
    public static Object field(Object o, String name) throws Exception
    {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    public static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }
}
