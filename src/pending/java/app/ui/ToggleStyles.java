package app.ui;

public abstract class ToggleStyles {

    /**
     * Built once at class load; the third argument is false, as in the other styles.
     */
    public static final n0.c_2 toggleStyle = new n0.c_2(-354324585, DialogContentLambda.wanderingVisibility, false);
}
