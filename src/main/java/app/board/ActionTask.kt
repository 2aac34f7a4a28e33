/*
 * Wraps one target entity and an integer kind into a callable: kinds 0 to 15 run one effect on the
 * target, and any other kind reports whether the target is finished. Most effect kinds call
 * CombatEffects with fixed colors, sizes and counts. A few kinds instead refresh the target in
 * WorldGrid, activate its behavior, or turn it.
 */
package app.board

import app.game.GameClock
import app.game.WorldGrid
import app.shop.Entity

class ActionTask(private val target: Entity, private val kind: Int) : () -> Any {

    /**
     * Kinds 0 to 15 apply an effect and return Unit. Any other kind applies no effect and returns
     * whether the target is finished.
     */
    override fun invoke(): Any =
        when (kind) {
            in 0..15 -> {
                applyEffect()
                // Unit is returned explicitly so the effect branch and the Boolean branch both
                // yield Any.
                Unit
            }
            else -> isTargetFinished()
        }

    fun isTargetFinished(): Boolean = target.finished

    fun applyEffect() {
        when (kind) {
            0, 1, 2 -> {
                WorldGrid.refreshObject(target)
            }
            3 -> {
                target.behavior?.activate()
            }
            4 -> {
                // Scaled by GameClock.stepDelta, so the turn is 90 per unit of step delta; the
                // angle is not wrapped here.
                target.position.angle -= GameClock.stepDelta * 90f
            }
            5, 6 -> {
                CombatEffects.showDeathSplash(target)
            }
            7 -> {
                CombatEffects.showBigHitSplash(target, 0xFF00FF00.toLong(), 31.0f)
                CombatEffects.showSquareBurst(target, 0xFF555555.toLong(), 0f, 4)
            }
            8 -> {
                CombatEffects.showHitSplash(target, 0xFF00FF00.toLong())
            }
            9 -> {
                CombatEffects.showDefaultHitSplash(target, 0L, 35.0f, 2)
                CombatEffects.showSquareBurst(target, 0xFF555555.toLong(), 0f, 4)
            }
            10 -> {
                CombatEffects.showBigHitSplash(target, 0xFF60CAFF.toLong(), 35.0f)
                CombatEffects.showSquareBurst(target, 0xFF555555.toLong(), 0f, 4)
            }
            11 -> {
                CombatEffects.showDefaultHitSplash(target, 0xFFCC00BB.toLong(), 0f, 4)
            }
            12 -> {
                CombatEffects.showHitSplash(target, 0xFFFF7F00.toLong())
            }
            13 -> {
                CombatEffects.showHitSplash(target, 0xFF27C600.toLong())
            }
            14 -> {
                CombatEffects.showHitSplash(target, 0xFF7A5B00.toLong())
            }
            else -> {
                // Through invoke this is reached only by kind 15. Kinds above 15 reach it only
                // when applyEffect is called directly.
                CombatEffects.showDefaultHitSplash(target, 0L, 25.0f, 2)
            }
        }
    }
}
