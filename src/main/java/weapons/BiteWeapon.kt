/*
 * Each update advances the scan timer and the reloader, and when a target with positive hp is
 * present and the reloader is ready, it deals damage through CombatEffects and shows the resulting
 * number at the target. It then spawns an effect entity three quarters of the way from owner to
 * target, which CooldownTick in mode 0 counts down from 0.3 by GameClock.stepDelta before flagging
 * it finished. The owner gets extras 2, 3 and 4 (0.2 and the unit direction), and the reloader is
 * reset so the next bite waits a full reload.
 */
package weapons

import app.board.CombatEffects
import app.reload.Reloader
import app.game.GameState
import app.game.GameClock
import app.game.WorldGrid
import app.game.handler.ObjectHandler
import app.game.task.TaskRunner
import notify.Notifier
import app.reload.ReloaderFactory
import app.reload.tick
import app.shop.Entity
import app.util.Timer
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

/**
 * Bite weapon that hits the current target. Creates a bite effect
 * entity in the direction of the target.
 */
class BiteWeapon(
    val owner: Entity,
    val damage: Float = 15f,
    val reloader: Reloader = defaultReloaderFactory.createReloader(),
    val toolType: ToolType = ToolType.BITE_WEAPON,
    scanMillis: Long = 300L
) : Tool() {
    val range = 11f
    override fun getAttackLevel(): Float = attackLevel
    /**
     * Damage per reload time scaled by 0.62; a reloadTime of 20 with damage 15 gives 1/20*15*0.62
     * = 0.465.
     */
    private val attackLevel = 1f / reloader.reloadTime * damage * 0.62f
    val filter = ObjectHandler(this, 1)
    private val scanTimer = Timer(scanMillis, TaskRunner(this, 3))

    override fun getType(): ToolType = toolType

    override fun update() {
        scanTimer.update()
        val reloader = this.reloader
        reloader.tick()
        val target = this.target ?: return
        val targetPos = target.position
        if (!targetPos.hasPositiveHp() || !reloader.isReady()) return
        val dx = targetPos.x - owner.position.x
        val dy = targetPos.y - owner.position.y
        // dist normalizes the offset into a unit direction; dx=3, dy=4 gives dist 5 and direction
        // (0.6, 0.8).
        val dist = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        val dirX = dx / dist
        val dirY = dy / dist

        // Shadows the damage field with the value returned after hit effects, which is what gets
        // displayed.
        val damage = CombatEffects.applyHitEffects(owner, target, damage, 56)
        Notifier.showDamage(targetPos, damage, 0f)

        val fx = Entity()
        // With the 3-4-5 example the effect sits 3.75 along the direction, at owner plus (2.25,
        // 3).
        fx.position.x = owner.position.x + dirX * dist * 0.75f
        fx.position.y = owner.position.y + dirY * dist * 0.75f
        fx.position.angle = 90f
        fx.layer = 607
        val onDone = CooldownTick(Ref.FloatRef().apply { element = 0.3f }, fx, 0)
        fx.onUpdate = onDone

        WorldGrid.relocateDecorToCell(fx)

        owner.putExtra(2, 0.2f)
        owner.putExtra(3, dirX)
        owner.putExtra(4, dirY)
        reloader.reset()
        // The combat timestamp only changes when the local player is the attacker or the target.
        if (owner.isCurrentPlayer || target.isCurrentPlayer) {
            GameState.lastCombatTime = GameClock.gameTime
        }
        return
    }

    companion object {
        @JvmField
        val defaultReloaderFactory = ReloaderFactory(20, null)
    }
}
