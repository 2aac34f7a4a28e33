// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl30 (androidx.core is not served here):
// the platform's WindowInsetsController (API 30+).
package compat;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import content.ContentGroupHolder;
import insets.WindowInsetsHelper;

/**
 * Drives the platform controller as androidx does; the holder stays unread, though androidx uses
 * it for the IME.
 */
public final class WindowInsetsHelperApi30 implements WindowInsetsHelper {
    private final Window window;
    private final ContentGroupHolder contentGroupHolder;

    public WindowInsetsHelperApi30(Window window, ContentGroupHolder contentGroupHolder) {
        this.window = window;
        this.contentGroupHolder = contentGroupHolder;
    }

    @Override
    public void configure() {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    @Override
    public void applyInsets() {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.hide(WindowInsets.Type.systemBars());
        }
    }
}
