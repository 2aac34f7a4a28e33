/*
 * Static minimum and maximum scale and step count, zero until assigned, plus one shared instance.
 */
package app.ui;

public final class ScaleDefaults {
    public static float minScale;
    public static float maxScale;
    public static int steps;

    public static final ScaleDefaults instance = new ScaleDefaults();
}
