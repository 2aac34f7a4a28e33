/*
 * Outline width is three corner radii, e.g. a radius of 4 gives 12.
 */
package app.ui;

public abstract class BorderSizes {
    public static final float outlineWidth = 3 * RoundedRectShape.cornerRadius;
}
