package app.ui;

public abstract class DisabledStyles {

    /**
     * Built once at class load from DialogContentLambda.disabledContent.
     */
    public static final n0.c_2 disabledStyle = new n0.c_2(1200379729, DialogContentLambda.disabledContent, false);
}
