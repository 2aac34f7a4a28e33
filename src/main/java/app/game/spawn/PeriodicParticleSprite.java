/*
 * Emits particles and paints nothing itself. When more than interval milliseconds of
 * GameClock.nowMs have passed since lastEmit, draw adds one square ParticleConfig to
 * BubbleStore.log. The particle appears at a random spot around the entity's drawPosition and
 * moves in a random direction. The constructor's mask bits swap the passed arguments for defaults
 * before the fields are set.
 */
package app.game.spawn;

import weapons.AngleMath;
import weapons.Tool;

import app.game.GameClock;
import app.shop.Entity;
import app.shop.ObjData;
import app.view.Viewport;
import app.ui.BubbleStore;
import app.ui.ParticleConfig;
import particles.ParticleShape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.math.MathUtil;

// Timer-driven periodic particle emitter
public final class PeriodicParticleSprite implements Drawable2 {
    public final ObjData data;
    public final long color;
    public final long interval;
    public final float size;
    public final float speed;
    /**
     * Starts at 0, so the first emission comes on the first draw where nowMs exceeds interval.
     */
    public long lastEmit;

    public PeriodicParticleSprite(Entity entity, long color, long interval, float size, float speed, int mask) {
        // Each mask bit replaces one argument: 2 for color, 4 for interval (200), 8 for size
        // (0.625) and 16 for speed (2.5). For example, mask 6 uses the default color and a 200 ms
        // interval but keeps the passed size and speed.
        if ((mask & 2) != 0) color = 0xFF8EF17DL;
        if ((mask & 4) != 0) interval = 200L;
        if ((mask & 8) != 0) size = 0.625f;
        if ((mask & 16) != 0) speed = 2.5f;
        this.color = color;
        this.interval = interval;
        this.size = size;
        this.speed = speed;

        this.data = entity.drawPosition;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        long now = GameClock.nowMs;
        // The comparison is strict. With interval 200, a draw exactly 200 ms after the last
        // emission does not emit.
        if (now - lastEmit > interval) {
            lastEmit = now;

            ParticleConfig fx = new ParticleConfig();
            ObjData center = this.data;
            float cx = 3.5f;
            float cy = 3.5f;
            // px and py are the centre shifted back by 3.5. The random term, doubled, is added to
            // that.
            float px = center.x - cx;
            fx.offsetX = px + MathUtil.randomFloat(cx) * 2f;
            float py = center.y - cy;
            fx.offsetY = py + MathUtil.randomFloat(cy) * 2f;

            fx.scale = this.size;
            fx.shape = ParticleShape.SQUARE;
            fx.color = this.color;
            // The speed field sets the particle's lifeLeft and lifetime. Its movement speed is
            // always 2.5.
            fx.lifeLeft = this.speed;
            fx.lifetime = fx.lifeLeft;
            fx.speed = 2.5f;
            // The heading is a uniform random angle in degrees, turned into a direction by
            // AngleMath.directionOf.
            float degrees = kotlin.random.Random.Default.nextFloat() * 360.0f;
            fx.direction = AngleMath.directionOf(degrees);

            // lastEmit is already updated, so if add throws, that particle is lost and the next
            // attempt waits a full interval.
            try {
                BubbleStore.log.add(fx);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public Tool getState() {
        return null;
    }
}
