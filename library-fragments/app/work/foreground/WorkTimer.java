/*
 * Runs one ten-minute timeout per work spec id on a single scheduled thread and calls a
 * TimeLimitListener when it expires. startTimer records a WrkTimerRunnable and a listener under
 * the id and schedules the runnable; stopTimer and the runnable itself remove those entries. All
 * map access holds lock, so a stop and an expiry for the same id cannot both see the entry.
 */
package app.work.foreground;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import threads.TimerThreadFactory;
import work.Logger;

public final class WorkTimer {
    public static final String TAG = Logger.tagOf("WorkTimer");
    public final ScheduledExecutorService executor;
    public final HashMap listeners;
    public final Object lock;
    public final HashMap timeoutRunnables;

    public final void startTimer(String str, TimeLimitListener timeLimitListener) {
        synchronized (this.lock) {
            Logger.get().log(TAG, String.format("Starting timer for %s", str));
            // Clears any earlier entry first; Java monitors are reentrant, so this nested call on
            // the same lock is allowed.
            stopTimer(str);
            WrkTimerRunnable wrkTimerRunnable = new WrkTimerRunnable(this, str);
            this.timeoutRunnables.put(str, wrkTimerRunnable);
            this.listeners.put(str, timeLimitListener);
            // The scheduled task is never cancelled; stopTimer only removes the map entries, which
            // the runnable checks when it fires 600000 ms (ten minutes) later.
            this.executor.schedule(wrkTimerRunnable, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void stopTimer(String str) {
        synchronized (this.lock) {
            if (((WrkTimerRunnable) this.timeoutRunnables.remove(str)) != null) {
                Logger.get().log(TAG, String.format("Stopping timer for %s", str));
                this.listeners.remove(str);
            }
        }
    }

    public WorkTimer() {
        TimerThreadFactory threadFactory = new TimerThreadFactory(this);
        this.timeoutRunnables = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }
}
