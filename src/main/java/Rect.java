/**
 * Holds an integer rectangle as a top-left corner plus width and height, with setters that move or
 * resize it in place and three overlap tests: contains(int,int) for a point,
 * contains(int,int,int,int) for full enclosure, and intersects for any overlap, with
 * contains(Rect) forwarding to the four-argument form. Edges are half-open: x and y are inside, x
 * + width and y + height are not. The fields are public and mutable, so any holder of a Rect can
 * change it directly.
 */
public class Rect
{
    public int x, y, width, height;
    
    public Rect()
    {
        this(0, 0, 0, 0);
    }
    
    public Rect(int x, int y, int w, int h)
    {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    /**
     * Create a new Rect at 0,0 with w,h set as the width and height.
     */
    public Rect(int w, int h)
    {
        this(0, 0, w, h);
    }
    
    public Rect(Rect rect)
    {
        this(rect.x, rect.y, rect.width, rect.height);
    }
    
    public int getX()
    {
        return x;
    }
    
    public int getY()
    {
        return y;
    }
    
    public void setX(int x)
    {
        this.x = x;
    }
    
    public void setY(int y)
    {
        this.y = y;
    }
    
    public void setLocation(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Shift the X coordinate by a given value.
     */
    public void translateX(int deltaX)
    {
        this.x += deltaX;
    }
    
    /**
     * Shift the Y coordinate by a given value.
     */
    public void translateY(int deltaY)
    {
        this.y += deltaY;
    }
    
    public int getWidth()
    {
        return width;
    }
    
    public int getHeight()
    {
        return height;
    }
    
    public void setWidth(int width)
    {
        this.width = width;
    }
    
    public void setHeight(int height)
    {
        this.height = height;
    }
    
    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
    
    public void setBounds(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean contains(Rect rect)
    {
        return contains(rect.x, rect.y, rect.width, rect.height);
    }
    
    /**
     * Returns whether this rectangle and the given one overlap.
     */
    public boolean intersects(Rect rect2)
    {
        boolean overlaps = false;
        int rw2, rh2, rw, rh;
        rw = width;
        rh = height;
        rw2 = rect2.width;
        rh2 = rect2.height;
        // Unlike the contains methods, a zero width or height counts as empty here, so such a
        // rectangle never overlaps anything.
        if ((rw2 <= 0 || rh2 <= 0 || rw <= 0 || rh <= 0)) 
        {
            return false;
        }
        else
        {
            int rx1, ry1, r1, b1, rx2, ry2, r2, b2;
            rx1 = x;
            ry1 = y;
            rx2 = rect2.x;
            ry2 = rect2.y;
            r2 = rx2 + rw2;
            b2 = ry2 + rh2;
            r1 = rx1 + rw;
            b1 = ry1 + rh;
            // Each clause checks one edge against the other rectangle's start, and the extra end <
            // start test treats an edge whose sum overflowed int as lying past everything.
            // Example: (0,0,10,10) against (5,5,10,10) gives r2 = 15 > 0, b2 = 15 > 0, r1 = 10 > 5
            // and b1 = 10 > 5, so true; against (10,0,5,5), r1 = 10 is not > 10, so rectangles
            // that only share an edge do not overlap.
            overlaps = (r2 < rx2 || r2 > rx1) &&
                       (b2 < ry2 || b2 > ry1) &&
                       (r1 < rx1 || r1 > rx2) &&
                       (b1 < ry1 || b1 > ry2);
        }
        return overlaps;
    }
    
    public boolean contains(int x2, int y2, int w2, int h2)
    {
        int w = width;
        int h = height;
    
        // The OR of the four values is negative exactly when at least one has its sign bit set, so
        // any negative size is rejected while zero sizes pass.
        if ((w | h | w2 | h2) < 0) 
        {
            return false;
        }
        else
        {
            int x = this.x;
            int y = this.y;
            if (x2 >= x && y2 >= y) {
                w += x;
                w2 += x2;
                // w2 <= x2 means the query has zero width or its right edge overflowed; against an
                // ordinary rectangle (w >= x) this returns false, so a zero-width query is never
                // contained. Example: this (0,0,10,10) and query (2,2,8,8) give w = 10 and w2 =
                // 10, not greater, so it passes; width 9 gives w2 = 11 > 10 and fails.
                if (w2 <= x2) {
                    if ((w >= x) || (w2 > w)) {
                        return false;
                    }
                } else if ((w >= x) && (w2 > w)) {
                    return false;
                }
                h += y;
                h2 += y2;
                if (h2 <= y2) {
                    if ((h >= y) || (h2 > h)) {
                        return false;
                    }
                } else if ((h >= y) && (h2 > h)) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Returns whether the point (px, py) lies within this rectangle.
     */
    public boolean contains(int px, int py) 
    {
        boolean inside = false;
    
        int w, h;
        w = width;
        h = height;
        
        if ((w | h) < 0) 
        {
            return inside;
        }
        else
        {
            int rx1, ry1, rx2, ry2;
            rx1 = x;
            ry1 = y;
            if (px >= rx1 && py >= ry1)
            {
                rx2 = rx1 + w;
                ry2 = ry1 + h;
                // Example: (0,0,10,10) holds (9,9) because 10 > 9, but not (10,0) because 10 > 10
                // fails.
                inside = (rx2 < rx1 || rx2 > px) && (ry2 < ry1 || ry2 > py);
            }
        }
        return inside;
    }
    
}
