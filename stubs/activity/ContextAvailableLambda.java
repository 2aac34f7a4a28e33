// Stand-in for AppCompatActivity's context-available callback (AppCompat is not served here): AppCompat hands
// the state saved under "androidx:appcompat" to its delegate's onCreate; this host's delegate takes it back.
package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableLambda implements OnContextAvailableListener {
    private final BaseActivity activity;

    public ContextAvailableLambda(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (activity.getSavedStateRegistry().isRestored()) {
            // The state is taken and then dropped, while AppCompatActivity passes it to its
            // delegate's onCreate.
            activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        }
    }
}
