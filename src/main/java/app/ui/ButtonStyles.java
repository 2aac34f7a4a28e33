/*
 * Holds two composable lambdas, each built once at class load. They wrap the MECHANIC_DIALOG and
 * CANCEL_BUTTON content from DialogContentLambda.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonStyles {

    public static final ComposableLambdaImpl primaryStyle = new ComposableLambdaImpl(-484584231, false, ComposableContents.content(DialogContentLambda.MECHANIC_DIALOG));
    public static final ComposableLambdaImpl secondaryStyle = new ComposableLambdaImpl(-2037499039, false, ComposableContents.content(DialogContentLambda.CANCEL_BUTTON));
}
