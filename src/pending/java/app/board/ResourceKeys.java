package app.board;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ResourceKeys {
    public static final Lazy defaultLazy = LazyKt.lazy(FilesPathProvider.INSTANCE);

    /**
     * Key for the region at (x, y), built from the "r_" prefix and both coordinates.
     */
    public static final String formatKey(int x, int y) {
        return "r_" + x + "_" + y;
    }
}
