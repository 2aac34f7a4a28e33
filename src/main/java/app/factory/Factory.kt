/*
 * Builds entities and helper shapes: create turns a saved snapshot into a fresh Entity, corners
 * gives the points of a circle, and addRotatedCopy shows a splash at a bullet.
 */
package app.factory

import app.board.CombatEffects
import app.shop.Entity
import app.shop.ObjSavable
import app.util.Vec2
import kotlin.math.cos
import kotlin.math.sin

object Factory {
    /**
     * Rebuilds an entity from its saved snapshot: the inverse of Entity.toSavable (position data,
     * layer, label, flags, the kept extras). The per-layer set-up (sprite, behaviour, tools from
     * toolsAttackLevel) is not done here: WorldObjects.restore does it.
     */
    @JvmStatic
    fun create(saved: ObjSavable): Entity {
        val entity = Entity()
        saved.data.copyTo(entity.position)
        entity.layer = saved.appearanceType
        entity.label = saved.built
        // A nullable flag counts as true only when it was saved as true; an absent flag means
        // false.
        entity.isPlayer = saved.isPlayer == true
        entity.isCurrentPlayer = saved.isCurrentPlayer == true
        entity.mineableResource = saved.isMineableResource == true
        entity.pickable = saved.isPickable == true
        // Extras are saved as text; key 5 (crop planting time) is read back as a Long (TaskRunner).
        saved.extras?.forEach { (key, value) ->
            val text = value.toString()
            // Keys must be numbers or the cast throws; any value that parses as a Long becomes
            // one, e.g. "1700" gives 1700L, while "1.5" stays text.
            entity.putExtra((key as Number).toInt(), text.toLongOrNull() ?: text)
        }
        return entity
    }

    /** A closed polygon around (0, 0) approximating a circle of the given radius (a Shape's points). */
    @JvmStatic
    fun corners(radius: Float): Array<Vec2> = Array(12) { i ->
        val angle = Math.toRadians(i * 30.0)
        // Twelve points 30° apart, starting at angle 0; radius 5 gives (5, 0) first and about (0,
        // 5) at i = 3.
        Vec2((cos(angle) * radius).toFloat(), (sin(angle) * radius).toFloat())
    }

    /** A muzzle flash at the bullet's start, turned with it and sized by scale (Gun2/Gun20 0.75, Gun3 0.5). */
    @JvmStatic
    fun addRotatedCopy(bullet: Entity, scale: Float) {
        // The splash size is 20 × scale, e.g. 15 for scale 0.75.
        CombatEffects.showSplashAt(bullet.position, 3724521502L, 20.0f * scale, 0.3f)
    }
}
