/*
 * Holds one composable lambda, created at class load, wrapping MENU_DIALOG content.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ChipStyleHolder {

    public static final ComposableLambdaImpl style = new ComposableLambdaImpl(-621522591, false, ComposableContents.content(DialogContentLambda.MENU_DIALOG));
}
