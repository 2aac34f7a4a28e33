/*
 * Wraps each debug button's content lambda from DialogContent in a ComposableLambdaImpl, once,
 * when the class loads, so every caller shares the same instance. The integer is the lambda's
 * group key, which Compose uses to match its content across recompositions. That is why no two
 * keys may repeat, and why changing one makes Compose treat that button's content as new. The
 * fields are built in declaration order, and each reads its getter on DialogContent.INSTANCE, so
 * DialogContent is initialised first.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One static ComposableLambdaImpl per dialog button, each with its own integer key and false as the third
 * argument. All keys in this class are distinct.
 */
public abstract class DebugButtonKeys {
    /**
     * The block is captured here at load time; if the getter later returns a different lambda,
     * this holder keeps the first one.
     */
    public static final ComposableLambdaImpl moveToQuestButton = new ComposableLambdaImpl(2079185007, false, DialogContent.INSTANCE.getMoveToQuestButton());
    public static final ComposableLambdaImpl toCenterButton = new ComposableLambdaImpl(-683454952, false, DialogContent.INSTANCE.getToCenterButton());
    public static final ComposableLambdaImpl addResButton = new ComposableLambdaImpl(-1178335528, false, DialogContent.INSTANCE.getAddResButton());
    public static final ComposableLambdaImpl zeroResButton = new ComposableLambdaImpl(-1785547199, false, DialogContent.INSTANCE.getZeroResButton());
    public static final ComposableLambdaImpl expButton = new ComposableLambdaImpl(-1340009888, false, DialogContent.INSTANCE.getExpButton());
    public static final ComposableLambdaImpl qHuntButton = new ComposableLambdaImpl(1526426720, false, DialogContent.INSTANCE.getQHuntButton());
    public static final ComposableLambdaImpl inventoryButton = new ComposableLambdaImpl(1971964031, false, DialogContent.INSTANCE.getInventoryButton());
    public static final ComposableLambdaImpl questDirectionButton = new ComposableLambdaImpl(1150645014, false, DialogContent.INSTANCE.getQuestDirectionButton());
    public static final ComposableLambdaImpl movableTitlesButton = new ComposableLambdaImpl(543433343, false, DialogContent.INSTANCE.getMovableTitlesButton());
    public static final ComposableLambdaImpl turboButton = new ComposableLambdaImpl(167651637, false, DialogContent.INSTANCE.getTurboButton());
    public static final ComposableLambdaImpl undefButton = new ComposableLambdaImpl(5977277, false, DialogContent.INSTANCE.getUndefButton());
    public static final ComposableLambdaImpl fpsButton = new ComposableLambdaImpl(-815341740, false, DialogContent.INSTANCE.getFpsButton());
    public static final ComposableLambdaImpl camButton = new ComposableLambdaImpl(-1422553411, false, DialogContent.INSTANCE.getCamButton());
    public static final ComposableLambdaImpl legsButton = new ComposableLambdaImpl(-977016100, false, DialogContent.INSTANCE.getLegsButton());
    public static final ComposableLambdaImpl screwButton = new ComposableLambdaImpl(-531478789, false, DialogContent.INSTANCE.getScrewButton());
    public static final ComposableLambdaImpl noDamageButton = new ComposableLambdaImpl(-439560034, false, DialogContent.INSTANCE.getNoDamageButton());
    public static final ComposableLambdaImpl chKeyButton = new ComposableLambdaImpl(2133638391, false, DialogContent.INSTANCE.getChKeyButton());
}
