// Stand-in for androidx.savedstate.ViewTreeSavedStateRegistryOwner's look-up (the Android artifact is not
// served here): the step to a view's parent and the owner set as its tag (R.id.view_tree_saved_state_registry_owner).
package androidx.savedstate;

import android.view.View;
import android.view.ViewParent;

import crocodile8.pixel_plains.R;

import kotlin.jvm.functions.Function1;

public final class ViewTreeSavedStateRegistryOwner {
    public static final Function1<View, View> GET_PARENT = view -> {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    };

    public static final Function1<View, SavedStateRegistryOwner> GET_OWNER = view -> {
        Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
        return tag instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) tag : null;
    };

    private ViewTreeSavedStateRegistryOwner() {
    }
}
