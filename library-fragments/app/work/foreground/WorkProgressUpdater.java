/*
 * Stores the work database and task executor for a ProgressUpdater implementation and defines its
 * log tag; it declares no methods beyond the constructor.
 */
package app.work.foreground;

import androidx.work.impl.WorkDatabase;

import taskexecutor.TaskExecutor;
import work.Logger;
import work.ProgressUpdater;

public final class WorkProgressUpdater implements ProgressUpdater {
    public static final String TAG = Logger.tagOf("WorkProgressUpdater");

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    public final TaskExecutor taskExecutor;
    public final WorkDatabase workDatabase;
}
