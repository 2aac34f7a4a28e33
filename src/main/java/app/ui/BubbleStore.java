/*
 * Static shared state for the particle display: pending and queue lists, an emitters list, a
 * coroutine scope and a signal channel; SessionEventSink adds ParticleConfig objects to pending.
 */
package app.ui;

import java.util.ArrayList;

public abstract class BubbleStore {
    public static long lastFrameMs;
    public static final ArrayList pending;
    public static final ArrayList queue;
    // Same list as queue.
    public static final ArrayList log;
    public static final ArrayList emitters;
    public static final kotlinx.coroutines.CoroutineScope scope;
    public static final kotlinx.coroutines.channels.Channel signals;

    static {
        pending = new ArrayList();
        ArrayList queueList = new ArrayList();
        queue = queueList;
        log = queueList;
        emitters = new ArrayList();
        // SupervisorJob stops one failing child coroutine from cancelling its siblings or the
        // scope.
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
        // Capacity 0 with SUSPEND makes each send wait until a receiver takes it.
        signals = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }
}
