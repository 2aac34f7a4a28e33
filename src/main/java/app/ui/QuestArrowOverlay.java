/*
 * Each call picks a target opacity, eases the shared arrowAlpha towards it, and stops while it is
 * zero. Otherwise it places the QUEST_ARROW_2 sprite on a circle around the screen centre in
 * pixels and moves it onto a rectangle inset by 10% of the smaller screen side when it lands
 * outside. The label goes between the centre and the arrow on the same angle. arrowAlpha persists
 * between calls, so the fade advances only as drawArrow is called.
 */
package app.ui;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.billing.compose.ResourceRegistry;
import app.game.GameState;
import app.game.GameClock;
import app.math.MathUtil;
import core.Bounds;
import app.sprite.SpriteKind;
import app.util.Vec2;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextMeasurer;
import app.util.Geometry;
import app.view.Viewport;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Draws a fading arrow and a distance label pointing from the screen centre towards
 * GameState.questTarget. All state is static, so every call shares one arrow.
 */
public abstract class QuestArrowOverlay {
    public static final float fullAlpha = 1f;

    /**
     * Opacity step per frame is scaled by GameClock.renderDelta. Retreat is four times the
     * approach rate (2.0 vs 0.5), so the arrow hides faster than it appears.
     */
    public static final float approachRate = 1.5f / 3f;
    public static final float retreatRate = approachRate * 4; // Отбегаем быстрее

    public static float arrowAlpha = 0.0f;

    public static final Vec2 arrowPoint = new Vec2();
    public static final Vec2 labelPoint = new Vec2();
    public static final Vec2 clampPoint = new Vec2();
    public static TextLayoutResult labelLayout = null;
    public static final TextStyle labelStyle = TextCalls.textStyle(
                ColorKt.Color(4290822336L), TextCalls.toSp(20),
                ResourceRegistry.fontFamily,
                16777180);

