/*
 * Builds the File for pd.preferences_pb inside the app context's files directory, reading
 * ResourceRegistry.appContext on each call; one shared instance serves Java callers.
 */
package app.game

import app.billing.compose.ResourceRegistry
import java.io.File

class PreferencesFileFactory : () -> File {
    companion object {
        @JvmField
        val instance = PreferencesFileFactory()
    }

    override fun invoke(): File {
        val context = ResourceRegistry.appContext
        val filesDir = context.filesDir
        return File(filesDir.resolve("pd.preferences_pb").absolutePath)
    }
}
