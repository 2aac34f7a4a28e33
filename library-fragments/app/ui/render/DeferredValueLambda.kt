/*
 * Reads state.value only when invoked, so each call sees the current value and builds a new
 * result. Mode 0 wraps the value in ItemContent, mode 1 wraps it in ContentRegistry, and mode 2
 * invokes it as an Action1 and returns the Value.
 */
package app.ui.render

import callback.Action1
import callback.Logger
import kotlin.jvm.internal.Lambda
import layout.Value
import provider.ContentRegistry
import runtime.State

class DeferredValueLambda(val state: State<*>, val mode: Int): Lambda<Any?>(0), Action1 {

  override fun invoke(): Any? =
    when(mode) {
      0 -> {
        ItemContent(state.value as Logger)
      }
      1 -> {
        ContentRegistry(state.value as Logger)
      }
      2 -> {
        (state.value as Action1).invoke() as Value?
      }
    }

}
