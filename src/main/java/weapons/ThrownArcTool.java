/*
 * Fires a thrown arc projectile at the current target. The constructor fixes the tool's stats and
 * reload timing. fire then spawns a bullet entity whose ArcBullet behavior carries the owner,
 * damage, direction and throw distance, and places it in the world grid.
 */
package weapons;

import app.board.ActionTask;
import app.entity.ArcBullet;
import app.game.WorldGrid;
import app.math.MathUtil;
import app.reload.ReloaderFactory;
import app.reload.TimedReloader;
import app.shop.Entity;
import app.shop.ObjData;
import app.util.Direction;

/** A thrown arc that bursts on its target, thrown like the grenades; the acid flask and the dragon paw. */
abstract class ThrownArcTool extends WeaponTool {
    private final int bulletLayer;

    ThrownArcTool(Entity owner, float damage, ReloaderFactory reloaderFactory, float spread, int bulletLayer) {
        // The reloader from the factory is wrapped in a TimedReloader tied to the owner. Every
        // other number is the same for each thrown arc tool; only damage, spread and bulletLayer
        // vary.
        super(owner, damage, new TimedReloader(owner, reloaderFactory.createReloader()), 0.5F, spread, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1888);
        this.bulletLayer = bulletLayer;
    }

    @Override
    public void fire(float startX, float startY, Direction vec) {
        if (target == null) {
            return;
        }
        // With no target there is no distance to throw, so nothing spawns. The arc length runs
        // from the owner to the target, not from startX/startY.
        float length = MathUtil.distance(owner.position, target.position);
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        position.type = owner.position.type;
        bullet.layer = bulletLayer;
        bullet.behavior = new ArcBullet(bullet, owner, damage, vec, length, isValidTarget(target), null, new ActionTask(bullet, 9), 24240);
        WorldGrid.relocateDecorToCell(bullet);
    }
}
