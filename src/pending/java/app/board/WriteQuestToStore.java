package app.board;

import app.continuations.SuspendLambdaBase;
import app.core.Unit;
import app.coroutines.Continuation;
import app.factory.ButtonRowComposable;
import app.files.ByteSink;
import app.files.ContextMerger;
import app.files.FileOps;
import app.files.TextWriter;
import app.functions.ComposeLambda2;
import app.game.RegionObjects;
import app.intrinsics.CoroutineSingletons;
import app.json.ParseContext;
import app.runtime.Builder;
import app.runtime.CoroutineScope;
import app.storage.Threads;
import com.google.android.gms.internal.play_billing.y2_2;

/**
 * Suspend lambda that encodes the value as RegionObjects and writes it to the store file. Missing
 * parent directories are created first.
 */
public final class WriteQuestToStore extends SuspendLambdaBase implements ComposeLambda2 {
    public final ContextMerger $store;
    public final Object $value;

    public WriteQuestToStore(ContextMerger contextMerger, Object obj, Continuation continuation) {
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
        ButtonRowComposable.throwOnFailure(result);
        FileOps system = FileOps.SYSTEM;
        ContextMerger contextMerger = this.$store;
        // A store path with no parent skips directory creation.
        ContextMerger parent = contextMerger.getParent();
        if (parent != null && !system.exists(parent)) {
            system.createDirectories(parent);
        }
        ParseContext serializableObject = Threads.format;
        // Encoding happens before the sink is opened, so an encoding failure throws before the
        // file is touched.
        String string = serializableObject.encodeToString(RegionObjects.Companion.serializer(), this.$value);
        ByteSink sink = Builder.sink(contextMerger.toFile());
        TextWriter writer = new TextWriter(sink);
        Throwable th = null;
        // The writer is closed on both paths. A close failure after a failed write is attached to
        // the write's throwable; otherwise it is thrown by itself.
        try {
            writer.write(string);
            try {
                writer.close();
            } catch (Throwable th2) {
                th = th2;
            }
        } catch (Throwable th4) {
            try {
                writer.close();
            } catch (Throwable th5) {
                y2_2.A(th4, th5);
            }
            writer = null;
            th = th4;
        }
        // Rethrown unwrapped, so callers see the original I/O or encoding exception type.
        if (th != null) {
            throw rethrow(th);
        }
        return writer;
    }

    // Rethrows a checked throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
