/*
 * Draws an entity's sprite on every call and, on a pulse of 0.1, emits one small square particle
 * near the entity into BubbleStore.log. The pulse timer advances by GameClock.renderDelta on each
 * draw. Emission is held back while GameClock.paused is set, and the particle's color pair depends
 * on the entity's layer.
 */
package app.game.spawn;


import app.reload.Reloader;
import app.ui.SpriteDrawer;
import app.game.GameClock;
import app.view.Viewport;
import app.shop.Entity;
import app.shop.ObjData;
import app.ui.BubbleStore;
import app.ui.ParticleConfig;
import particles.ParticleShape;
import kotlin.random.Random;
import app.sprite.SpriteKind;
import weapons.AngleMath;
import weapons.Tool;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.math.MathUtil;

public final class ParticleMarker implements Drawable2 {
    public final Entity source;
    public final SpriteKind type;
    public final float iconSize = 15.0625f;
    public final ObjData sourceData;
    public final Reloader pulse = new Reloader(0.1f);

    public ParticleMarker(Entity source, SpriteKind type) {
        Intrinsics.checkNotNullParameter(source, "obj");
        this.source = source;
        this.type = type;
        this.sourceData = source.drawPosition;
    }

    @Override
    public Tool getState() {
        return null;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        // Draw the icon
        float sizeF = viewport.toPx(iconSize);
        float sx = viewport.toScreenX(sourceData.x);
        float sy = viewport.toScreenY(sourceData.y);
        SpriteDrawer.drawSprite(scope, viewport, type, sizeF, sx, sy,
                sourceData.angle, 0.0f, null, 0, 448);

        // Emit a particle whenever the pulse timer fires
        float dt = GameClock.renderDelta;
        // The pulse advances by GameClock.renderDelta on every draw, including frames where
        // emission is blocked.
        pulse.update(dt);

        boolean blocked = GameClock.paused;

        // While blocked, elapsed is not reset, so emission resumes on the first frame after
        // paused clears.
        if (!pulse.isReady() || blocked) return;
        // Elapsed is reset to zero rather than reduced, so at most one particle is emitted per
        // draw, however large dt is.
        pulse.elapsed = 0.0f;

        ObjData data = sourceData;
        ParticleConfig config = new ParticleConfig();

        float cx = data.x;
        float jitterBase = 2.5f;
        float offX = cx - jitterBase;
        float jitter1 = MathUtil.randomFloat(jitterBase);
        // The X offset is data.x minus 2.5 plus twice the random value, so a random value of 1.25
        // lands exactly on data.x; Y is built the same way below.
        config.offsetX = offX + jitter1 * 2.0f;

        float cy = data.y;
        float offY = cy - jitterBase;
        float jitter2 = MathUtil.randomFloat(jitterBase);
        config.offsetY = offY + jitter2 * 2.0f;

        Random rand = Random.Default;

        // nextBits(2) yields 0 to 3, giving scales of 1.25, 1.875, 2.5 or 3.125.
        float scaleJitter = rand.nextBits(2) * 0.625f;
        config.scale = scaleJitter + 1.25f;
        config.shape = ParticleShape.SQUARE;

        long seed;
        // Layer 315 chooses between one pair of packed colors, and every other layer between a
        // second pair, each picked by a coin flip.
        if (source.layer == 315) {
            boolean coin = rand.nextBoolean();
            seed = coin ? 4278255360L : 4278237952L;
        } else {
            boolean coin = rand.nextBoolean();
            seed = coin ? 4294884608L : 4294920192L;
        }
        config.color = seed;
        config.lifetime = 0.5f;
        // Lifetime and remaining life start equal, so the particle begins at full life.
        config.lifeLeft = 0.5f;
        config.speed = 10.0f;

        float angle = rand.nextFloat() * 360.0f;
        config.direction = AngleMath.directionOf(angle);

        try {
            // A failing add is swallowed, so an error here never escapes draw.
            BubbleStore.log.add(config);
        } catch (Exception ignored) {
        }
    }
}
