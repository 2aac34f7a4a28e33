package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One shared ComposableLambdaImpl for AnimatedVisibilityContentN, built at class load.
 */
public abstract class SingleStyleKey {
    public static final ComposableLambdaImpl singleStyleKey;

    static {
        singleStyleKey = new ComposableLambdaImpl(35479193, false, DialogContentOverlayPanels.AnimatedVisibilityContentN);
    }
}
