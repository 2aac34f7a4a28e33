package app.game;

import android.content.Context;
import android.os.SystemClock;

import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.sync.MutexKt;
import kotlinx.coroutines.sync.Mutex;

import app.billing.compose.ResourceRegistry;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;

import java.util.LinkedHashSet;

public final class SourceLauncher {
    public static int pageCount;
    public static boolean isRunning;
    public static int pageIndex;
    public static long frameTime;
    public static float velocityX;
    public static float velocityY;
    public static long startElapsedMs;
    public static final CoroutineScope scope;
    public static final Mutex lock;
    public static float offsetX;
    /**
     * Keeps insertion order and holds each matcher at most once.
     */
    public static final LinkedHashSet pendingIds;
    public static float offsetY;
    public static long startWallMs;

    static {
        // This scope has a job but no dispatcher of its own, unlike the background scope in
        // ServiceLocator.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
        lock = MutexKt.Mutex(false);
        pendingIds = new LinkedHashSet();
        final Context appContext = ResourceRegistry.appContext;
        // Both clocks are read once, back to back, so they mark nearly the same start instant.
        SourceLauncher.startElapsedMs = SystemClock.elapsedRealtime();
        SourceLauncher.startWallMs = System.currentTimeMillis();
        SystemClock.elapsedRealtime();
    }

    /**
     * launchCollect launches AddItemToSetAction, and launchEmit launches RemoveItemFromSetAction,
     * both on the shared scope.
     */
    public static void launchCollect(final Matcher matcher) {
        Intrinsics.checkNotNullParameter(matcher, "source");
        BuildersKt.launch(SourceLauncher.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddItemToSetAction(matcher, null));
    }

    public static void launchEmit(final Matcher matcher) {
        Intrinsics.checkNotNullParameter(matcher, "source");
        BuildersKt.launch(SourceLauncher.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveItemFromSetAction(matcher, null));
    }
}