    public static void drawArrow(DrawScope drawScope, Viewport viewport) {
        float arrowSize;
        Intrinsics.checkNotNullParameter(drawScope, "scope");

        Bounds target = GameState.questTarget;
        if (target == null) {
            return;
        }
        float screenSize = Math.min(viewport.width, viewport.height);
        float targetAlpha;
        // The arrow is hidden when the target is inside the viewport or less than 1.5 gameTime
        // units have passed since lastCombatTime. It is dimmed to 0.25 while steering and fully
        // shown otherwise.
        if (viewport.isInside(target.getX(), target.getY(), 0.0f) ||
             GameClock.gameTime - GameState.lastCombatTime < 1.5f)
        {
            targetAlpha = 0.0f;
        } else if (GameState.steering) {
            targetAlpha = 0.25f;
        } else {
            targetAlpha = fullAlpha;
        }
        // Fade the arrow towards the target opacity
        if (arrowAlpha < targetAlpha) {
            // With renderDelta 0.1, a rise adds 0.05 and a fall removes 0.2. The coerce calls stop
            // at targetAlpha instead of overshooting, so alpha settles exactly on 0 and the early
            // return below can fire.
            arrowAlpha += GameClock.renderDelta * approachRate;
            arrowAlpha = RangesKt.coerceAtMost(arrowAlpha, targetAlpha);
        } else if (arrowAlpha > targetAlpha) {
            arrowAlpha -= GameClock.renderDelta * retreatRate;
            arrowAlpha = RangesKt.coerceAtLeast(arrowAlpha, targetAlpha);
        }
        if (arrowAlpha == 0.0f) {
            return;
        }
        float margin = 0.1f * screenSize;
        float startX = viewport.width / 2.0f;
        float startY = viewport.height / 2.0f;
        arrowPoint.x = startX;
        arrowPoint.y = startY;
        // The world angle from player to target is negated for screen use, and rotate negates it
        // back for the sprite.
        float angle = -MathUtil.angleBetween(GameState.playerX, GameState.playerY,
                target.getX(), target.getY());
        // The arrow first sits 0.6 of the smaller side from the centre. On a 1000 by 600 screen
        // that is 360 px with a 60 px margin, so along the vertical axis y becomes -60 or 660,
        // outside the 60 to 540 band, and is clamped.
        MathUtil.addPolar(arrowPoint, angle, screenSize * 0.6f);
        float left = margin;
        float right = viewport.width - left;
        float top = margin;
        float bottom = viewport.height - top;
        if (arrowPoint.x < left || arrowPoint.x > right || arrowPoint.y < top || arrowPoint.y > bottom) {
            float targetScreenX = viewport.toScreenX(target.getX());
            float targetScreenY = viewport.toScreenY(target.getY());
            // Only when the circle point falls outside is it replaced by projectToBounds, from the
            // centre towards the target's screen position.
            Geometry.projectToBounds(startX, startY, left, right, top, bottom, targetScreenX, targetScreenY, clampPoint);
            arrowPoint.x = clampPoint.x;
            arrowPoint.y = clampPoint.y;
        }
        float arrowX = arrowPoint.x;
        float arrowY = arrowPoint.y;
        float arrowDistance = MathUtil.distance(arrowX, arrowY, startX, startY);
        arrowSize = viewport.toPx(3.125f);
        float rotate = -angle;
        // The sprite gets an extra 90 degrees of rotation and uses arrowAlpha as its alpha,
        // so it fades with the arrow.
        SpriteDrawer.drawSprite(drawScope, viewport, SpriteKind.QUEST_ARROW_2, arrowSize, arrowPoint.x, arrowPoint.y,
                rotate + 90.0f, arrowAlpha, null, 0, 384);
        // Distance is world distance divided by 20 and truncated, so 1250 tiles read "1K+".
        int tiles = (int) (MathUtil.distance(GameState.playerX, GameState.playerY, target.getX(),
                target.getY()) / 20.0f);
        String label = tiles < 1000 ? String.valueOf(tiles) : (tiles / 1000) + "K+";

        if (labelLayout == null || !Intrinsics.areEqual(null, label)) {
            TextMeasurer measurer = MapOverlays.textMeasurer;
            labelLayout = measurer != null ? TextCalls.layoutText(measurer, label, labelStyle, TextCalls.constraints((int) viewport.width, (int) viewport.height, 5), null, drawScope, 1724) : null;
        }
        TextLayoutResult textLayout = labelLayout;
        if (textLayout != null) {
            labelPoint.x = startX;
            labelPoint.y = startY;
            // The packed size holds the width in the high 32 bits and the height in the low 32
            // bits.
            int labelWidth = (int) (TextCalls.size(textLayout) >> 32);
            int labelHeight = (int) (TextCalls.size(textLayout) & 4294967295L);
            // The label is pulled inward along the arrow's ray by half the arrow size and half of
            // width plus height. For example, a 60 by 30 label with arrowDistance 400 and
            // arrowSize 50 lands 400 - 25 - 45 = 330 px out.
            MathUtil.addPolar(labelPoint, angle, (arrowDistance - (arrowSize / 2.0f)) - ((labelWidth + labelHeight) * 0.5f));

            DrawContext drawContext = drawScope.getDrawContext();
            long size = DrawContexts.getSize(drawContext);
            drawContext.getCanvas().save();
            float transX = labelPoint.x - (labelWidth / 2);
            float transY = labelPoint.y - (labelHeight / 2);
            drawContext.getTransform().translate(transX, transY);
            // The label alpha follows arrowAlpha, so text and arrow fade together.
            TextDrawer.draw(textLayout.getMultiParagraph(), drawScope.getDrawContext().getCanvas(), DrawCalls.copy(TextCalls.color(labelStyle), arrowAlpha), null, null, null, 60);
            drawContext.getCanvas().restore();
            DrawContexts.setSize(drawContext, size);
        }
    }
}
