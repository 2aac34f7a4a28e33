package app.ui;

/**
 * Stores the given value in the state unless it is zero.
 */
public final class NonZeroStateSync extends u7.i_2 implements a8.e_2 {
    public final int value;
    public final f0.j1_2 state;

    public NonZeroStateSync(int value, f0.j1_2 state, s7.e_2 completion) {
        super(2, completion);
        this.value = value;
        this.state = state;
    }

    @Override
    public final s7.e_2 create(Object value, s7.e_2 completion) {
        // this.value is needed because the parameter named value shadows the field.
        return new NonZeroStateSync(this.value, state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NonZeroStateSync nonZeroStateSync = (NonZeroStateSync) create((k8.c0_2) scope, (s7.e_2) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        nonZeroStateSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        t7.a_2 suspended = t7.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        int value = this.value;
        // Zero means no value: the state keeps what it held and is never set to 0 here. Nonzero
        // values are written even when unchanged.
        if (value != 0) {
            Integer integer = new Integer(value);
            this.state.setValue(integer);
        }

        return kotlin.Unit.INSTANCE;
    }
}
