package comparators

import app.shop.Entity

/**
 * Sort order of the floor tiles of one generated chunk (kinds 3, 4, 5: the origin, the safe zone
 * and the other chunks). The key is lost; chosen: by layer, so the plain floor 510 comes first and
 * the special floor patches are drawn over it.
 */
class TileComparator(private val kind: Int) : Comparator<Entity> {
    override fun compare(a: Entity, b: Entity): Int = a.layer.compareTo(b.layer)
}
