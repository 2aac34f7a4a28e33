package app.ui;

import androidx.compose.foundation.BorderModifierNodeElement;

import com.google.android.gms.internal.play_billing.y2_2;

import app.util.text.o_2;

import x0.e0_2;

import x0.k0_2;

public abstract class AppBorders {
    /**
     * Width of every app border and the notch size of RoundedRectShape.
     */
    public static final float borderWidth = ((float) 5.5d);

    public static final o_2 appBorder(o_2 $this$appBorder, long color) {
        y2_2.H($this$appBorder, "$this$appBorder");
        // The border follows the notched shape, so its corners stay notched.
        return $this$appBorder.d(new BorderModifierNodeElement(borderWidth, new k0_2(color), RoundedRectShape.instance));
    }

    public static final o_2 clipToShape(o_2 $this$clipToShape) {
        y2_2.H($this$clipToShape, "<this>");
        return androidx.compose.ui.draw.a_2.b($this$clipToShape, RoundedRectShape.instance);
    }

    public static o_2 dialogBackground(o_2 modifier) {
        // Always uses dangerColor. The caller cannot pick a color.
        long color = HudScreenKt.dangerColor;
        y2_2.H(modifier, "$this$dialogBackground");
        return androidx.compose.foundation.a_2.d(modifier, color, e0_2.a);
    }

    public static final o_2 withDialogBackground(o_2 $this$dialogBackgroundAppForm, long color, long shadowColor) {
        y2_2.H($this$dialogBackgroundAppForm, "$this$dialogBackgroundAppForm");
        // The parameters come as color then shadowColor, but ShadowDrawer receives shadowColor
        // first.
        return androidx.compose.ui.draw.a_2.e($this$dialogBackgroundAppForm, new ShadowDrawer(shadowColor, color, 1));
    }
}
