package app.game.spawn;

import com.google.android.gms.internal.play_billing.y2_2;

import weapons.Tool;

import app.ui.ColorFilterCache;

import app.shop.ObjData;
import app.view.Density;
import app.sprite.SpriteKind;
import x0.j_2;
import z0.g_2;

// Health bar drawn above an object
public final class ShipBarSprite implements Drawable2 {
    public final ObjData data;
    public final float yOffset;
    public final float barWidth;
    public boolean full;
    public final SpriteKind fillColor;

    public ShipBarSprite(ObjData objData, float yOffset) {
        this(objData, yOffset, 6.5f);
    }

    public ShipBarSprite(ObjData objData, float yOffset, float barWidth) {
        this.data = objData;
        this.yOffset = yOffset;
        this.barWidth = barWidth;

        int t = objData.type;
        boolean hostile = !(t == 0 || t == 1);

        this.fillColor = hostile ? SpriteKind.BOX_WHITE : SpriteKind.BOX_GREEN;

        j_2 mulFilter;
        if (hostile) {
            mulFilter = ColorFilterCache.whiteFilter;
        } else {
            mulFilter = null;
        }
        this.fillPaint = mulFilter;
    }

    public final j_2 fillPaint;
    public final SpriteKind backColor = SpriteKind.BOX_RED;
    public final float barHeight = 0.625f;

    @Override
    public void draw(g_2 scope, Density density) {
        ObjData d = this.data;
        float hx = density.toScreenX(d.x);
        float hy = density.toScreenY(d.y + yOffset);
        float halfW = density.toPixels(barWidth);
        float halfH = density.toPixels(barHeight);
        float hp = y2_2.I(d.offset / d.maxValue, 0.0f);
        full = hp >= 1.0f;

        if (!full) {
            // Draw full-length red background bar
            com.google.android.gms.internal.play_billing.z_2.D(scope, density, backColor,
                halfW, halfH, hx, hy, 90.0f, 0.0f, null, 0, false, 1920);
        }
        // Draw HP fill bar: bar width and x center scale with hp
        float fillW = halfW * hp;
        float fillX = hx - (1f - hp) * (halfW * 0.5f);
        com.google.android.gms.internal.play_billing.z_2.D(scope, density, fillColor,
            fillW, halfH, fillX, hy, 90.0f, full ? 0.25f : 1.0f, fillPaint, 0, false, 1536);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
