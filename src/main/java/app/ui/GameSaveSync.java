package app.ui;

/**
 * Hands the given KeyMatcher to GameClock.pause.
 */
public final class GameSaveSync extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final app.game.KeyMatcher saveData;

    public GameSaveSync(app.game.KeyMatcher saveData, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.saveData = saveData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored; the new instance reuses saveData with the given
        // completion.
        return new GameSaveSync(saveData, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh instance and returns unit, discarding the body's
        // result.
        GameSaveSync gameSaveSync = (GameSaveSync) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        gameSaveSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = app.game.GameClock.scope;
        app.game.GameClock.pause(this.saveData);
        return kotlin.Unit.INSTANCE;
    }
}
