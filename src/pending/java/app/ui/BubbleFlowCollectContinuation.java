package app.ui;

import app.billing.compose.FilteringCollector;

import s7.e_2;

import u7.c_2;

public final class BubbleFlowCollectContinuation extends c_2 {
    public final FilteringCollector collector;
    public Object result;
    public int label;

    public BubbleFlowCollectContinuation(FilteringCollector filteringCollector, e_2 continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption for emit. result holds the value it resumed
        // with.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
