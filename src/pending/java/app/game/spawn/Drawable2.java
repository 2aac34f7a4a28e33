package app.game.spawn;

import app.canvas.DrawScope;
import app.layout.Density;
import weapons.Tool;

public interface Drawable2 {
    void draw(DrawScope scope, Density density);

    /**
     * Returns the Tool backing this drawable, or null. ToolDrawableSet removes entries whose state
     * is null or inactive.
     */
    Tool getState();
}
