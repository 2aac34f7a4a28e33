/*
 * Holds one composable lambda, created at class load, around ToggleKind.content.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SurfaceStyleHolder {
    public static final ComposableLambdaImpl style = new ComposableLambdaImpl(-1604184151, false, ToggleKind.content);
}
