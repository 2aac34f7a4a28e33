package app.ui

import app.assets.SpriteKind
import kotlin.jvm.internal.Lambda

class DispatchLambda : Lambda<Any?>, () -> Any? {
    val type: Int
    val index: Int
    val callback: Any?
    val kind: Any?

    constructor(count: Int, name: String, descriptor: v8.h_2) : super(0) {
        type = 3
        index = count
        callback = name
        kind = descriptor
    }

    constructor(onSelect: (ClickableState) -> Unit, sprite: SpriteKind, index: Int, type: Int) : super(0) {
        this.type = type
        callback = onSelect
        kind = sprite
        this.index = index
    }

    override fun invoke(): Any? =
        when (type) {
            0, 1, 2 -> {
                dispatch()
                Unit
            }

            else -> {
                // `index` is the entry count here. It must not exceed the size of descriptor.e,
                // and a count of 0 returns an empty array.
                val count = index
                val descriptor = kind as v8.h_2
                // One child descriptor per enum entry, named "<serialName>.<entry>"
                val entries = arrayOfNulls<t8.e_2>(count)
                for (i in 0 until count) {
                    entries[i] = k8.d0_2.w(
                        (callback as String) + "." + descriptor.e[i],
                        t8.m_2.d,
                        arrayOf<t8.e_2>(),
                        t8.i_2.k
                    )
                }
                entries
            }
        }

    /**
     * The click action gets the same position and type, so for types 0 to 2 it places the building
     * at this index.
     */
    private fun dispatch() {
        val position = index
        @Suppress("UNCHECKED_CAST")
        (callback as (ClickableState) -> Unit).invoke(
            ClickableState(
                kind as SpriteKind,
                position,
                false,
                ActionLambda(position, type)
            )
        )
    }
}
