// Stand-in for androidx.core.view.WindowInsetsControllerCompat's Impl (androidx.core is not served here):
// the two calls MainActivity makes for an immersive window.
package insets;

/**
 * Two fixed calls replace Impl's methods.
 */
public interface WindowInsetsHelper {
    /** Bars come back for a moment on a swipe from the edge (BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE). */
    void configure();

    /** Hides the status and navigation bars. */
    void applyInsets();
}
