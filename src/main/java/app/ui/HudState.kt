package app.ui

import androidx.compose.runtime.mutableStateOf

/** Whether the build bar is shown (opened by the HUD build button, closed by its cross). */
object HudState {
    val buildMenuVisible = mutableStateOf(false)

    fun closeBuildMenu() {
        buildMenuVisible.value = false
    }
}
