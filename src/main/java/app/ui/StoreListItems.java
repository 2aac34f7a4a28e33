/*
 * Holds one prebuilt composable lambda for each store part, each wrapping the matching
 * DialogContentLambda member through ComposableContents.content. Callers can share these static
 * instances instead of building new ones. The first nine follow the same order that storeItems
 * lists them in, and the last two wrap the pending-visibility and store-content parts.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Only static fields live here; being abstract, the class is never instantiated itself.
 */
public abstract class StoreListItems {

    /**
     * All eleven styles are created when StoreListItems first loads. That also loads
     * DialogContentLambda, since each style pairs an int key with one of its members.
     */
    public static final ComposableLambdaImpl topSpacerItem = new ComposableLambdaImpl(-536684837, false, ComposableContents.content(DialogContentLambda.TOP_SPACER_ITEM));
    /**
     * The int is the lambda's Compose group key and false creates it untracked. Each field keeps
     * its own key, so changing one changes only that part's identity.
     */
    public static final ComposableLambdaImpl storeBannerItem = new ComposableLambdaImpl(-862470111, false, ComposableContents.content(DialogContentLambda.STORE_BANNER_ITEM));
    public static final ComposableLambdaImpl largePackItem = new ComposableLambdaImpl(1618416344, false, ComposableContents.content(DialogContentLambda.LARGE_PACK_ITEM));
    public static final ComposableLambdaImpl singleKeyItem = new ComposableLambdaImpl(-323692711, false, ComposableContents.content(DialogContentLambda.SINGLE_KEY_ITEM));
    public static final ComposableLambdaImpl keysPackItem = new ComposableLambdaImpl(2029165530, false, ComposableContents.content(DialogContentLambda.KEYS_PACK_ITEM));
    public static final ComposableLambdaImpl starterPackItem = new ComposableLambdaImpl(87056475, false, ComposableContents.content(DialogContentLambda.STARTER_PACK_ITEM));
    public static final ComposableLambdaImpl mediumPackItem = new ComposableLambdaImpl(-1855052580, false, ComposableContents.content(DialogContentLambda.MEDIUM_PACK_ITEM));
    public static final ComposableLambdaImpl goldPackItem = new ComposableLambdaImpl(497805661, false, ComposableContents.content(DialogContentLambda.GOLD_PACK_ITEM));
    public static final ComposableLambdaImpl bottomSpacerItem = new ComposableLambdaImpl(-1444303394, false, ComposableContents.content(DialogContentLambda.BOTTOM_SPACER_ITEM));
    // pendingItemVisibility and storeContent: the two DialogContentLambda kinds left in this holder - chosen by elimination.
    public static final ComposableLambdaImpl pendingItemVisibility = new ComposableLambdaImpl(908554847, false, ComposableContents.content(DialogContentLambda.PENDING_ITEM_VISIBILITY));
    /**
     * Like every field here, it is built eagerly when the class loads, so reading storeContent
     * never yields null.
     */
    public static final ComposableLambdaImpl storeContent = new ComposableLambdaImpl(-949495289, false, ComposableContents.content(DialogContentLambda.STORE_CONTENT));
}
