/*
 * Pins down Rect's edge rules. The area takes its left and top edges but not its right and bottom
 * ones. Rects with zero or negative width or height never overlap, contain or hold anything.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RectTest
{
    Rect r = new Rect(0, 0, 10, 10);

    @Test
    public void overlapNeedsSharedAreaAndPositiveSizes()
    {
        assertTrue(r.intersects(new Rect(5, 5, 10, 10)));
        assertTrue(r.intersects(new Rect(2, 2, 3, 3)));
        // Rects that only touch an edge, such as one starting at x 10 against one covering 0 to 9,
        // share no area.
        assertFalse(r.intersects(new Rect(10, 0, 5, 5)));
        assertFalse(r.intersects(new Rect(0, 10, 5, 5)));
        assertFalse(r.intersects(new Rect(-5, 0, 5, 5)));
        assertFalse(r.intersects(new Rect(20, 20, 5, 5)));
        assertFalse(r.intersects(new Rect(5, 5, 0, 5)));
        assertFalse(r.intersects(new Rect(5, 5, 5, -1)));
        assertFalse(new Rect(0, 0, 0, 10).intersects(r));
    }

    @Test
    public void containmentNeedsTheWholeRectInside()
    {
        assertTrue(r.contains(2, 2, 5, 5));
        assertTrue(r.contains(0, 0, 10, 10));
        assertTrue(r.contains(new Rect(2, 2, 8, 8)));
        // 2 plus 9 ends at 11, past the width of 10.
        assertFalse(r.contains(2, 2, 9, 5));
        assertFalse(r.contains(2, 2, 5, 9));
        assertFalse(r.contains(new Rect(-1, 2, 5, 5)));
        // An empty rect counts as not contained, even when it lies inside.
        assertFalse(r.contains(5, 5, 0, 0));
        assertFalse(r.contains(2, 2, -1, 5));
        assertFalse(new Rect(0, 0, -10, 10).contains(0, 0, 1, 1));
    }

    @Test
    public void pointsOnTheLeftAndTopEdgesAreInside()
    {
        assertTrue(r.contains(0, 0));
        assertTrue(r.contains(9, 9));
        assertFalse(r.contains(10, 5));
        assertFalse(r.contains(5, 10));
        assertFalse(r.contains(-1, 5));
        assertFalse(new Rect(0, 0, 0, 10).contains(0, 5));
        assertFalse(new Rect(0, 0, -5, 10).contains(0, 5));
    }
}
