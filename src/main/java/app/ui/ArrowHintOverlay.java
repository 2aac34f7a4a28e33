/*
 * Points at GameState.questTarget from the edge of the viewport when the target is off screen, and
 * draws a tile-distance label near the arrow. drawArrow places the arrow in world units inside a
 * box inset by margin, converts it to screen pixels to draw the QUEST_ARROW sprite, then clamps
 * the label to the screen. arrowPoint and labelLayout are static, so every call reuses and
 * overwrites them.
 */
package app.ui;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.billing.compose.ResourceRegistry;
import app.game.GameState;
import core.Bounds;
import app.sprite.SpriteKind;
import app.util.Vec2;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextMeasurer;
import app.util.Geometry;
import app.view.Viewport;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class ArrowHintOverlay {
    public static TextLayoutResult labelLayout = null;
    public static final float margin = 2.8025f;
    public static final Vec2 arrowPoint = new Vec2();
    public static final TextStyle labelStyle;

    static {
        TextStyle textStyle = TextStyle.Companion.getDefault();

        labelStyle = TextCalls.copy(16777180,
            ColorKt.Color(4290822336L),
            TextCalls.toSp(20),
            0L,
            0L,
            null,
            null,
            textStyle,
            ResourceRegistry.fontFamily,
            null,
            null
        );
    }

    public static void drawArrow(DrawScope drawScope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(drawScope, "scope");
        Bounds target = GameState.questTarget;
        if (target == null) {
            return;
        }

        // Nothing is drawn when isInside accepts the target with an offset of -margin.
        if (viewport.isInside(target.getX(), target.getY(),  -margin))
        {
            return;
        }
        // Box edges are world coordinates. fromPx gives the world width, half of which lies on
        // each side of viewport.x, and each edge is moved inward by margin. For example, x 100 and
        // a 40-unit view give edges of 82.8025 and 117.1975.
        float minX = viewport.x - (viewport.fromPx(viewport.width) / 2) + margin;
        float maxX = (viewport.fromPx(viewport.width) / 2) + viewport.x - margin;
        float minY = viewport.y - (viewport.fromPx(viewport.height) / 2) + margin;
        float maxY = (viewport.fromPx(viewport.height) / 2) + viewport.y - margin;

        // Keep the arrow clear of the label area at the bottom
        if (target.getY() > GameState.playerY) {
            maxY -= viewport.toPx(ResourceRegistry.labelGap);
        }
        Geometry.projectToBounds(viewport.x, viewport.y, minX, maxX, minY, maxY, target.getX(), target.getY(), arrowPoint);
        float arrowX = arrowPoint.x;
        float arrowY = arrowPoint.y;
        // The minX edge gives 270, minY gives 360, maxY gives 180, and any other point, such as
        // one on maxX, gives 90. minX is tested first, so a corner counts as the minX edge.
        float rotate = (arrowX == minX ? 180.0f : arrowY == minY ? 270.0f : arrowY == maxY ? 90.0f : 0.0f) + 90.0f;
        float screenX = viewport.toScreenX(arrowX);
        float screenY = viewport.toScreenY(arrowPoint.y);
        float realSize = viewport.toPx(3.125f);   // Стрелка размер
        SpriteDrawer.drawSprite(drawScope, viewport, SpriteKind.QUEST_ARROW,
                realSize, screenX, screenY, rotate, 0.0f, null, 0, 448);
        float dx = GameState.playerX - target.getX();
        float dy = GameState.playerY - target.getY();
        // Distance is counted in tiles of 20 world units and truncated: dx 300 and dy 400 give 500
        // / 20 = 25. From 1000 tiles up only whole thousands are shown, so 1250 reads "1K+".
        int tiles = (int) (((float) Math.sqrt((dx * dx) + (dy * dy))) / 20.0f);
        String label = tiles < 1000 ? String.valueOf(tiles) : (tiles / 1000) + "K+";
        if (labelLayout == null || !Intrinsics.areEqual(null, label)) {
            TextMeasurer labelFont = MapOverlays.textMeasurer;
            // Without a TextMeasurer the layout is null and only the arrow is drawn.
            labelLayout = labelFont != null ? TextCalls.layoutText(labelFont, label, labelStyle, TextCalls.constraints((int) viewport.width, (int) viewport.height, 5), null, drawScope, 1724) : null;
        }
        TextLayoutResult layout = labelLayout;
        if (layout != null) {
            float offset = viewport.toPx(margin) + (realSize * 0.45f);
            // TextCalls.size packs the width in the high 32 bits and the height in the low 32
            // bits.
            float labelWidth = offset + 0.45f * (int) (TextCalls.size(layout) >> 32);
            float labelHeight = offset + 0.35f * ((int) (TextCalls.size(layout) & 4294967295L));
            float labelMaxX = viewport.width - labelWidth;
            float labelMinY = ResourceRegistry.labelGap + labelHeight;
            float labelMaxY = viewport.height - labelHeight;
            // coerceIn throws if the screen is narrower than twice labelWidth, because the lower
            // bound then exceeds the upper.
            float transX = RangesKt.coerceIn(screenX, labelWidth, labelMaxX);
            float transX2 = transX - ((int) (TextCalls.size(layout) >> 32) / 2.0f);
            float transY = RangesKt.coerceIn(screenY, labelMinY, labelMaxY);
            float transY2 = transY - ((int) (TextCalls.size(layout) & 4294967295L) / 2.0f);

            DrawContext drawContext = drawScope.getDrawContext();
            long size = DrawContexts.getSize(drawContext);
            // The translate sits between save and restore, and the size is written back, so later
            // drawing is not shifted.
            drawContext.getCanvas().save();
            drawContext.getTransform().translate(transX2, transY2);
            TextDrawer.draw(layout.getMultiParagraph(), drawScope.getDrawContext().getCanvas(), TextCalls.color(labelStyle), null, null, null, 60);
            drawContext.getCanvas().restore();
            DrawContexts.setSize(drawContext, size);
        }
    }
}
