import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player ship: a SpriteGroup whose pool holds its own shots. startSpeed keeps the
 * constructor's speedX. respawn copies it back into both speeds, and the entry slide moves the
 * ship by it.
 */
public class Ship extends SpriteGroup
{
    protected final int maxSpeed = 5;
    static final int initialLives = 3;
    protected final int respawnTime = 40;
    protected int startSpeed = 0;
    static final int maxPower = 6;
    protected int respawnTimer = 0;
    protected int fireCooldown = 0;
    protected int lives = initialLives;
    protected int shieldCount = 0;
    protected int score;
    protected int weaponLevel = 0;
    
    protected Image shipImage;

    public Ship(int kind, int variant, int speedX, int speedY, int x, int y, int w, int h) {
        super(kind, variant, speedX, speedY, x, y, w, h);
        shipImage = null;
        startSpeed = speedX;
        try {
            shipImage = Image.createImage("/ship.png");
        } catch (Exception ex) { }
       
        // clearState must run before setBounds. It moves the ship to (-30, 89) through respawn,
        // and the next line puts it back at the constructor's x, y.
        clearState();
        bounds.setBounds(x, y, w, h);
    }
    
    /**
     * Puts the ship at the entry point with 3 health and a full hit timer, and frees every shot
     * slot. Lives, score and weapon are left as they are.
     */
    public void restart()
    {
        bounds.setLocation(-30, 89);
        health = 3;
        respawnTimer = respawnTime;
        fireCooldown = 0;
        setPosition(-30, 89);
        for (int i = 0; i < sprites.length; i++)
        {
            inactive[i] = true;
        }
    }
    
    public void respawn()
    {
        // health is set only after this call because SpriteGroup.clearState zeroes it. That call
        // also resets shotKind to 3.
        super.clearState();
        lives--;
        respawnTimer = respawnTime;
        fireCooldown = 0;
        setPosition(-30, 89);
        health = 3;
        shieldCount = 0;
        setSpeed(startSpeed);
        // shotKind is 3 again here, so the weapon type goes back to kind 3 while weaponLevel is
        // kept, clamped to 0..3.
        setLevel(shotKind, weaponLevel);
    }
    
    public void clearState()
    {
        // respawn decrements lives, so lives has to be restored after it, not before.
        respawn();
        score = 0;
        weaponLevel = 0;
        lives = initialLives;
        
        // Replaces the shot pool with 9 free slots and drops any shots in flight. fire re-inits a
        // slot each time it is used.
        initSprites(shotKind, 9, shotVariant, shotSpeed, shotSpeed, 
                            bounds.getX() + bounds.getWidth() - shotSpeed + 1, 
                            bounds.getY() + 11, shotWidth, shotHeight);
    }
    
    public void update()
    {
        // fire runs before super.update decrements reloadTimer, so a reloadTime of R fires every R
        // frames. R = 4 fires at frames 0, 4, 8.
        fire();
        super.update();
        if (fireCooldown > 0) {
            fireCooldown--;
        }
        // Entry slide: respawnTimer starts at 40, and the ship moves by startSpeed on each update
        // that leaves it between 39 and 31, which is nine steps. super.shiftX skips the play-area
        // check in shiftX below, so the ship can come in from x = -30.
        if (respawnTimer > 0)
        {
            --respawnTimer;
            if (respawnTimer > respawnTime - 10)
            {
                super.shiftX(startSpeed);
            }
        }
    }
    
    public int getLives()
    {
        return lives;
    }
    
    public void setLives(int lives)
    {
        this.lives = lives;
    }
    
    public int getWeaponLevel()
    {
        return weaponLevel;
    }
    
    public int getShotKind()
    {
        return shotKind;
    }
    
