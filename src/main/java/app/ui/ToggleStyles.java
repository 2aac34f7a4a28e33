/*
 * Holds one composable lambda, built once at class load, that wraps the OVERLAY_VISIBILITY content
 * from DialogContentLambda.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ToggleStyles {

    public static final ComposableLambdaImpl overlayVisibility = new ComposableLambdaImpl(-354324585, false, ComposableContents.content(DialogContentLambda.OVERLAY_VISIBILITY));
}
