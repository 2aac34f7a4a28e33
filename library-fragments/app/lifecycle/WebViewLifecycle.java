/*
 * Singleton subclass of the tracker that fills in both hooks. notifyForeground publishes a
 * setState message of "foregrounded" or "backgrounded" to each session's web view through
 * StorageHolder. isFocused reports whether any active session's view has window focus.
 */
package app.lifecycle;

import android.view.View;

import java.util.Collections;

import session.Session;
import tracking.ImpressionTracker;

public final class WebViewLifecycle extends ActivityLifecycleTracker {
  public static final WebViewLifecycle instance = new WebViewLifecycle();

  @Override
  public final void notifyForeground(boolean foreground) {
    // This loop walks allSessions, while isFocused below looks only at activeSessions.
    for (Object item : Collections.unmodifiableCollection(SessionRegistry.instance.allSessions)) {
      Session session = (Session) item;
      ImpressionTracker tracker = session.impressionTracker;
      // Sessions whose web view reference has been cleared receive no message.
      if (tracker.webViewRef.get() != null) {
        StorageHolder holder = StorageHolder.instance;
        holder.publish(tracker.getWebView(), "setState", (foreground ? "foregrounded" : "backgrounded"), tracker.sessionId);
      }
    }
  }

  @Override
  public final boolean isFocused() {
    for (Object item : Collections.unmodifiableCollection(SessionRegistry.instance.activeSessions)) {
      Session session = (Session) item;
      View view = (View) session.viewRef.get();
      // The first focused view ends the search with true, and views that are gone or unfocused are
      // passed over.
      if (view != null && view.hasWindowFocus()) {
        return true;
      }
    }
    return false;
  }
}
