// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl20 (androidx.core is not served here):
// system UI visibility flags before API 30.
package compat;

import android.view.View;
import android.view.Window;

import content.ContentGroupHolder;
import insets.WindowInsetsHelper;

/**
 * Sets the pre-API-30 flags androidx sets; the holder stays unread, while androidx drives the IME
 * with it.
 */
@SuppressWarnings("deprecation")
public final class LegacyWindowInsetsHelper implements WindowInsetsHelper {
    private final Window window;
    private final ContentGroupHolder contentGroupHolder;

    public LegacyWindowInsetsHelper(Window window, ContentGroupHolder contentGroupHolder) {
        this.window = window;
        this.contentGroupHolder = contentGroupHolder;
    }

    @Override
    public void configure() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE)
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void applyInsets() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
