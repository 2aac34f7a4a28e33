/*
 * Holds global switches in static fields that any code can read and write. soundEnabled and
 * falseFlow are coroutine StateFlows that collectors can observe. The rest are plain fields, read
 * directly with no change notification.
 */
package app.game;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class FeatureFlags {
    /** Sound on (saved as "sli", on by default). */
    public static final MutableStateFlow<Boolean> soundEnabled;
    public static boolean showEnemyStats;
    public static boolean hitsIgnored;
    public static final MutableStateFlow falseFlow;
    public static int speed = 1;
    public static boolean isEnabled;
    public static boolean noClip;
    public static boolean godMode;
    public static boolean isVisible;

    static {
        // After this block, isVisible, isEnabled and soundEnabled start true and falseFlow starts
        // false; the other booleans keep Java's default false.
        FeatureFlags.isVisible = true;
        FeatureFlags.isEnabled = true;
        soundEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        falseFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
