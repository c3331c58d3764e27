import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the suite starts. It shows the GameScreen and runs its loop until Exit.
 */
public class GameMIDlet extends MIDlet implements CommandListener
{
    protected GameScreen screen = null;
    protected Command exitCommand = new Command("Exit", Command.EXIT, 1);

    protected void startApp()
    {
        if (screen == null)
        {
            screen = new GameScreen();
            screen.addCommand(exitCommand);
            screen.setCommandListener(this);
            screen.start();
        }
        Display.getDisplay(this).setCurrent(screen);
    }

    protected void pauseApp()
    {
    }

    /**
     * Stops the loop and releases the music once, though the emulator calls it again after
     * notifyDestroyed.
     */
    protected void destroyApp(boolean unconditional)
    {
        if (screen != null)
        {
            screen.stop();
            screen.music.release();
            screen = null;
        }
    }

    public void commandAction(Command c, Displayable d)
    {
        // Exit is the only command.
        destroyApp(true);
        notifyDestroyed();
    }
}
