/*
 * Holds one composable lambda, created at class load, wrapping STATISTICS_CONTENT dialog content.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TabStyleHolder {

    public static final ComposableLambdaImpl statisticsContent = new ComposableLambdaImpl(-1819118642, false, ComposableContents.content(DialogContentLambda.STATISTICS_CONTENT));
}
