/*
 * Holds the suspended state of WorldGrid.filterDecors between resumptions: invokeSuspend stores
 * the resumed value, sets the top bit of resultState while keeping its lower bits, and calls
 * filterDecors again with null arguments and this object.
 */
package app.game;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

public final class ItemUpdateContinuation extends ContinuationImpl {
   public TypeBuckets targets;
   public Function1 condition1;
   public Function1 condition2;
   public Mutex mutex;
   public Object value;
   public int resultState;
   public final WorldGrid owner;

   public ItemUpdateContinuation(WorldGrid owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.filterDecors(null, null, null, this);
   }
}
