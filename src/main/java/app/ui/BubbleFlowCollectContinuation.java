/*
 * Continuation for a suspended FilteringCollector.emit. On resume it stores the result, sets
 * label's sign bit to mark a resumption, and re-enters emit with itself, so emit continues from
 * its saved state.
 */
package app.ui;

import app.billing.compose.FilteringCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BubbleFlowCollectContinuation extends ContinuationImpl {
    public final FilteringCollector collector;
    public Object result;
    public int label;

    public BubbleFlowCollectContinuation(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
