package app.board

import app.platform.AppContext
import okio.Path.Companion.toPath

object FilesPathProvider : () -> Any {

    /**
     * The result is the okio path <filesDir>/world_0/rs. It is typed Any to fit the () -> Any
     * signature.
     */
    override fun invoke(): Any {
        val dirAbsolutePath = AppContext.get().filesDir.absolutePath
        return dirAbsolutePath.toPath(false)
            .resolve("world_0")
            .resolve("rs")
    }
}
