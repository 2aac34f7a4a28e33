package app.entity;

import app.shop.Entity;

import app.util.Vec2;

public abstract class ObjectBehavior {
    public float factor;
    public final Entity obj;
    public final SpeedMultiplier mult;
    public final Vec2 point;

    /**
     * Both gains start at the neutral 1.0. getMult ignores them until a sample sets a positive
     * time.
     */
    public ObjectBehavior(Entity entity) {
        obj = entity;
        SpeedMultiplier multiplier = new SpeedMultiplier();
        multiplier.gainAbove = 1.0f;
        multiplier.gainBelow = 1.0f;
        mult = multiplier;
        point = new Vec2();
    }

    public abstract void update();

    /** Re-reads the owner's equipment (the player's movement recomputes its speed); none by default. */
    public void activate() {
    }
}
