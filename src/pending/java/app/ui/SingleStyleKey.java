package app.ui;

import app.compose.ToggleItem;

/**
 * One shared ToggleItem for AnimatedVisibilityContentN, built at class load.
 */
public abstract class SingleStyleKey {
    public static final ToggleItem singleStyleKey;

    static {
        singleStyleKey = new ToggleItem(35479193, DialogContent.AnimatedVisibilityContentN, false);
    }
}
