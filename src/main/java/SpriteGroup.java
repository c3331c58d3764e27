import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite that also owns a fixed pool of shot Sprites. sprites and inactive are parallel arrays
 * created by initSprites, and inactive[i] true means slot i is free. Both are null until
 * initSprites runs, and getKindAt, getVariantAt and remove need them set.
 */
public class SpriteGroup extends Sprite 
{
    /**
     * Shared by every group and loaded by the first constructor that finds bulletImage null. Each
     * shot kind and the ready indicator draw a different region of bulletImage through a clip.
     */
    static Image bulletImage = null;
    static Image explosionImage = null;
    
    protected int shotKind = 3;
    protected int reloadTimer = 0;
    protected boolean[] inactive = null;
    protected int shotVariant = 1;
    protected int shotSpeed = 3;
    protected int shotWidth = 3;
    protected int shotHeight = 3;
    protected int reloadTime = 35;
    protected Sprite[] sprites = null;
    protected boolean finished = false;
    protected boolean consumed = false;
    protected int explodeFrame = 0;

    public SpriteGroup(int kind, int variant, int speedX, int speedY, int x, int y, int w, int h)
    {
        super(kind, variant, speedX, speedY, x, y, w, h);
        if (bulletImage == null)
        {
            try {
                bulletImage = Image.createImage("/bullet.png");
                explosionImage = Image.createImage("/explosion.png");
            } catch (Exception ex) { }   
        }
    }

    /**
     * Resets all state parameters to their default values.
     */
    @Override
    public void clearState() {
        super.clearState();
        finished = false;
        consumed = false;
        explodeFrame = 0;
        
        // A cleared group counts as dead until health is set again.
        health = 0;
        shotKind = 3;
        reloadTimer = 0;
        shotVariant = 1;
        shotSpeed = 3;
        shotWidth = 3;
        shotHeight = 3;
        reloadTime = 35;
    }
    
    public void update()
    {
        // reloadTimer counts down to 0 here, and subclasses fire when it reaches 0.
        if (reloadTimer > 0)
            --reloadTimer;
        if (sprites != null)
        {
            // Check the status of all sub-Sprites
            for (int i = 0; i < sprites.length; i++)
            {
                if (!inactive[i])
                {
                    // age counts the updates since the shot was fired. Only a shot entirely
                    // outside 0..176 by 0..178 is freed, so a partly visible one keeps flying.
                    sprites[i].age++;
                    sprites[i].translate(sprites[i].getSpeedX(), sprites[i].getSpeedY());
                    // Mark the sub-Sprite as inactive if it has exceeded the game boundaries
                    if (sprites[i].getX() + sprites[i].getWidth() < 0 || 
                        sprites[i].getX() > 176)
                    {
                        inactive[i] = true;
                    }
                    else if (sprites[i].getY() + sprites[i].getHeight() < 0 || 
                             sprites[i].getY() > 178)
                    {
                        inactive[i] = true;
                    }
                }
            }
        }
    }
    
    /**
     * Replaces both arrays, dropping shots in flight. Every slot starts free with the given kind,
     * variant and size, and with shotSpeed as its horizontal speed.
     */
    public void initSprites(int kind, int maxSprites, int variant, int shotSpeed, int speedY, int x, int y, int shotWidth, int shotHeight)
    {
        inactive = new boolean[maxSprites];
        sprites = new Sprite[maxSprites];

        this.shotSpeed = shotSpeed;
        this.shotWidth = shotWidth;
        this.shotHeight = shotHeight;
        // Marks all sub-Sprites as being available to be used.
        for (int i = 0; i < sprites.length; i++)
        {
            inactive[i] = true;
            sprites[i] = new Sprite(kind, variant, shotSpeed, speedY, x, y, shotWidth, shotHeight);
        }
    }
    
    /**
     * Uses the lowest-index free slot and re-inits that Sprite without allocating. When every slot
     * is busy the shot is dropped.
     */
    public void fire(int kind, int variant, int speedX, int speedY, int x, int y, int width, int height)
    {
        if (sprites != null)
        {
            for (int i = 0; i < sprites.length; i++)
            {
                if (inactive[i] == true)
                {
                    inactive[i] = false;
                    sprites[i].age = 0;
                    sprites[i].init(kind, variant, speedX, speedY, x, y, width, height);
                    break;
                }
            }
        }
    }

