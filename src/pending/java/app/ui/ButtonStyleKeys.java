package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One ComposableLambdaImpl per visibility or dialog content, all created together in the static block at
 * class load. Each key is distinct, and the third argument is always false.
 */
public abstract class ButtonStyleKeys {
    public static final ComposableLambdaImpl buttonKeyA;
    public static final ComposableLambdaImpl buttonKeyB;
    public static final ComposableLambdaImpl buttonKeyC;
    public static final ComposableLambdaImpl buttonKeyD;
    public static final ComposableLambdaImpl buttonKeyE;
    public static final ComposableLambdaImpl buttonKeyF;
    public static final ComposableLambdaImpl buttonKeyG;
    public static final ComposableLambdaImpl buttonKeyH;
    public static final ComposableLambdaImpl buttonKeyI;

    static {
        buttonKeyA = new ComposableLambdaImpl(846730443, DialogContentOverlayPanels.OkVisibilityContent, false);
        buttonKeyB = new ComposableLambdaImpl(-1849788798, DialogContentOverlayPanels.HpBonusVisibilityContent, false);
        buttonKeyC =  new ComposableLambdaImpl(763980571, DialogContentOverlayPanels.AnimatedVisibilityContentG, false);
        buttonKeyD = new ComposableLambdaImpl(960122947, DialogContentOverlayPanels.AnimatedVisibilityContentH, false);
        buttonKeyE = new ComposableLambdaImpl(-524932604, DialogContentOverlayPanels.AnimatedVisibilityContentI, false);
        buttonKeyF = new ComposableLambdaImpl(-1131565115, DialogContent.CharacterLevelDialog, false);
        buttonKeyG = new ComposableLambdaImpl(-2009988155, DialogContentOverlayPanels.AnimatedVisibilityContentK, false);
        buttonKeyH = new ComposableLambdaImpl(1917975483, DialogContentOverlayPanels.DialogLayoutContent, false);
        buttonKeyI = new ComposableLambdaImpl(799923590, DialogContentOverlayPanels.AnimatedVisibilityContentM, false);
    }
}
