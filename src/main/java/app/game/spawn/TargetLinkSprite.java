/*
 * Finds a point and paints nothing. Each draw writes into result the point
 * MendingDrone.orbitRadius away from the parent's drawPosition, in the direction of this entity's
 * own drawPosition angle. Without a parent, or when the parent's HP is not positive, draw returns
 * early and result keeps its last values.
 */
package app.game.spawn;

import weapons.MendingDrone;
import weapons.Tool;

import app.shop.Entity;
import app.shop.ObjData;
import app.view.Viewport;
import app.util.Vec2;
import androidx.compose.ui.graphics.drawscope.DrawScope;

// Tracks the point at the orbit radius from the parent, along this entity's rotation
public final class TargetLinkSprite implements Drawable2 {
    public final Entity entity;
    public final Vec2 result = new Vec2();

    public TargetLinkSprite(Entity obj) {
        this.entity = obj;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Entity e = entity;
        Entity parent = e.parent;
        if (parent == null) return;
        ObjData parentData = parent.drawPosition;
        if (!parentData.hasPositiveHp()) return;

        float angleDeg = e.drawPosition.angle;
        Vec2 pos = result;

        // Orbit point at MendingDrone distance from the parent
        float ox = parentData.x;
        float oy = parentData.y;
        // Degrees are converted to radians by dividing by 57.2958. An angle of 90 gives roughly
        // (ox, oy + orbitRadius).
        double rad = angleDeg / 57.2958f;
        float dx = ox + (float)Math.cos(rad) * MendingDrone.orbitRadius;
        float dy = oy + (float)Math.sin(rad) * MendingDrone.orbitRadius;
        pos.x = dx;
        pos.y = dy;
    }

    @Override
    public Tool getState() {
        return null;
    }
}
