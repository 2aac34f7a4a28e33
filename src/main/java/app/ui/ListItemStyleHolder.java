package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ListItemStyleHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    // The four one-style holders take the four AnimatedVisibility kinds (1, 2, 4, 17): OVERLAY_VISIBILITY, next to the mechanic (16, 18), for
    // ToggleStyles' wanderingVisibility; fadeIn/fadeOut for the pair 1/2, in order; disabledContent takes 4 - chosen by name, weakly.
    public static final ComposableLambdaImpl style = new ComposableLambdaImpl(-447758596, false, ComposableContents.content(DialogContentLambda.STATISTICS_VISIBILITY));
}
