package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl
{
    /**
     * Holds the last resume result. label keeps the state position, and its sign bit is set on
     * resume.
     */
    public Object value; // Stores result of the coroutine
    public int label; // Tracks position in coroutine state
    public final FlowCollector emitter; // Flow collection reference

    // Constructor with flow collector and continuation
    public EmitContinuation(FlowCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        label = label | Integer.MIN_VALUE; // Mark the continuation as resumed
        // emit gets null as its value; this continuation carries the stored result and label.
        return emitter.emit(null, this);
    }
}
