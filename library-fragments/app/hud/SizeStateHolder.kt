/*
 * Holds one state object, sizeState, built from b2.j_2(0L) and t3_2.a.
 */
package app.hud

import f0.q1_2
import f0.t3_2

class SizeStateHolder : SizeHolder {

    val sizeState: q1_2 = kotlin.jvm.internal.j_2.r(b2.j_2(0L), t3_2.a)
}
