/*
 * Draws a fading overlay with five square particles that jump around. The fade follows a condition
 * that a ProgressSampler re-evaluates on buckets at most once per interval. Static fields keep
 * three things across calls: the fade progress, the next particle slot to move, and the time since
 * the last move. drawSparkle must therefore be called every frame for the fade and the particles
 * to advance.
 */
package app.ui;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.game.GameClock;
import app.game.TypeBuckets;
import app.math.MathUtil;
import app.util.ProgressSampler;
import app.util.Vec2;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class SparkleEffect {
    /**
     * Fade level, clamped to 0..1 on each call; at 0 nothing is drawn.
     */
    public static float progress;
    public static int currentIndex;
    public static float elapsed;
    public static final long overlayColor = androidx.compose.ui.graphics.ColorKt.Color(1090483968);
    public static final long particleColor = androidx.compose.ui.graphics.ColorKt.Color(4287120384L);
    /**
     * Five reused positions. All start at the origin until their slots are first moved, so the
     * earliest frames draw stacked squares at the top-left corner.
     */
    public static final List particles = kotlin.collections.CollectionsKt.listOf(new Vec2[]{new Vec2(0.0f, 0.0f), new Vec2(0.0f, 0.0f),
            new Vec2(0.0f, 0.0f), new Vec2(0.0f, 0.0f), new Vec2(0.0f, 0.0f)});
    public static final ProgressSampler sampler = new ProgressSampler();

    /** Fades the overlay in or out following the sampled condition and draws the particles over it. */
    public static void drawSparkle(TypeBuckets buckets, DrawScope drawScope, app.view.Viewport viewport) {
        Intrinsics.checkNotNullParameter(buckets, "buckets");
        Intrinsics.checkNotNullParameter(drawScope, "drawScope");
        sampler.getClass();
        long startElapsedMs = GameClock.nowMs;
        // Resamples only once interval has passed since lastTime; between samples, the previous
        // state keeps steering the fade. For example, with interval 500 and lastTime 1000, nowMs
        // 1400 reuses the old state and 1500 resamples.
        if (startElapsedMs - sampler.lastTime >= sampler.interval) {
            sampler.lastTime = startElapsedMs;
            sampler.state = sampler.sampler.invoke(buckets);
        }
        // progress rises by renderDelta per call while the state is TRUE and falls otherwise; null
        // counts as false.
        if (Intrinsics.areEqual(sampler.state, Boolean.TRUE)) {
            progress += GameClock.renderDelta;
        } else {
            progress -= GameClock.renderDelta;
        }
        // Because of the clamp, a state that stays TRUE holds the overlay at full strength. At a
        // renderDelta of 0.016, a fade from 0 to 1 takes about 63 calls.
        progress = RangesKt.coerceIn(progress, 0.0f, 1.0f);

        if (progress > 0.0f) {
            long overlay = overlayColor;
            // The overlay alpha scales with progress; for example, progress 0.5 halves the color's
            // own alpha.
            DrawCalls.drawRect(drawScope, DrawCalls.copy(overlay, DrawCalls.alpha(overlay) * progress), 0L, 0L, 126);
            elapsed += GameClock.renderDelta;
            // Every 0.05 of accumulated renderDelta one of the five slots moves, wrapping to 0, so all
            // positions renew after 0.25.
            if (elapsed > 0.05f) {
                elapsed = 0.0f;
                int next = currentIndex + 1;
                currentIndex = next;
                if (next >= particles.size()) {
                    currentIndex = 0;
                }
                ((Vec2) particles.get(currentIndex)).x = MathUtil.randomFloat(DrawCalls.width(DrawCalls.size(drawScope)));
                ((Vec2) particles.get(currentIndex)).y = MathUtil.randomFloat(DrawCalls.height(DrawCalls.size(drawScope)));
            }
            // Each particle's side is 0.625 viewport units converted to pixels, and never less
            // than one pixel.
            float particleSize = RangesKt.coerceAtLeast(viewport.toPx(0.625f), 1.0f);
            long tint = particleColor;
            // At full progress the particle color is used unchanged; below that, the particles
            // fade along with the overlay.
            if (progress < 1.0f) {
                tint = DrawCalls.copy(tint, DrawCalls.alpha(tint) * progress);
            }
            List list = particles;
            int size = list.size();
            for (int index = 0; index < size; index++) {
                Vec2 vec2 = (Vec2) list.get(index);
                DrawCalls.drawRect(drawScope, tint, DrawCalls.offset(vec2.x, vec2.y), DrawCalls.size(particleSize, particleSize), 120);
            }
        }
    }
}
