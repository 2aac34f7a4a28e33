package app.game;

import android.content.Context;
import android.os.SystemClock;

import async.Builder;

import com.google.android.gms.internal.play_billing.y2_2;

import locks.Locks;
import locks.Mutex;

import app.billing.compose.ResourceRegistry;

import tasks.TaskScope;

import util.Lists;

import java.util.LinkedHashSet;

public final class SourceLauncher {
    public static int pageCount;
    public static boolean isRunning;
    public static int pageIndex;
    public static long frameTime;
    public static float velocityX;
    public static float velocityY;
    public static long startElapsedMs;
    public static final TaskScope scope;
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
        scope = Lists.scopeOf(Builder.newJob());
        lock = Locks.newMutex();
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
        y2_2.H(matcher, "source");
        y2_2.n0(SourceLauncher.scope, null, 0, new AddItemToSetAction(matcher, null), 0x3);
    }

    public static void launchEmit(final Matcher matcher) {
        y2_2.H(matcher, "source");
        y2_2.n0(SourceLauncher.scope, null, 0, new RemoveItemFromSetAction(matcher, null), 0x3);
    }
}
