/*
 * Draws two small gray sprites beside an entity that swing toward and away from each other as the
 * entity moves. Each draw measures how far the entity moved since the previous draw and adds that
 * distance, times direction and 0.4, to bobOffset. Direction flips when bobOffset reaches plus or
 * minus halfAmplitude. The left sprite sits at offsetX plus the offset and the right one at
 * spacing minus the offset, so they mirror each other. Nothing is drawn, and lastPosition is not
 * updated, while FeatureFlags.isEnabled is false.
 */
package app.entity;


import app.shop.Entity;
import app.shop.ObjData;

import app.game.FeatureFlags;

import app.ui.ColorFilterCache;

import app.view.Viewport;

import app.math.MathUtil;

import app.sprite.SpriteKind;
import app.util.Vec2;

import app.ui.SpriteDrawer;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;


public final class BobbingIcon {
    public float bobOffset;
    public Vec2 lastPosition;
    public final Entity obj;
    public final float offsetY;
    public final float offsetX;
    public final float spacing;
    public final SpriteKind kind;
    public final float halfAmplitude;
    public float direction;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public BobbingIcon(Entity entity, float baseOffsetY, float baseOffsetX, float baseSpacing, int defaultsMask) {
        // Bit 2 has no matching argument and alone turns on the swing (halfAmplitude 0.625).
        // Without it halfAmplitude is 0, so every draw clamps bobOffset back to 0.
        float amplitude = (defaultsMask & 2) != 0 ? 1.25f : 0.0f;
        float offsetYValue = (defaultsMask & 4) != 0 ? -4.0625f : baseOffsetY;
        float offsetXValue = (defaultsMask & 8) != 0 ? -2.0f : baseOffsetX;
        float spacingValue = (defaultsMask & 16) != 0 ? 2.1875f : baseSpacing;
        obj = entity;
        offsetY = offsetYValue;
        offsetX = offsetXValue;
        spacing = spacingValue;
        kind = SpriteKind.BOX_WHITE;
        halfAmplitude = amplitude / 2.0f;
        direction = 1.0f;
    }

    public final void draw(DrawScope scope, Viewport viewport, float shiftX, float shiftY) {
        if (!FeatureFlags.isEnabled) {
            return;
        }
        Vec2 previous = lastPosition;
        Entity entity = obj;
        float moved;
        // On the first draw there is no earlier position, so moved is 0 and the swing starts from
        // the stored offset.
        if (previous == null) {
            lastPosition = new Vec2();
            moved = 0.0f;
        } else {
            moved = MathUtil.distance(previous, entity.position);
        }
        Vec2 current = lastPosition;
        if (current != null) {
            current.x = entity.position.x;
        }
        if (current != null) {
            current.y = entity.position.y;
        }
        float currentDirection = direction;
        // Example: a move of 1.0 with direction 1 adds 0.4 to the offset.
        float newOffset = moved * currentDirection * 0.4f + bobOffset;
        bobOffset = newOffset;
        // Both sprite positions use the offset before clamping. Example: limit 0.625, offset 0.5,
        // move 1.0 gives 0.9 drawn this frame and 0.625 stored.
        float leftX = offsetX + newOffset;
        float rightX = spacing - newOffset;
        float limit = halfAmplitude;
        // Reverse the bobbing once the offset reaches either bound.
        if (newOffset <= -limit) {
            bobOffset = -limit;
            direction = -currentDirection;
        } else if (newOffset >= limit) {
            bobOffset = limit;
            direction = -currentDirection;
        }
        // Both sprites share this size, and their height is the same pixel size plus 1.9.
        float size = viewport.toPx(0.625f);
        float height = size + 1.9f;
        float leftScreenX = viewport.toScreenX(entity.drawPosition.x + leftX + shiftX);
        ObjData anchor = entity.drawPosition;
        float screenY = viewport.toScreenY(anchor.y + offsetY + shiftY) - 1.0f;
        ColorFilter tint = ColorFilterCache.grayFilter;
        SpriteDrawer.drawSpriteRect(scope, viewport, kind, size, height, leftScreenX, screenY, 90.0f, 0.0f, tint, 0, false, 1664);
        SpriteDrawer.drawSpriteRect(scope, viewport, kind, size, height, viewport.toScreenX(anchor.x + rightX + shiftX),
                viewport.toScreenY(anchor.y + offsetY + shiftY) - 1.0f, 90.0f, 0.0f, tint, 0, false, 1664);
    }
}
