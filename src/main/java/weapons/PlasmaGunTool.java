/*
 * Plasma gun. WeaponTool.update aims and calls fire, which spawns a HitExplodeBullet on layer 604,
 * shows a splash through CombatEffects and plays the plasma shot sound for the current player's
 * shots. RocketLauncherTool follows the same steps with different constants.
 */
package weapons;

import app.reload.ReloaderFactory;
import app.board.ActionTask;
import app.board.CombatEffects;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.entity.HitExplodeBullet;
import app.game.FeatureFlags;
import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;
import app.audio.SoundEffect;
import app.sound.SoundManager;
import app.sound.SoundPlayJob;
import app.sound.SoundRegistry;
import app.util.Direction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlasmaGunTool extends WeaponTool {

    public final ToolType type;

    public PlasmaGunTool(Entity owner, float damage) {
        // Mask 1120 sets speed 35, length 30 and a 300 ms timer. Radius 4.2, yOffset -1.5625 and
        // sway 3.0 are used as passed; spread is 5 either side and the attack factor is 0.5.
        super(
                owner, damage, PlasmaGunTool.reloaderFactory.createReloader(),
                0.5F, 5.0F, 0.0F, 0.0F, 4.2F,
                -1.5625F, 3.0F, 1120
        );
        this.type = ToolType.GUN_PLASMA;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

    @Override
    public final void fire(final float startX, final float startY, final Direction vec) {
        final Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        Entity obj = this.owner;
        position.type = obj.position.type;
        bullet.layer = 604;
        final float damage = this.damage;
        final boolean validTarget = this.isValidTarget(this.target);
        bullet.behavior = new HitExplodeBullet(
                bullet, obj, damage, vec, 35.0F, 0.0F, 2.5F, 4291559611L, 0.0F,
                0.3F, validTarget, new ActionTask(bullet, 11), 608
        );
        WorldGrid.relocateDecorToCell(bullet);
        // Drawn at the bullet's start position right after it is placed, so the splash marks the
        // muzzle point, not where the bullet ends.
        CombatEffects.showDefaultSplashAt(
                bullet.position, 2580283579L, 20.0F, 0.0F, 8
        );
        if (obj.isCurrentPlayer) {
            SoundEffect effect = SoundEffect.PLASMA_SHOT;
            if ((Boolean) FeatureFlags.soundEnabled.getValue()) {
                SoundManager soundManager = SoundRegistry.soundManager;
                if (soundManager != null) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    SoundPlayJob job = new SoundPlayJob(soundManager, effect, 1.0F, null);
                    BuildersKt.launch(soundManager.scope, dispatcher, CoroutineStart.DEFAULT, job);
                }
            }
        }
    }

    /**
     * Unlike the grenade and gun factories, its second argument is 0 rather than null.
     */
    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(1, 0);
}
