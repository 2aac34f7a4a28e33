package app.ui;

import n0.c_2;

public abstract class MenuStyleHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final c_2 style = new c_2(-1898632357, DialogContentLambda.fadeOutVisibility, false);
}
