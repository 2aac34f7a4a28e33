/*
 * Reads a Long as two Float halves, the high 32 bits as x and the low 32 as y, and renders it as
 * circular when they match, else elliptical.
 */
package ui.geometry

import k8.q0
import kotlin.jvm.internal.j_2

public val zeroInt: Int = 0
public val zero: Long = j_2.d(0.0f, 0.0f)

public inline fun areEqual(a: Long, b: Long): Boolean = a == b

public inline val Long.x: Float get() = Float.fromBits((this shr 32).toInt())

public inline val Long.y: Float get() = Float.fromBits((this and 0xFFFFFFFFL).toInt())

public fun Long.describe(): String {
    return if (this.x == this.y) "CornerRadius.circular(${this.x.q0()})"
    else "CornerRadius.elliptical(${this.x.q0()}, ${this.y.q0()})"
}
