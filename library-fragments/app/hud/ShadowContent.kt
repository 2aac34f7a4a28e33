/*
 * invoke casts its three arguments, plus the captured first and second, to whatever types its
 * variant needs, so a call with mismatched types throws ClassCastException. Variant 0 gets a
 * placeable by passing arg3's a to d on arg2. It then places that placeable through arg1's m, at
 * zero size when arg1's o() holds and the predicate in first returns false for the value in
 * second's c. Variant 1 wraps its lookup in two U calls on arg2, closes them with two t(false)
 * calls, and returns the cached m1_2. Variant 2 builds a typeface with the resolver in second and
 * spans it over arg2..arg3 of the Spannable in first.
 */
package app.hud

import android.graphics.Typeface
import android.text.Spannable
import q.c1_2
import app.dispatch.k1_2
import app.dispatch.m1_2
import app.dispatch.s1_2

/**
 * Several small lambdas sharing one class; [variant] selects the body:
 * 0 measures and places a child, 1 remembers an indication instance,
 * 2 applies a typeface span, 3 and above are box contents (see [boxContent]).
 */
class ShadowContent(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : kotlin.jvm.internal.k_2(3), a8.f_2<Any?, Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (variant) {
            0 -> {
                val scope = arg1 as i1.e0_2
                // The placeable is obtained before the size check, so d runs on arg2 even when the
                // child ends up 0×0.
                val placeable = (arg2 as i1.b0_2).d((arg3 as b2.a_2).a)
                // When o() holds and the predicate rejects the transition's current value, the
                // size is 0L, so the child is placed as 0×0.
                val size: Long =
                    if (scope.o() && !((first as a8.c_2<Any?, Any?>).invoke((second as c1_2).c.value) as Boolean)) {
                        0L
                    } else {
                        f5.a_2.d(placeable.k, placeable.l)
                    }
                // The size packs width in the high 32 bits and height in the low 32. For example,
                // 100×40 is 0x00000064_00000028.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                val placement = PlacementAction(placeable, 1)
                // Variant 0 returns whatever m returns, and the PlacementAction built with 1
                // carries the placeable into it.
                scope.m(width, height, q7.t_2.k, placement)
            }
            1 -> {
                val impl = arg2 as f0.s_2
                impl.U(-353972293)
                val indication = first as r.j1_2?
                val instance: k1_2 = (indication ?: s1_2.a).a(second as t.l_2, impl)
                impl.U(1157296644)
                // m1_2 is rebuilt only when the instance changes or nothing is remembered yet.
                val changed = impl.g(instance)
                var remembered = impl.K()
                if (changed || remembered === f0.m_2.k) {
                    remembered = m1_2(instance)
                    impl.g0(remembered)
                }
                // The two closes match U(1157296644) and U(-353972293), innermost first.
                impl.t(false)
                val result = remembered as m1_2
                impl.t(false)
                result
            }
            2 -> {
                val style = arg1 as p1.w_2
                val start = (arg2 as Number).toInt()
                val end = (arg3 as Number).toInt()
                val spannable = first as Spannable
                val resolver = second as a8.g_2<Any?, Any?, Any?, Any?, Any?>
                val family = style.f
                // Missing style fields take defaults: weight u1.d0_2.p, font style 0 and synthesis
                // 1.
                val weight = style.c ?: u1.d0_2.p
                val fontStyle = u1.z_2(style.d?.a ?: 0)
                val synthesis = u1.a0_2(style.e?.a ?: 1)
                // The resolver gets the family unchanged plus the three defaulted values, and its
                // result must be a Typeface or the cast throws.
                val typeface = resolver.d(family, weight, fontStyle, synthesis) as Typeface
                // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                // stays outside the span.
                spannable.setSpan(s1.m_2(typeface), start, end, 33)
                // Variant 2 does its work in the setSpan call and returns p7.o_2.a.
                p7.o_2.a
            }
        }
    }
}
