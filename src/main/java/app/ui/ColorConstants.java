/*
 * Holds two packed Compose colour values as shared static longs, plus an index constant of zero.
 */
package app.ui;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorConstants {
    // Main color
    public static final long primaryColor = ColorKt.Color(4280427042L);
    //Extra color
    public static final long secondaryColor = ColorKt.Color(4279308561L);
    public static final int index = 0;
}
