package app.sound

import android.util.Log
import androidx.compose.runtime.Composable
import app.layout.ContentFrame
import app.preview.PreviewContent

@JvmField
val ERROR_LOGGER = object : Function2<String, Exception?, Unit> {
    override fun invoke(p1: String, p2: Exception?) {
        // Uses the same AppConfig.isFullRelease gate as LOGGER; the exception may be null.
        if (!AppConfig.isFullRelease) {
            Log.e("s_walker", p1, p2)
        }
    }
}

val CONTENT_PREVIEW = @Composable { PreviewContent() }

/**
 * IoDispatcherKey.content is read each time this lambda composes.
 */
@JvmField
val CONTENT_DEFAULT = @Composable { ContentFrame(content = IoDispatcherKey.content) }
