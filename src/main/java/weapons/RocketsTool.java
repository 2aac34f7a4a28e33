/*
 * Homing rocket pod with its own firing loop instead of WeaponTool's. update ticks a scan timer
 * and the caller's reloader; when a living target is set and the reloader is ready, it builds a
 * MissileHoming rocket and places it beside the owner along the missile's launch angle. It then
 * registers the rocket with WorldGrid, records combat time and plays a quieter launch sound.
 * shotCount, the only state kept between shots, flips the curve side each time.
 */
package weapons;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.entity.MissileHoming;
import app.reload.Reload;
import app.game.FeatureFlags;
import app.game.GameState;
import app.game.GameClock;
import app.game.WorldGrid;
import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.reload.Reloader;
import app.shop.Entity;
import app.shop.ObjData;
import app.audio.SoundEffect;
import app.sound.SoundManager;
import app.sound.SoundPlayJob;
import app.sound.SoundRegistry;
import app.util.Timer;
import app.util.Direction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.math.MathUtil;

public final class RocketsTool extends Tool {

    public final Entity owner;
    public final ToolType type;
    public final float projectileSpeed;
    public final float projectileLength;
    public final float scale;
    public final Reloader reloader;
    public final float attackLevel;
    public final ObjectHandler filter;
    public final Timer timer;
    public final float damage;
    public int shotCount;

    /**
     * The reloader must not be null because its reload time feeds the attack level; scanInterval
     * sets the period of the timer whose TaskRunner receives code 16.
     */
    public RocketsTool(Entity owner, float damage, Reloader reloader, long scanInterval) {
        super();
        this.owner = owner;
        this.damage = damage;
        this.reloader = reloader;
        this.type = ToolType.ROCKETS_1;
        this.projectileSpeed = 35.0F;
        this.projectileLength = 30.0F;
        this.scale = 2.5F;
        // Damage times 0.6 over reload time; damage 10 with reload time 2 gives 3.
        this.attackLevel = 1.0F / reloader.getReloadTime() * damage * 0.6F;
        this.filter = new ObjectHandler(this, 10);
        this.timer = new Timer(scanInterval, new TaskRunner(this, 16));
    }

    @Override
    public final void update() {
        this.timer.update();
        Reloader reloader = this.reloader;
        Reload.tick(reloader);
        Entity target = this.target;
        if (target != null) {
            // A target at zero HP stops the shot after the timer and reloader have already ticked,
            // so a ready reloader stays ready for the next target.
            if (!target.position.hasPositiveHp()) {
                return;
            }

            if (reloader.isReady()) {
                Entity rocket = new Entity();
                Entity obj = this.owner;
                ObjData objPosition = obj.position;
                ObjData position = rocket.position;
                position.x = objPosition.x;
                position.y = objPosition.y;
                position.type = objPosition.type;
                rocket.layer = 602;
                ObjData targetPosition = target.position;
                // Alternate the curve side on every shot.
                float side = this.shotCount % 2 == 0 ? 1.0F : -1.0F;
                // The magnitude comes from randomFloat(0.2F) plus 0.9; only the sign follows shotCount.
                float curve = (MathUtil.randomFloat(0.2F) + 0.9F) * side;
                // The missile is built before the rocket's final placement because its targetSteer
                // angle, turnLimit and turnRate set the launch direction; the target's position is
                // passed for both position arguments.
                MissileHoming missile = new MissileHoming(rocket, obj, targetPosition, targetPosition, this.damage, curve);
                float startAngle = missile.targetSteer.angle;
                // The launch angle is the steer angle plus turnLimit * turnRate. The rocket is
                // then set scale (2.5) from the owner along it, with no yOffset, unlike
                // WeaponTool.
                Direction vec = AngleMath.directionOf(missile.turnLimit * missile.turnRate + startAngle);
                position.x = vec.dirX * this.scale + objPosition.x;
                position.y = vec.dirY * this.scale + objPosition.y;
                rocket.behavior = missile;
                WorldGrid.relocateDecorToCell(rocket);
                boolean hidden = obj.isCurrentPlayer;
                if (hidden || target.isCurrentPlayer) {
                    GameState.lastCombatTime = GameClock.gameTime;
                }

                if (hidden) {
                    SoundEffect effect = SoundEffect.ROCKET_LAUNCH;
                    if ((Boolean) FeatureFlags.soundEnabled.getValue()) {
                        SoundManager soundManager = SoundRegistry.soundManager;
                        if (soundManager != null) {
                            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                            // The third argument is 0.23, where the single-shot weapons pass 1.0.
                            SoundPlayJob job = new SoundPlayJob(soundManager, effect, 0.23F, null);
                            BuildersKt.launch(soundManager.scope, dispatcher, CoroutineStart.DEFAULT, job);
                        }
                    }
                }

                // Incremented only after a shot. Past Integer.MAX_VALUE it wraps negative, but
                // Java's % keeps the sign, so odd values give -1 and even values 0, and the side
                // still alternates.
                ++this.shotCount;
                reloader.reset();
            }
        }
    }

    @Override
    public final float getAttackLevel() {
        return this.attackLevel;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

}
