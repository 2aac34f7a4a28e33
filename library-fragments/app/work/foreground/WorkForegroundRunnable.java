/*
 * Decides whether a worker must be moved to the foreground before it runs, and exposes that
 * decision through foregroundFuture. For an important work spec on a platform where
 * PlatformCheck.isSupported() is false, it queues ForegroundTask steps on the task executor's
 * executor and leaves foregroundFuture for those steps to complete. In every other case
 * foregroundFuture is set to null at once.
 */
package app.work.foreground;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.concurrent.Executor;

import executors.ExecutorHolder;
import futures.SettableFuture;
import platform.PlatformCheck;
import taskexecutor.TaskExecutor;
import work.ForegroundUpdater;
import work.Logger;
import workspec.WorkSpec;

public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = Logger.tagOf("WorkForegroundRunnable");
    public final Context context;
    public final SettableFuture foregroundFuture = new SettableFuture();
    public final ForegroundUpdater foregroundUpdater;
    public final TaskExecutor taskExecutor;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;

    public WorkForegroundRunnable(Context context, WorkSpec workSpec, ListenableWorker worker, WorkForegroundUpdater foregroundUpdater, TaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        if (this.workSpec.important && !PlatformCheck.isSupported()) {
            SettableFuture future = new SettableFuture();
            TaskExecutor taskExecutor = this.taskExecutor;
            ((Executor) ((ExecutorHolder) taskExecutor).executor).execute(new ForegroundTask(this, future, 0));
            // The mode 1 step is attached as a listener on future, so it acts once future
            // completes with the worker's ForegroundInfo; foregroundFuture stays open until then.
            future.addListener(new ForegroundTask(this, future, 1), (Executor) ((ExecutorHolder) taskExecutor).executor);
            return;
        }
        this.foregroundFuture.set(null);
    }
}
