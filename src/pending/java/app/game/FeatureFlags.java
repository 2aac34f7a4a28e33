package app.game;

import flow.Flows;
import flow.LogTag;

public abstract class FeatureFlags {
    public static final LogTag trueFlow;
    public static boolean isDebug;
    public static final LogTag defaultFlow;
    public static boolean isPaused;
    public static final LogTag falseFlow;
    public static int speed = 1;
    public static boolean isEnabled;
    public static boolean isHidden;
    public static boolean isMuted;
    public static boolean isVisible;

    static {
        // Only visibility and enabled start true; the other booleans start false, and speed starts
        // at 1.
        FeatureFlags.isVisible = true;
        FeatureFlags.isEnabled = true;
        trueFlow = Flows.stateOf(Boolean.TRUE);
        falseFlow = Flows.stateOf(Boolean.FALSE);
        // defaultFlow is the same object as falseFlow.
        defaultFlow = FeatureFlags.falseFlow;
    }
}
