/*
 * A suspend lambda that copies GameState.level and a progress ratio into two Compose states.
 * create makes a fresh instance bound to a new continuation, and invoke builds one through create
 * and runs its invokeSuspend directly. invokeSuspend finishes without suspending, so one call
 * completes the whole copy.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Copies the current level and the progress within it into the given states.
 */
public final class LevelProgressSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState levelState;
    public final MutableState progressState;

    public LevelProgressSync(MutableState levelState, MutableState progressState, Continuation completion) {
        // Arity 2 matches Function2: the receiver scope and the continuation.
        super(2, completion);
        this.levelState = levelState;
        this.progressState = progressState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LevelProgressSync(levelState, progressState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The first argument is cast to CoroutineScope, so passing any other object throws
        // ClassCastException.
        LevelProgressSync levelProgressSync = (LevelProgressSync) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        levelProgressSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the lambda was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(result);
        int level = app.game.GameState.level;
        MutableState levelHolder = this.levelState;
        // Each state is written only when its value differs, so a repeat run with unchanged game
        // state writes nothing.
        if (((Number) levelHolder.getValue()).intValue() != level) {
            // The Integer and Float written here match the Number casts used in the comparisons,
            // so later runs can read the states back.
            levelHolder.setValue(new Integer(level));
        }
        // The divisor grows with level: level 0 gives 12, level 5 gives (3 + 1) * 12 = 48, so
        // progress 24 yields 0.5.
        float ratio = app.game.GameState.levelProgress / ((app.game.GameState.level * 0.6F + 1.0F) * 12.0F);
        MutableState progressHolder = this.progressState;
        // Exact float comparison, so any difference, however small, causes a write.
        if (((Number) progressHolder.getValue()).floatValue() != ratio) {
            progressHolder.setValue(new Float(ratio));
        }
        return kotlin.Unit.INSTANCE;
    }
}
