/*
 * Holds one path so that deleting it can be done later by calling run.
 */
package app.util

import okio.FileSystem
import okio.Path

/** Deletes one region file (a chunk's saved objects); a missing file is no error. */
class PathTask(private val path: Path) {
    fun run() {
        FileSystem.SYSTEM.delete(path, false)
    }
}
