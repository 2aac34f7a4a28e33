/*
 * Holds an outline as an array of points plus a padding value, both selected by two flag bits.
 */
package app.shop;

import kotlin.jvm.internal.Intrinsics;

import app.util.Vec2;

public final class Shape {

    public static final int DEFAULT_FLAGS;
    public final float padding;
    public final Vec2[] points;


    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Flag 2 replaces any points passed in, even null, with a 10 by 10 square centred on the
     * origin. Flags value 3 gives that square with padding 6.
     */
    public Shape(Vec2[] points, int flags) {
        // flag 2: use the default square outline
        if ((flags & 2) != 0) {
            points = new Vec2[]{new Vec2(-5.0f, -5.0f), new Vec2(-5.0f, 5.0f), new Vec2(5.0f, 5.0f), new Vec2(5.0f, -5.0f)};
        }
        Intrinsics.checkNotNullParameter(points, "points");
        // flag 1: use the default padding
        this.padding = (flags & 1) != 0 ? 6.0f : 0.0f;
        this.points = points;
    }
}
