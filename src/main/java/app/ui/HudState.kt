/*
 * Keeps the build bar's visibility in two fields, a Compose state that triggers recomposition and
 * a plain Boolean; closeBuildMenu clears both so they agree.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf

/** Whether the build bar is shown (opened by the HUD build button, closed by its cross). */
object HudState {
    @JvmField val buildMenuVisible = mutableStateOf(false)

    /** The plain copy of buildMenuVisible that MenuAction 13 and FlagAction 1 set beside it. */
    @JvmField var buildMenuOpen = false

    fun closeBuildMenu() {
        buildMenuVisible.value = false
        buildMenuOpen = false
    }
}
