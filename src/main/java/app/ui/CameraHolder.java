package app.ui;

import app.game.GameState;
import app.view.Viewport;

public abstract class CameraHolder {
    public static final Viewport camera;

    static {
        // Reads the GameState position once, when this class first loads, not on each use.
        Viewport config = new Viewport();
        config.zoom = 1.0f;
        config.x = GameState.playerX;
        config.y = GameState.playerY;
        config.scale = 1.0f;
        camera = config;
    }
}
