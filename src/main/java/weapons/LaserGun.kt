/*
 * Each update runs the scan timer and reloader, then, with a live target and a ready reloader,
 * fires a beam from a point 1.25 below the owner toward a randomly jittered point around the
 * target. The jittered hit point is offset by -2.5 along the aim angle, and damage, the damage
 * number and two splashes are applied there. A beam entity is placed midway between that point and
 * a muzzle point 3.5 out from the owner, gets their distance in extra 8, and is finished by
 * CooldownTick mode 2 after 0.1. beamStart and beamEnd are reused fields rewritten on every shot.
 */
package weapons

import app.audio.SoundEffect
import app.board.CombatEffects
import app.reload.Reloader
import app.reload.ReloaderFactory
import kotlinx.coroutines.Dispatchers
import app.game.FeatureFlags
import app.game.GameState
import app.game.GameClock
import app.game.WorldGrid
import app.game.handler.ObjectHandler
import app.game.task.TaskRunner
import app.math.MathUtil
import notify.Notifier
import kotlin.random.Random
import app.reload.tick
import app.shop.Entity
import app.sound.SoundManager
import app.sound.SoundPlayJob
import app.sound.SoundRegistry
import app.util.Timer
import app.util.Vec2
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Laser beam weapon that hits targets with a jittered beam. Shows beam visual and
 * applies damage.
 */
class LaserGun(
    val owner: Entity,
    val damage: Float
) : Tool() {
    override fun getAttackLevel(): Float = attackLevel

    /**
     * Each gun gets its own reloader built from the shared companion factory.
     */
    private val reloader: Reloader = defaultReloader.createReloader()
    private val beamWidth = 1f
    private val toolType = ToolType.GUN_LASER
    val maxRange = 35f
    val beamLength = 30f
    private val beamScale = 3.5f
    private val yOffset = -1.25f
    /**
     * Same formula as the bite weapon: damage divided by reload time, times 0.62.
     */
    private val attackLevel = 1f / reloader.reloadTime * damage * 0.62f
    private val beamStart = Vec2()
    private val beamEnd = Vec2()
    val filter = ObjectHandler(this, 5)
    private val scanTimer = Timer(300L, TaskRunner(this, 8))

    override fun getType(): ToolType = toolType

    override fun update() {
        scanTimer.update()
        val reloader = this.reloader
        reloader.tick()
        val target = this.target ?: return
        val targetPos = target.position
        if (!targetPos.hasPositiveHp() || !reloader.isReady()) return
        // Each hit coordinate lands in [target - 1, target + 1); a nextFloat of 0.25 gives
        // target.x - 0.5.
        val jitterRange = beamWidth * 2f
        val jitter = Random.Default
        beamStart.x = targetPos.x - beamWidth + jitterRange * jitter.nextFloat()
        beamStart.y = targetPos.y - beamWidth + jitterRange * jitter.nextFloat()
        beamEnd.x = owner.position.x
        // The beam origin is the owner's position shifted by yOffset on y only.
        beamEnd.y = owner.position.y + yOffset
        // The returned angle and dirX/dirY orient both the hit-point offset and the muzzle point.
        val angle = AngleMath.aimAt(beamEnd, beamStart)
        MathUtil.addPolar(beamStart, angle.angle, -2.5f)
        val midX = beamEnd.x + angle.dirX * beamScale
        val midY = beamEnd.y + angle.dirY * beamScale
        // The value returned by applyHitEffects replaces the damage field for display.
        val damage = CombatEffects.applyHitEffects(owner, target, damage, 56)
        Notifier.showDamage(beamStart, damage, 0f)
        CombatEffects.showSplash(beamStart, 4294934272L)
        CombatEffects.showSplashAt(beamStart, 2868838400L, 17.5f, 0.2f)
        val beamEntity = Entity()
        beamEntity.position.x = (beamStart.x + midX) / 2f
        beamEntity.position.y = (beamStart.y + midY) / 2f
        beamEntity.position.angle = angle.angle
        // The distance from muzzle point to hit point is stored as extra 8 on the beam entity.
        val dist = MathUtil.distance(midX, midY, beamStart.x, beamStart.y)
        beamEntity.putExtra(8, dist)
        beamEntity.layer = 605
        beamEntity.onUpdate = CooldownTick(Ref.FloatRef().apply { element = 0.1f }, beamEntity, 2)
        WorldGrid.relocateDecorToCell(beamEntity)
        // beamEnd is overwritten with the muzzle point so the last splash appears there.
        beamEnd.x = midX
        beamEnd.y = midY
        CombatEffects.showSplashAt(beamEnd, 2868838400L, 12.5f, 0.25f)
        // The sound is only launched for the current player, with sound enabled and a registered
        // manager.
        if (owner.isCurrentPlayer) {
            val sound = SoundEffect.LASER
            if (FeatureFlags.soundEnabled.value) {
                val manager = SoundRegistry.soundManager
                if (manager != null) {
                    // Plays the laser sound in the background at 0.2 volume
                    manager.scope.launch(Dispatchers.Default, block = SoundPlayJob(manager, sound, 0.2f, null))
                }
            }
        }
        // Resetting after the shot makes the next update wait for a full reload.
        reloader.reset()
        if (owner.isCurrentPlayer || target.isCurrentPlayer) {
            GameState.lastCombatTime = GameClock.gameTime
        }
        return
    }

    companion object {
        @JvmField
        val defaultReloader = ReloaderFactory(0, 0)
    }
}
