/*
 * Fires when a WorkTimer delay ends. If an entry for its id is still registered, it removes that
 * entry and calls the listener's timeout. It holds the timer's lock for the whole check, so it
 * cannot interleave with startTimer or stopTimer.
 */
package app.work.foreground;

import timelimit.TimeLimitHandler;
import work.Logger;

public final class WrkTimerRunnable implements Runnable {
    public final WorkTimer timer;
    public final String workSpecId;

    public WrkTimerRunnable(WorkTimer workTimer, String str) {
        this.timer = workTimer;
        this.workSpecId = str;
    }

    @Override
    public final void run() {
        String str = this.workSpecId;
        WorkTimer workTimer = this.timer;
        synchronized (workTimer.lock) {
            // A missing entry means stopTimer or an earlier expiry already removed it, so only the
            // log below runs.
            if (((WrkTimerRunnable) workTimer.timeoutRunnables.remove(str)) != null) {
                TimeLimitListener timeLimitListener = (TimeLimitListener) workTimer.listeners.remove(str);
                if (timeLimitListener != null) {
                    TimeLimitHandler timeLimitHandler = (TimeLimitHandler) timeLimitListener;
                    Logger.get().log(TimeLimitHandler.TAG, String.format("Exceeded time limits on execution for %s", str), new Throwable[0]);
                    timeLimitHandler.onTimeout();
                    return;
                }
                return;
            }
            Logger.get().log("WrkTimerRunnable", String.format("Timer with %s is already marked as complete.", str));
        }
    }
}
