/*
 * Hosts the Compose UI and ties activity lifecycle events to app-wide static state. onCreate
 * registers the activity in ResourceRegistry, colours the system bars, applies window insets and
 * sets the Compose content. onPause saves the game and turns playback and the resumed flags off,
 * and onResume turns them back on. Insets are reapplied whenever the window gains focus.
 */
package crocodile8.pixel_plains;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import activity.BaseActivity;
import activity.ContextAvailableLambda;
import activity.SavedStateProviderLambda;

import compat.LegacyWindowInsetsHelper;
import compat.WindowInsetsHelperApi30;

import kotlin.jvm.functions.Function2;

import content.ContentGroupHolder;

import util.AppLogger;

import app.game.GameState;
import app.game.GameClock;

import insets.WindowInsetsHelper;

import layout.DefaultLayoutParams;

import playback.PlaybackHolder;

import app.billing.compose.ResourceRegistry;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.sound.ComposableBlockKt;

import app.ui.DialogState;

public final class MainActivity extends BaseActivity {
    public MainActivity() {
        // Registered in the constructor, so both the saved-state provider and the
        // context-available listener exist before onCreate runs.
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new SavedStateProviderLambda(this));
        addOnContextAvailableListener(new ContextAvailableLambda(this));
    }

    public final void setupWindowInsets() {
        Window window = getWindow();
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        ContentGroupHolder contentGroupHolder = new ContentGroupHolder(contentView);
        WindowInsetsHelper windowInsetsHelper;
        // API 30 and above use WindowInsetsHelperApi30, older versions the legacy helper; both get
        // configure and then applyInsets, in that order.
        if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsHelper = new WindowInsetsHelperApi30(window, contentGroupHolder);
        } else {
            windowInsetsHelper = new LegacyWindowInsetsHelper(window, contentGroupHolder);
        }
        windowInsetsHelper.configure();
        windowInsetsHelper.applyInsets();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content is built; onDestroy clears it only if it still points at this
        // activity.
        ResourceRegistry.activity = this;
        getWindow().setStatusBarColor(Color.parseColor("#ff222222"));
        getWindow().setNavigationBarColor(Color.parseColor("#ff222222"));
        setupWindowInsets();
        Resources resources = getApplicationContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        ResourceRegistry.resources = resources;
        Function2 composable = ComposableBlockKt.CONTENT_DEFAULT;
        ViewGroup.LayoutParams lp = DefaultLayoutParams.layoutParams;
        // getChildAt returns null when the content frame is empty, which leads to the new-view
        // branch.
        View view = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // If the first content child is already a ComposeView, it is reused and only its content is
        // replaced, so no second view is added.
        ComposeView existingView = view instanceof ComposeView ? (ComposeView) view : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
            View decorView = getWindow().getDecorView();
            // Register the activity as view tree owner where none is set yet
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            // Walks from the decor view up through its parents and sets the owner only if none of
            // them has one.
            if (SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.generateSequence(decorView, ViewTreeViewModelStoreOwner.GET_PARENT), ViewTreeViewModelStoreOwner.GET_OWNER)) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.generateSequence(decorView, ViewTreeSavedStateRegistryOwner.GET_PARENT), ViewTreeSavedStateRegistryOwner.GET_OWNER)) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            // Called after the owner tags are set on the decor view.
            setContentView(composeView, lp);
        }
    }

    @Override
    public final void onDestroy() {
        // A newer MainActivity may already have replaced the reference, so it is cleared only when
        // it is still this one.
        if (Intrinsics.areEqual(ResourceRegistry.activity, this)) {
            ResourceRegistry.activity = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppLogger.log("[MainActivity] onPause");
        // The game is saved before playback and the resumed state are switched off.
        GameState.saveGame();
        PlaybackHolder.isPlaying.setValue(Boolean.FALSE);
        DialogState.isResumed = false;
        // Both the plain flag and the flow are updated, so readers of either see the same value.
        DialogState.resumedFlow.setValue(Boolean.FALSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLogger.log("[MainActivity] onResume");
        // Mirrors onPause: playback and both resumed values are turned back on.
        PlaybackHolder.isPlaying.setValue(Boolean.TRUE);
        // Resuming resets resumeMs to the current elapsed-realtime clock.
        GameClock.resumeMs = SystemClock.elapsedRealtime();
        DialogState.isResumed = true;
        DialogState.resumedFlow.setValue(Boolean.TRUE);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Insets are reapplied only when focus is gained, not when it is lost.
        if (hasFocus) {
            setupWindowInsets();
        }
    }
}
