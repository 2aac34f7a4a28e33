/*
 * Spread gun. fire turns the given direction to one of several fixed slots across a 22-wide fan,
 * chosen by the reloader's ShotPattern count. It then spawns a HitExplodeBullet the way Gun2Tool
 * does, with a rotated copy at 0.5 and the gun shot sound for the current player.
 */
package weapons;

import app.reload.ReloaderFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.entity.HitExplodeBullet;
import app.factory.Factory;
import app.game.FeatureFlags;
import app.game.WorldGrid;
import app.reload.Reloader;
import app.reload.ShotPattern;
import app.shop.Entity;
import app.shop.ObjData;
import app.audio.SoundEffect;
import app.sound.SoundManager;
import app.sound.SoundPlayJob;
import app.sound.SoundRegistry;
import app.util.Direction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class Gun3Tool extends WeaponTool {

    public final float barrelLength;
    public final float barrelOffset;
    public final ToolType type;

    public Gun3Tool(Entity owner, float damage) {
        // Mask 2016 sets speed 35, length 30, radius 3.8, yOffset -0.625, sway 2.5 and a 300 ms
        // timer. Spread is 3 either side and the attack factor is 0.4.
        super(owner, damage, Gun3Tool.reloaderFactory.createReloader(),
                0.4F, 3.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 2016);
        this.type = ToolType.GUN_3;
        this.barrelLength = 22.0F;
        // One third of 22, about 7.33; this is the angle step between neighbouring slots.
        this.barrelOffset = this.barrelLength / (float) 3;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

    @Override
    public final void fire(float startX, float startY, Direction vec) {
        // Fan the shots out across the barrel spread by the reloader's count.
        float progress = -(this.barrelLength / 2.0F);
        Reloader reloader = this.reloader;
        // With no ShotPattern the count is 1, so every shot takes the leftmost slot.
        ShotPattern counter = reloader instanceof ShotPattern ? (ShotPattern) reloader : null;
        float count = counter != null ? counter.count : 1;
        float offset = this.barrelOffset;
        // The slot angle added is -11 + (count - 1) * 7.33, so counts 1, 2, 3 and 4 give -11,
        // -3.67, 3.67 and 11, spanning the fan edge to edge. vec is changed in place, and that
        // same object goes into the bullet.
        vec.setAngle(vec.angle + (progress + count * offset - offset));
        Entity bullet = new Entity();
        ObjData position = bullet.position;
        position.x = startX;
        position.y = startY;
        Entity obj = this.owner;
        position.type = obj.position.type;
        bullet.layer = 601;
        bullet.behavior = new HitExplodeBullet(bullet, obj, this.damage, vec, 0.0F, 0.0F, null, 0L, 0.0F, 0.0F, this.isValidTarget(this.target), null, 6128);
        WorldGrid.relocateDecorToCell(bullet);
        Factory.addRotatedCopy(bullet, 0.5F);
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

    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(28, null);
}
