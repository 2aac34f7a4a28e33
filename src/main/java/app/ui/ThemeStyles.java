package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeStyles {

    /**
     * All eleven styles are created when ThemeStyles first loads. That also loads
     * DialogContentLambda, since each style pairs an int key with one of its members.
     */
    public static final ComposableLambdaImpl titleStyle = new ComposableLambdaImpl(-536684837, false, ComposableContents.content(DialogContentLambda.TOP_SPACER_ITEM));
    public static final ComposableLambdaImpl subtitleStyle = new ComposableLambdaImpl(-862470111, false, ComposableContents.content(DialogContentLambda.STORE_BANNER_ITEM));
    public static final ComposableLambdaImpl bodyStyle = new ComposableLambdaImpl(1618416344, false, ComposableContents.content(DialogContentLambda.LARGE_PACK_ITEM));
    public static final ComposableLambdaImpl captionStyle = new ComposableLambdaImpl(-323692711, false, ComposableContents.content(DialogContentLambda.SINGLE_KEY_ITEM));
    public static final ComposableLambdaImpl labelStyle = new ComposableLambdaImpl(2029165530, false, ComposableContents.content(DialogContentLambda.KEYS_PACK_ITEM));
    public static final ComposableLambdaImpl buttonStyle = new ComposableLambdaImpl(87056475, false, ComposableContents.content(DialogContentLambda.STARTER_PACK_ITEM));
    public static final ComposableLambdaImpl overlineStyle = new ComposableLambdaImpl(-1855052580, false, ComposableContents.content(DialogContentLambda.MEDIUM_PACK_ITEM));
    public static final ComposableLambdaImpl headerStyle = new ComposableLambdaImpl(497805661, false, ComposableContents.content(DialogContentLambda.GOLD_PACK_ITEM));
    public static final ComposableLambdaImpl footerStyle = new ComposableLambdaImpl(-1444303394, false, ComposableContents.content(DialogContentLambda.BOTTOM_SPACER_ITEM));
    // hint and error: the two DialogContentLambda kinds left in this holder (pending item, store) - chosen by elimination.
    public static final ComposableLambdaImpl hintStyle = new ComposableLambdaImpl(908554847, false, ComposableContents.content(DialogContentLambda.PENDING_ITEM_VISIBILITY));
    public static final ComposableLambdaImpl errorStyle = new ComposableLambdaImpl(-949495289, false, ComposableContents.content(DialogContentLambda.STORE_CONTENT));
}
