/*
 * Builds region keys of the form r_x_y and exposes the region directory path. FilesPathProvider
 * computes that path the first time it is accessed.
 */
package app.board;

import kotlin.Lazy;
import kotlin.LazyKt;
import okio.Path;

public final class ResourceKeys {
    public static final Lazy<Path> regionDir = LazyKt.lazy(FilesPathProvider.INSTANCE);

    public static final String formatKey(int x, int y) {
        // For example, formatKey(3, -2) gives "r_3_-2".
        return "r_" + x + "_" + y;
    }

    /** The folder of the region files, <filesDir>/world_0/rs. */
    public static Path getRoot() {
        return regionDir.getValue();
    }
}
