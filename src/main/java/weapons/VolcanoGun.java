/*
 * Defines a tool that fires by itself: each update ticks the reloader and, when it is ready,
 * launches one bullet from the owner's position in a random direction, shows a coloured hit
 * splash, registers the bullet in the world grid and resets the reloader. The attack level is
 * fixed at construction from reload time and damage, and ToolManager adds it into its total.
 */
package weapons;

import app.entity.HitExplodeBullet;
import app.dispatch.ActionDispatcher;
import app.board.CombatEffects;
import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;
import org.jetbrains.annotations.NotNull;
import app.reload.Reloader;
import app.reload.ReloaderFactory;
import app.reload.Reload;
import app.util.Direction;
import app.math.MathUtil;

public final class VolcanoGun extends Tool {
    public static final ReloaderFactory factory = new ReloaderFactory(5, 0);
    public final float damage;
    public final Reloader reloader;
    public final long color;
    public final long outlineColor;
    public final int projectileId;
    public final ToolType type;
    public final float attackLevel;
    public final Entity entity;

    // Bits in mask select the default reloader, colors and projectile id.
    public VolcanoGun(Entity entity, float damage, long color, long outlineColor, int projectileId, int mask) {
        // Mask bit 4 picks a factory reloader; bits 8 and 0x10 replace the fill and outline
        // colours with one fixed value, and bit 0x20 replaces projectileId with 612.
        this.reloader = (mask & 4) != 0 ? factory.createReloader() : null;
        this.entity = entity;
        this.damage = damage;
        this.color = (mask & 8) != 0 ? 4294884608L : color;
        this.outlineColor = (mask & 0x10) != 0 ? 4294884608L : outlineColor;
        this.projectileId = (mask & 0x20) != 0 ? 612 : projectileId;
        this.type = ToolType.GUN_VOLCANO;
        // With a reload time of 2 and damage 10 this gives 1 / 2 * 10 * 0.1 = 0.5.
        this.attackLevel = 1.0F / this.reloader.getReloadTime() * this.damage * 0.1F;
    }

    @Override
    public void update() {
        Reloader reloader = this.reloader;
        // The tick comes before isReady so readiness reflects this step's elapsed time.
        Reload.tick(reloader);
        if (reloader.isReady()) {
            // The direction comes from a random value drawn by MathUtil.randomFloat(360.0F), so
            // shots scatter around the owner.
            Direction angle = AngleMath.directionOf(MathUtil.randomFloat(360.0F));
            float x = this.entity.position.x;
            float y = this.entity.position.y;
            Entity entity = new Entity();
            ObjData objData = entity.position;
            objData.x = x;
            objData.y = y;
            int ownerType = this.entity.position.type;
            // An owner type of 0 becomes 4 for the bullet; any other type is copied unchanged.
            objData.type = ownerType == 0 ? 4 : ownerType;
            entity.layer = this.projectileId;
            // The sixth argument is 20 plus a random draw from randomFloat(50), and the target
            // flag is always false here, where the guns pass isValidTarget(this.target).
            entity.behavior = new HitExplodeBullet(entity, this.entity, this.damage, angle, 30.0F, MathUtil.randomFloat(50.0F) + 20.0F, 2.5F, this.color, 0.0F, 0.4F, false, new ActionDispatcher(13, entity, this), 544);
            CombatEffects.showHitSplash(entity, this.outlineColor);
            WorldGrid.relocateDecorToCell(entity);
            // Resetting after each shot means at most one bullet per update and a full reload
            // before the next one.
            reloader.reset();
        }

    }

    @Override
    public float getAttackLevel() {
        // This value is what ToolManager adds into attackLevel.
        return this.attackLevel;
    }

    @NotNull
    @Override
    public ToolType getType() {
        return this.type;
    }
}
