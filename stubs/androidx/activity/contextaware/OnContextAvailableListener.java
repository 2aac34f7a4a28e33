// Stand-in for androidx.activity.contextaware.OnContextAvailableListener (androidx.activity is not served here).
package androidx.activity.contextaware;

import android.content.Context;

/** Called once the activity has its Context, before super.onCreate. */
public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
