/*
 * Draws a MINE_1 sprite at its ObjData every frame. It also posts a single red "!" FloatingText
 * when GameState.playerX/playerY comes within 15 units. The warned flag blocks repeat bubbles
 * while the player stays in range and is cleared as soon as the player is out of range, so each
 * new approach warns once.
 */
package app.game.spawn;

import weapons.Tool;

import app.game.GameState;
import app.shop.ObjData;
import app.view.Viewport;
import app.ui.BubbleRegistry;
import app.math.MathUtil;
import app.sprite.SpriteKind;
import app.util.Direction;
import notify.FloatingText;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.SpriteDrawer;

// Mine that shows a "!" warning once when the start point comes within range
public final class MiningAlertSprite implements Drawable2 {
    public final ObjData data;
    public final SpriteKind kind = SpriteKind.MINE_1;
    public final float size = 10.0625f;
    public final ColorFilter paint = null;
    public final int layer = 0;
    /**
     * Reused for every warning to turn the angle toward the player into dirX/dirY.
     */
    public final Direction tracker = new Direction();
    public boolean warned;

    public MiningAlertSprite(ObjData objData) {
        this.data = objData;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        ObjData d = this.data;
        // The test is strict, so a player at exactly 15 units counts as out of range and re-arms
        // the warning.
        if (MathUtil.distance(d.x, d.y, GameState.playerX, GameState.playerY) < 15.0f) {
            if (!warned) {
                float angle = MathUtil.angleBetween(d.x, d.y, GameState.playerX, GameState.playerY);
                Direction t = this.tracker;
                t.setAngle(angle);
                float mg = 0.625f;
                float len = 8.0f;
                FloatingText bubble = new FloatingText();
                // The bubble sits len * mg = 8 * 0.625 = 5 units from the mine, in the direction
                // the tracker reports for the angle toward the player.
                bubble.x = d.x + len * t.dirX * mg;
                bubble.y = d.y + len * t.dirY * mg;
                bubble.text = "!";
                bubble.size = 40;
                bubble.color = 0xFFFF0000L;
                BubbleRegistry.addBubble(bubble);
                // Setting the flag stops later frames inside the range from adding more bubbles.
                warned = true;
            }
        } else {
            warned = false;
        }
        // The sprite is drawn whether or not a warning fired, rotated by the object's own angle.
        SpriteDrawer.drawSprite(scope, viewport, kind, viewport.toPx(size), viewport.toScreenX(d.x), viewport.toScreenY(d.y), d.angle, 1.0f, paint, layer);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
