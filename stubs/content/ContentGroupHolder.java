// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat (androidx.core is not served here): it holds
// the content view that the insets controller works on.
package content;

import android.view.View;

/**
 * Holds the view only; SoftwareKeyboardControllerCompat also shows and hides the keyboard.
 */
public final class ContentGroupHolder {
    public final View view;

    public ContentGroupHolder(View view) {
        this.view = view;
    }
}
