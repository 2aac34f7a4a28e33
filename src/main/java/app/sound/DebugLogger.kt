package app.sound

import android.util.Log

@JvmField
val LOGGER = DebugLogger()

class DebugLogger : (String) -> Unit {
    override operator fun invoke(message: String) {
        // Output is produced only while AppConfig.isFullRelease is false.
        if (!AppConfig.isFullRelease) {
            Log.d("s_walker", message)
        }
    }
}
