/*
 * Maps each menu label key to a string resource id and reads the text through
 * ResourceRegistry.appContext on every call, so the text follows the context's current
 * configuration.
 */
package app.res

import app.billing.compose.ResourceRegistry
import crocodile8.pixel_plains.R

/** The menu's translatable labels (res/values/strings.xml). */
enum class StringKey(val resId: Int) {
    INVENTORY(R.string.inventory),
    ABOUT(R.string.about),
}

object Strings {
    /** The label's text from the app's resources. */
    @JvmStatic
    fun get(key: StringKey): String = ResourceRegistry.appContext.getString(key.resId)
}
