/*
 * Coroutine body that sets a Boolean MutableState to true each time it runs. create binds a fresh
 * copy to the given continuation and ignores the value. invoke runs its body at once and never
 * suspends.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ShowFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flagState;  // State flag for display

    // Constructor with state and continuation
    public ShowFlagCoroutine(MutableState flagState, Continuation continuation) {
        super(2, continuation);
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowFlagCoroutine(flagState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is only cast, never used; a non-CoroutineScope argument throws
        // ClassCastException.
        ShowFlagCoroutine coroutine = (ShowFlagCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any failure passed in is rethrown before the flag changes, so the state stays as it was.
        ResultKt.throwOnFailure(result);

        // Update state to show flag
        flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
