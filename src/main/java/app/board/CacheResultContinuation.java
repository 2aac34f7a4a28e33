/*
 * Holds the state of WorldLoader.cacheResult across a suspension. The fields chunk, coord, mutex
 * and the two saved counters keep its locals, result receives the resumed value, and label records
 * the resume point.
 */
package app.board;

import world.Chunk;
import kotlin.Pair;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the chunk, coord, mutex and loop counters while cacheResult is suspended.
 */
public final class CacheResultContinuation extends ContinuationImpl {
    public Chunk chunk;
    public Pair coord;
    public Mutex mutex;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;
    public final WorldLoader loader;

    public CacheResultContinuation(WorldLoader gridLoader, Continuation continuation) {
        super(continuation);
        this.loader = gridLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks this call as a resume of cacheResult with this continuation.
        this.label |= Integer.MIN_VALUE;
        // cacheResult is re-entered with null as its first argument and reads everything it needs
        // back from this object.
        return this.loader.cacheResult(null, this);
    }
}
