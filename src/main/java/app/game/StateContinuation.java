package app.game;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class StateContinuation extends ContinuationImpl {
   public Mutex mutex;
   public Object result;
   public int resultState;
   public final WorldGrid owner;

   public StateContinuation(WorldGrid owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of resultState and keeps the lower bits, then re-enters rebuildBuffers with
      // this object.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.rebuildBuffers(this);
   }
}
