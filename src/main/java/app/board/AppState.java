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

    public static final ToolUpdater pathGrid;
    
    static {
        IntervalTimer behavior = new IntervalTimer(15.0f);
        behavior.elapsed = 12.0f;
        spawnTimer = behavior;
        ObjectRef panel = new ObjectRef();
        panel.element = null;
        nearestHolder = panel;
        pathResult = new PathResult();
        pathGrid = ToolUpdater.FILTER_CELLS;
    }
}
