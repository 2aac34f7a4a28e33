package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One shared ComposableLambdaImpl for LostCargoDialogInstance, built once at class load.
 */
public abstract class DefaultStyleKey {
    public static final ComposableLambdaImpl defaultStyleKey;

    static {
        defaultStyleKey = new ComposableLambdaImpl(-1116202867, DialogContentPanels.LostCargoDialogInstance, false);
    }
}
