/*
 * Holds one composable lambda, created at class load, wrapping PANEL_VISIBILITY dialog content.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MenuStyleHolder {

    public static final ComposableLambdaImpl panelVisibility = new ComposableLambdaImpl(-1898632357, false, ComposableContents.content(DialogContentLambda.PANEL_VISIBILITY));
}
