/**
 * Base moving object. The field variant is a value kept beside the position and restored from
 * baseVariant by clearState. The position itself lives in bounds and is read with getX and getY.
 */
public class Sprite
{
    protected int kind = 0;
    protected int health = 1;
    protected int speedX = 2, speedY = 2, variant = 0, baseVariant = 0;
    protected int age = 0;
    protected boolean active = false;
    /**
     * Each Sprite creates its own Rect, and getBounds hands out this same object, so changes made
     * through it move or resize the sprite.
     */
    protected Rect bounds = new Rect();
    
    public Sprite(int kind, int variant, int speedX, int speedY, int x, int y, int w, int h)
    {
        init(kind, variant, speedX, speedY, x, y, w, h);
    }
    
    public void deactivate()
    {
        active = false;
    }

    /**
     * Sets both variant and baseVariant, so a later clearState restores this variant; age is left
     * unchanged here.
     */
    public void init(int kind, int variant, int speedX, int speedY, int x, int y, int w, int h)
    {
        this.kind = kind;
        baseVariant = variant;
        this.variant = baseVariant;
        this.speedX = speedX;
        this.speedY = speedY;
        bounds.setBounds(x, y, w, h);
        active = true;
    }
    
    /**
     * Moves the bounds by speedX and speedY once per call; nothing here checks the play area.
     */
    public void update()
    {
        translate(speedX, speedY);
    }
    
    /**
     * clearState is a virtual call, so on a subclass that overrides it the override runs instead.
     */
    public void reset()
    {
        clearState();
    }
    
    /**
     * Restores fixed defaults rather than the values given to init: both speeds become 2 and the
     * corner moves to (0,0), while kind, size and health keep their values.
     */
    public void clearState()
    {
        age = 0;
        speedY = 2;
        speedX = 2;
        bounds.setLocation(0, 0);
        active = true;
        variant = baseVariant;
    }
    
    public int getKind()
    {
        return kind;
    }
    
    public void setKind(int kind)
    {
        this.kind = kind;
    }
    
    public int getVariant()
    {
        return variant;
    }
    
    public void setVariant(int variant)
    {
        this.variant = variant;
    }
    
    public void shiftX(int offsetX)
    {
        bounds.translateX(offsetX);
    }
    
    public void shiftY(int offsetY)
    {
        bounds.translateY(offsetY);
    }
    
    public void translate(int offsetX, int offsetY)
    {
        bounds.translateX(offsetX);
        bounds.translateY(offsetY);       
    }
    
    public void setPosition(int x, int y)
    {
        bounds.setX(x);
        bounds.setY(y);        
    }
    
    public int getX()
    {
        return bounds.getX();
    }
    
    public int getY()
    {
        return bounds.getY();
    }
    
    public void setWidth(int w)
    {
        bounds.setWidth(w);
    }
    
    public int getWidth()
    {
        return bounds.getWidth();
    }
    
    public void setHeight(int h)
    {
        bounds.setHeight(h);
    }
    
    public int getHeight()
    {
        return bounds.getHeight();
    }
    
    public void setSpeedX(int speedX)
    {
        this.speedX = speedX;
    }

    public int getSpeedX()
    {
        return speedX;
    }
    
    public void setSpeedY(int speedY)
    {
        this.speedY = speedY;
    }

    public int getSpeedY()
    {
        return speedY;
    }
    
    /**
     * Setting true also runs clearState, so reactivating a sprite loses its position and speed;
     * setting false only clears the flag.
     */
    public void setActive(boolean active)
    {
        this.active = active;
        if (this.active)
            clearState();
    }
    
    public boolean isActive()
    {
        return active;
    }
    
    public Rect getBounds()
    {
        return bounds;
    }
}
