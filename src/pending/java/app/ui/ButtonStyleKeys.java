package app.ui;

import app.compose.ToggleItem;

/**
 * One ToggleItem per visibility or dialog content, all created together in the static block at
 * class load. Each key is distinct, and the third argument is always false.
 */
public abstract class ButtonStyleKeys {
    public static final ToggleItem buttonKeyA;
    public static final ToggleItem buttonKeyB;
    public static final ToggleItem buttonKeyC;
    public static final ToggleItem buttonKeyD;
    public static final ToggleItem buttonKeyE;
    public static final ToggleItem buttonKeyF;
    public static final ToggleItem buttonKeyG;
    public static final ToggleItem buttonKeyH;
    public static final ToggleItem buttonKeyI;

    static {
        buttonKeyA = new ToggleItem(846730443, DialogContent.OkVisibilityContent, false);
        buttonKeyB = new ToggleItem(-1849788798, DialogContent.HpBonusVisibilityContent, false);
        buttonKeyC =  new ToggleItem(763980571, DialogContent.AnimatedVisibilityContentG, false);
        buttonKeyD = new ToggleItem(960122947, DialogContent.AnimatedVisibilityContentH, false);
        buttonKeyE = new ToggleItem(-524932604, DialogContent.AnimatedVisibilityContentI, false);
        buttonKeyF = new ToggleItem(-1131565115, DialogContent.CharacterLevelDialog, false);
        buttonKeyG = new ToggleItem(-2009988155, DialogContent.AnimatedVisibilityContentK, false);
        buttonKeyH = new ToggleItem(1917975483, DialogContent.DialogLayoutContent, false);
        buttonKeyI = new ToggleItem(799923590, DialogContent.AnimatedVisibilityContentM, false);
    }
}
