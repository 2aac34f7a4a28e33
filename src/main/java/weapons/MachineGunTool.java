/*
 * A gun built on WeaponTool's firing. fire spawns one layer-601 bullet at the start point, flying
 * along vec and owned by the owner, then registers it with the world grid and Factory.
 */
package weapons;

import app.entity.HitExplodeBullet;
import app.game.WorldGrid;
import app.reload.ReloaderFactory;
import app.shop.Entity;
import app.shop.ObjData;
import app.util.Direction;

/** Rapid small bullets, fired like the 2-barrel gun's (reload 0.15 s, see ReloaderFactory 30). */
public final class MachineGunTool extends WeaponTool {
    /**
     * One static factory is shared by every machine gun.
     */
    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(30, null);

    public MachineGunTool(Entity owner, float damage) {
        // Each gun gets its own reloader from the shared factory.
        super(owner, damage, reloaderFactory.createReloader(), 0.5F, 4.0F, 0.0F, 0.0F, 3.8F, -0.625F, 0.0F, 1632);
    }

    @Override
    public ToolType getType() {
        return ToolType.MACHINE_GUN;
    }

    @Override
    public void fire(float startX, float startY, Direction vec) {
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        // The bullet copies the owner's type, as the blade and mine effects do.
        position.type = owner.position.type;
        bullet.layer = 601;
        // Whether the current target is valid is read once, when the bullet is fired.
        bullet.behavior = new HitExplodeBullet(bullet, owner, damage, vec, 0.0F, 0.0F, null, 0L, 0.0F, 0.0F, isValidTarget(target), null, 6128);
        WorldGrid.relocateDecorToCell(bullet);
        // Called with the new bullet after it is placed in the grid.
        app.factory.Factory.addRotatedCopy(bullet, 0.5F);
    }
}
