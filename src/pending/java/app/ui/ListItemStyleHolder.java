package app.ui;

import n0.c_2;

public abstract class ListItemStyleHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final c_2 style = new c_2(-447758596, DialogContentLambda.fadeInVisibility, false);
}
