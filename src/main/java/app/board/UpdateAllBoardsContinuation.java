/*
 * Keeps the suspended state of BoardUpdater.updateAllBoards. When resumed, it records the value,
 * sets the top bit of label and calls updateAllBoards again with this continuation.
 */
package app.board;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.game.ActiveGroup;
import java.util.List;

public final class UpdateAllBoardsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BoardUpdater owner;

    /**
     * These fields keep the loop state of updateAllBoards between resumes: a BoardUpdater, an
     * ActiveGroup, the item list, the current index and the total.
     */
    public BoardUpdater stateHolder;
    public ActiveGroup source;
    public List items;
    public int index;
    public int total;

    public UpdateAllBoardsContinuation(BoardUpdater owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateAllBoards(this);
    }
}
