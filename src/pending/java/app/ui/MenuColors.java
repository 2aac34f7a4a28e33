package app.ui;

import app.dispatch.DispatchLambda;

import kotlin.jvm.internal.Intrinsics;

import f0.a2_2;

import f0.m_2;

import f0.n_2;

import f0.q3;

import f0.s_2;

import app.util.text.l_2;

import app.util.text.o_2;

import u.c0_2;

import u.c_2;

import u.d0_2;

import u.e_2;

import u.h_2;

import w.a_2;

public abstract class MenuColors {
    public static final long lightScrim;
    public static final long darkScrim;
    public static final long lightText;
    public static final long darkText;
    public static final long fallbackColor;

    public static final void ItemPicker(float height, c0_2 contentPadding, q3 items, a8.c_2 onClick, n_2 composer, int flags, int defaultFlags) {
        int $changed;
        c0_2 contentPadding2;
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        s_2 composerImpl = (s_2) composer;
        composerImpl.V(699532444);
        // $changed packs three bits per parameter after the force bit: height 14, padding 112,
        // items 896, onClick 7168. A slot the caller already filled is kept.
        if ((defaultFlags & 1) != 0) {
            $changed = flags | 6;
        } else {
            $changed = flags;
            if ((flags & 14) == 0) {
                $changed |= composerImpl.d(height) ? 4 : 2;
            }
        }
        c0_2 padding = contentPadding;
        if ((flags & 112) == 0) {
            $changed |= (defaultFlags & 2) == 0 ? composerImpl.g(padding) ? 32 : 16 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            $changed |= 384;
        } else if ((flags & 896) == 0) {
            $changed |= composerImpl.g(items) ? 256 : 128;
        }
        if ((defaultFlags & 8) != 0) {
            $changed |= 3072;
        } else if ((flags & 7168) == 0) {
            $changed |= composerImpl.i(onClick) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024, the unchanged code in all four slots with the force bit
        // clear. Only then, and only if B() allows, is the body skipped.
        if ((5851 & $changed) == 1170 && composerImpl.B()) {
            composerImpl.P();
            contentPadding2 = padding;
        } else {
            composerImpl.R();
            // Defaults are computed unless flags bit 0 is set and A() is false. In that case the
            // padding passed in is kept.
            if ((flags & 1) == 0 || composerImpl.A()) {
                if ((defaultFlags & 2) != 0) {
                    // Default padding is 2 × 5.5 = 11 on every side. -113 clears the padding slot
                    // (112).
                    float f = AppBorders.borderWidth * 2.0f;
                    padding = new d0_2(f, f, f, f);
                    $changed &= -113;
                }
            } else {
                composerImpl.P();
                if ((defaultFlags & 2) != 0) {
                    $changed &= -113;
                }
            }
            composerImpl.u();
            o_2 modifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(l_2.b, 1.0f), height);
            a_2 gridCells = new a_2();
            c_2 arrangement = h_2.a;
            e_2 verticalSpacing = new e_2(AppBorders.borderWidth);
            e_2 horizontalSpacing = new e_2(AppBorders.borderWidth);
            composerImpl.U(-1959266873);
            Object remembered = composerImpl.K();
            // The click lambda is rebuilt only when items (256) or onClick (2048) changed, or the
            // slot holds m_2.k. Otherwise the stored lambda is reused.
            if (((($changed & 896) == 256) | (($changed & 7168) == 2048)) || remembered == m_2.k) {
                remembered = new DispatchLambda(20, items, onClick);
                composerImpl.g0(remembered);
            }
            composerImpl.t(false);
            // Shifting by 6 moves the padding slot from 112 to 7168.
            k8.d0_2.i(gridCells, modifier, null, padding, false, verticalSpacing, horizontalSpacing, null, false, (a8.c_2) remembered, composerImpl, ($changed << 6) & 7168, 404);
            contentPadding2 = padding;
        }
        a2_2 scope = composerImpl.v();
        // When v() returns a scope, it stores a ScrollableContent holding the same arguments.
        if (scope != null) {
            scope.d = new ScrollableContent(height, contentPadding2, items, onClick, flags, defaultFlags);
        }
    }

    static {
        lightScrim = androidx.compose.ui.graphics.ColorKt.Color(1711276032);
        // Both scrims use the same color value.
        darkScrim = androidx.compose.ui.graphics.ColorKt.Color(1711276032);
        lightText = androidx.compose.ui.graphics.ColorKt.Color(4282347605L);
        darkText = androidx.compose.ui.graphics.ColorKt.Color(4279772205L);
        // Needs HudScreenKt to be initialized when this class loads.
        fallbackColor = HudScreenKt.tertiaryColor;
    }
}
