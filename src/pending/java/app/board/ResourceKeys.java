package app.board;

import androidx.activity.b_2;
import app.core.LazyValue;
import com.google.android.gms.internal.play_billing.z_2;

public final class ResourceKeys {
    public static final LazyValue defaultLazy = z_2.S(FilesPathProvider.INSTANCE);

    /**
     * Key for the region at (x, y), built from the "r_" prefix and both coordinates.
     */
    public static final String formatKey(int x, int y) {
        return b_2.h("r_", x, "_", y);
    }
}
