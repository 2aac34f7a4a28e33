/*
 * Builds nine Compose lambda wrappers in the static initializer, each pairing an integer key with
 * a content object, eight from DialogContentOverlayPanels and one from DialogContent. Because the
 * fields are public static final, every caller shares the same instances once the class loads.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One ComposableLambdaImpl per visibility or dialog content, all created together in the static block at
 * class load. Each key is distinct, and the third argument is always false.
 */
public abstract class ButtonStyleKeys {
    public static final ComposableLambdaImpl okVisibility;
    public static final ComposableLambdaImpl hpBonusVisibility;
    public static final ComposableLambdaImpl compactPanel;
    public static final ComposableLambdaImpl popupOverlay;
    public static final ComposableLambdaImpl panelI;
    /**
     * This is the only key whose content comes from DialogContent rather than
     * DialogContentOverlayPanels.
     */
    public static final ComposableLambdaImpl characterLevelDialog;
    public static final ComposableLambdaImpl card;
    public static final ComposableLambdaImpl dialogLayout;
    public static final ComposableLambdaImpl framedPanel;

    static {
        // Each final field must be assigned exactly once here, or compilation fails. Reading a
        // content member can trigger the owning class's own initialization first.
        okVisibility = new ComposableLambdaImpl(846730443, DialogContentOverlayPanels.OkVisibilityContent, false);
        hpBonusVisibility = new ComposableLambdaImpl(-1849788798, DialogContentOverlayPanels.HpBonusVisibilityContent, false);
        compactPanel =  new ComposableLambdaImpl(763980571, DialogContentOverlayPanels.CompactPanelContent, false);
        popupOverlay = new ComposableLambdaImpl(960122947, DialogContentOverlayPanels.PopupOverlayContent, false);
        panelI = new ComposableLambdaImpl(-524932604, DialogContentOverlayPanels.AnimatedVisibilityContentI, false);
        characterLevelDialog = new ComposableLambdaImpl(-1131565115, DialogContent.CharacterLevelDialog, false);
        card = new ComposableLambdaImpl(-2009988155, DialogContentOverlayPanels.CardContent, false);
        dialogLayout = new ComposableLambdaImpl(1917975483, DialogContentOverlayPanels.DialogLayoutContent, false);
        framedPanel = new ComposableLambdaImpl(799923590, DialogContentOverlayPanels.FramedPanelContent, false);
    }
}
