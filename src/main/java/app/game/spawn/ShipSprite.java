package app.game.spawn;


import weapons.AngleMath;
import weapons.Tool;

import app.checks.DebugFlags;
import app.entity.BobbingIcon;
import app.game.FeatureFlags;
import app.game.GameState;
import app.game.SourceLauncher;
import app.shop.Entity;
import app.shop.ObjData;
import app.motion.Behavior;
import app.view.Viewport;
import app.ui.ColorFilterCache;
import app.ui.MapOverlays;
import app.math.MathUtil;
import app.sprite.SpriteKind;
import app.util.Vec2;

import java.util.ArrayList;
import java.util.List;
import app.ui.SpriteDrawer;
import app.util.Lists;
import app.ui.OffscreenMarker;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;

// Ship rendering with aura effects, overlay, wings, extra layers, health bar and marker
public final class ShipSprite implements Drawable2 {
    public final Entity entity;
    public final SpriteKind color;
    public final float size;
    public final BobbingIcon overlay;
    public final Behavior wobble;
    public final List<Drawable2> extras;
    public final boolean hasTrail;
    public final ObjData data;
    public final Vec2 gunOffset = new Vec2();
    public final Vec2 position = new Vec2();
    public final ToolDrawableSet auraEffect;
    public final ShipBarSprite glowEffect;
    public final LabeledMarker trail;
    public float timer = 100.0f;
    public final float threshold = 0.5f;
    public boolean flipped;

    public ShipSprite(Entity obj, SpriteKind color, float size, BobbingIcon overlay,
                      Behavior wobble, List<Drawable2> extras, int mask) {
        if ((mask & 4) != 0) size = 10.0f;
        if ((mask & 8) != 0) overlay = null;
        if ((mask & 16) != 0) wobble = null;
        if ((mask & 32) != 0) extras = null;
        boolean hasTrail = (mask & 64) != 0;
        float trailOff = (mask & 128) != 0 ? 7.1875f : 0.0f;
        this.entity = obj;
        this.color = color;
        this.size = size;
        this.overlay = overlay;
        this.wobble = wobble;
        this.extras = extras;
        this.hasTrail = hasTrail;
        this.data = obj.drawPosition;
        this.auraEffect = new ToolDrawableSet(obj);
        this.glowEffect = new ShipBarSprite(this.data, trailOff);
        this.trail = new LabeledMarker(obj, 1.875f + trailOff);
    }

    @Override
    public void draw(DrawScope scope, Viewport density) {
        ObjData d = data;
        if (!d.hasPositiveHp()) return;
        // Draw tool aura effects first
        auraEffect.draw(scope, density);
        // Offset applied to the body this frame
        Entity ship = entity;
        Vec2 off = position;
        AngleMath.fillOffset(ship, off);
        // Draw overlay below ship
        if (overlay != null) overlay.draw(scope, density, off.x, off.y);
        // Compute angle to current tool target for flip detection
        float animAngle;
        Tool mainTool = ship.toolManager != null ? ship.toolManager.mainTool : null;
        Entity mainToolOwner = mainTool != null ? mainTool.target : null;
        ObjData sd = ship.position;
        if (mainToolOwner != null) {
            ObjData td = mainToolOwner.position;
            animAngle = MathUtil.angleBetween(sd.x, sd.y, td.x, td.y);
        } else {
            animAngle = Lists.normalizeAngle(d.angle);
        }
        // Flip only once the facing side has changed and the debounce time has passed
        timer += SourceLauncher.offsetX;
        boolean targetFlip = animAngle > 90.0f && animAngle < 270.0f;
        if (targetFlip != flipped && !(timer < threshold)) {
            timer = 0.0f;
            flipped = targetFlip;
        }
        boolean doFlip = flipped;
        // Draw ship body sprite with flipY mirror when facing left
        float sz = density.toPx(size);
        SpriteDrawer.drawSpriteRect(scope, density, color, sz, sz,
                density.toScreenX(d.x + off.x), density.toScreenY(d.y + off.y),
                90f, 0f, null, 0, doFlip, 896);
        // Draw wing wobble overlay (monster with wings)
        if (wobble != null) {
            float nextOffset = wobble.offset + wobble.speed * SourceLauncher.offsetX;
            wobble.offset = nextOffset;
            if (nextOffset < -10.0f) {
                wobble.offset = -10.0f;
                wobble.speed = -wobble.speed;
            } else if (nextOffset > 10.0f) {
                wobble.offset = 10.0f;
                wobble.speed = -wobble.speed;
            }
            SpriteDrawer.drawSpriteRect(scope, density, SpriteKind.MONSTER_WING, sz, sz,
                    density.toScreenX(off.x + d.x), density.toScreenY(off.y + d.y),
                    90f + wobble.offset, 0f, null, 0, doFlip, 896);
        }
        HeldToolSprite.draw(scope, density, entity, animAngle, doFlip, off.x, off.y);
        // Draw sub-drawable layers on top of ship body
        if (extras != null) {
            for (int i = 0, n = extras.size(); i < n; i++) {
                extras.get(i).draw(scope, density);
            }
        }
        // Attack icon; marked for types other than 0/1 stronger than 0.6 of the reference entity
        if (!FeatureFlags.isVisible && DebugFlags.enabled
            && !density.isInside(d.x, d.y, -2.1875f)) {
            int bt = sd.type;
            ColorFilter atkFlr;
            boolean attacking;
            if (bt == 0 || bt == 1) {
                atkFlr = ColorFilterCache.darkFilter;
                attacking = false;
            } else {
                atkFlr = ColorFilterCache.blackFilter;
                Entity reference = GameState.activeQuest;
                attacking = reference != null && ship.getPower() > reference.getPower() * 0.6f;
            }
            OffscreenMarker.draw(scope, density, data, gunOffset,
                    SpriteKind.IC_ATTACK, 0f, atkFlr, 1.875f, attacking);
        }
        if (hasTrail) {
            trail.highlighted = glowEffect.full;
            ArrayList<Drawable2> items = MapOverlays.iconItems;
            items.add(glowEffect);
            items.add(trail);
        }
    }

    @Override
    public Tool getState() {
        return null;
    }
}
