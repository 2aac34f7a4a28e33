package app.ui;

/**
 * Hands the given KeyMatcher to SourceLauncher.launchCollect.
 */
public final class LaunchCollectJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final app.game.KeyMatcher key;

    public LaunchCollectJob(app.game.KeyMatcher key, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored; the new instance reuses key with the given
        // completion.
        return new LaunchCollectJob(key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh instance and returns unit, discarding the body's
        // result.
        LaunchCollectJob job = (LaunchCollectJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        app.game.SourceLauncher.launchCollect(this.key);
        return kotlin.Unit.INSTANCE;
    }
}
