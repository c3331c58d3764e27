import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The play screen: the player Ship against one enemy SpriteGroup, with music and a high score kept
 * in the record store. run calls tick and repaints about 20 times a second until stop.
 */
public class GameScreen extends GameCanvas implements Runnable
{
    protected final int enemyHealth = 20;
    protected final int enemyScore = 100;
    protected final int enemyFireTime = 20;

    protected Ship ship;
    protected SpriteGroup enemy;
    protected MidiPlayer music;
    protected RecordStoreUtil store = new RecordStoreUtil();
    protected int highScore;
    protected int frame = 0;
    protected boolean running = false;

    public GameScreen()
    {
        super(true);
        // Enters at (-30, 89) and slides nine steps of 5 to x = 15. ship.png holds 30 by 26 frames.
        ship = new Ship(1, 0, 5, 5, -30, 89, 30, 26);
        // The enemy stands near the right edge and fires kind 10 shots at the ship.
        enemy = new SpriteGroup(1, 0, 0, 0, 146, 80, 24, 24);
        enemy.setHealth(enemyHealth);
        enemy.initSprites(10, 5, 1, 3, 0, 0, 0, 6, 6);
        music = new MidiPlayer("/tune.mid");
        music.play();
        highScore = store.readIntArray("hiscore", 1, 1)[0];
    }

    public void start()
    {
        running = true;
        new Thread(this).start();
    }

    public void stop()
    {
        running = false;
    }

    public void run()
    {
        while (running)
        {
            tick(getKeyStates());
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) { }
        }
    }

    /**
     * One frame: moves the ship by the key states, updates both groups and settles the hits.
     */
    public void tick(int keys)
    {
        if ((keys & UP_PRESSED) != 0)
            ship.moveUp();
        if ((keys & DOWN_PRESSED) != 0)
            ship.moveDown();
        if ((keys & LEFT_PRESSED) != 0)
            ship.moveLeft();
        if ((keys & RIGHT_PRESSED) != 0)
            ship.moveRight();
        ship.update();
        enemy.update();
        if (++frame % enemyFireTime == 0 && !enemy.isDead())
            enemy.fireAt(10, ship.getX(), ship.getY(), 1, 3, enemy.getX(), enemy.getY() + 9, 6, 6);

        // A shot's variant is the damage it does.
        int i = ship.findHit(enemy.getBounds());
        if (i >= 0)
        {
            enemy.damage(ship.getVariantAt(i));
            ship.remove(i);
            if (enemy.isDead())
            {
                ship.addScore(enemyScore);
                enemy.setHealth(enemyHealth);
            }
        }
        i = enemy.findHit(ship.getBounds());
        if (i >= 0)
        {
            // No damage while the ship blinks after a respawn.
            if (!ship.isRespawning())
                ship.damage(enemy.getVariantAt(i));
            enemy.remove(i);
        }
        // A finished ship explodes in paint2, which then respawns it with one life less.
        if (ship.isDead())
            ship.setFinished(true);
        if (ship.getLives() <= 0)
        {
            if (ship.getScore() > highScore)
            {
                highScore = ship.getScore();
                store.writeIntArray("hiscore", new int[] { highScore }, 1);
            }
            ship.setActive(true);
            music.rewind();
            music.play();
        }
    }

    public void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        // No art exists for the enemy.
        g.setColor(0xff0000);
        g.fillRect(enemy.getX(), enemy.getY(), enemy.getWidth(), enemy.getHeight());
        enemy.paint(g);
        ship.paint2(g);
        // paint and paint2 leave the clip set.
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString("Score " + ship.getScore() + "  Lives " + ship.getLives() + "  Hi " + highScore,
                2, 2, Graphics.LEFT | Graphics.TOP);
    }
}
