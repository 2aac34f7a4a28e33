/*
 * Contract for drawing each frame; getState ties a drawable to a Tool, or returns null.
 */
package app.game.spawn;

import app.view.Viewport;
import weapons.Tool;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public interface Drawable2 {
    void draw(DrawScope scope, Viewport viewport);

    Tool getState();
}
