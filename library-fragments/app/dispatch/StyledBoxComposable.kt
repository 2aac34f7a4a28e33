/*
 * Holds the arguments of one composable call so it can be run again with a given composer.
 */
package app.dispatch

class StyledBoxComposable(
    val content: a1.a_2,
    val label: String,
    val modifier: r0.o_2,
    val colors: r0.d_2,
    val elevation: i1.m_2,
    val tonalElevation: Float,
    val border: x0.j_2,
    val changedFlags: Int,
    val defaultFlags: Int
) : (f0.n_2, Int) -> Unit {
    override fun invoke(composer: f0.n_2, changed: Int) {
        androidx.compose.foundation.a_2.b(
            content, label, modifier, colors, elevation, tonalElevation, border,
            composer, f0.u_2.m(changedFlags or 1), defaultFlags
        )
    }
}
