/*
 * Draws a power label for an entity: an attack icon with the entity's whole-number power as text
 * to its right, placed at the entity's draw position shifted by textOffset. With
 * FeatureFlags.isVisible set, the first branch can pin an offscreen label to the screen edge and
 * fade it by distance when DebugFlags.showOffscreen is on; otherwise markers beyond the padding
 * margin are skipped. The second branch always culls and draws without the fade. Text layouts come
 * from labelCache, and the scratch vector is reused across draws as the output of
 * Geometry.projectToBounds.
 */
package app.game.spawn;


import kotlin.ranges.RangesKt;
import app.ui.SpriteDrawer;
import app.checks.DebugFlags;
import app.game.FeatureFlags;
import app.game.GameState;
import app.game.task.TaskRunner;
import app.ui.OffscreenMarker;
import app.ui.DrawCalls;
import app.ui.DrawContexts;
import app.view.Viewport;
import app.shop.Entity;
import app.shop.ObjData;
import app.ui.TextDrawer;
import app.ui.ColorFilterCache;
import app.util.Geometry;
import app.sprite.SpriteKind;
import app.util.Vec2;
import weapons.Tool;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DrawFrame;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.ColorFilter;
import app.ui.LabelLayout;

/**
 * Draws an icon followed by the integer part of obj.getPower() as text. The text layout is taken
 * from labelCache on each draw.
 */
public final class LabeledMarker implements Drawable2 {
    public final Entity obj;
    /**
     * World-unit offset added to data.y before it is converted to screen Y, which moves the label
     * away from the entity's own position.
     */
    public final float textOffset;
    public final ObjData data;
    public final SpriteKind iconType = SpriteKind.IC_ATTACK;
    /**
     * Icon size, gap and padding are world units, converted to pixels with viewport.toPx on every
     * draw, so the pixel sizes are recomputed from the viewport each frame.
     */
    public final float iconSize = 1.875f;
    public final float gap = 0.5f;
    public final float padding = 5.0f;
    public final LabelLayoutCache labelCache = new LabelLayoutCache(new TaskRunner(this, 24));
    /**
     * Output buffer for Geometry.projectToBounds; each call overwrites it, which is why projX and
     * projY are copied out before the second projection.
     */
    public final Vec2 scratch = new Vec2();
    /**
     * Read only when choosing the tint for types 0 and 1.
     */
    public boolean highlighted;
    /**
     * Extra margin, in world units, kept between a clamped label and the screen edge.
     */
    public final float labelOffset = 1.25f;

