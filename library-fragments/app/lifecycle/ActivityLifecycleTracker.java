/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks. When
 * notificationsEnabled is set, each change goes first to the overridable notifyForeground hook and
 * then to the optional listener. A start only marks the first move into the foreground. A stop
 * asks ActivityManager for the process importance, falls back to isFocused, and reports only when
 * the result differs from the stored flag. Subclasses supply notifyForeground and isFocused, and
 * the other lifecycle callbacks do nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  public ForegroundListener listener;
  public boolean activityStarted;
  public boolean notificationsEnabled;

  public void notifyForeground(boolean foreground) {}

  public boolean isFocused() {
    return false;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public final void onActivityStarted(Activity activity) {
    // Starting a second activity while the flag is already true does nothing, so only the first
    // start after a background period counts.
    if (!activityStarted) {
      activityStarted = true;
      // The flag is set even when notifications are off, so turning them on later does not replay
      // this transition.
      if (notificationsEnabled) {
        notifyForeground(true);
        // Reading the field once keeps the null check and the call on the same reference.
        ForegroundListener listener = this.listener;
        if (listener != null) {
          listener.onForegroundChanged(true);
        }
      }
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {}

  @Override
  public final void onActivityPaused(Activity activity) {}

  @Override
  public final void onActivityStopped(Activity activity) {
    ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(appProcessInfo);
    // The base isFocused returns false, so here foreground means IMPORTANCE_FOREGROUND unless a
    // subclass reports window focus.
    boolean foreground = appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isFocused();
    // Only changes are reported, so stopping one activity while the process is still foreground
    // leaves everything untouched.
    if (activityStarted != foreground) {
      activityStarted = foreground;
      if (notificationsEnabled) {
        notifyForeground(foreground);
        ForegroundListener listener = this.listener;
        if (listener != null) {
          listener.onForegroundChanged(foreground);
        }
      }
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public final void onActivityDestroyed(Activity activity) {}
}
