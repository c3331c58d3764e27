/*
 * Exercises Ship directly on the default emulator. It covers the entry slide and key movement, the
 * play-area limit, firing rates, the weapon table, the shield, respawn and a new game, and the
 * pixels paint and paint2 leave. ship() uses GameScreen's arguments, so the expected numbers are
 * the game's.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShipTest
{
    /**
     * RGB colours, with alpha masked off by Emulator.pixel, that the ship, shot and explosion art
     * should show at the probed pixels.
     */
    static final int SHIP = 0x40a0ff, BULLET = 0xffff00, EXPLOSION = 0xff8000;

    @BeforeClass
    public static void startEmulator()
    {
        Emulator.start();
    }

    /** The ship as GameScreen makes it. */
    Ship ship()
    {
        return new Ship(1, 0, 5, 5, -30, 89, 30, 26);
    }

    @Test
    public void entrySlidesNineStepsThenTheKeysMoveTheShip()
    {
        Ship s = ship();
        for (int i = 0; i < 9; i++)
            s.update();
        assertEquals(15, s.getX());
        s.update();
        s.update();
        // respawnTimer is 29: still no input.
        s.moveRight();
        assertEquals(15, s.getX());
        // The twelfth update ends the wait. One step of 5 on each axis then takes the ship from
        // (15, 89) to (20, 94).
        s.update();
        s.moveRight();
        s.moveDown();
        assertEquals(20, s.getX());
        assertEquals(94, s.getY());
        s.setHealth(0);
        s.moveRight();
        assertEquals(20, s.getX());
    }

    @Test
    public void movesThatWouldTakeTheCentreOffTheAreaAreDropped()
    {
        Ship s = ship();
        // Cleared so the moves are not ignored during the respawn wait.
        s.respawnTimer = 0;
        // The 30 by 26 ship has its centre at x + 15, y + 13. Stepping right from 155 puts the
        // centre at 175 and is kept, but from 156 it would be 176 and is dropped. Steps that would
        // put the centre at 0, or down at 178, are dropped as well.
        s.setPosition(155, 89);
        s.moveRight();
        assertEquals(160, s.getX());
        s.setPosition(156, 89);
        s.moveRight();
        assertEquals(156, s.getX());
        s.setPosition(-10, 89);
        s.moveLeft();
        assertEquals(-10, s.getX());
        s.setPosition(10, 147);
        s.moveDown();
        assertEquals(152, s.getY());
        s.setPosition(10, 160);
        s.moveDown();
        assertEquals(160, s.getY());
        s.setPosition(10, -8);
        s.moveUp();
        assertEquals(-8, s.getY());
    }

    @Test
    public void mainShotEveryReloadTimeAndKindTwoShotEverySeven()
    {
        Ship s = ship();
        s.setPosition(40, 60);
        String mains = "", kindTwos = "";
        // A shot with age 1 was fired by that update. Kind 3 shots come every 4 updates and the
        // other kind every 7, both starting with the first update.
        for (int u = 1; u <= 15; u++)
        {
            s.update();
            for (int i = 0; i < s.sprites.length; i++)
            {
                if (!s.inactive[i] && s.sprites[i].age == 1)
                {
                    if (s.getKindAt(i) == 3)
                        mains += u + " ";
                    else
                        kindTwos += u + " ";
                }
            }
        }
        assertEquals("1 5 9 13 ", mains);
        assertEquals("1 8 15 ", kindTwos);
    }

    @Test
    public void setLevelPicksTheWeaponWithTheLevelClamped()
    {
        // shot, level, then shotKind, weaponLevel, shotVariant, shotSpeed, reloadTime
        int[][] cases = {
            { 2, 3, 2, 3, 1, 7, 5 }, { 3, 2, 3, 2, 1, 12, 4 }, { 4, 1, 4, 1, 2, 12, 3 },
            { 4, 9, 4, 3, 3, 14, 2 }, { 5, -1, 5, 0, 2, 20, 3 }, { 5, 2, 5, 2, 2, 22, 2 },
            { 6, 2, 6, 2, 5, 8, 7 }, { 6, 3, 6, 3, 6, 9, 6 }, { 99, 2, 3, 2, 1, 12, 4 } };
        Ship s = ship();
        for (int i = 0; i < cases.length; i++)
        {
            // Levels outside 0 to 3 are clamped, so 9 becomes 3 and -1 becomes 0. An unknown shot
            // such as 99 falls back to kind 3 with kind 3's values.
            s.setLevel(cases[i][0], cases[i][1]);
            int[] got = { s.getShotKind(), s.getWeaponLevel(), s.shotVariant, s.shotSpeed, s.reloadTime };
            for (int k = 0; k < got.length; k++)
                assertEquals("case " + i, cases[i][k + 2], got[k]);
        }
    }

    @Test
    public void shieldIsCappedAtSix()
    {
        Ship s = ship();
        s.setShield(9);
        assertEquals(6, s.getShield());
        s.setShield(-1);
        assertFalse(s.hasShield());
    }

    @Test
    public void respawnCostsALifeAndKeepsTheWeaponLevel()
    {
        Ship s = ship();
        s.setLevel(5, 2);
        s.setShield(3);
        s.setHealth(0);
        s.setPosition(80, 40);
        // Respawn costs one life, refills health to 3, drops the shield and resets the shot kind
        // to 3 while keeping the weapon level. It then restarts the slide from (-30, 89) at speed
        // 5.
        s.respawn();
        assertEquals(2, s.getLives());
        assertEquals(3, s.getHealth());
        assertEquals(3, s.getShotKind());
        assertEquals(2, s.getWeaponLevel());
        assertFalse(s.hasShield());
        assertTrue(s.isRespawning());
        assertEquals(-30, s.getX());
        assertEquals(89, s.getY());
        assertEquals(5, s.getSpeedX());
    }

    @Test
    public void setActiveStartsANewGameAndRestartKeepsIt()
    {
        Ship s = ship();
        s.update();
        s.addScore(500);
        s.setLives(1);
        s.setLevel(6, 3);
        s.setActive(true);
        assertEquals(3, s.getLives());
        assertEquals(0, s.getScore());
        assertEquals(0, s.getWeaponLevel());
        assertEquals(3, s.getShotKind());
        assertEquals(-1, s.findHit(new Rect(-200, -200, 600, 600)));

        s.respawnTimer = 0;
        s.setPosition(80, 40);
        s.update();
        s.addScore(100);
        s.setLives(2);
        s.setHealth(1);
        // Unlike setActive, restart returns to the entry with full health and no shots but keeps
        // lives and score.
        s.restart();
        assertEquals(-30, s.getX());
        assertEquals(89, s.getY());
        assertEquals(3, s.getHealth());
        assertTrue(s.isRespawning());
        assertEquals(-1, s.findHit(new Rect(-200, -200, 600, 600)));
        assertEquals(2, s.getLives());
        assertEquals(100, s.getScore());
    }

    @Test
    public void paintDrawsShotsAndPaint2TheShipShieldIndicatorAndExplosion()
    {
        Image image = Image.createImage(176, 178);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 176, 178);

        // Each shot kind draws its region of bullet.png at the shot's place.
        SpriteGroup shots = new SpriteGroup(1, 0, 0, 0, 0, 0, 1, 1);
        int[][] sizes = { { 2, 7, 11 }, { 3, 12, 7 }, { 4, 12, 17 }, { 5, 20, 3 }, { 6, 21, 7 },
            { 10, 6, 6 }, { 11, 6, 6 }, { 12, 6, 6 } };
        shots.initSprites(3, sizes.length, 1, 0, 0, 0, 0, 1, 1);
        for (int i = 0; i < sizes.length; i++)
            shots.fire(sizes[i][0], 1, 0, 0, 5 + 21 * (i % 4), 120 + 20 * (i / 4), sizes[i][1], sizes[i][2]);
        shots.paint(g);
        for (int i = 0; i < sizes.length; i++)
        {
            int x = 5 + 21 * (i % 4), y = 120 + 20 * (i / 4);
            // The last pixel inside each shot's size is bullet-coloured and the next pixel
            // diagonally out is black, so each kind draws exactly its own size. For example, kind
            // 2 at (5, 120) fills to (11, 130).
            assertEquals("kind " + sizes[i][0], BULLET, Emulator.pixel(image, x + sizes[i][1] - 1, y + sizes[i][2] - 1));
            assertEquals(0, Emulator.pixel(image, x + sizes[i][1], y + sizes[i][2]));
        }

        Ship s = ship();
        s.setPosition(40, 60);
        s.paint2(g);
        assertEquals(SHIP, Emulator.pixel(image, 41, 61));
        assertEquals(BULLET, Emulator.pixel(image, 73, 70));
        // The pixel just left of the ship stays black until a shield is set, so the shield draws
        // outside the ship's box.
        assertEquals(0, Emulator.pixel(image, 39, 60));
        s.setShield(1);
        s.paint2(g);
        assertEquals(SHIP, Emulator.pixel(image, 39, 60));

        s.setFinished(true);
        for (int frame = 0; frame < 3; frame++)
        {
            g.setColor(0);
            g.setClip(0, 0, 176, 178);
            g.fillRect(0, 0, 176, 178);
            s.paint2(g);
            // (55, 73) is the ship's centre. The explosion shows there on all three frames, the
            // life is lost on the third, and the ship is then back at the entry.
            assertEquals(EXPLOSION, Emulator.pixel(image, 55, 73));
            assertEquals(3 - frame / 2, s.getLives());
        }
        assertFalse(s.isDead());
        assertEquals(-30, s.getX());
    }
}
