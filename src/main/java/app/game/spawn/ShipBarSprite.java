/*
 * Draws a horizontal HP bar offset by yOffset from an object's position. A red background is
 * painted only while HP is below full, then a fill whose width scales with hp/maxHp. The
 * constructor picks the fill sprite and filter from the object's type. draw also stores in full
 * whether the ratio reached 1, which ShipSprite reads for its label.
 */
package app.game.spawn;


import weapons.Tool;

import app.ui.ColorFilterCache;

import app.shop.ObjData;
import app.view.Viewport;
import app.sprite.SpriteKind;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.SpriteDrawer;

// Health bar drawn above an object
public final class ShipBarSprite implements Drawable2 {
    public final ObjData data;
    public final float yOffset;
    public final float barWidth;
    public boolean full;
    public final SpriteKind fillKind;

    public ShipBarSprite(ObjData objData, float yOffset) {
        // Defaults the bar width to 6.5 units.
        this(objData, yOffset, 6.5f);
    }

    public ShipBarSprite(ObjData objData, float yOffset, float barWidth) {
        this.data = objData;
        this.yOffset = yOffset;
        this.barWidth = barWidth;

        int t = objData.type;
        // Types 0 and 1 get a plain BOX_GREEN fill. Any other type gets BOX_WHITE with
        // ColorFilterCache.whiteFilter.
        boolean hostile = !(t == 0 || t == 1);

        this.fillKind = hostile ? SpriteKind.BOX_WHITE : SpriteKind.BOX_GREEN;

        ColorFilter mulFilter;
        if (hostile) {
            mulFilter = ColorFilterCache.whiteFilter;
        } else {
            mulFilter = null;
        }
        this.fillPaint = mulFilter;
    }

    public final ColorFilter fillPaint;
    public final SpriteKind backKind = SpriteKind.BOX_RED;
    public final float barHeight = 0.625f;

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        ObjData d = this.data;
        float hx = viewport.toScreenX(d.x);
        float hy = viewport.toScreenY(d.y + yOffset);
        float barW = viewport.toPx(barWidth);
        float barH = viewport.toPx(barHeight);
        // The ratio is clamped only from below, so negative hp draws an empty fill. Values above 1
        // are not capped.
        float hp = RangesKt.coerceAtLeast(d.hp / d.maxHp, 0.0f);
        // Recomputed on every draw; once the ratio reaches 1, the background is skipped.
        full = hp >= 1.0f;

        if (!full) {
            // Draw full-length red background bar
            SpriteDrawer.drawSpriteRect(scope, viewport, backKind,
                barW, barH, hx, hy, 90.0f, 0.0f, null, 0, false, 1920);
        }
        // Draw HP fill bar: bar width and x center scale with hp
        float fillW = barW * hp;
        // With barW 100 px and hp 0.5, fillW is 50 and fillX is hx - 25. If both rectangles are
        // centred on their x, the fill's left end lines up with the background's at hx - 50.
        float fillX = hx - (1f - hp) * (barW * 0.5f);
        // When full, the argument after the rotation is 0.25 instead of 1.0.
        SpriteDrawer.drawSpriteRect(scope, viewport, fillKind,
            fillW, barH, fillX, hy, 90.0f, full ? 0.25f : 1.0f, fillPaint, 0, false, 1536);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
