/*
 * Renders the game's root content inside the same ContentFrame, so the preview gets the full-size
 * dark background too.
 */
package app.preview

import androidx.compose.runtime.Composable
import app.layout.ContentFrame
import app.sound.GameContent

/** The design-time preview of the root content: the same frame and screen. */
@Composable
fun PreviewContent() {
    ContentFrame(content = GameContent.content)
}
