// Stand-in for androidx.appcompat.app.AppCompatActivity (the ComponentActivity parts MainActivity uses: a
// lifecycle, the saved-state registry, context-available listeners); AndroidX's activity libraries are not
// served here. lifecycle-runtime's LifecycleRegistry is not on the compile class path, so the lifecycle is
// kept here with lifecycle-common's types.
package activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;
import androidx.savedstate.SavedState;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity implements LifecycleOwner, SavedStateRegistryOwner {
    private static final String SAVED_STATE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private final ActivityLifecycle lifecycle = new ActivityLifecycle();
    private final SavedStateRegistryController savedStateRegistryController = SavedStateRegistryController.create(this);
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();

    public BaseActivity() {
        savedStateRegistryController.performAttach();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistryController.getSavedStateRegistry();
    }

    /**
     * A listener added after onCreate is never called here; ComponentActivity calls it at once
     * when the context is already available.
     */
    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As ComponentActivity: restore the registry, tell the context listeners, then create.
        savedStateRegistryController.performRestore(toSavedState(savedInstanceState));
        for (OnContextAvailableListener listener : new ArrayList<>(contextListeners)) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        lifecycle.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handle(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handle(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SavedState state = new SavedState();
        savedStateRegistryController.performSave(state);
        // The lifecycle state stays as it is here, while ComponentActivity first moves its
        // lifecycle to CREATED when it saves state.
        outState.putSerializable(SAVED_STATE_KEY, new HashMap<>(state.getMap()));
    }

    @SuppressWarnings("unchecked")
    private static SavedState toSavedState(Bundle bundle) {
        Serializable map = bundle == null ? null : bundle.getSerializable(SAVED_STATE_KEY);
        return map instanceof Map ? new SavedState((Map<String, Object>) map) : null;
    }

    /** The activity's lifecycle: its state follows the activity callbacks; observers get every event. */
    private final class ActivityLifecycle extends Lifecycle {
        private State state = State.INITIALIZED;
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();

        @Override
        public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
            // Adding an observer that is already present replaces its adapter and replays the
            // catch-up events, whereas LifecycleRegistry ignores the second add.
            observers.put(observer, adapter);
            // A late observer is brought up to the current state, as LifecycleRegistry does.
            State reached = State.INITIALIZED;
            while (reached.compareTo(state) < 0) {
                Event up = Event.upFrom(reached);
                adapter.onStateChanged(BaseActivity.this, up);
                reached = up.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void handle(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(BaseActivity.this, event);
            }
        }
    }
}
