/*
 * Renders a ship in layers in a fixed order: tool auras, legs, body, wing overlay, held tool,
 * extra drawables, an off-screen attack marker, and finally the HP bar and power label queued on
 * MapOverlays.iconItems. Every layer shares the per-frame offset written into position by
 * AngleMath.fillOffset. The facing side comes from the angle to the main tool's target, or from
 * the ship's own angle. The timer and flipped fields keep that side from changing more often than
 * every 0.5 time units.
 */
package app.game.spawn;


import weapons.AngleMath;
import weapons.Tool;

import app.checks.DebugFlags;
import app.entity.BobbingIcon;
import app.game.FeatureFlags;
import app.game.GameState;
import app.game.GameClock;
import app.shop.Entity;
import app.shop.ObjData;
import app.motion.WingFlap;
import app.view.Viewport;
import app.ui.ColorFilterCache;
import app.ui.MapOverlays;
import app.math.MathUtil;
import app.sprite.SpriteKind;
import app.util.Vec2;

import java.util.ArrayList;
import java.util.List;
import app.ui.SpriteDrawer;
import app.util.Geometry;
import app.ui.OffscreenMarker;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;

// Ship rendering with aura effects, overlay, wings, extra layers, health bar and marker
public final class ShipSprite implements Drawable2 {
    public final Entity entity;
    public final SpriteKind kind;
    public final float size;
    public final BobbingIcon legs;
    public final WingFlap wings;
    public final List<Drawable2> extras;
    public final boolean showsBar;
    public final ObjData data;
    public final Vec2 gunOffset = new Vec2();
    public final Vec2 position = new Vec2();
    public final ToolDrawableSet toolDrawables;
    public final ShipBarSprite hpBar;
    public final LabeledMarker powerLabel;
    /**
     * Starts well above the threshold, so the first change of side flips at once.
     */
    public float timer = 100.0f;
    public final float threshold = 0.5f;
    public boolean flipped;

