package app.board;

import app.continuations.SuspendLambdaBase;
import app.core.Unit;
import app.coroutines.Continuation;
import app.factory.ButtonRowComposable;
import app.files.ContextMerger;
import app.files.FileOps;
import app.files.TextReader;
import app.functions.ComposeLambda2;
import app.game.RegionObjects;
import app.intrinsics.CoroutineSingletons;
import app.json.ParseContext;
import app.runtime.Builder;
import app.runtime.CoroutineScope;
import app.storage.Threads;
import com.google.android.gms.internal.play_billing.y2_2;

/**
 * Suspend lambda that reads the whole store file as text and decodes it as RegionObjects using the
 * shared format.
 */
public final class ReadQuestFromStore extends SuspendLambdaBase implements ComposeLambda2 {
    public final ContextMerger $store;

    public ReadQuestFromStore(ContextMerger contextMerger, Continuation continuation) {
        super(2, continuation);
        this.$store = contextMerger;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadQuestFromStore(this.$store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the same store, then runs it once.
        return ((ReadQuestFromStore) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String text = null;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume result is thrown before the file is opened.
        ButtonRowComposable.throwOnFailure(result);
        TextReader reader = Builder.buffer(FileOps.SYSTEM.source(this.$store));
        Throwable th = null;
        // The reader is closed on both paths. A close failure after a failed read is attached to
        // the read's throwable instead of replacing it.
        try {
            text = reader.readText();
            try {
                reader.close();
            } catch (Throwable th2) {
                th = th2;
            }
        } catch (Throwable th4) {
            th = th4;
            try {
                reader.close();
            } catch (Throwable th5) {
                y2_2.A(th4, th5);
            }
        }
        // Either a read failure or a close failure after a good read ends here, so decoding only
        // runs on fully read text.
        if (th != null) {
            throw rethrow(th);
        }
        ParseContext serializableObject = Threads.format;
        return serializableObject.decodeFromString(RegionObjects.Companion.serializer(), text);
    }

    // Rethrows a checked throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
