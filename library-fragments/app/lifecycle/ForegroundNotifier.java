/*
 * Singleton listener that acts only when the app moves from background to foreground. It records
 * the time in lastChange and, if notifyEnabled is set, hands a copy of that time to the impression
 * tracker of each active session. The static block builds the single instance with a Factory of 10
 * and a new ActivityLifecycleTracker.
 */
package app.lifecycle;

import app.factory.Factory;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import session.Session;
import tracking.ImpressionTracker;

public final class ForegroundNotifier implements ForegroundListener {
  public static final ForegroundNotifier instance;
  
  public Factory history;
  
  public ActivityLifecycleTracker lifecycleListener;
  
  public boolean foreground;
  
  public Date lastChange;
  
  public boolean notifyEnabled;
  
  static {
    ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
    ForegroundNotifier notifier = new ForegroundNotifier();
    notifier.history = new Factory(10);
    notifier.lifecycleListener = tracker;

    instance = notifier;
  }
  
  @Override
  public final void onForegroundChanged(boolean new_val) {
    // A true after a true, or any false, skips the timestamp work and only updates the stored flag
    // at the end.
    if ((!foreground) && (new_val)) {
      Date date = new Date();
      Date startingNewerDate = lastChange;
      // lastChange only moves forward, so if the clock reads earlier than the stored date, neither
      // the date nor the trackers are updated.
      if (startingNewerDate == null || date.after(startingNewerDate)) {
        lastChange = date;
        if (notifyEnabled) {
          Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.instance.activeSessions).iterator();
          while (iterator.hasNext()) {
            ImpressionTracker impressionTracker = ((Session)iterator.next()).impressionTracker;
            Date date2 = lastChange;
            // Each tracker gets its own clone, so changing it cannot alter the shared lastChange.
            impressionTracker.updateLastActivity(date2 != null ? (Date) date2.clone() : null);
          } 
        } 
      } 
    } 
    // This runs on every call, including skipped ones, so a repeated true never notifies twice.
    foreground = new_val;
  }
}
