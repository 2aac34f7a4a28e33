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
        buttonKeyA = new ComposableLambdaImpl(846730443, false, DialogContent.OkVisibilityContent);
        buttonKeyB = new ComposableLambdaImpl(-1849788798, false, DialogContent.HpBonusVisibilityContent);
        buttonKeyC =  new ComposableLambdaImpl(763980571, false, DialogContent.AnimatedVisibilityContentG);
        buttonKeyD = new ComposableLambdaImpl(960122947, false, DialogContent.AnimatedVisibilityContentH);
        buttonKeyE = new ComposableLambdaImpl(-524932604, false, DialogContent.AnimatedVisibilityContentI);
        buttonKeyF = new ComposableLambdaImpl(-1131565115, false, DialogContent.CharacterLevelDialog);
        buttonKeyG = new ComposableLambdaImpl(-2009988155, false, DialogContent.AnimatedVisibilityContentK);
        buttonKeyH = new ComposableLambdaImpl(1917975483, false, DialogContent.DialogLayoutContent);
        buttonKeyI = new ComposableLambdaImpl(799923590, false, DialogContent.AnimatedVisibilityContentM);
    }
}
