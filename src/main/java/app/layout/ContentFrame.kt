/*
 * Wraps the given content in a box that fills all the available space with a solid dark
 * background. Any area the content leaves uncovered shows that colour.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The root frame of the screen: the whole window, dark like the system bars (#222222), the content on top. */
@Composable
fun ContentFrame(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color(0xFF222222))) {
        content()
    }
}
