/*
 * Defines the app's shared label padding and its text style for names. The AppText object exposes
 * both as static methods for Java callers.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import app.theme.AppFonts

/** The common label modifier: a small inset so text never touches its frame. */
fun Modifier.labelStyle(): Modifier = this.padding(horizontal = 4.dp)

/** The app's text style for names and labels: white, 20 sp, app font, a dark drop shadow. */
@Composable
fun itemNameStyle(): TextStyle = remember {
    // Remembered without keys, so each call site builds the style once and keeps it for as long as
    // it stays in the composition.
    TextStyle(
        color = Color.White,
        fontSize = 20.sp,
        fontFamily = AppFonts.main,
        shadow = Shadow(Color.Black, Offset(2f, 2f), 0f)
    )
}

/** The same two helpers under the object name the screens call. */
object AppText {
    @JvmStatic
    fun labelStyle(modifier: Modifier): Modifier = modifier.labelStyle()

    /**
     * Still composable, so Java can call it only from composable code.
     */
    @JvmStatic
    @Composable
    fun itemNameStyle(): TextStyle = app.ui.components.itemNameStyle()
}