    /**
     * Fires the first free sub-Sprite from (x, y) towards (playerX, playerY) in one of eight directions.
     * An axis along which the target is less than 20 pixels away gets no speed, unless it is the larger offset.
     * @param kind Sub-Sprite type
     * @param playerX Target X position
     * @param playerY Target Y position
     * @param variant Variant passed to the sub-Sprite
     * @param shotSpeed Speed along each moving axis
     * @param x Current Sprite X position
     * @param y Current Sprite Y position
     * @param width Current Sprite width
     * @param height Current Sprite height
     */
    public void fireAt(int kind, int playerX, int playerY, int variant, int shotSpeed, int x, int y, int width, int height)
    {
        int velX = 0;
        int velY = 0;
        if (sprites != null)
        {
            for (int i = 0; i < sprites.length; i++)
            {
                if (inactive[i] == true)
                {
                    inactive[i] = false;
                    sprites[i].age = 0;
                    int offX = playerX - x;
                    int offY = playerY - y;
                    // From (0, 0), target (50, -10) gives (shotSpeed, 0) and target (50, -30)
                    // gives (shotSpeed, -shotSpeed). Equal offsets take the vertical branch, and
                    // a target at the firing point fires straight down. Diagonal shots move the
                    // full shotSpeed on both axes.
                    if (Math.abs(offX) > Math.abs(offY))
                    {
                        // Primarily left or right
                        if (Math.abs(offY) < 20)
                        {
                            if (offX < 0)
                                velX = -shotSpeed;
                            else
                                velX = shotSpeed;
                            
                            velY = 0;
                        }
                        else if (offX < 0)
                        {
                            // to the left
                            if (offY < 0)
                            {
                                // to the left and up
                                velX = -shotSpeed;
                                velY = -shotSpeed;
                            }
                            else
                            {
                                // to the left and down
                                velX = -shotSpeed;
                                velY = shotSpeed;
                            }
                        }
                        else
                        {
                            // to the right
                            if (offY < 0)
                            {
                                // to the right and up
                                velX = shotSpeed;
                                velY = -shotSpeed;
                            }
                            else
                            {
                                // to the right and down
                                velX = shotSpeed;
                                velY = shotSpeed;
                            }
                            
                        }
                                
                    }
                    else
                    {
                        // Primarily up or down
                        if (Math.abs(offX) < 20)
                        {
                            if (offY < 0)
                                velY = -shotSpeed;
                            else
                                velY = shotSpeed;
                            
                            velX = 0;
                        }
                        else if (offY < 0)
                        {
                            // Shoot up
                            if (offX < 0)
                            {
                                // to the left and up
                                velX = -shotSpeed;
                                velY = -shotSpeed;
                            }
                            else
                            {
                                // to the right and up
                                velX = shotSpeed;
                                velY = -shotSpeed;
                            }
                        }
                        else
                        {
                            // Shoot down
                            if (offX < 0)
                            {
                                // to the left and down
                                velX = -shotSpeed;
                                velY = shotSpeed;
                            }
                            else
                            {
                                // to the right and down
                                velX = shotSpeed;
                                velY = shotSpeed;
                            }
                        }
                    }                    
                    sprites[i].init(kind, variant, velX, velY, x, y, width, height);
                    break;
                }
            }
        }
    }
    
    /**
     * Spreadshot firing
     * @param kind Kind of sub-Sprite
     * @param maxShots Max shots to fire at once
     * @param variant Variant
     * @param shotSpeed Horizontal speed of each shot
     * @param x Sprite x coordinate 
     * @param y Sprite y coordinate
     * @param width Sprite width
     * @param height Sprite height
     */
    public void fireSpread(int kind, int maxShots, int variant, int shotSpeed, int x, int y, int width, int height)
    {
        // With free slots starting at index 0, the vertical speeds come out 0, -1, +1, -2, +2, and
        // so on. The pattern follows slot indices, so busy slots change it.
        int velX = 0;
        int velY = 0;
        boolean flag = false;
        if (sprites != null)
        {
            for (int i = 0; i < sprites.length; i++)
            {
                if (inactive[i] == true)
                {
                    inactive[i] = false;
                    sprites[i].age = 0;

                    maxShots--;
                    if (flag)
                        velY = velX;
                    else
                        velY = -velX;
                    sprites[i].init(kind, variant, shotSpeed, velY, x, y, width, height);
                    if (flag)
                    {
                        ++velX;
                    }
                    if (i > 0)
                    {
                        flag = !flag;
                    }
                    else
                    {
                        ++velX;
                    }
                }
                // maxShots counts only shots actually fired and is tested after each slot. So with
                // slot 0 free, a maxShots of 0 or less still fires one shot.
                if (maxShots <= 0)
                    break;
            }
        }        
    }

