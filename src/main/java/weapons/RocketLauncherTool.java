/*
 * Rocket launcher. WeaponTool.update aims and calls fire, which spawns a HitExplodeBullet on layer
 * 602, shows a splash at the muzzle and plays the rocket launch sound for the current player. It
 * matches PlasmaGunTool step for step except for the constants given to the bullet and the splash.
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

public final class RocketLauncherTool extends WeaponTool {

    public final ToolType type;

    public RocketLauncherTool(Entity owner, float damage) {
        // Mask 1120 sets speed 35, length 30 and a 300 ms timer. Radius 6.0 puts the muzzle
        // farther out than the plasma gun's 4.2; yOffset is -1.5625, sway 3.0, spread 5 either
        // side and the attack factor 0.5.
        super(
                owner, damage, RocketLauncherTool.reloaderFactory.createReloader(),
                0.5F, 5.0F, 0.0F, 0.0F, 6.0F,
                -1.5625F, 3.0F, 1120
        );
        type = ToolType.ROCKET_LAUNCHER;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

    @Override
    public final void fire(float startX, float startY, Direction vec) {
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        Entity obj = this.owner;
        position.type = obj.position.type;
        bullet.layer = 602;
        float damage = this.damage;
        boolean validTarget = this.isValidTarget(this.target);
        // Passes task code 15 and last argument 352 where PlasmaGunTool passes 11 and 608, and
        // passes 0 as the eighth argument.
        bullet.behavior = new HitExplodeBullet(
                bullet, obj, damage, vec, 35.0F, 0.0F, 2.5F, 0L,
                1.40625F, 0.6F, validTarget, new ActionTask(bullet, 15), 352
        );
        WorldGrid.relocateDecorToCell(bullet);
        CombatEffects.showDefaultSplashAt(
                bullet.position, 0L, 22.5F, 0.3F, 2
        );
        if (obj.isCurrentPlayer) {
            SoundEffect effect = SoundEffect.ROCKET_LAUNCH;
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

    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(12, 0);
}
