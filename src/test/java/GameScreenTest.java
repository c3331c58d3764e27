/*
 * Drives GameScreen one tick at a time without its thread. It checks entry and key movement, hits
 * on both sides, respawn after an explosion, and the high score kept across screens. Each test
 * builds a fresh screen, and all of them share one started emulator for images and the in-memory
 * record store.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameScreenTest
{
    @BeforeClass
    public static void startEmulator()
    {
        Emulator.start();
    }

    @Test
    public void theShipSlidesInAndTheKeysMoveIt()
    {
        GameScreen game = new GameScreen();
        // Nine ticks slide the ship to 15, and the later ones run out the respawn wait. The keys
        // of the thirteenth tick then move it 5 right and 5 down.
        for (int i = 0; i < 12; i++)
            game.tick(0);
        assertEquals(15, game.ship.getX());
        game.tick(GameCanvas.RIGHT_PRESSED | GameCanvas.DOWN_PRESSED);
        assertEquals(20, game.ship.getX());
        assertEquals(94, game.ship.getY());
    }

    @Test
    public void shotsDamageTheEnemyAndTheShip()
    {
        GameScreen game = new GameScreen();
        Ship ship = game.ship;
        SpriteGroup enemy = game.enemy;
        ship.fire(3, 2, 0, 0, enemy.getX(), enemy.getY(), 6, 6);
        game.tick(0);
        assertEquals(18, enemy.getHealth());
        assertEquals(-1, ship.findHit(enemy.getBounds()));

        enemy.setHealth(1);
        ship.fire(3, 1, 0, 0, enemy.getX(), enemy.getY(), 6, 6);
        game.tick(0);
        assertEquals(100, ship.getScore());
        assertEquals(20, enemy.getHealth());

        // No damage while the ship blinks after a respawn.
        ship.setPosition(40, 60);
        enemy.fire(10, 3, 0, 0, ship.getX(), ship.getY(), 6, 6);
        game.tick(0);
        assertEquals(3, ship.getHealth());
        assertEquals(-1, enemy.findHit(ship.getBounds()));

        ship.respawnTimer = 0;
        enemy.fire(10, 3, 0, 0, ship.getX(), ship.getY(), 6, 6);
        // With the respawn wait cleared, variant 3 takes health from 3 to 0, so tick marks the
        // ship finished. The third paint then ends the explosion with one life lost.
        game.tick(0);
        assertTrue(ship.isFinished());
        Graphics g = Image.createImage(176, 178).getGraphics();
        for (int i = 0; i < 3; i++)
            game.paint(g);
        assertEquals(2, ship.getLives());
        assertFalse(ship.isDead());
    }

    @Test
    public void gameOverKeepsTheHighScoreForTheNextScreen()
    {
        GameScreen game = new GameScreen();
        assertEquals(0, game.highScore);
        game.ship.addScore(300);
        game.ship.setLives(0);
        // 300 beats the stored 0, so it is written. The later 100 does not beat 300 and leaves the
        // record as it was.
        game.tick(0);
        assertEquals(3, game.ship.getLives());
        assertEquals(0, game.ship.getScore());
        assertEquals(300, new GameScreen().highScore);

        game.ship.addScore(100);
        game.ship.setLives(0);
        game.tick(0);
        assertEquals(300, new GameScreen().highScore);
    }
}
