package app.ui;

import n0.c_2;

public abstract class TabStyleHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final c_2 style = new c_2(-1819118642, DialogContentLambda.statisticsDialog, false);
}