    public LabeledMarker(Entity obj, float textOffset) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.obj = obj;
        this.textOffset = textOffset;
        this.data = obj.drawPosition;
    }

    @Override
    public Tool getState() {
        return null;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        if (FeatureFlags.isVisible) {
            float sx = viewport.toScreenX(data.x);
            float sy = viewport.toScreenY(data.y + textOffset);
            // Culling margin: a marker whose anchor lies more than padding (converted to pixels)
            // outside the screen on any side is not drawn, unless offscreen debugging is on.
            float margin = viewport.toPx(padding);
            if (!DebugFlags.showOffscreen) {
                if (sx < -margin || sx > viewport.width + margin
                        || sy < -margin || sy > viewport.height + margin) {
                    return;
                }
            }
            float iconPx = viewport.toPx(iconSize);
            float gapPx = viewport.toPx(gap);
            // Power is truncated toward zero, so 12.9 becomes "12"; the digit count of this string
            // later sets the glow width.
            String labelText = String.valueOf((int) obj.getPower());
            // The layout may be null; every use below falls back to zero width and height and
            // skips drawing the text.
            LabelLayout textResult = labelCache.layout(viewport, labelText);
            float alpha = 1.0f;
            if (DebugFlags.showOffscreen) {
                // Keep the label inside the screen and fade it out with distance
                float textW = textResult != null ? (int) (textResult.size >> 32) : 0;
                float textH = textResult != null ? (int) (textResult.size & 0xFFFFFFFFL) : 0;
                float totalW = iconPx + gapPx + textW;
                float maxH = Math.max(iconPx, textH);
                float labelOff = viewport.toPx(labelOffset);
                // Half the size of the icon-plus-text block, plus labelOffset, defines an inner
                // rectangle in which the label's anchor can sit with the whole label visible.
                float halfW = (totalW / 2.0f) + labelOff;
                float halfH = (maxH / 2.0f) + labelOff;
                float edgeLeft = 0 + halfW;
                float edgeRight = viewport.width - halfW;
                float edgeTop = 0 + halfH;
                float edgeBottom = viewport.height - halfH;
                // Only anchors outside that inner rectangle are moved; an anchor already inside
                // keeps its position and full alpha.
                if (sx < edgeLeft || sx > edgeRight ||
                        sy < edgeTop || sy > edgeBottom) {
                    // The first projection, from the screen center toward the anchor, writes the
                    // clamped point into scratch.
                    Geometry.projectToBounds(viewport.width / 2f, viewport.height / 2f,
                            edgeLeft, edgeRight, edgeTop, edgeBottom,
                            sx, sy, scratch);
                    float projX = scratch.x;
                    float projY = scratch.y;
                    // The second projection uses the anchor with toPx(textOffset) added to its Y;
                    // its return value, converted back to world units, is taken as the distance
                    // used for fading.
                    float realDist = viewport.fromPx(Geometry.projectToBounds(viewport.width / 2f, viewport.height / 2f,
                            edgeLeft, edgeRight, edgeTop, edgeBottom,
                            sx, viewport.toPx(textOffset) + sy, scratch));
                    float threshold = OffscreenMarker.fadeDistance;
                    if (realDist > threshold) {
                        // Linear fade that reaches zero at distance 40: with a threshold of 10 and
                        // a distance of 25, alpha is 15 / 30 = 0.5; at 40 or more it clamps to 0
                        // and the label is skipped below.
                        alpha = (40f - realDist) / (40f - threshold);
                        alpha = RangesKt.coerceIn(alpha, 0f, 1f);
                        sx = projX;
                        sy = projY;
                    } else {
                        sx = projX;
                        sy = projY;
                    }
                }
                // A fully faded label returns before any sprite or text is drawn.
                if (alpha == 0f) {
                    return;
                }
            }
            float centerX = sx + (iconPx / 2.0f);
            float offX = centerX + (gapPx / 2.0f);
            int textW = textResult != null ? (int) (textResult.size >> 32) : 0;
            int textH = textResult != null ? (int) (textResult.size & 0xFFFFFFFFL) : 0;
            // textW / 2 is integer division, so an odd width such as 41 shifts by 20; drawX and
            // drawY form the text's top-left corner, centered on (offX, sy).
            float drawX = offX - (textW / 2);
            float drawY = sy - (textH / 2);
            int teamType = obj.position.type;
            ColorFilter tint;
            // Types 0 and 1 get the white filter; every other type is tinted red.
            if (teamType == 0 || teamType == 1) {
                tint = highlighted ? ColorFilterCache.whiteFilter : ColorFilterCache.whiteFilter;
            } else {
                tint = ColorFilterCache.redFilter;
            }
            Entity quest = GameState.player;
            // A red glow marks stronger entities of other types: with a player power of 100, any
            // power above 60 qualifies. The glow also needs GameState.player to be non-null.
            if (quest != null && teamType != 0 && teamType != 1
                    && obj.getPower() > quest.getPower() * 0.6f) {
                // Glow width grows with the digit count: a three-digit label gives iconPx * 5, and
                // the height is three icons.
                float glowW = iconPx * (labelText.length() + 2.0f);
                float glowH = iconPx * 3;
                SpriteDrawer.drawSpriteRect(scope, viewport, SpriteKind.GLOW,
                        glowW, glowH, offX, sy, 90.0f,
                        alpha, ColorFilterCache.redFilter, 1, false, 1024);
            }
            // The icon is centered half an icon plus the gap to the left of the text's left edge.
            SpriteDrawer.drawSprite(scope, viewport, iconType,
                    iconPx, drawX - (iconPx / 2.0f) - gapPx, sy, 90.0f,
                    alpha, tint, 0, 256);
            if (textResult != null) {
                float finalX = (int) drawX;
                // The coordinates are cast to int so the text lands on whole pixels; the Y is
                // lifted by 0.12 world units converted to pixels.
                float finalY = (int) (drawY - viewport.toPx(0.12f));
                DrawFrame cs = DrawContexts.of(scope);
                long savedSize = cs.getSize();
                // The translate is undone by the canvas restore, and the saved size is written
                // back afterwards, so later drawing in this scope sees the original frame.
                cs.getCanvas().save();
                cs.transform.translate(finalX, finalY);
                // Full alpha uses plain white; otherwise white is copied with the fade alpha.
                long r = alpha == 1.0f ? DrawCalls.white
                        : DrawCalls.copy(DrawCalls.white, alpha);
                TextDrawer.draw(textResult.paragraph, scope.getDrawContext().getCanvas(),
                        r, null, null, null, 60);
                cs.getCanvas().restore();
                cs.setSize(savedSize);
            }
        } else {
            // Same layout as the branch above, except that culling always applies and no edge
            // clamping or fade is done.
            float sx = viewport.toScreenX(data.x);
            float sy = viewport.toScreenY(data.y + textOffset);
            float margin = viewport.toPx(padding);

            if (sx < -margin || sx > viewport.width + margin
                    || sy < -margin || sy > viewport.height + margin) {
                return;
            }

            float iconPx = viewport.toPx(iconSize);
            float gapPx = viewport.toPx(gap);
            float centerX = sx + (iconPx / 2.0f);
            float offX = centerX + (gapPx / 2.0f);

            String labelText = String.valueOf((int) obj.getPower());

            LabelLayout textResult = labelCache.layout(viewport, labelText);

            int textW = textResult != null ? (int) (textResult.size >> 32) : 0;
            int textH = textResult != null ? (int) (textResult.size & 0xFFFFFFFFL) : 0;

            // Text center math
            float drawX = offX - (textW / 2);
            float drawY = sy - (textH / 2);

            int teamType = obj.position.type;
            ColorFilter tint;
            if (teamType == 0 || teamType == 1) {
                tint = highlighted ? ColorFilterCache.whiteFilter : ColorFilterCache.whiteFilter;
            } else {
                tint = ColorFilterCache.redFilter;
            }

            Entity quest = GameState.player;
            if (quest != null && teamType != 0 && teamType != 1
                    && obj.getPower() > quest.getPower() * 0.6f) {
                float glowW = iconPx * (labelText.length() + 2.0f);
                float glowH = iconPx * 3;
                SpriteDrawer.drawSpriteRect(scope, viewport, SpriteKind.GLOW,
                        glowW, glowH, offX, sy, 90.0f,
                        0.0f, ColorFilterCache.redFilter, 1, false, 1152);
            }

            // Icon to left of text
            float iconLeft = drawX - (iconPx / 2.0f) - gapPx;
            SpriteDrawer.drawSprite(scope, viewport, iconType,
                    iconPx, iconLeft, sy, 90.0f, 0.0f,
                    tint, 0, 320);

            if (textResult != null) {
                // Draw the text translated to its pixel-aligned top-left corner
                float finalX = (int) drawX;
                float finalY = (int) (drawY - viewport.toPx(0.12f));

                DrawFrame cs = DrawContexts.of(scope);
                long savedSize = cs.getSize();
                cs.getCanvas().save();
                cs.transform.translate(finalX, finalY);
                TextDrawer.draw(textResult.paragraph, scope.getDrawContext().getCanvas(),
                        DrawCalls.white, null, null, null, 60);
                cs.getCanvas().restore();
                cs.setSize(savedSize);
            }
        }
    }
}