    /**
     * The weapon level is clamped to 0..3 first, and an unknown playerShot is treated as 3. Kind 3
     * ignores the level. For kinds 4, 5 and 6 the level can change shotVariant, shotSpeed and
     * reloadTime, but never shotWidth or shotHeight.
     */
    public void setLevel(int playerShot, int level)
    {
        if (level > 3)
        {
            this.weaponLevel = 3;
        }
        else if (level <= 0)
        {
            this.weaponLevel = 0;
        }
        else
        {
            this.weaponLevel = level;
        }
        switch (playerShot)
        {
            default:
            case 3:
                shotKind = 3;
                shotVariant = 1;
                shotSpeed = 12;
                this.shotWidth = 12;
                shotHeight = 7;
                reloadTime = 4;
                break;
            case 2:
                shotKind = 2;
                shotVariant = 1;
                shotSpeed = 7;
                this.shotWidth = 7;
                shotHeight = 11;
                reloadTime = 5;
                break;
            case 4:
                shotKind = 4;
                shotVariant = 1;
                shotSpeed = 12;
                this.shotWidth = 12;
                shotHeight = 17;
                reloadTime = 3;
                switch (this.weaponLevel)
                {
                case 1:
                    shotVariant = 2;
                    break;
                case 2:
                    shotVariant = 2;
                    shotSpeed = 13;
                    reloadTime = 2;
                    break;
                case 3:
                    shotVariant = 3;
                    shotSpeed = 14;
                    reloadTime = 2;
                    break;
                }
                break;
            case 5:
                shotKind = 5;
                shotVariant = 2;
                shotSpeed = 20;
                this.shotWidth = 20;
                shotHeight = 3;
                reloadTime = 3;
                switch (this.weaponLevel)
                {
                case 1:
                    reloadTime = 2;
                    break;
                case 2:
                    shotSpeed = 22;
                    reloadTime = 2;
                    break;
                case 3:
                    shotVariant = 3;
                    shotSpeed = 24;
                    reloadTime = 1;
                    break;
                }
                break;
            case 6:
                shotKind = 6;
                shotVariant = 4;
                shotSpeed = 7;
                this.shotWidth = 21;
                shotHeight = 7;
                reloadTime = 10;
                switch (this.weaponLevel)
                {
                case 1:
                    reloadTime = 8;
                    break;
                case 2:
                    shotVariant = 5;
                    shotSpeed = 8;
                    reloadTime = 7;
                    break;
                case 3:
                    shotVariant = 6;
                    shotSpeed = 9;
                    reloadTime = 6;
                    break;
                }
                break;
            }
    }
    
    /**
     * True from respawn or restart until respawnTimer counts down to 0, 40 updates later.
     */
    public boolean isRespawning()
    {
        return respawnTimer > 0;
    }
    
    public int getSpeed()
    {
        return speedX;
    }
    
    /**
     * Sets both axes to the same speed.
     */
    public void setSpeed(int speed)
    {
        speedX = speed;
        speedY = speed;
    }
    
    public boolean hasShield()
    {
        return shieldCount > 0;
    }
    
    public int getShield()
    {
        return shieldCount;
    }
    
    /**
     * Caps at 6. Values below zero are stored unchanged.
     */
    public void setShield(int shield)
    {
        shieldCount = shield;
        if (shieldCount > 6)
            shieldCount = 6;
    }

    public void addScore(int score)
    {
        this.score = this.score + score;
    }
    
    public int getScore()
    {
        return score;
    }
    
    public void setScore(int score)
    {
        this.score = score;
    }
    
    /**
     * Input is ignored while respawnTimer is above 28, which covers the entry slide plus a few
     * frames.
     */
    public void moveUp()
    {
        if (isDead() || respawnTimer > respawnTime - 12) return;
        shiftY(-speedY);
    }

    public void moveDown()
    {
        if (isDead() || respawnTimer > respawnTime - 12) return;
        shiftY(speedY);
    }

    public void moveLeft()
    {
        if (isDead() || respawnTimer > respawnTime - 12) return;
        shiftX(-speedX);
    }

