/*
 * Shared clock and pause state: static fields for frame timing, a set of pause reasons, and a
 * supervisor scope with a mutex. pause and resume never touch the set directly; each launches a
 * coroutine on the shared scope that adds or removes the matcher. The static initializer stamps
 * the monotonic and wall clocks when the class loads.
 */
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

public final class GameClock {
    public static int updateCount;
    public static boolean paused;
    public static int frameIndex;
    public static long resumeMs;
    public static float delta;
    public static float gameTime;
    public static long nowMs;
    public static final CoroutineScope scope;
    public static final Mutex lock;
    public static float renderDelta;
    /**
     * Keeps insertion order and holds each matcher at most once.
     */
    public static final LinkedHashSet pauseReasons;
    public static float stepDelta;
    public static long nowWallMs;

    static {
        // This scope has a job but no dispatcher of its own, unlike the background scope in
        // ServiceLocator.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
        // The mutex starts unlocked.
        lock = MutexKt.Mutex(false);
        pauseReasons = new LinkedHashSet();
        final Context appContext = ResourceRegistry.appContext;
        // Both clocks are read once, back to back, so they mark nearly the same start instant.
        GameClock.nowMs = SystemClock.elapsedRealtime();
        GameClock.nowWallMs = System.currentTimeMillis();
        SystemClock.elapsedRealtime();
    }

    /**
     * pause launches AddItemToSetAction, and resume launches RemoveItemFromSetAction,
     * both on the shared scope.
     */
    public static void pause(final Matcher matcher) {
        // A null matcher throws here, before anything is launched.
        Intrinsics.checkNotNullParameter(matcher, "source");
        // The scope has no dispatcher, so the coroutine runs on Dispatchers.Default, and the set
        // changes after pause returns, not during the call.
        BuildersKt.launch(GameClock.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddItemToSetAction(matcher, null));
    }

    public static void resume(final Matcher matcher) {
        Intrinsics.checkNotNullParameter(matcher, "source");
        BuildersKt.launch(GameClock.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveItemFromSetAction(matcher, null));
    }
}
