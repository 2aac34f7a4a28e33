/*
 * Loads one RegionObjects value from a file path as a two-argument suspend lambda that never
 * suspends. create binds a fresh copy to a new continuation, and invoke runs that copy at once.
 * invokeSuspend opens, reads, closes and decodes in that order. Read and close errors are gathered
 * first, so decoding only sees complete text. Checked IO exceptions reach the caller unwrapped
 * through rethrow.
 */
package app.board;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import okio.Path;
import okio.FileSystem;
import okio.BufferedSource;
import kotlin.jvm.functions.Function2;
import app.game.RegionObjects;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.serialization.json.Json;
import okio.Okio;
import kotlinx.coroutines.CoroutineScope;
import util.JsonHolder;
import kotlin.ExceptionsKt;

/**
 * Suspend lambda that reads the whole store file as text and decodes it as RegionObjects using the
 * shared format.
 */
public final class ReadRegionFile extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the file to read, and create copies it into each new instance.
     */
    public final Path store;

    public ReadRegionFile(Path store, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the completion.
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadRegionFile(this.store, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance bound to the same store, then runs it once.
        return ((ReadRegionFile) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String text = null;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume result is thrown before the file is opened.
        ResultKt.throwOnFailure(result);
        BufferedSource reader = Okio.buffer(openSource(this.store));
        Throwable error = null;
        // The reader is closed on both paths. A close failure after a failed read is attached to
        // the read's throwable instead of replacing it.
        try {
            // readUtf8 reads until the source is exhausted, so the whole file is held in memory as
            // one string.
            text = reader.readUtf8();
            try {
                reader.close();
            } catch (Throwable closeError) {
                // A close failure after a good read still fails the call, even though the text is
                // complete.
                error = closeError;
            }
        } catch (Throwable readError) {
            error = readError;
            try {
                reader.close();
            } catch (Throwable suppressed) {
                ExceptionsKt.addSuppressed(readError, suppressed);
            }
        }
        // Either a read failure or a close failure after a good read ends here, so decoding only
        // runs on fully read text.
        if (error != null) {
            throw rethrow(error);
        }
        Json json = JsonHolder.json;
        // Decoding errors from the shared JSON format are not caught here and reach the caller
        // directly.
        return json.decodeFromString(RegionObjects.Companion.serializer(), text);
    }

    // FileSystem.source declares IOException (a Kotlin @Throws); it is passed on unchanged.
    private static okio.Source openSource(Path path) {
        try {
            return FileSystem.SYSTEM.source(path);
        } catch (java.io.IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates. The
        // declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
