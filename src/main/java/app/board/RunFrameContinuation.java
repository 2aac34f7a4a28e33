/*
 * Holds the state of one suspended runFrame call on a BoardUpdater, and re-enters runFrame with
 * itself when resumed.
 */
package app.board;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the updater and loop index while runFrame is suspended.
 */
public final class RunFrameContinuation extends ContinuationImpl {
    /**
     * Together with savedIndex, this slot keeps runFrame's locals across a suspension.
     */
    public BoardUpdater savedUpdater;
    public int savedIndex;
    public Object result;
    public int label;
    public final BoardUpdater updater;

    public RunFrameContinuation(BoardUpdater boardUpdater, Continuation continuation) {
        super(continuation);
        this.updater = boardUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value, which is either a result or a failure, is stored for runFrame to read
        // when it continues.
        this.result = result;
        // The high bit tells runFrame to resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.updater.runFrame(this);
    }
}
