package app.ui;

public abstract class ButtonStyles {

    /**
     * Each style pairs a distinct integer with its own DialogContentLambda content.
     */
    public static final n0.c_2 primaryStyle = new n0.c_2(-484584231, DialogContentLambda.sellScrewsVisibility, false);
    public static final n0.c_2 secondaryStyle = new n0.c_2(-2037499039, DialogContentLambda.boxWithAppShadow, false);
}
