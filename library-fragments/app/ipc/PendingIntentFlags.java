package app.ipc;

import android.os.Build;

/**
 * Version-dependent PendingIntent flags to OR into the creation flags.
 */
public abstract class PendingIntentFlags {

    // PendingIntent.FLAG_MUTABLE from API 31 on, no extra flag before that.
    public static final int mutableFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
