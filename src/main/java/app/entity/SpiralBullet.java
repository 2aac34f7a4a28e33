package app.entity;

import weapons.AngleMath;

import app.math.MathUtil;

import app.game.SourceLauncher;
import app.shop.Entity;
import app.shop.ObjData;
import app.util.Lists;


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
        // While hasPositiveOffset() holds, the object circles its cell center at radius 14.5; for
        // example, cell 2 gives a center of 250. It turns -30 × FRAME_STEP degrees per frame and
        // faces 90 degrees behind its orbit angle.
        if (objData.hasPositiveHp()) {
            // center of the grid cell the object is in
            float cell2px = AngleMath.toCell(objData.x) * 100.0f + 50.0f;
            float cell2px2 = AngleMath.toCell(objData.y) * 100.0f + 50.0f;
            float angleTo = MathUtil.angleBetween(cell2px, cell2px2, objData.x, objData.y);
            float frameStep = SourceLauncher.offsetY;
            float normalize = Lists.normalizeAngle((this.angularSpeed * frameStep) + angleTo);
            MathUtil.placeOnCircle(cell2px, cell2px2, normalize, 14.5f, objData);
            objData.angle = Lists.normalizeAngle(normalize - 90.0f);
            objData.locked = true;
            return;
        }
        objData.locked = false;
    }
}
