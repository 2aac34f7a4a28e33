/*
 * Creates its four shared values in a static block, so they exist before any field is first read,
 * and the final fields are never reassigned.
 */
package app.board;

import kotlin.jvm.internal.Ref.ObjectRef;
import app.behavior.IntervalTimer;
import app.paths.PathResult;

/**
 * Shared defaults built once at class load. Every user gets the same instances, so mutating one
 * changes it for all.
 */
public abstract class AppState {

    public static final IntervalTimer spawnTimer;

    public static final ObjectRef nearestHolder;

    public static final PathResult pathResult;

    public static final ToolUpdater isCellFree;
    
    static {
        IntervalTimer timer = new IntervalTimer(15.0f);
        // With interval 15 and elapsed 12, spawnTimer becomes ready after 3 more units of update
        // time, sooner than a fresh timer would.
        timer.elapsed = 12.0f;
        spawnTimer = timer;
        ObjectRef holder = new ObjectRef();
        holder.element = null;
        nearestHolder = holder;
        pathResult = new PathResult();
        isCellFree = ToolUpdater.FILTER_CELLS;
    }
}
