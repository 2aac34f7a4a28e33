package weapons;

import app.util.Tracker;
import core.Bounds;

/** World-chunk and direction helpers. */
public class AngleMath {

    /** Chunk index of a world coordinate: chunk n holds tiles 10n..10n+9, i.e. [100n - 5, 100n + 95). */
    public static int toCell(float x) {
        int cell = (int) ((x + 5.0f) / 100.0f);
        if (!(x + 5.0f >= 0.0f)) {
            cell--;
        }
        return cell;
    }

    /** A new direction from one point to another. */
    public static Tracker aimAt(Bounds from, Bounds to) {
        Tracker tracker = new Tracker();
        tracker.aimAt(from, to);
        return tracker;
    }

    /** A new direction of the given angle in degrees. */
    public static Tracker directionOf(float angle) {
        Tracker tracker = new Tracker();
        tracker.setAngle(angle);
        return tracker;
    }
}
