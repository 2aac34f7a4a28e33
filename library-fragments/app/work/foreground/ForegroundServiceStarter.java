/*
 * Runs on the updater's task executor to move one running piece of work into the foreground, and
 * reports the outcome through a SettableFuture. It looks up the work's state by its UUID string
 * through the updater's WorkSpecDao, hands the ForegroundInfo to the foreground processor, then
 * starts a service with the matching start intent. Any throwable along the way, including the
 * IllegalStateException from the state check, becomes the future's exception; otherwise the future
 * is set to null.
 */
package app.work.foreground;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import futures.Failure;
import futures.SettableFuture;
import processor.Processor;
import systemforeground.ForegroundIntents;
import systemforeground.ForegroundProcessor;
import work.ForegroundInfo;
import work.WorkInfoState;
import workspec.WorkSpecDao;

public final class ForegroundServiceStarter implements Runnable {
    public final Context context;
    public final SettableFuture future;
    public final WorkForegroundUpdater updater;
    public final ForegroundInfo workSpec;
    public final UUID workId;

    public ForegroundServiceStarter(WorkForegroundUpdater updater, SettableFuture future, UUID workId, ForegroundInfo workSpec, Context context) {
        this.updater = updater;
        this.future = future;
        this.workId = workId;
        this.workSpec = workSpec;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // If the future already holds a Failure, the state lookup and the service start are
            // skipped.
            if (!(this.future.value instanceof Failure)) {
                String workSpecId = this.workId.toString();
                WorkSpecDao workSpecDao = this.updater.workSpecDao;
                WorkInfoState state = workSpecDao.getState(workSpecId);
                // Only work with a known, unfinished state is promoted; a null or finished state
                // throws below.
                if (state != null && !state.isFinished()) {
                    ForegroundProcessor foregroundProcessor = this.updater.foregroundController;
                    ForegroundInfo foregroundInfo = this.workSpec;
                    ((Processor) foregroundProcessor).startForeground(workSpecId, foregroundInfo);
                    Intent intent = ForegroundIntents.createStartIntent(this.context, workSpecId, this.workSpec);
                    this.context.startService(intent);
                } else {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
            }
            this.future.set(null);
        } catch (Throwable e) {
            this.future.setException(e);
        }
    }
}
