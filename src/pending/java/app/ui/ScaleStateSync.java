package app.ui;

/**
 * Copies the current level and the progress within it into the given states.
 */
public final class ScaleStateSync extends u7.i_2 implements a8.e_2 {
    public final f0.j1_2 scaleState;
    public final f0.j1_2 lengthState;

    public ScaleStateSync(f0.j1_2 scaleState, f0.j1_2 lengthState, s7.e_2 completion) {
        super(2, completion);
        this.scaleState = scaleState;
        this.lengthState = lengthState;
    }

    @Override
    public final s7.e_2 create(Object value, s7.e_2 completion) {
        return new ScaleStateSync(scaleState, lengthState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScaleStateSync scaleStateSync = (ScaleStateSync) create((k8.c0_2) scope, (s7.e_2) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        scaleStateSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        t7.a_2 suspended = t7.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        c3.e_2 focusKey = app.game.GameState.posXKey;
        int level = app.game.GameState.level;
        f0.j1_2 scaleStateHolder = this.scaleState;
        // Each state is written only when its value differs, so a repeat run with unchanged game
        // state writes nothing.
        if (((Number) scaleStateHolder.getValue()).intValue() != level) {
            scaleStateHolder.setValue(new Integer(level));
        }
        // The divisor grows with level: level 0 gives 12, level 5 gives (3 + 1) * 12 = 48, so
        // progress 24 yields 0.5.
        float ratio = app.game.GameState.levelProgress / ((app.game.GameState.level * 0.6F + 1.0F) * 12.0F);
        f0.j1_2 lengthHolder = this.lengthState;
        // Exact float comparison, so any difference, however small, causes a write.
        if (((Number) lengthHolder.getValue()).floatValue() != ratio) {
            lengthHolder.setValue(new Float(ratio));
        }
        return kotlin.Unit.INSTANCE;
    }
}
