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
public final class WriteQuestToStore extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Path $store;
    public final Object $value;

    public WriteQuestToStore(Path contextMerger, Object obj, Continuation continuation) {
        super(2, continuation);
        this.$store = contextMerger;
        this.$value = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteQuestToStore(this.$store, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteQuestToStore) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // okio declares IOException (Kotlin @Throws); it is passed on unchanged like the others.
        try {
        FileSystem system = FileSystem.SYSTEM;
        Path contextMerger = this.$store;
        // A store path with no parent skips directory creation.
        Path parent = contextMerger.parent();
        if (parent != null && !system.exists(parent)) {
            system.createDirectories(parent);
        }
        Json serializableObject = JsonHolder.json;
        // Encoding happens before the sink is opened, so an encoding failure throws before the
        // file is touched.
        String string = serializableObject.encodeToString(RegionObjects.Companion.serializer(), this.$value);
        Sink sink = Okio.sink(contextMerger.toFile());
        BufferedSink writer = Okio.buffer(sink);
        Throwable th = null;
        // The writer is closed on both paths. A close failure after a failed write is attached to
        // the write's throwable; otherwise it is thrown by itself.
        try {
            writer.writeUtf8(string);
            try {
                writer.close();
            } catch (Throwable th2) {
                th = th2;
            }
        } catch (Throwable th4) {
            try {
                writer.close();
            } catch (Throwable th5) {
                ExceptionsKt.addSuppressed(th4, th5);
            }
            writer = null;
            th = th4;
        }
        // Rethrown unwrapped, so callers see the original I/O or encoding exception type.
        if (th != null) {
            throw rethrow(th);
        }
        return writer;
        } catch (java.io.IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
