package app.ui;

import n0.c_2;

public abstract class ThemeStyles {

    /**
     * All eleven styles are created when ThemeStyles first loads. That also loads
     * DialogContentLambda, since each style pairs an int key with one of its members.
     */
    public static final c_2 titleStyle = new c_2(-536684837, DialogContentLambda.scaleVisibility, false);
    public static final c_2 subtitleStyle = new c_2(-862470111, DialogContentLambda.goldItem, false);
    public static final c_2 bodyStyle = new c_2(1618416344, DialogContentLambda.chestItem, false);
    public static final c_2 captionStyle = new c_2(-323692711, DialogContentLambda.enemyItem, false);
    public static final c_2 labelStyle = new c_2(2029165530, DialogContentLambda.objectiveItem, false);
    public static final c_2 buttonStyle = new c_2(87056475, DialogContentLambda.itemContent11, false);
    public static final c_2 overlineStyle = new c_2(-1855052580, DialogContentLambda.itemContent12, false);
    public static final c_2 headerStyle = new c_2(497805661, DialogContentLambda.itemContent13, false);
    public static final c_2 footerStyle = new c_2(-1444303394, DialogContentLambda.itemContent14, false);
    public static final c_2 hintStyle = new c_2(908554847, DialogContentLambda.inventoryItem, false);
    public static final c_2 errorStyle = new c_2(-949495289, DialogContentLambda.storeDialog, false);
}
