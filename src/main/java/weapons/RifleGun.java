/*
 * Defines a rifle whose constructor hands fixed stats and a reloader from a shared factory to
 * WeaponTool. fire builds one bullet entity at the given point, copies the owner's position type,
 * gives it a HitExplodeBullet behavior with the owner, damage and the caller's direction, and
 * registers it in the world grid. It then shows a default splash at the bullet and, for the
 * current player with sound enabled, starts the gun-shot sound asynchronously.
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

public final class RifleGun extends WeaponTool {
    /**
     * Static, so every RifleGun calls createReloader on this one factory in its constructor.
     */
    public static final ReloaderFactory factory = new ReloaderFactory(2, 0);
    public final @NotNull ToolType type = ToolType.GUN_R;

    public RifleGun(@NotNull Entity entity, float damage) {
        super(entity, damage, factory.createReloader(), 0.5F, 5.0F, 0.0F, 0.0F, 4.0F, -1.25F, 0.0F, 1632);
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
        bullet.layer = 603;
        // The maxDistance slot (distance flown) gets the weapon's projectileSpeed (its reach) plus 30;
        // bit 16 of the defaults sets the speed slot to 60.
        bullet.behavior = new HitExplodeBullet(bullet, shooter, this.damage, direction, 0.0f, this.projectileSpeed + 30.0f, 2.5f, 0L, 0.0f, 0.0f, isValidTarget(this.target), new ActionTask(bullet, 12), 1840);
        // The bullet is placed in the grid only after its position, type, layer and behavior are
        // all set.
        WorldGrid.relocateDecorToCell(bullet);
        CombatEffects.showDefaultSplashAt(bullet.position, 0L, 20.0f, 0.3f, 2);
        // The shot sound plays only when the owner is hidden and sound is enabled. A null manager
        // skips the sound without error.
        if (shooter.isCurrentPlayer && (Boolean) FeatureFlags.soundEnabled.getValue()) {
            // Playing needs the owner to be the current player and the soundEnabled flag to be
            // true.
            SoundManager manager = SoundRegistry.soundManager;
            if (manager != null) {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                SoundPlayJob job = new SoundPlayJob(manager, SoundEffect.GUN_SHOT, 1.0F, null);
                // The job is launched on the manager's scope with the Default dispatcher, so fire
                // returns without waiting for playback.
                BuildersKt.launch(manager.scope, dispatcher, CoroutineStart.DEFAULT, job);
            }
        }
    }
}