    public int getKindAt(int index)
    {
        return sprites[index].getKind();
    }
    
    public void remove(int index)
    {
        // A kind 6 group ends as a whole when any of its shots is removed. Other kinds just free
        // the slot.
        if (kind == 6)
            finished = true;
        else
            inactive[index] = true;
    }
    
    public int getVariantAt(int index)
    {
        return sprites[index].getVariant();
    }
    
    /**
     * Kind 26 ignores damage and leaves consumed unset. For other kinds health can go below 0, and
     * the caller gets the new value.
     */
    public int damage(int points)
    {
        if (kind == 26)
        {
            // Kind 26 takes no damage
            return health;
        }
        consumed = true;
        health = health - points;
        return health;
    }
    
    /**
     * Returns the lowest index of an active shot overlapping srcBounds, or -1 when there is
     * none or no pool.
     */
    public int findHit(Rect srcBounds)
    {
        if (sprites != null)
        {
            for (int i = 0; i < sprites.length; i++)
            {
                if (inactive[i] == true)
                {
                    continue;
                }
                if (sprites[i].getBounds().intersects(srcBounds))
                {
                    return i;
                }
            }
        }
        return -1;
    }
    
    /**
     * Returns whether this Sprite has been marked finished.
     */
    public boolean isFinished() 
    {
        return finished;
    }
    
    public void setFinished(boolean finished)
    {
        this.finished = finished;
    }
    
    /**
     * Returns whether or not this sprite is dead or alive.
     */
    public boolean isDead()
    {
        if (health <= 0 || finished)
            return true;
        else
            return false;
    }
    
    public int getHealth()
    {
        return health;
    }
    
    public void setHealth(int health)
    {
        this.health = health;
    }
    
    public void paint(Graphics g)
    {
        if (sprites == null) return;

        int spriteX, spriteY, spriteWidth, spriteHeight;
        int offsetY;
        
        for (int i = 0; i < sprites.length; i++)
        {
            if (inactive[i]) continue;
            
            spriteX = sprites[i].getX();
            spriteY = sprites[i].getY();
            spriteWidth = sprites[i].getWidth();
            spriteHeight = sprites[i].getHeight();
            
            offsetY = 0;
            // Clips to the shot's bounds so only its region of bulletImage shows.
            g.setClip(spriteX, spriteY, spriteWidth, spriteHeight);
            // Java matches cases by value, so the default placed among the cases does not hide
            // kinds 12, 11, 6 and 10. Every kind without its own case, kind 3 included, draws
            // bulletImage unshifted.
            switch (sprites[i].getKind())
            {
                case 4:
                    g.drawImage(bulletImage, spriteX, spriteY - 7, Graphics.LEFT | Graphics.TOP);
                    break;
                case 5:
                    g.drawImage(bulletImage, spriteX - 10, spriteY - 26, Graphics.LEFT | Graphics.TOP);
                    break;
                case 2:
                    g.drawImage(bulletImage, spriteX, spriteY - 38, Graphics.LEFT | Graphics.TOP);
                    break;
                default:
                    g.drawImage(bulletImage, spriteX, spriteY , Graphics.LEFT | Graphics.TOP);
                    break;                    
                case 12:
                    g.drawImage(bulletImage, spriteX - 16, spriteY , Graphics.LEFT | Graphics.TOP);
                    break;                    
                case 11:
                    g.drawImage(bulletImage, spriteX - 12, spriteY - 9 , Graphics.LEFT | Graphics.TOP);
                    break;                    
                case 6:
                    g.drawImage(bulletImage, spriteX - 8, spriteY - 31, Graphics.LEFT | Graphics.TOP);
                    break;                    
                case 10:
                    g.drawImage(bulletImage, spriteX - 13, spriteY , Graphics.LEFT | Graphics.TOP);
                    break;                    
            }
        }
    }
}
