/*
 * Compose Modifier extensions for the app's framing: a fixed-width border and clipping on
 * RoundedRectShape, plus two background variants, all built through AppBorderModifiers.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.RectangleShapeKt;


public abstract class AppBorders {
    public static final float borderWidth = ((float) 5.5d);

    public static final Modifier appBorder(Modifier modifier, long color) {
        // These checks throw on a null receiver; the quoted strings only name the parameter in the
        // error message.
        Intrinsics.checkNotNullParameter(modifier, "$this$appBorder");
        return modifier.then(AppBorderModifiers.borderElement(borderWidth, color, RoundedRectShape.instance));
    }

    public static final Modifier clipToShape(Modifier modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        return androidx.compose.ui.draw.ClipKt.clip(modifier, RoundedRectShape.instance);
    }

    public static Modifier dialogBackground(Modifier modifier) {
        // The color is read before the null check, so dangerColor runs even when the receiver
        // turns out to be null.
        long color = AppBorderModifiers.dangerColor();
        Intrinsics.checkNotNullParameter(modifier, "$this$dialogBackground");
        return AppBorderModifiers.background(modifier, color, RectangleShapeKt.getRectangleShape());
    }

    public static final Modifier withDialogBackground(Modifier modifier, long color, long shadowColor) {
        Intrinsics.checkNotNullParameter(modifier, "$this$dialogBackgroundAppForm");
        // shadowColor is passed ahead of color, with a constant 1 that drawWithShadow interprets.
        return AppBorderModifiers.drawWithShadow(modifier, shadowColor, color, 1);
    }
}