    public void moveRight()
    {
        if (isDead() || respawnTimer > respawnTime - 12) return;
        shiftX(speedX);
    }
    
    public void fire()
    {
        if (isDead()) return;
        // The main shot leaves from the nose at x = right edge - shotSpeed + 1, centred on
        // bounds.y + 13. Example: kind 3 (shotSpeed 12, height 7) on a ship at (10, 50) with
        // width 20 gives x = 19, y = 60.
        if (reloadTimer <= 0)
        {
            reloadTimer = reloadTime;
            fire(shotKind, shotVariant, shotSpeed, 0, 
                    bounds.getX() + bounds.getWidth() - shotSpeed + 1, 
                    bounds.getY() + 13 - shotHeight / 2, 
                    shotWidth, shotHeight);
        }
        // This is independent of reloadTimer. fireCooldown is decremented in update after this
        // call, so this shot comes every 7 frames. When the pool has no free slot, either shot is
        // skipped.
        if (fireCooldown <= 0)
        {
            // Fire a kind 2 shot in addition to the selected shot type
            fireCooldown = 7;
            fire(2, 1, 7, 7, 
                bounds.getX() + (bounds.getWidth() / 2), 
                bounds.getY() + bounds.getHeight(), 
                7, 11);
        }
    }
    
    public void shiftX(int offsetX)
    {
        // The ship's centre must stay strictly inside 0..176 horizontally. A move that would cross
        // the edge is dropped entirely rather than clamped.
        int checkX = bounds.getX() + getWidth() / 2 + offsetX;
        if (checkX < 176 && checkX > 0)
            super.shiftX(offsetX);
    }
    
    public void shiftY(int offsetY)
    {
        int checkY = bounds.getY() + getHeight() / 2 + offsetY;
        if (checkY < 178 && checkY > 0)
            super.shiftY(offsetY);
    }
    
    public void paint2(Graphics g)
    {
        int sx = bounds.getX();
        int sy = bounds.getY();
        int sw = bounds.getWidth();
        int sh = bounds.getHeight();
        // Shows with a shield and blinks while respawnTimer is odd. It draws the image region
        // starting at x = sw, enlarged by 2 pixels on every side, before the normal frame is drawn
        // over it.
        if (hasShield() || respawnTimer % 2 > 0)
        {
            g.setClip(sx - 2, sy - 2, sw + 4, sh + 4);
            g.drawImage(shipImage, sx - sw - 2, sy - 2, Graphics.LEFT | Graphics.TOP);
        }
        g.setClip(sx, sy, sw, sh);
        g.drawImage(shipImage, sx, sy, Graphics.LEFT | Graphics.TOP);
        
        if (reloadTimer <= 0)
        {
            // Ready-to-fire indicator at the ship's nose
            g.setClip(sx + sw - 4, sy + 9, 8, 7);
            // Only kind 5 uses a different region of bulletImage for the indicator.
            if (shotKind == 5)
                g.drawImage(bulletImage, sx + sw - 4, sy - 15, Graphics.LEFT | Graphics.TOP);
            else
                g.drawImage(bulletImage, sx + sw - 4, sy - 23, Graphics.LEFT | Graphics.TOP);            
        }

        // The 38x32 frames 0 to 2 are drawn centred on the ship, one per paint2 call. After frame 2,
        // respawn resets explodeFrame and finished, so the animation speed follows the paint rate.
        if (isFinished())
        {
            // Draw the explosion animation once the ship is finished
            int w = 38;
            int h = 32;
            int dx = sx + (sw - w) / 2;
            int dy = sy + (sh - h) / 2;
            g.setClip(dx, dy, w, h);
            g.drawImage(explosionImage, dx - (explodeFrame * w), dy, Graphics.LEFT | Graphics.TOP);
            ++explodeFrame;
            if (explodeFrame >= 3) {
                respawn();
            }
        }
        // Shots are drawn last, over the ship.
        paint(g);
    }
}
