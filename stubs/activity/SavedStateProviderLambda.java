// Stand-in for AppCompatActivity's saved-state provider "androidx:appcompat" (AppCompat is not served here):
// AppCompat saves its delegate's state under that key; this host's delegate has none, so it saves an empty state.
package activity;

import androidx.savedstate.SavedState;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateProviderLambda implements SavedStateRegistry.SavedStateProvider {
    private final BaseActivity activity;

    public SavedStateProviderLambda(BaseActivity activity) {
        // Stored but never read, unlike AppCompat, whose provider saves the state of the
        // activity's delegate.
        this.activity = activity;
    }

    @Override
    public SavedState saveState() {
        return new SavedState();
    }
}
