import static org.junit.Assert.*;

import org.junit.Test;

public class RectTest
{
    Rect r = new Rect(0, 0, 10, 10);

    @Test
    public void overlapNeedsSharedAreaAndPositiveSizes()
    {
        assertTrue(r.isOutsideOf(new Rect(5, 5, 10, 10)));
        assertTrue(r.isOutsideOf(new Rect(2, 2, 3, 3)));
        assertFalse(r.isOutsideOf(new Rect(10, 0, 5, 5)));
        assertFalse(r.isOutsideOf(new Rect(0, 10, 5, 5)));
        assertFalse(r.isOutsideOf(new Rect(-5, 0, 5, 5)));
        assertFalse(r.isOutsideOf(new Rect(20, 20, 5, 5)));
        assertFalse(r.isOutsideOf(new Rect(5, 5, 0, 5)));
        assertFalse(r.isOutsideOf(new Rect(5, 5, 5, -1)));
        assertFalse(new Rect(0, 0, 0, 10).isOutsideOf(r));
    }

    @Test
    public void containmentNeedsTheWholeRectInside()
    {
        assertTrue(r.isDisjoint(2, 2, 5, 5));
        assertTrue(r.isDisjoint(0, 0, 10, 10));
        assertTrue(r.isDisjointFrom(new Rect(2, 2, 8, 8)));
        assertFalse(r.isDisjoint(2, 2, 9, 5));
        assertFalse(r.isDisjoint(2, 2, 5, 9));
        assertFalse(r.isDisjointFrom(new Rect(-1, 2, 5, 5)));
        assertFalse(r.isDisjoint(5, 5, 0, 0));
        assertFalse(r.isDisjoint(2, 2, -1, 5));
        assertFalse(new Rect(0, 0, -10, 10).isDisjoint(0, 0, 1, 1));
    }

    @Test
    public void pointsOnTheLeftAndTopEdgesAreInside()
    {
        assertTrue(r.isOutside(0, 0));
        assertTrue(r.isOutside(9, 9));
        assertFalse(r.isOutside(10, 5));
        assertFalse(r.isOutside(5, 10));
        assertFalse(r.isOutside(-1, 5));
        assertFalse(new Rect(0, 0, 0, 10).isOutside(0, 5));
        assertFalse(new Rect(0, 0, -5, 10).isOutside(0, 5));
    }
}
