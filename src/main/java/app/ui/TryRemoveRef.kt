/*
 * Callable reference for the no-argument tryRemove: invoking it refreshes the board, then launches
 * removal of the selected cell only when that cell is removable and canBuild() holds, returning
 * true exactly when a removal was launched. One instance is shared.
 */
package app.ui

import app.board.BoardState
import app.board.BoardUpdater
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class TryRemoveRef :
    FunctionReferenceImpl(
        0,
        Class.forName("app.ui.BuildMenuKt"),
        "tryRemove",
        "tryRemove()Z",
        1,
    ), Function0<Any?> {
    override fun invoke(): Boolean {
        var result = false
        BoardState.refresh()
        val selected = BoardState.selectedCell
        if (BoardState.isRemovable(selected.row, selected.column) && canBuild()) {
            BoardUpdater.launchUpdate { BoardState.removeAt(selected) }
            result = true
        }
        return result
    }

    companion object {
        val instance: TryRemoveRef = TryRemoveRef()
    }
}
