/*
 * While the object's hp is positive, this keeps it circling the centre of its 100-unit grid cell
 * at radius 14.5. It turns -30 degrees per unit of GameClock.stepDelta and locks the position.
 * Otherwise it unlocks the position.
 */
package app.entity;

import weapons.AngleMath;

import app.math.MathUtil;

import app.game.GameClock;
import app.shop.Entity;
import app.shop.ObjData;
import app.util.Geometry;


public final class SpiralBullet extends ObjectBehavior {
    public final float angularSpeed;

    public SpiralBullet(Entity entity) {
        super(entity);
        this.angularSpeed = -30.0f;
    }

    @Override
    public final void update() {
        Entity entity = this.obj;
        ObjData objData = entity.position;
        if (objData.hasPositiveHp()) {
            // center of the grid cell the object is in
            float centerX = AngleMath.toCell(objData.x) * 100.0f + 50.0f;
            float centerY = AngleMath.toCell(objData.y) * 100.0f + 50.0f;
            float angleTo = MathUtil.angleBetween(centerX, centerY, objData.x, objData.y);
            float frameStep = GameClock.stepDelta;
            float orbitAngle = Geometry.normalizeAngle((this.angularSpeed * frameStep) + angleTo);
            MathUtil.placeOnCircle(centerX, centerY, orbitAngle, 14.5f, objData);
            objData.angle = Geometry.normalizeAngle(orbitAngle - 90.0f);
            objData.locked = true;
            return;
        }
        objData.locked = false;
    }
}
