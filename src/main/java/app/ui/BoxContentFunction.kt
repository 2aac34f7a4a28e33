/*
 * A single composable method that takes the box scope, so a badge object can be drawn by any
 * caller holding a BoxScope.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** A Box's content as an object: the badges draw themselves into the scope they are given. */
interface BoxContentFunction {
    @Composable
    fun invoke(scope: BoxScope)
}
