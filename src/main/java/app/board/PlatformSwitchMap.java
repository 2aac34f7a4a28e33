/*
 * Builds, once at class load, a table from Platform ordinals to switch case numbers, where zero
 * means no case.
 */
package app.board;

import core.Platform;

/**
 * Switch table for Platform. Entry 0 maps to case 1.
 */
public abstract class PlatformSwitchMap {
    public static final int[] $SwitchMap$core$Platform;

    static {
        // The table is sized by the current constant count, so every ordinal indexes in range.
        int[] map = new int[Platform.values().length];
        try {
            // Reading the constant fails with NoSuchFieldError if it no longer exists.
            Platform desktop = Platform.DESKTOP;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$core$Platform = map;
    }
}
