package app.game.spawn;

import com.google.android.gms.internal.play_billing.y2_2;

import app.canvas.DrawScope;
import app.layout.Density;
import weapons.Tool;

import java.util.List;

/**
 * Children draw in list order, so later entries paint over earlier ones. size is read once, so the
 * list must not grow or shrink during the loop.
 */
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
    public void draw(DrawScope scope, Density density) {
        y2_2.H(scope, "scope");
        List drawables = this.drawables;
        int size = drawables.size();
        for (int i = 0; i < size; i++) {
            Drawable2 drawable = (Drawable2) drawables.get(i);
            drawable.draw(scope, density);
        }
    }
}
