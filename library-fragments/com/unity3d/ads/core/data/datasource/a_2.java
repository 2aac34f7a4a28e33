package com.unity3d.ads.core.data.datasource;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

// Calls into platform APIs that exist only on newer Android versions.
public abstract class a_2 {
    /**
     * Callers must check the platform level first, because SdkExtensions is absent on older
     * releases.
     */
    public static int p() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int a() {
        return SdkExtensions.getExtensionVersion(30);
    }

    /**
     * A null package, pid 0 and max 0 ask for every recorded exit reason of the calling app.
     */
    public static List i(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void j(WindowInsetsController windowInsetsController) {
        // Show transient system bars by swipe
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
