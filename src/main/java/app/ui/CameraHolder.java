/*
 * Holds one shared Viewport, created at zoom and scale 1 and centred on the player's GameState
 * position at the moment the class loads.
 */
package app.ui;

import app.game.GameState;
import app.view.Viewport;

public abstract class CameraHolder {
    public static final Viewport camera;

    static {
        // Reads the GameState position once, when this class first loads, not on each use.
        Viewport viewport = new Viewport();
        viewport.zoom = 1.0f;
        viewport.x = GameState.playerX;
        viewport.y = GameState.playerY;
        viewport.scale = 1.0f;
        camera = viewport;
    }
}
