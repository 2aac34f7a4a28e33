/*
 * Keeps the suspended state of BoardUpdater.removeStaleCells. When resumed, it records the value,
 * sets the top bit of label and calls removeStaleCells again with null and this continuation.
 */
package app.board;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.game.ActiveGroup;
import app.game.CellGrid;
import java.util.List;

public final class RemoveStaleCellsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BoardUpdater owner;

    /**
     * The step fields keep removeStaleCells' working state between resumes: a CellGrid, an
     * ActiveGroup, an item list, three ints and a BoardUpdater reference.
     */
    public CellGrid stepTarget;
    public ActiveGroup stepSource;
    public List stepItems;
    public int stepIndex;
    public int stepCount;
    public int stepLimit;
    public BoardUpdater stepState;

    public RemoveStaleCellsContinuation(BoardUpdater owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeStaleCells(null, this);
    }
}
