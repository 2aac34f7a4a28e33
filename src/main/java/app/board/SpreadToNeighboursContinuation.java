/*
 * Holds the state of one suspended spreadToNeighbours call on a BoardUpdater. That state covers
 * the group, the grid, the loop counters, the coordinates, the step and the label of the point it
 * stopped at. Resuming stores the result, flags the label and calls spreadToNeighbours again with
 * this object.
 */
package app.board;

import app.game.ActiveGroup;
import app.game.CellGrid;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpreadToNeighboursContinuation extends ContinuationImpl {
    /**
     * The saved fields hold spreadToNeighbours's locals while it is suspended.
     */
    public BoardUpdater savedUpdater;
    public ActiveGroup group;
    public CellGrid grid;
    public int savedIndex;
    public int savedCount;
    public int savedX;
    public int savedY;
    public int savedStep;
    public Object result;
    public int label;
    /**
     * This field is fixed at construction, while savedUpdater is a separate slot that can be
     * reassigned.
     */
    public final BoardUpdater updater;

    public SpreadToNeighboursContinuation(BoardUpdater boardUpdater, Continuation continuation) {
        super(continuation);
        this.updater = boardUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is kept so that the resumed call can read the finished suspension's
        // value or failure.
        this.result = result;
        // The high bit marks this call as a resume of spreadToNeighbours rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.updater.spreadToNeighbours(null, this);
    }
}
