package app.board;

import androidx.fragment.app.i_2;
import app.behavior.Behavior;
import app.paths.PathResult;

/**
 * Shared defaults built once at class load. Every user gets the same instances, so mutating one
 * changes it for all.
 */
public abstract class DefaultStyles {

    public static final Behavior defaultBorderStyle;

    public static final i_2 defaultPanelStyle;

    public static final PathResult defaultEffects;

    public static final ToolUpdater defaultState;
    
    static {
        Behavior behavior = new Behavior(15.0f);
        behavior.spread = 12.0f;
        defaultBorderStyle = behavior;
        i_2 panel = new i_2();
        panel.k = null;
        defaultPanelStyle = panel;
        defaultEffects = new PathResult();
        defaultState = ToolUpdater.FILTER_CELLS;
    }
}
