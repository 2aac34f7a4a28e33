/*
 * Static helpers for grid and aiming. toCell maps a world coordinate to a chunk index. aimAt and
 * directionOf return a new Direction on each call. popup sends a resource floating text to
 * Notifier. fillOffset both reads and counts down an entity's lunge timer.
 */
package weapons;

import app.util.Direction;
import core.Bounds;

/** World-chunk and direction helpers. */
public class AngleMath {

    /** Chunk index of a world coordinate: chunk n holds tiles 10n..10n+9, i.e. [100n - 5, 100n + 95). */
    public static int toCell(float x) {
        // The int cast truncates toward zero, so a coordinate left of -5 would land one chunk too
        // high without the step below. For example, x = 95 gives 100 / 100 = chunk 1.
        int cell = (int) ((x + 5.0f) / 100.0f);
        if (!(x + 5.0f >= 0.0f)) {
            // Step down for negatives. For example, x = -50 gives (int)(-0.45) = 0, and since -45
            // < 0 the result is -1.
            cell--;
        }
        return cell;
    }

    /** A new direction from one point to another. */
    public static Direction aimAt(Bounds from, Bounds to) {
        // A fresh object on each call, so callers may keep or change it.
        Direction tracker = new Direction();
        tracker.aimAt(from, to);
        return tracker;
    }

    /** A new direction of the given angle in degrees. */
    public static Direction directionOf(float angle) {
        Direction tracker = new Direction();
        tracker.setAngle(angle);
        return tracker;
    }

    /**
     * A "+N"/"-N" text with the currency's small icon at (x, y + dy), for a resource gained or
     * lost. Java callers pass the Kotlin default mask last: bit 16 gives the default dy (0).
     */
    public static void popup(float x, float y, int amount, app.shop.CurrencyType type, float dy, int mask) {
        // Bit 16 set means the caller used the default, so any dy passed in is ignored.
        if ((mask & 16) != 0) dy = 0f;
        notify.FloatingText text = new notify.FloatingText();
        text.x = x;
        text.y = y + dy;
        // Negative amounts already carry their own minus sign, and zero shows as "+0".
        text.text = (amount >= 0 ? "+" : "") + amount;
        // The switch covers every currency with its small icon.
        text.icon = switch (type) {
            case IRON -> app.sprite.SpriteKind.IC_IRON_S;
            case CARBON -> app.sprite.SpriteKind.IC_CARBON_S;
            case HYDROGEN -> app.sprite.SpriteKind.IC_HYDROGEN_S;
            case PLATINUM -> app.sprite.SpriteKind.IC_PLATINUM_S;
            case PROMETHIUM -> app.sprite.SpriteKind.IC_PROMETHIUM_S;
            case CREDITS -> app.sprite.SpriteKind.IC_CREDITS_S;
        };
        // Sized like the credit popup (CreditPopupCoroutine).
        text.scaleX = 2f;
        text.scaleY = 2f;
        notify.Notifier.instance.emit(text);
    }

    /**
     * The offset of the entity's body this frame: a bite lunge toward extras 3/4 while the 0.2 s timer in extra 2
     * runs (BiteWeapon sets them); the timer runs down here by the frame time. Lunge length (2.5 units) chosen.
     */
    public static void fillOffset(app.shop.Entity entity, app.util.Vec2 out) {
        out.x = 0f;
        out.y = 0f;
        // Extras are untyped, so each value is type-checked before use.
        Object t = entity.getExtra(2);
        // No timer, or a timer already at or below zero, leaves a zero offset.
        if (!(t instanceof Float) || (Float) t <= 0f) return;
        float left = (Float) t;
        // Each call spends time from the timer, so the timer should be read once per frame. It can
        // go below zero, which ends the lunge on the next call.
        entity.putExtra(2, left - app.game.GameClock.renderDelta);
        Object dx = entity.getExtra(3);
        Object dy = entity.getExtra(4);
        if (!(dx instanceof Float) || !(dy instanceof Float)) return;
        // Uses the time left before this frame's decrement. The lunge shrinks linearly from 2.5
        // units at the full 0.2 s to 0. For example, left = 0.1 gives k = 1.25.
        float k = 2.5f * left / 0.2f;
        out.x = (Float) dx * k;
        out.y = (Float) dy * k;
    }
}
