package app.preview

import androidx.compose.runtime.Composable
import app.layout.ContentFrame
import app.sound.IoDispatcherKey

/** The design-time preview of the root content: the same frame and screen. */
@Composable
fun PreviewContent() {
    ContentFrame(content = IoDispatcherKey.content)
}
