/*
 * Builds the store's lazy list by adding one item for each DialogContentLambda entry, in the fixed
 * order listed.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The store list (DialogContentLambda 6): a spacer, the banner, the packs and the watch-ads cards in
 * the order of DialogContentLambda's item indices, and a spacer at the end.
 */
val storeItems: LazyListScope.() -> Unit = {
    for (entry in listOf(
        DialogContentLambda.TOP_SPACER_ITEM, DialogContentLambda.STORE_BANNER_ITEM, DialogContentLambda.LARGE_PACK_ITEM,
        DialogContentLambda.SINGLE_KEY_ITEM, DialogContentLambda.KEYS_PACK_ITEM, DialogContentLambda.STARTER_PACK_ITEM,
        DialogContentLambda.MEDIUM_PACK_ITEM, DialogContentLambda.GOLD_PACK_ITEM, DialogContentLambda.BOTTOM_SPACER_ITEM
    )) {
        // Each entry is called with the item scope this item provides, so reordering the list
        // reorders the cards on screen.
        item { entry(this) }
    }
}
