/*
 * Draws a station sprite with a glow ring whose alpha is PulseState.value, advanced on every draw.
 * After any pause has run out, reaching min starts a 0.5 cooldown. Once that cooldown ends, value
 * moves by speed each frame and reverses at min or max. The constructor sets the pulse up twice
 * and keeps the first pass's value and settled flag.
 */
package app.game.spawn;


import weapons.Tool;

import app.game.GameClock;
import app.shop.Entity;
import app.view.Viewport;
import app.ui.ColorFilterCache;
import app.sprite.PulseState;
import app.sprite.SpriteKind;
import kotlin.ranges.RangesKt;
import app.ui.SpriteDrawer;
import androidx.compose.ui.graphics.drawscope.DrawScope;

// Station drawn as an HP_STATION sprite with a pulsing GLOW ring
public final class StationSprite implements Drawable2 {
    public final Entity entity;
    public final SpriteKind kind = SpriteKind.HP_STATION;
    public final SpriteKind glowKind = SpriteKind.GLOW;
    public final float size = 10f;
    public final float ringSize = 35f;
    public final PulseState pulse;

    public StationSprite(Entity obj) {
        this.entity = obj;

        // Start with a 0.25..1.0 range at speed 1.0 and take the current origin as the value
        PulseState p = new PulseState();
        // value takes PulseState's starting origin. settled is true when that origin falls outside
        // the first 0.25..1.0 range.
        p.min = 0.25f;
        p.max = 1.0f;
        p.speed = 1.0f;
        float origin = p.origin;
        p.settled = origin < 0.25f || origin > 1.0f;
        p.value = origin;
        // Configure for the simple ring pulse
        p.origin = 0.0f;
        p.min = 0.0f;
        p.max = 0.4f;
        p.speed = 0.4f;
        p.cooldownDuration = 0.5f;
        this.pulse = p;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        // --- Pulse animation: pause, cooldown at the low end, then bounce between min and max ---
        float dt = GameClock.renderDelta;
        PulseState p = this.pulse;
        // While paused, only the pause counts down and value stays frozen.
        if (p.pause > 0.0f) {
            p.pause -= dt;
        } else {
            // A cooldown starts only when value is at or below min, the pulse is not settled, and
            // no cooldown is running.
            if (!p.settled && p.value <= p.min && p.cooldown <= 0.0f) {
                p.cooldown = p.cooldownDuration;
            }

            boolean waitingOnCooldown = p.cooldown > 0.0f;
            boolean isStopped = false;
            // Movement resumes on the frame the cooldown drops to zero or below.
            if (waitingOnCooldown) {
                p.cooldown -= dt;
                if (p.cooldown > 0.0f) {
                    isStopped = true;
                }
            }

            if (!isStopped) {
                // With value 0.38, speed 0.4 and dt 0.1, newVal is 0.42. It is clamped to 0.4 and
                // speed becomes -0.4. Later, at 0, it clamps, turns positive and triggers a
                // cooldown.
                float newVal = p.value + p.speed * dt;
                p.value = newVal;
                boolean isAtBoundary = newVal <= p.min || newVal >= p.max;
                if (!isAtBoundary) {
                    // While settled, a value at a bound is neither clamped nor reversed; the flag
                    // clears once value is strictly inside the range.
                    p.settled = false;
                }
                if (!p.settled && isAtBoundary) {
                    p.value = RangesKt.coerceIn(newVal, p.min, p.max);
                    p.speed = -p.speed;
                }
            }
        }

        // Center HP_STATION sprite, opaque
        SpriteDrawer.drawSprite(scope, viewport, kind, viewport.toPx(size), viewport.toScreenX(entity.drawPosition.x), viewport.toScreenY(entity.drawPosition.y), 90.0f, 1.0f, null, 0, 384);

        // GLOW ring on top, alpha driven by the pulse
        SpriteDrawer.drawSprite(scope, viewport, glowKind, viewport.toPx(ringSize), viewport.toScreenX(entity.drawPosition.x), viewport.toScreenY(entity.drawPosition.y), 0.0f, p.value, ColorFilterCache.darkGreenFilter, 1);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
