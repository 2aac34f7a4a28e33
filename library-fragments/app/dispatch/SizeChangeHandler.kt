/*
 * Stores the unpacked size on the state and, when it differs from the previous container size,
 * resizes the eight edge effects and notifies the state.
 */
package app.dispatch

class SizeChangeHandler(val state: TimedEntity) : (Any?) -> Any {
    override fun invoke(msg: Any?): Any {
        val pack = (msg as b2.j_2).a
        val current = f5.a_2.O(pack)
        // Compared before the assignment below, so this measures the change from the old size.
        val sizeChanged = !w0.f_2.a(current, state.containerSize)
        state.containerSize = f5.a_2.O(pack)

        // Width is in the high 32 bits and height in the low 32, e.g. pack 0x0000006400000032
        // gives w=100, h=50.
        val w = (pack shr 32).toInt()
        val h = pack.toInt()

        if (sizeChanged) {
            state.topEffect.setSize(w, h)
            state.bottomEffect.setSize(w, h)
            // Left and right effects take the dimensions swapped, height first.
            state.leftEffect.setSize(h, w)
            state.rightEffect.setSize(h, w)
            state.topSecondaryEffect.setSize(w, h)
            state.bottomSecondaryEffect.setSize(w, h)
            state.leftSecondaryEffect.setSize(h, w)
            state.rightSecondaryEffect.setSize(h, w)
            state.applySizeChange()
            state.notifySizeChanged()
        }
        return Unit
    }
}
