package app.ui;

import androidx.compose.foundation.BorderModifierNodeElement;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.ui.graphics.SolidColor;

public abstract class AppBorders {
    /**
     * Width of every app border and the notch size of RoundedRectShape.
     */
    public static final float borderWidth = ((float) 5.5d);

    public static final Modifier appBorder(Modifier $this$appBorder, long color) {
        Intrinsics.checkNotNullParameter($this$appBorder, "$this$appBorder");
        // The border follows the notched shape, so its corners stay notched.
        return $this$appBorder.then(new BorderModifierNodeElement(borderWidth, new SolidColor(color), RoundedRectShape.instance));
    }

    public static final Modifier clipToShape(Modifier $this$clipToShape) {
        Intrinsics.checkNotNullParameter($this$clipToShape, "<this>");
        return androidx.compose.ui.draw.ClipKt.clip($this$clipToShape, RoundedRectShape.instance);
    }

    public static Modifier dialogBackground(Modifier modifier) {
        // Always uses dangerColor. The caller cannot pick a color.
        long color = HudScreenKt.dangerColor;
        Intrinsics.checkNotNullParameter(modifier, "$this$dialogBackground");
        return androidx.compose.foundation.BackgroundKt.background(modifier, color, RectangleShapeKt.getRectangleShape());
    }

    public static final Modifier withDialogBackground(Modifier $this$dialogBackgroundAppForm, long color, long shadowColor) {
        Intrinsics.checkNotNullParameter($this$dialogBackgroundAppForm, "$this$dialogBackgroundAppForm");
        // The parameters come as color then shadowColor, but ShadowDrawer receives shadowColor
        // first.
        return androidx.compose.ui.draw.DrawModifierKt.drawWithCache($this$dialogBackgroundAppForm, new ShadowDrawer(shadowColor, color, 1));
    }
}
