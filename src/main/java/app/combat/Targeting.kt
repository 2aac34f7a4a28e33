package app.combat

import app.shop.Entity

/** Target checks shared by the tools' rescans and the enemies' lock. */
object Targeting {
    /** A target stays valid while it is in the world and alive. */
    @JvmStatic
    fun isValidTarget(target: Entity): Boolean = !target.finished && target.position.hasPositiveHp()
}
