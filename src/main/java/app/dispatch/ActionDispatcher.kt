/*
 * Packs a numeric kind and two untyped arguments into a no-argument function, and calling it runs
 * one game action picked by the kind. Kinds 11 and 12 clear a stale lock and rescan the world grid
 * around an entity. Kind 13 shows a hit splash, and kind 14 runs a shop action and charges its
 * price. Every other kind passes an inventory item to a callback. The casts are unchecked, so each
 * kind relies on the caller passing matching first and second values.
 */
package app.dispatch

import app.combat.Targeting
import app.entity.CourseController
import app.entity.HomingBullet
import app.shop.Entity
import app.shop.Price
import app.ui.InventoryUiListItem
import app.ui.SelectedItemInfo
import kotlin.jvm.internal.Lambda
import weapons.VolcanoGun
import app.board.CombatEffects
import app.game.GameState
import app.game.WorldGrid

class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /** Kinds 11–15 (the game's kinds) run dispatchVoid and return Unit. */
    override fun invoke(): Any? {
        val unit: Any = Unit
        this.dispatchVoid()
        return unit
    }

    fun dispatchVoid() {
        when (this.kind) {
            11 -> {
                val bullet: HomingBullet = this.first as HomingBullet
                val target = bullet.target
                // A homing bullet keeps its target while that target still has positive hp;
                // otherwise the target is cleared before the nearby scan, so contactVisitor starts
                // from an unlocked bullet.
                if (target == null || !target.position.hasPositiveHp()) {
                    bullet.target = null
                    val ent: Entity = this.second as Entity
                    WorldGrid.processNearby(
                        bullet.contactVisitor,
                        ent.position.x,
                        ent.position.y,
                    )
                }
            }
            12 -> {
                val controller: CourseController = this.first as CourseController
                val lockedObj = controller.lockedObj
                if (lockedObj != null) {
                    val lockedPos = lockedObj.position
                    if (lockedPos.hasPositiveHp()) {
                        val pos = (this.second as Entity).position
                        val dx: Float = pos.x - lockedPos.x
                        val radius: Float = controller.hitRadius
                        // The range test is a square of half-width hitRadius, not a circle: with
                        // radius 5, dx=4 and dy=-4 both pass although the true distance is about
                        // 5.66.
                        if (dx > -radius && dx < radius) {
                            val dy: Float = pos.y - lockedPos.y
                            if (dy > -radius && dy < radius && Targeting.isValidTarget(lockedObj)) {
                                return
                            }
                        }
                    }
                }
                // Reached whenever the lock is missing, inactive, out of range or rejected by
                // Targeting.isValidTarget. The target is then moved to the entity's position.
                controller.lockedObj = null
                val ent: Entity = this.second as Entity
                WorldGrid.processNearby(
                    controller.motionHook,
                    ent.position.x,
                    ent.position.y,
                )
                val waypoint = controller.waypoint
                if (waypoint != null) {
                    // Read again after processNearby because motionHook may have set a new lock;
                    // any new lock clears the waypoint.
                    if (controller.lockedObj == null) {
                        val pos = ent.position
                        // Without a lock, the waypoint stays only while the entity is more than 10
                        // units from its center on some axis (Chebyshev distance).
                        if (!(Math.max(
                                Math.abs(pos.x - waypoint.centerX()),
                                Math.abs(pos.y - waypoint.centerY()),
                            ) <= 10.0f)) {
                            return
                        }
                    }
                    controller.waypoint = null
                }
            }
            13 -> {
                val ent: Entity = this.first as Entity
                val gun: VolcanoGun = this.second as VolcanoGun
                CombatEffects.showDefaultHitSplash(ent, gun.color, 0f, 4)
            }
            14 -> {
                val info: SelectedItemInfo = this.first as SelectedItemInfo
                val action = info.action
                val isRemoval: Boolean = info.isRemoval
                // Removals run the action without any price check.
                if (isRemoval) {
                    action.invoke()
                } else {
                    val price = this.second as Price?
                    if (price != null && GameState.canAfford(price) && action.invoke() as Boolean) {
                        GameState.spend(price)
                    }
                }
            }
            else -> (this.first as (Any?) -> Any?).invoke((this.second as InventoryUiListItem).item)
        }
    }
}
