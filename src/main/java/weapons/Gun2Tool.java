/*
 * Basic gun. WeaponTool.update aims and calls fire, which spawns one HitExplodeBullet at the
 * muzzle on layer 601 and adds a rotated copy through Factory.addRotatedCopy with 0.75. For the
 * current player's shots it also plays the gun shot sound without blocking. Its constructor takes
 * a flag mask that picks, value by value, between built-in values and the caller's values.
 */
package weapons;

import app.reload.ReloaderFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.entity.HitExplodeBullet;
import app.factory.Factory;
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

public final class Gun2Tool extends WeaponTool {

    public final ToolType type;

    // Bits of flag select the default value for the matching argument.
    public Gun2Tool(Entity owner, float damage, float radius, int flag) {
        // Bit 4 gives the factory reloader, else null; 8 gives spread 5, else 0; 16 gives radius
        // 3.8, else radius; 32 gives yOffset -0.625, else 0. Defaults 1632 adds speed 35, length 30,
        // sway 2.5 and a 300 ms timer.
        super(owner, damage,
                (flag & 4) != 0 ? Gun2Tool.reloaderFactory.createReloader() : null,
                0.5F, (flag & 8) != 0 ? 5.0F : 0.0F,
                0.0F, 0.0F, (flag & 16) != 0 ? 3.8F : radius,
                (flag & 32) != 0 ? -0.625F : 0.0F,
                0.0F, 1632);
        this.type = ToolType.GUN_2;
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
        bullet.layer = 601;
        // The bullet's speed and other numeric slots are passed as literal zeros, not read from
        // this tool's fields; the validity flag is computed at shot time.
        bullet.behavior = new HitExplodeBullet(bullet, obj, this.damage, vec, 0.0F, 0.0F, null, 0L, 0.0F, 0.0F, this.isValidTarget(this.target), null, 6128);
        WorldGrid.relocateDecorToCell(bullet);
        Factory.addRotatedCopy(bullet, 0.75F);
        // Sound plays only for the current player's own shots, with soundEnabled on and a
        // SoundManager registered. launch returns at once, so firing never waits for playback.
        if (obj.isCurrentPlayer) {
            SoundEffect effect = SoundEffect.GUN_SHOT;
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

    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(26, null);

}
