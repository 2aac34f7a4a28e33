package app.ui;

/**
 * Hands the given KeyMatcher to SourceLauncher.launchCollect.
 */
public final class GameSaveSync extends u7.i_2 implements a8.e_2 {
    public final app.game.KeyMatcher saveData;

    public GameSaveSync(app.game.KeyMatcher saveData, s7.e_2 completion) {
        super(2, completion);
        this.saveData = saveData;
    }

    @Override
    public final s7.e_2 create(Object value, s7.e_2 completion) {
        // The value argument is ignored; the new instance reuses saveData with the given
        // completion.
        return new GameSaveSync(saveData, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh instance and returns unit, discarding the body's
        // result.
        GameSaveSync gameSaveSync = (GameSaveSync) create((k8.c0_2) scope, (s7.e_2) completion);
        p7.o_2 unit = p7.o_2.a;
        gameSaveSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        t7.a_2 suspended = t7.a_2.COROUTINE_SUSPENDED;
        h5.g_2.j0(result);
        p8.d_2 scope = app.game.SourceLauncher.scope;
        app.game.SourceLauncher.launchCollect(this.saveData);
        return p7.o_2.a;
    }
}
