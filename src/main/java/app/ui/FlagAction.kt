/*
 * The kind chooses what this action does to a shared state. Kinds 0 and 3 set it to true, and
 * other unlisted kinds set it to false. Kind 1 clears it to null and hides the build menu. Kind 2
 * changes nothing and returns a "column : row" text for the player's grid cell. Every kind except
 * 2 returns Unit.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.game.GameState
import app.theme.Dimens

class FlagAction(
    private val flow: MutableState<Any?>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            invokeInner()
            Unit
        }
        1 -> {
            invokeInner()
            Unit
        }
        2 -> {
            // Grid cell of the start position, rounded towards negative infinity.
            val shiftedX = GameState.playerX + 5f
            val cellX = (shiftedX / 10f).toInt()
            // toInt truncates toward zero, so negative fractions are moved down one: playerX -12
            // gives shifted -7, -0.7 truncates to 0, and 0 is not at or below -0.7, so the column
            // is -1.
            val column = if (cellX <= shiftedX / 10f) cellX else cellX - 1
            // Kind 2 reads the state as a number: a positive value keeps the column, and zero or
            // less shifts it one left.
            val offsetColumn = column + (if ((flow.value as Number).toInt() > 0) 0 else -1)
            val shiftedY = GameState.playerY + 5f
            val cellY = (shiftedY / 10f).toInt()
            "$offsetColumn : ${if (cellY <= shiftedY / 10f) cellY else cellY - 1}"
        }
        3 -> {
            invokeInner()
            Unit
        }
        else -> {
            invokeInner()
            Unit
        }
    }

    private fun invokeInner() {
        when (kind) {
            0 -> flow.value = true
            1 -> {
                flow.value = null
                val cardHeight = Dimens.cardHeight
                HudState.buildMenuVisible.value = false
                HudState.buildMenuOpen = false
            }
            3 -> flow.value = true
            else -> flow.value = false
        }
    }
}
