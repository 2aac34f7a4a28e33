/*
 * Builds a fresh okio path to the rs directory under world_0 inside the app's files directory on
 * each call.
 */
package app.board

import app.billing.compose.ResourceRegistry
import okio.Path
import okio.Path.Companion.toPath

object FilesPathProvider : () -> Path {

    /**
     * The result is the okio path <filesDir>/world_0/rs.
     */
    override fun invoke(): Path {
        val dirAbsolutePath = ResourceRegistry.getAppContext().filesDir.absolutePath
        // With false, toPath leaves the string unnormalized.
        return dirAbsolutePath.toPath(false)
            .resolve("world_0")
            .resolve("rs")
    }
}
