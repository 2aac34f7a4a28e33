/*
 * Holds one composable lambda, built at class load, around the content from DialogContent's
 * getPixelPlainsDialogInstance.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ToggleStyle {

    public static final ComposableLambdaImpl aboutDialog = new ComposableLambdaImpl(-204218209, false, DialogContent.INSTANCE.getPixelPlainsDialogInstance());
}
