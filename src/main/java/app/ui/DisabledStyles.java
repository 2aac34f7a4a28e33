/*
 * Exposes one shared composable lambda, so callers reuse a single instance instead of building one
 * at each composition.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DisabledStyles {

    /**
     * Built once at class load from DialogContentLambda.ENEMY_ITEM_VISIBILITY.
     */
    public static final ComposableLambdaImpl disabledStyle = new ComposableLambdaImpl(1200379729, false, ComposableContents.content(DialogContentLambda.ENEMY_ITEM_VISIBILITY));
}
