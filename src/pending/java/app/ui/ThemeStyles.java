package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeStyles {

    /**
     * All eleven styles are created when ThemeStyles first loads. That also loads
     * DialogContentLambda, since each style pairs an int key with one of its members.
     */
    public static final ComposableLambdaImpl titleStyle = new ComposableLambdaImpl(-536684837, false, DialogContentLambda.scaleVisibility);
    public static final ComposableLambdaImpl subtitleStyle = new ComposableLambdaImpl(-862470111, false, DialogContentLambda.goldItem);
    public static final ComposableLambdaImpl bodyStyle = new ComposableLambdaImpl(1618416344, false, DialogContentLambda.chestItem);
    public static final ComposableLambdaImpl captionStyle = new ComposableLambdaImpl(-323692711, false, DialogContentLambda.enemyItem);
    public static final ComposableLambdaImpl labelStyle = new ComposableLambdaImpl(2029165530, false, DialogContentLambda.objectiveItem);
    public static final ComposableLambdaImpl buttonStyle = new ComposableLambdaImpl(87056475, false, DialogContentLambda.itemContent11);
    public static final ComposableLambdaImpl overlineStyle = new ComposableLambdaImpl(-1855052580, false, DialogContentLambda.itemContent12);
    public static final ComposableLambdaImpl headerStyle = new ComposableLambdaImpl(497805661, false, DialogContentLambda.itemContent13);
    public static final ComposableLambdaImpl footerStyle = new ComposableLambdaImpl(-1444303394, false, DialogContentLambda.itemContent14);
    public static final ComposableLambdaImpl hintStyle = new ComposableLambdaImpl(908554847, false, DialogContentLambda.inventoryItem);
    public static final ComposableLambdaImpl errorStyle = new ComposableLambdaImpl(-949495289, false, DialogContentLambda.storeDialog);
}
