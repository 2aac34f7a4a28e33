/*
 * Adapts untyped values through the (Any?) -> Any? function type: kinds 0 to 3 return a number as
 * an Int, and any other kind turns a Point2D into a vector whose z is 0. The companion holds one
 * shared instance per kind.
 */
package app.ui

import app.geometry.Point2D

internal class SlotMapper(private val kind: Int) : (Any?) -> Any? {
    fun mapValue(slot: Int): Int {
        return when (kind) {
            0 -> slot
            1 -> slot
            2 -> slot
            else -> slot
        }
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // A Double 3.7 yields 3, because toInt truncates.
            0 -> mapValue((value as Number).toInt())
            1 -> mapValue((value as Number).toInt())
            2 -> mapValue((value as Number).toInt())
            3 -> mapValue((value as Number).toInt())
            else -> {
                val point = value as Point2D
                VectorFactory.of(point.x, point.y, 0.0f)
            }
        }
    }

    companion object {
        val first: SlotMapper = SlotMapper(0)
        val second: SlotMapper = SlotMapper(1)
        val third: SlotMapper = SlotMapper(2)
        val fourth: SlotMapper = SlotMapper(3)
        val pointToVector: SlotMapper = SlotMapper(4)
    }
}
