/*
 * Defines a slime gun built the same way as the rifle but with its own factory and stats. fire
 * spawns one bullet entity at the given point with the owner's position type and a
 * HitExplodeBullet behavior using the caller's direction, shows a coloured hit splash on it, then
 * registers it in the world grid. The slime-shot sound is launched asynchronously only for the
 * current player with sound enabled.
 */
package weapons;

import app.reload.ReloaderFactory;
import app.sound.SoundManager;
import app.sound.SoundPlayJob;
import app.entity.HitExplodeBullet;
import app.board.ActionTask;
import app.board.CombatEffects;
import app.game.FeatureFlags;
import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;
import org.jetbrains.annotations.NotNull;
import app.sound.SoundRegistry;
import app.audio.SoundEffect;
import app.util.Direction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SlimeGun extends WeaponTool {
    /**
     * A separate factory from the rifle's, so slime guns draw their reloaders from it alone.
     */
    public static final ReloaderFactory factory = new ReloaderFactory(3, 0);
    public final ToolType type;

    public SlimeGun(Entity entity, float damage) {
        // The same argument list as the rifle's except 2.5 in place of 4.0 and 0.0 in place of
        // -1.25.
        super(entity, damage, factory.createReloader(), 0.5F, 5.0F, 0.0F, 0.0F, 2.5F, 0.0F, 0.0F, 1632);
        this.type = ToolType.GUN_SLIME;
    }

    @NotNull
    @Override
    public ToolType getType() {
        return this.type;
    }

    @Override
    public void fire(float startX, float startY, @NotNull Direction direction) {
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        Entity shooter = this.owner;
        position.type = shooter.position.type;
        bullet.layer = 609;
        // Compared with the rifle, the bullet gets 30 and 0 in the fifth and sixth slots, a colour
        // value, 0.4 in the tenth slot and ActionTask id 13.
        bullet.behavior = new HitExplodeBullet(
                bullet, shooter, this.damage, direction, 30.0F, 0.0F, 2.5F, 4279994624L, 0.0F, 0.4F,
                isValidTarget(this.target), new ActionTask(bullet, 13), 608
        );

        // The splash is shown before the grid relocation, the reverse of the rifle's order.
        CombatEffects.showHitSplash(bullet, 4280462592L);
        WorldGrid.relocateDecorToCell(bullet);
        // The slime sound plays only when the owner is hidden and sound is enabled. A null manager
        // skips it silently.
        if (shooter.isCurrentPlayer && (Boolean) FeatureFlags.soundEnabled.getValue()) {
            // Playing needs the owner to be the current player and the soundEnabled flag to be
            // true; the coroutine lets fire return at once.
            SoundManager manager = SoundRegistry.soundManager;
            if (manager != null) {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                SoundPlayJob job = new SoundPlayJob(manager, SoundEffect.SLIME_SHOT, 1.0F, null);
                BuildersKt.launch(manager.scope, dispatcher, CoroutineStart.DEFAULT, job);
            }
        }
    }
}
