/*
 * Grenade weapon. WeaponTool.update does the aiming and calls fire, which launches one ArcBullet
 * toward the current target. Grenade2Tool follows the same path but differs in spread, layer, slow
 * effect, task code and last argument.
 */
package weapons;

import app.reload.ReloaderFactory;
import app.board.ActionTask;
import app.entity.ArcBullet;
import app.factory.Factory;
import app.game.WorldGrid;
import app.reload.TimedReloader;
import app.shop.Entity;
import app.shop.ObjData;
import app.math.MathUtil;
import app.util.Direction;

public final class Grenade1Tool extends WeaponTool {

    public final ToolType type;

    public Grenade1Tool(Entity owner, float damage) {
        // Mask 1888 sets speed 35, length 30, yOffset -0.625, sway 2.5 and a 300 ms timer. Radius
        // stays at the passed 1.0, spread is 12 either side and the attack factor is 0.5.
        super(owner, damage, new TimedReloader(owner, Grenade1Tool.reloaderFactory.createReloader()),
                0.5F, 12.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1888);
        type = ToolType.GRENADE_1;
    }

    @Override
    public final ToolType getType() {
        return type;
    }

    @Override
    public final void fire(float startX, float startY, Direction vec) {
        Entity target = this.target;
        // update() checks the target before calling fire, so this check only covers calls made
        // without one; no bullet is made and no distance is measured.
        if (target == null) {
            return;
        }

        Entity obj = this.owner;
        // The distance to the target, which the arc bullet flies before it ends.
        float length = MathUtil.distance(obj.position, target.position);
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        position.type = obj.position.type;
        bullet.layer = 613;
        float damage = this.damage;
        boolean validTarget = this.isValidTarget(this.target);
        bullet.behavior = new ArcBullet(bullet, obj, damage, vec, length, validTarget, null, new ActionTask(bullet, 9), 24240);
        WorldGrid.relocateDecorToCell(bullet);
    }

    /**
     * Shared by every Grenade1Tool; each constructor calls createReloader on it.
     */
    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(24, null);
}