    public ShipSprite(Entity obj, SpriteKind kind, float size, BobbingIcon legs,
                      WingFlap wings, List<Drawable2> extras, int mask) {
        // Mask bits override arguments: 4 sets size 10, 8 drops legs, 16 drops wings and 32 drops
        // extras. 64 turns on the bar, and 128 moves the bar by 7.1875. For example, mask 192
        // shows the bar at 7.1875 and the label at 1.875 + 7.1875 = 9.0625.
        if ((mask & 4) != 0) size = 10.0f;
        if ((mask & 8) != 0) legs = null;
        if ((mask & 16) != 0) wings = null;
        if ((mask & 32) != 0) extras = null;
        boolean showsBar = (mask & 64) != 0;
        float barOffset = (mask & 128) != 0 ? 7.1875f : 0.0f;
        this.entity = obj;
        this.kind = kind;
        this.size = size;
        this.legs = legs;
        this.wings = wings;
        this.extras = extras;
        this.showsBar = showsBar;
        this.data = obj.drawPosition;
        this.toolDrawables = new ToolDrawableSet(obj);
        this.hpBar = new ShipBarSprite(this.data, barOffset);
        this.powerLabel = new LabeledMarker(obj, 1.875f + barOffset);
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        ObjData d = data;
        // Without positive HP nothing is drawn, including auras, marker and bar.
        if (!d.hasPositiveHp()) return;
        // Draw tool aura effects first
        toolDrawables.draw(scope, viewport);
        // Offset applied to the body this frame
        Entity ship = entity;
        Vec2 off = position;
        // Rewritten each frame and reused by legs, body, wings and the held tool, so they all move
        // together.
        AngleMath.fillOffset(ship, off);
        // Draw overlay below ship
        if (legs != null) legs.draw(scope, viewport, off.x, off.y);
        // Compute angle to current tool target for flip detection
        float animAngle;
        // Either link may be null. In that case the facing comes from the ship's own drawn angle.
        Tool mainTool = ship.toolManager != null ? ship.toolManager.mainTool : null;
        Entity mainToolTarget = mainTool != null ? mainTool.target : null;
        // The angle to the target is measured from ship.position, while drawing uses drawPosition.
        ObjData sd = ship.position;
        if (mainToolTarget != null) {
            ObjData td = mainToolTarget.position;
            animAngle = MathUtil.angleBetween(sd.x, sd.y, td.x, td.y);
        } else {
            animAngle = Geometry.normalizeAngle(d.angle);
        }
        // Flip only once the facing side has changed and the debounce time has passed
        timer += GameClock.renderDelta;
        // The ship faces left when the angle is strictly between 90 and 270 degrees.
        boolean targetFlip = animAngle > 90.0f && animAngle < 270.0f;
        // A flip needs both a change of side and at least 0.5 of accumulated renderDelta since the
        // last flip. If the target swings back after 0.3, the ship keeps its side until 0.5 is
        // reached.
        if (targetFlip != flipped && !(timer < threshold)) {
            timer = 0.0f;
            flipped = targetFlip;
        }
        boolean doFlip = flipped;
        // Draw ship body sprite with flipY mirror when facing left
        float sz = viewport.toPx(size);
        // Rotation is fixed at 90, so the body never turns; only doFlip mirrors it.
        SpriteDrawer.drawSpriteRect(scope, viewport, kind, sz, sz,
                viewport.toScreenX(d.x + off.x), viewport.toScreenY(d.y + off.y),
                90f, 0f, null, 0, doFlip, 896);
        // Draw wing wobble overlay (monster with wings)
        if (wings != null) {
            // The wing offset bounces between -10 and 10. For example, offset 9 with speed 40 and
            // delta 0.05 reaches 11, is clamped to 10 and the speed becomes -40.
            float nextOffset = wings.offset + wings.speed * GameClock.renderDelta;
            wings.offset = nextOffset;
            if (nextOffset < -10.0f) {
                wings.offset = -10.0f;
                wings.speed = -wings.speed;
            } else if (nextOffset > 10.0f) {
                wings.offset = 10.0f;
                wings.speed = -wings.speed;
            }
            SpriteDrawer.drawSpriteRect(scope, viewport, SpriteKind.MONSTER_WING, sz, sz,
                    viewport.toScreenX(off.x + d.x), viewport.toScreenY(off.y + d.y),
                    90f + wings.offset, 0f, null, 0, doFlip, 896);
        }
        // The held tool uses the same angle, flip and offset as the body.
        HeldToolSprite.draw(scope, viewport, entity, animAngle, doFlip, off.x, off.y);
        // Draw sub-drawable layers on top of ship body
        if (extras != null) {
            // Extras are drawn in list order, after the body and held tool.
            for (int i = 0, n = extras.size(); i < n; i++) {
                extras.get(i).draw(scope, viewport);
            }
        }
        // Attack icon; marked for types other than 0/1 stronger than 0.6 of the reference entity
        if (!FeatureFlags.isVisible && DebugFlags.enemyRadar
            && !viewport.isInside(d.x, d.y, -2.1875f)) {
            // The type is read from position, not drawPosition.
            int bt = sd.type;
            ColorFilter atkFlr;
            boolean attacking;
            if (bt == 0 || bt == 1) {
                atkFlr = ColorFilterCache.darkFilter;
                attacking = false;
            } else {
                atkFlr = ColorFilterCache.redFilter;
                Entity reference = GameState.player;
                // With a player power of 100, a ship with power 61 is marked attacking and one
                // with power 60 is not. A null player never marks.
                attacking = reference != null && ship.getPower() > reference.getPower() * 0.6f;
            }
            OffscreenMarker.draw(scope, viewport, data, gunOffset,
                    SpriteKind.IC_ATTACK, 0f, atkFlr, 1.875f, attacking);
        }
        if (showsBar) {
            // hpBar has not been drawn yet in this call, so full reflects its previous draw.
            powerLabel.highlighted = hpBar.full;
            ArrayList<Drawable2> items = MapOverlays.iconItems;
            // Both items are appended on every frame while showsBar is set.
            items.add(hpBar);
            items.add(powerLabel);
        }
    }

    @Override
    public Tool getState() {
        return null;
    }
}
