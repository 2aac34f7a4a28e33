package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ListItemStyleHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final ComposableLambdaImpl style = new ComposableLambdaImpl(-447758596, DialogContentLambda.fadeInVisibility, false);
}
