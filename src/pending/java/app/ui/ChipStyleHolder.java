package app.ui;

import n0.c_2;

public abstract class ChipStyleHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final c_2 style = new c_2(-621522591, DialogContentLambda.mainMenuContent, false);
}
