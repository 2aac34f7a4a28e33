/*
 * Slowing grenade. fire launches an ArcBullet carrying SlowEffect.INSTANCE over the
 * owner-to-target distance. Otherwise it runs the same path as Grenade1Tool, with spread 10, layer
 * 614, task code 10 and last argument 7856.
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

public final class Grenade2Tool extends WeaponTool {

    public final ToolType type;

    public Grenade2Tool(Entity owner, float damage) {
        // Same mask 1888 as Grenade1Tool: speed 35, length 30, yOffset -0.625, sway 2.5, 300 ms
        // timer and radius 1.0. Only the spread is narrower, at 10 either side.
        super(owner, damage, new TimedReloader(owner, Grenade2Tool.reloaderFactory.createReloader()),
                0.5F, 10.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1888);
        type = ToolType.GRENADE_2;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

    @Override
    public final void fire(float startX, float startY, Direction vec) {
        Entity target = this.target;
        if (target == null) {
            return;
        }

        Entity obj = this.owner;
        // Measured from the owner's position, not from the muzzle point (startX, startY); an owner
        // at (0,0) and a target at (3,4) give 5.
        float length = MathUtil.distance(obj.position, target.position);
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        position.type = obj.position.type;
        bullet.layer = 614;
        float damage = this.damage;
        boolean validTarget = this.isValidTarget(this.target);
        bullet.behavior = new ArcBullet(
                bullet, obj, damage, vec, length, validTarget, SlowEffect.INSTANCE, new ActionTask(bullet, 10), 7856
        );
        WorldGrid.relocateDecorToCell(bullet);
    }

    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(25, null);

}
