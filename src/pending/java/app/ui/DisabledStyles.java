package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DisabledStyles {

    /**
     * Built once at class load from DialogContentLambda.disabledContent.
     */
    public static final ComposableLambdaImpl disabledStyle = new ComposableLambdaImpl(1200379729, DialogContentLambda.disabledContent, false);
}
