/*
 * Defines a gun that fires one bullet per call, turning it by an offset picked from the reloader's
 * ShotPattern count so that successive counts fan out across a 220-degree range. The caller's
 * direction is rotated in place, the bullet spawns a little ahead of the start point along it,
 * uses projectileId as its layer and is registered in the world grid. Unlike the rifle and slime
 * gun, fire shows no splash and plays no sound.
 */
package weapons;

import app.entity.HitExplodeBullet;
import app.board.ActionTask;
import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;
import org.jetbrains.annotations.NotNull;
import app.reload.Reloader;
import app.reload.ReloaderFactory;
import app.reload.ShotPattern;
import app.util.Direction;

public final class SpreadTreeGun extends WeaponTool {
    public static final ReloaderFactory factory = new ReloaderFactory(4, 0);
    public final float spacing;
    public final float scale;
    public final int projectileId;
    public final float range;
    public final ToolType type;

    @NotNull
    @Override
    public ToolType getType(){
        return this.type;
    }

    // Bits in mask select the default reloader, spread and projectile id.
    public SpreadTreeGun(Entity entity, float damage, int projectileId, int mask) {
        // Mask bit 4 picks a reloader from the factory, otherwise null; bit 8 sets the fifth
        // argument to 2.0, otherwise 0.
        super(entity, damage, (mask & 4) != 0 ? factory.createReloader() : null, 0.15F, (mask & 8) != 0 ? 2.0F : 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1632);
        // Mask bit 0x10 replaces the given projectileId with 611.
        this.projectileId = (mask & 0x10) != 0 ? 611 : projectileId;
        this.scale = 2.5F;
        this.range = 220.0F;
        // 220 / 4 gives a spacing of 55.
        this.spacing = this.range / 4;
        this.type = ToolType.GUN_TREE_SPREAD;
    }

    @Override
    public void fire(float startX, float startY, @NotNull Direction direction) {
        float offset = -(this.range / 2.0F);
        Reloader reloader = this.reloader;
        float multiplier;
        // A null reloader fails instanceof too, so both it and a non-pattern reloader use a count
        // of 1.
        if (reloader instanceof ShotPattern) {
            ShotPattern scaled = (ShotPattern) reloader;
            multiplier = scaled.count;
        } else {
            multiplier = 1.0F;
        }

        // The added angle is count * 55 - 110 - 55: count 1 gives -110, 2 gives -55, 3 gives 0, 4
        // gives 55 and 5 gives 110; the passed Direction itself is changed and then handed to the
        // bullet.
        direction.setAngle(direction.angle + (multiplier * this.spacing + offset - this.spacing));
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        // The spawn point is pushed 2.5 units from the start point along the tracker's direction.
        position.x = direction.dirX * this.scale + startX;
        position.y = direction.dirY * this.scale + startY;
        Entity shooter = this.owner;
        position.type = shooter.position.type;
        bullet.layer = this.projectileId;
        bullet.behavior = new HitExplodeBullet(bullet, shooter, this.damage, direction, 50.0F, 0.0F, null, 0L, 0.0F, 0.0F, isValidTarget(this.target), new ActionTask(bullet, 14), 2016);
        // The bullet goes into the grid only after position, layer and behavior are set.
        WorldGrid.relocateDecorToCell(bullet);
    }
}
