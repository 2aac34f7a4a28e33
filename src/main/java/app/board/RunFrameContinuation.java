package app.board;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the updater and loop index while runLoop is suspended.
 */
public final class FlowContinuation extends ContinuationImpl {
    public BoardUpdater savedUpdater;
    public int savedIndex;
    public Object result;
    public int label;
    public final BoardUpdater updater;

    public FlowContinuation(BoardUpdater boardUpdater, Continuation continuation) {
        super(continuation);
        this.updater = boardUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells runLoop to resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.updater.runFrame(this);
    }
}
