/*
 * Carries the two steps of promoting a worker to the foreground, chosen by mode. Mode 0 links the
 * shared future to the worker's getForegroundInfoAsync result. Any other mode runs as the listener
 * on that future: it reads the ForegroundInfo and queues a ForegroundServiceStarter on the
 * updater's task executor. The owner's foregroundFuture then follows the starter's future, or
 * takes the exception when the info is null or anything throws.
 */
package app.work.foreground;

import android.content.Context;

import java.util.UUID;

import executors.ExecutorHolder;
import futures.SettableFuture;
import taskexecutor.TaskExecutor;
import work.ForegroundInfo;
import work.ForegroundUpdater;
import work.Logger;

public final class ForegroundTask implements Runnable {
    public final int mode;
    public final WorkForegroundRunnable owner;
    public final SettableFuture future;

    public ForegroundTask(WorkForegroundRunnable owner, SettableFuture future, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SettableFuture future2 = this.future;
        WorkForegroundRunnable owner2 = this.owner;
        // WorkForegroundRunnable builds one task with mode 0 to execute and one with mode 1 as a
        // listener, and both share future.
        switch (mode) {
            case 0: {
                future2.setFuture(owner2.worker.getForegroundInfoAsync());
                return;
            }
            default: {
                try {
                    // This step is reached as the listener on future, so get yields the worker's
                    // ForegroundInfo or throws its failure, which the catch hands to
                    // foregroundFuture.
                    final ForegroundInfo foregroundInfo = (ForegroundInfo) future2.get();
                    if (foregroundInfo != null) {
                        Logger.get().log(WorkForegroundRunnable.TAG, "Updating notification for " + owner2.workSpec.id);
                        owner2.worker.setRunInForeground(true);
                        final SettableFuture settableFuture = owner2.foregroundFuture;
                        final ForegroundUpdater foregroundUpdater = owner2.foregroundUpdater;
                        final Context context = owner2.context;
                        final UUID id = owner2.worker.getId();
                        final WorkForegroundUpdater updater = (WorkForegroundUpdater) foregroundUpdater;
                        final SettableFuture startFuture = new SettableFuture();
                        final ForegroundServiceStarter starter = new ForegroundServiceStarter(updater, startFuture, id, foregroundInfo, context);
                        final TaskExecutor taskExecutor = updater.taskExecutor;
                        ((ExecutorHolder) taskExecutor).execute(starter);
                        // foregroundFuture completes only when the starter sets startFuture, so
                        // anything waiting on it sees the result of the service start.
                        settableFuture.setFuture(startFuture);
                        return;
                    }
                    String format = String.format("Worker was marked important (%s) but did not provide ForegroundInfo", owner2.workSpec.id);
                    throw new IllegalStateException(format);
                } catch (Throwable e) {
                    owner2.foregroundFuture.setException(e);
                    return;
                }
            }
        }
    }
}
