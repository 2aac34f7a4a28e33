package app.sound

import android.util.Log
import androidx.compose.runtime.Composable
import app.layout.ContentFrame
import app.preview.PreviewContent

@JvmField
val ERROR_LOGGER = object : Function2<String, Exception?, Unit> {
    override fun invoke(message: String, error: Exception?) {
        // Uses the same AppConfig.isFullRelease gate as LOGGER; the exception may be null.
        if (!AppConfig.isFullRelease) {
            Log.e("s_walker", message, error)
        }
    }
}

val CONTENT_PREVIEW = @Composable { PreviewContent() }

/**
 * GameContent.content is read each time this lambda composes.
 */
@JvmField
val CONTENT_DEFAULT = @Composable { ContentFrame(content = GameContent.content) }
