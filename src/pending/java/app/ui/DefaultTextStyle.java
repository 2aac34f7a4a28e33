package app.ui;

import app.game.GameState;

public abstract class DefaultTextStyle {
    public static final h2.a_2 style;

    static {
        // Reads the GameState position once, when this class first loads, not on each use.
        h2.a_2 config = new h2.a_2();
        config.a = 1.0f;
        config.b = GameState.startX;
        config.c = GameState.startY;
        config.f = 1.0f;
        style = config;
    }
}
