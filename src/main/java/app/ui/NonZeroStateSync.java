/*
 * Coroutine body that writes a captured int into a Compose state only when the int is nonzero. For
 * each run, create copies the captured value and state into a fresh instance, and invoke runs that
 * instance at once, finishing without suspending.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stores the given value in the state unless it is zero.
 */
public final class NonZeroStateSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int value;
    public final MutableState state;

    public NonZeroStateSync(int value, MutableState state, Continuation completion) {
        super(2, completion);
        this.value = value;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only the captured fields carry over to the new instance.
        return new NonZeroStateSync(this.value, state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NonZeroStateSync nonZeroStateSync = (NonZeroStateSync) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and invoke always returns Unit.
        nonZeroStateSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows before the state is touched.
        kotlin.ResultKt.throwOnFailure(result);

        int value = this.value;
        // For example, value 0 leaves whatever the state held, while value 7 replaces it with a
        // boxed 7.
        if (value != 0) {
            Integer integer = new Integer(value);
            this.state.setValue(integer);
        }

        return kotlin.Unit.INSTANCE;
    }
}
