package app.ui;

import app.compose.ToggleItem;

/**
 * One static ToggleItem per dialog button, each with its own integer key and false as the third
 * argument. The letter suffixes do not follow declaration order (L and F come last), so refer to
 * fields by name. All keys in this class are distinct.
 */
public abstract class StyleKeys {
    public static final ToggleItem styleKeyA = new ToggleItem(2079185007, DialogContent.MoveToQuestButton, false);
    public static final ToggleItem styleKeyB = new ToggleItem(-683454952, DialogContent.ToCenterButton, false);
    public static final ToggleItem styleKeyC = new ToggleItem(-1178335528, DialogContent.AddResButton, false);
    public static final ToggleItem styleKeyD = new ToggleItem(-1785547199, DialogContent.ZeroResButton, false);
    public static final ToggleItem styleKeyE = new ToggleItem(-1340009888, DialogContent.ExpButton, false);
    public static final ToggleItem styleKeyG = new ToggleItem(1526426720, DialogContent.QHuntButton, false);
    public static final ToggleItem styleKeyH = new ToggleItem(1971964031, DialogContent.InventoryButton, false);
    public static final ToggleItem styleKeyI = new ToggleItem(1150645014, DialogContent.QuestDirectionButton, false);
    public static final ToggleItem styleKeyJ = new ToggleItem(543433343, DialogContent.MovableTitlesButton, false);
    public static final ToggleItem styleKeyK = new ToggleItem(167651637, DialogContent.TurboButton, false);
    public static final ToggleItem styleKeyM = new ToggleItem(5977277, DialogContent.UndefButton, false);
    public static final ToggleItem styleKeyN = new ToggleItem(-815341740, DialogContent.FpsButton, false);
    public static final ToggleItem styleKeyO = new ToggleItem(-1422553411, DialogContent.CamButton, false);
    public static final ToggleItem styleKeyP = new ToggleItem(-977016100, DialogContent.LegsButton, false);
    public static final ToggleItem styleKeyQ = new ToggleItem(-531478789, DialogContent.ScrewButton, false);
    public static final ToggleItem styleKeyL = new ToggleItem(-439560034, DialogContent.NoDamageButton, false);
    public static final ToggleItem styleKeyF = new ToggleItem(2133638391, DialogContent.ChKeyButton, false);
}
