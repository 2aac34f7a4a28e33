/*
 * A coroutine body that calls GameClock.pause with the KeyMatcher it was built with and ignores
 * its input value.
 */
package app.ui;

/**
 * Hands the given KeyMatcher to GameClock.pause.
 */
public final class PauseJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Kept so that every instance made by create pauses with the same key.
     */
    public final app.game.KeyMatcher key;

    public PauseJob(app.game.KeyMatcher key, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the call through invoke with a scope and a continuation.
        super(2, completion);
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored; the new instance reuses key with the given
        // completion.
        return new PauseJob(key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh instance and returns unit, discarding the body's
        // result.
        PauseJob job = (PauseJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so the pause call runs only on a successful
        // start.
        kotlin.ResultKt.throwOnFailure(result);
        app.game.GameClock.pause(this.key);
        return kotlin.Unit.INSTANCE;
    }
}
