/*
 * Supplies the store's fixed composable slot lambdas: the animated banner composes storeBanner,
 * while the overlay slot composes nothing.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** The store's slots: the animated banner shows the store banner; the overlay holds nothing of its own. */
object StoreSlots {
    @JvmField val bannerContent: @Composable AnimatedVisibilityScope.() -> Unit = { storeBanner() }
    @JvmField val overlayContent: @Composable BoxScope.() -> Unit = {}
}
