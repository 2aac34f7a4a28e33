/*
 * Looks up an object from a View: kind 0 gives its View parent, any other kind gives a
 * ModifierHelper tag, and a type mismatch yields null.
 */
package app.viewtree

import android.view.View
import crocodile8.pixel_plains.R

class ViewLookup(private val kind: Int) : (View) -> Any? {
    override operator fun invoke(view: View): Any? = when (kind) {
        0 -> view.parent as? View
        else -> {
            val tag = view.getTag(R.id.view_tree_saved_state_registry_owner)
            tag as? ModifierHelper
        }
    }

    companion object {
        val PARENT_FINDER = ViewLookup(0)
        val SAVED_STATE_OWNER_FINDER = ViewLookup(1)
    }
}
