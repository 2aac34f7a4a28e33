/*
 * A zero-argument click handler. For types 0 to 2 it builds a SelectedItemInfo of its sprite and
 * index, with a BuildingAction, and hands it to the stored callback; other types do nothing and
 * return Unit.
 */
package app.ui

import app.sprite.SpriteKind
import kotlin.jvm.internal.Lambda

class BuildOptionClick : Lambda<Any?>, () -> Any? {
    val type: Int
    val index: Int
    val callback: Any?
    val sprite: Any?

    constructor(onSelect: (SelectedItemInfo) -> Unit, sprite: SpriteKind, index: Int, type: Int) : super(0) {
        this.type = type
        callback = onSelect
        this.sprite = sprite
        this.index = index
    }

    override fun invoke(): Any? =
        when (type) {
            0, 1, 2 -> {
                dispatch()
                Unit
            }

            else -> Unit
        }

    /**
     * The click action gets the same position and type, so for types 0 to 2 it places the building
     * at this index.
     */
    private fun dispatch() {
        // The index is used twice, as the position and as the action's value. For example, index 4
        // with type 1 gives BuildingAction(4, 1), which calls placeBuilding(4).
        val position = index
        @Suppress("UNCHECKED_CAST")
        (callback as (SelectedItemInfo) -> Unit).invoke(
            SelectedItemInfo(
                sprite as SpriteKind,
                position,
                false,
                BuildingAction(position, type)
            )
        )
    }
}
