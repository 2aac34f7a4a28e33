/*
 * A coroutine body that sets Theme.current to the TextStyle it was built with and ignores its
 * input value.
 */
package app.ui;

import androidx.compose.ui.text.TextStyle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetThemeStyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TextStyle target;

    /**
     * The style is stored as target and carried to every copy that create makes.
     */
    public SetThemeStyleCoroutine(TextStyle style, Continuation continuation) {
        super(2, continuation);
        this.target = style;
    }

    /**
     * Each launch builds a fresh instance with the same target.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetThemeStyleCoroutine(this.target, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casts the scope and continuation, builds a fresh instance and runs its body at once,
        // returning that body's Unit result.
        return ((SetThemeStyleCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Theme.current = this.target;
        return Unit.INSTANCE;
    }
}
