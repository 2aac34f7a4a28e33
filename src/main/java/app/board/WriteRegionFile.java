/*
 * Writes one region's object snapshot to its file, as a coroutine body that never suspends. The
 * lambda captures the path and the value, and each start gets a fresh copy through create.
 * invokeSuspend makes the parent directories, encodes with the shared JSON configuration and
 * writes UTF-8 text through a buffered okio sink. Every failure leaves as the original throwable.
 */
package app.board;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import okio.Sink;
import okio.Path;
import okio.FileSystem;
import okio.BufferedSink;
import kotlin.jvm.functions.Function2;
import app.game.RegionObjects;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.serialization.json.Json;
import okio.Okio;
import kotlinx.coroutines.CoroutineScope;
import util.JsonHolder;
import kotlin.ExceptionsKt;

/**
 * Suspend lambda that encodes the value as RegionObjects and writes it to the store file. Missing
 * parent directories are created first.
 */
public final class WriteRegionFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Path store;
    public final Object value;

    public WriteRegionFile(Path store, Object obj, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.store = store;
        this.value = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteRegionFile(this.store, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument must be a CoroutineScope or the cast throws; Unit is passed as the
        // starting result.
        return ((WriteRegionFile) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was started with a failed result, before any file work.
        ResultKt.throwOnFailure(result);
        // okio declares IOException (Kotlin @Throws); it is passed on unchanged like the others.
        try {
        FileSystem system = FileSystem.SYSTEM;
        Path store = this.store;
        // A store path with no parent skips directory creation.
        Path parent = store.parent();
        if (parent != null && !system.exists(parent)) {
            system.createDirectories(parent);
        }
        Json json = JsonHolder.json;
        // Encoding happens before the sink is opened, so an encoding failure throws before the
        // file is touched.
        String text = json.encodeToString(RegionObjects.Companion.serializer(), this.value);
        // Okio.sink(File) opens without append, so an existing file is truncated and wholly
        // replaced.
        Sink sink = Okio.sink(store.toFile());
        BufferedSink writer = Okio.buffer(sink);
        Throwable error = null;
        // The writer is closed on both paths. A close failure after a failed write is attached to
        // the write's throwable; otherwise it is thrown by itself.
        try {
            writer.writeUtf8(text);
            try {
                writer.close();
            } catch (Throwable closeError) {
                error = closeError;
            }
        } catch (Throwable writeError) {
            try {
                writer.close();
            } catch (Throwable suppressed) {
                ExceptionsKt.addSuppressed(writeError, suppressed);
            }
            writer = null;
            error = writeError;
        }
        // Rethrown unwrapped, so callers see the original I/O or encoding exception type.
        if (error != null) {
            throw rethrow(error);
        }
        // On success the result is the closed writer, not Unit.
        return writer;
        } catch (java.io.IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets a caller write throw
        // rethrow(e) so the compiler sees the branch end, and the erased cast throws the object as
        // it is.
        throw (T) thrown;
    }
}
