package weapons;

import app.shop.Entity;

public abstract class Tool {
    // Entity the tool is currently aimed at.
    public Entity target;
    public boolean active;

    public abstract void update();

    public abstract float getAttackLevel();

    /**
     * The HP bonus defaults to zero; a subclass's own spread field does not change this unless getHpBonus
     * is overridden.
     */
    public float getHpBonus() {
        return 0.0F;
    }

    public abstract ToolType getType();

    public void activate() {
        this.active = true;
    }

    public void deactivate() {
        this.active = false;
    }

    /**
     * Final so every tool prints the same way, from its type alone.
     */
    @Override
    public final String toString() {
        return "Tool: " + this.getType();
    }
}
