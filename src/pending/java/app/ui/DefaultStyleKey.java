package app.ui;

import app.compose.ToggleItem;

/**
 * One shared ToggleItem for LostCargoDialogInstance, built once at class load.
 */
public abstract class DefaultStyleKey {
    public static final ToggleItem defaultStyleKey;

    static {
        defaultStyleKey = new ToggleItem(-1116202867, DialogContent.LostCargoDialogInstance, false);
    }
}
