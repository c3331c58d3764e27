/*
 * Checks SpriteGroup's shot slots directly: slot choice, movement and freeing at the play-area
 * edge, aimed and fanned shots, hit search, and health with its special kinds. group() builds a 20
 * by 20 group at (100, 50) whose second initSprites argument sets the slot count. fire takes kind,
 * variant, x and y speeds, position and size.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SpriteGroupTest
{
    SpriteGroup group(int kind, int slots)
    {
        SpriteGroup g = new SpriteGroup(kind, 0, 0, 0, 100, 50, 20, 20);
        g.initSprites(10, slots, 1, 3, 0, 0, 0, 6, 6);
        return g;
    }

    @Test
    public void fireTakesTheLowestFreeSlotAndDropsTheShotWhenAllAreBusy()
    {
        SpriteGroup g = group(1, 3);
        g.fire(10, 1, 3, 0, 10, 20, 6, 6);
        g.fire(11, 2, 3, 0, 10, 40, 6, 6);
        g.remove(0);
        g.fire(12, 3, 3, 0, 10, 60, 6, 6);
        g.fire(10, 4, 3, 0, 10, 80, 6, 6);
        // All three slots are busy, so this shot is dropped and slot 2 keeps y 80.
        g.fire(10, 5, 3, 0, 10, 99, 6, 6);
        assertEquals(12, g.getKindAt(0));
        assertEquals(3, g.getVariantAt(0));
        assertEquals(2, g.getVariantAt(1));
        assertEquals(4, g.getVariantAt(2));
        assertEquals(80, g.sprites[2].getY());
    }

    @Test
    public void updateMovesShotsAndFreesThoseWhollyOutsideThePlayArea()
    {
        SpriteGroup g = group(1, 4);
        g.fire(10, 1, 3, -2, 100, 50, 6, 6);
        // 170 + 10 = 180 puts this 6-wide shot wholly past the right side, so update frees it. The
        // shot moving down to y 180 is freed the same way.
        g.fire(10, 1, 10, 0, 170, 50, 6, 6);
        g.fire(10, 1, -10, 0, 5, 50, 6, 6);
        g.fire(10, 1, 0, 5, 100, 175, 6, 6);
        g.update();
        assertEquals(103, g.sprites[0].getX());
        assertEquals(48, g.sprites[0].getY());
        assertFalse(g.inactive[0]);
        assertTrue(g.inactive[1]);
        // Partly visible at x = -5, so it keeps flying.
        assertFalse(g.inactive[2]);
        assertTrue(g.inactive[3]);
        g.update();
        assertTrue(g.inactive[2]);
    }

    @Test
    public void fireAtAimsInEightDirectionsAndIgnoresAnAxisWithinTwentyPixels()
    {
        // target x, target y, speed x, speed y, fired from (0, 0) with shotSpeed 3
        int[][] cases = {
            { 50, 0, 3, 0 }, { 50, -10, 3, 0 }, { 50, -30, 3, -3 }, { 50, 30, 3, 3 },
            { -50, 19, -3, 0 }, { -50, -30, -3, -3 }, { -50, 30, -3, 3 },
            { 10, -50, 0, -3 }, { -19, 50, 0, 3 }, { 30, -50, 3, -3 }, { -30, -50, -3, -3 },
            { -30, 50, -3, 3 }, { 30, 30, 3, 3 }, { 0, 0, 0, 3 } };
        for (int i = 0; i < cases.length; i++)
        {
            SpriteGroup g = group(1, 1);
            // Each axis gets shotSpeed with the sign of the offset to the target. An offset of 10
            // or ±19 gives 0, while 30 or 50 gives full speed. A target at the firing point gets
            // (0, 3).
            g.fireAt(10, cases[i][0], cases[i][1], 7, 3, 0, 0, 6, 6);
            assertEquals("case " + i, cases[i][2], g.sprites[0].getSpeedX());
            assertEquals("case " + i, cases[i][3], g.sprites[0].getSpeedY());
            assertEquals(7, g.getVariantAt(0));
        }
    }

    @Test
    public void fireSpreadFansOutUpToMaxShots()
    {
        SpriteGroup g = group(1, 6);
        // All five shots get speed x 4, and the sixth slot stays free.
        g.fireSpread(11, 5, 2, 4, 30, 40, 6, 6);
        int[] speeds = { 0, -1, 1, -2, 2 };
        for (int i = 0; i < speeds.length; i++)
        {
            assertEquals(speeds[i], g.sprites[i].getSpeedY());
            assertEquals(4, g.sprites[i].getSpeedX());
            assertEquals(11, g.getKindAt(i));
        }
        assertTrue(g.inactive[5]);

        // maxShots is tested after a shot, so 0 still fires one.
        g = group(1, 6);
        g.fireSpread(11, 0, 2, 4, 30, 40, 6, 6);
        assertFalse(g.inactive[0]);
        assertTrue(g.inactive[1]);
    }

    @Test
    public void findHitGivesTheLowestActiveOverlappingShot()
    {
        SpriteGroup g = group(1, 3);
        assertEquals(-1, new SpriteGroup(1, 0, 0, 0, 0, 0, 5, 5).findHit(new Rect(0, 0, 5, 5)));
        g.fire(10, 1, 0, 0, 10, 10, 6, 6);
        g.fire(10, 1, 0, 0, 50, 50, 6, 6);
        g.fire(10, 1, 0, 0, 52, 52, 6, 6);
        // The rect overlaps the shots at (50, 50) and (52, 52), and the lower slot wins. A rect
        // starting at x 16 only touches the shot covering 10 to 15.
        assertEquals(1, g.findHit(new Rect(52, 52, 10, 10)));
        assertEquals(-1, g.findHit(new Rect(16, 10, 5, 5)));
        g.remove(1);
        assertEquals(2, g.findHit(new Rect(52, 52, 10, 10)));
    }

    @Test
    public void removeOfAKindSixShotEndsTheGroup()
    {
        SpriteGroup g = group(6, 2);
        g.setHealth(5);
        g.fire(10, 1, 0, 0, 10, 10, 6, 6);
        // In a kind 6 group, remove ends the whole group instead of freeing the slot, even with
        // health left.
        g.remove(0);
        assertFalse(g.inactive[0]);
        assertTrue(g.isFinished());
        assertTrue(g.isDead());
    }

    @Test
    public void damageLowersHealthUntilDeadExceptForKind26()
    {
        SpriteGroup g = group(1, 1);
        g.setHealth(3);
        assertFalse(g.isDead());
        assertEquals(1, g.damage(2));
        assertFalse(g.isDead());
        // damage returns the health left, 3 - 2 = 1 and then -1.
        assertEquals(-1, g.damage(2));
        assertTrue(g.isDead());

        SpriteGroup armoured = group(26, 1);
        armoured.setHealth(3);
        // Kind 26 keeps its health and is dead only once finished.
        assertEquals(3, armoured.damage(2));
        assertFalse(armoured.consumed);
        armoured.setFinished(true);
        assertTrue(armoured.isDead());
    }
}
