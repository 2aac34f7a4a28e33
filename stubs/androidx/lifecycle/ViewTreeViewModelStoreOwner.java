// Stand-in for androidx.lifecycle.ViewTreeViewModelStoreOwner's look-up (the Android artifact is not served
// here): the step to a view's parent and the owner set as its tag (R.id.view_tree_view_model_store_owner).
// ViewModelStoreOwner itself is only on the run-time class path (lifecycle-viewmodel-desktop), so the tag is
// handed back as it was set.
package androidx.lifecycle;

import android.view.View;
import android.view.ViewParent;

import crocodile8.pixel_plains.R;

import kotlin.jvm.functions.Function1;

public final class ViewTreeViewModelStoreOwner {
    public static final Function1<View, View> GET_PARENT = view -> {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    };

    /**
     * A tag of any other type comes back as it is here, whereas AndroidX gives null for it.
     */
    public static final Function1<View, Object> GET_OWNER = view -> view.getTag(R.id.view_tree_view_model_store_owner);

    private ViewTreeViewModelStoreOwner() {
    }
}
