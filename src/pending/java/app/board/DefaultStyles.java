package app.board;

import kotlin.jvm.internal.Ref.ObjectRef;
import app.behavior.Behavior;
import app.paths.PathResult;

/**
 * Shared defaults built once at class load. Every user gets the same instances, so mutating one
 * changes it for all.
 */
public abstract class DefaultStyles {

    public static final Behavior defaultBorderStyle;

    public static final ObjectRef defaultPanelStyle;

    public static final PathResult defaultEffects;

    public static final ToolUpdater defaultState;
    
    static {
        Behavior behavior = new Behavior(15.0f);
        behavior.spread = 12.0f;
        defaultBorderStyle = behavior;
        ObjectRef panel = new ObjectRef();
        panel.element = null;
        defaultPanelStyle = panel;
        defaultEffects = new PathResult();
        defaultState = ToolUpdater.FILTER_CELLS;
    }
}
