/*
 * Bundles what ForegroundServiceStarter and ForegroundTask read to start foreground work: the
 * foreground processor, the task executor, and the WorkSpecDao taken from the database at
 * construction.
 */
package app.work.foreground;

import androidx.work.impl.WorkDatabase;

import systemforeground.ForegroundProcessor;
import taskexecutor.TaskExecutor;
import work.ForegroundUpdater;
import work.Logger;
import workspec.WorkSpecDao;

public final class WorkForegroundUpdater implements ForegroundUpdater {
    public final ForegroundProcessor foregroundController;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    static {
        Logger.tagOf("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        this.foregroundController = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is fetched once here and reused for every state lookup.
        this.workSpecDao = workDatabase.n();
    }
}
