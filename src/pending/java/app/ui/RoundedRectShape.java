package app.ui;

import android.graphics.Path;

import b2.b_2;

import b2.k_2;

import kotlin.jvm.internal.Intrinsics;

import ui.geometry.f_2;

import x0.e0_2;

import x0.h_2;

import x0.i0_2;

import x0.z_2;

// Rectangle with square notches of cornerRadius cut out of each corner.
public final class RoundedRectShape implements i0_2 {

    public static final RoundedRectShape instance = new RoundedRectShape();
    public static final float cornerRadius = AppBorders.borderWidth;

    @Override
    public final e0_2 c(long size, k_2 layoutDirection, b_2 density) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        float f = cornerRadius;
        // The notch size goes through density before it is used as a path coordinate.
        float radius = density.r(f);
        h_2 path = androidx.compose.ui.graphics.a_2.e();
        Path androidPath = path.a;
        // Starts at the inner top-left point (radius, radius) and visits 12 points, three per
        // corner. If a side is shorter than two notches, the edges cross.
        androidPath.moveTo(radius, radius);
        path.c(radius, 0.0f);
        path.c(f_2.d(size) - radius, 0.0f);
        path.c(f_2.d(size) - radius, radius);
        path.c(f_2.d(size), radius);
        path.c(f_2.d(size), f_2.b(size) - radius);
        path.c(f_2.d(size) - radius, f_2.b(size) - radius);
        path.c(f_2.d(size) - radius, f_2.b(size));
        path.c(radius, f_2.b(size));
        path.c(radius, f_2.b(size) - radius);
        path.c(0.0f, f_2.b(size) - radius);
        path.c(0.0f, radius);
        androidPath.close();
        return new z_2(path);
    }
}
