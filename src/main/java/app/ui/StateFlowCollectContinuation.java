/*
 * Continuation for a suspended FlowCollector.emit. On resume it stores the result, sets label's
 * sign bit to mark a resumption, and re-enters emit with itself, so emit continues from its saved
 * state.
 */
package app.ui;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowCollectContinuation extends ContinuationImpl {
    public final FlowCollector collector;
    public Object result;
    public int label;

    public StateFlowCollectContinuation(FlowCollector stateFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
