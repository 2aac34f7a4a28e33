/*
 * Draws a fixed list of Drawable2 entries in list order, so later entries paint over earlier ones.
 */
package app.game.spawn;


import app.view.Viewport;
import weapons.Tool;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DrawableGroup implements Drawable2 {
    public final List drawables;

    public DrawableGroup(List drawables) {
        this.drawables = drawables;
    }

    @Override
    public Tool getState() {
        return null;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        List drawables = this.drawables;
        int size = drawables.size();
        for (int i = 0; i < size; i++) {
            // Every element must be a Drawable2; the raw List is cast per element, so any other
            // type throws ClassCastException here.
            Drawable2 drawable = (Drawable2) drawables.get(i);
            drawable.draw(scope, viewport);
        }
    }
}
