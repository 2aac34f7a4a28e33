package app.ui;

public abstract class GameUiUtils {
    /**
     * Always 0; it is set only in the static initializer.
     */
    public static final int flags;
    public static final long accentColor;

    static {
        flags = 0;
        accentColor = androidx.compose.ui.graphics.ColorKt.Color(4294942976L);
    }

    public static void Preview(f0.n_2 composer, int changed) {
        f0.s_2 composerImpl = (f0.s_2) composer;
        composerImpl.V(2056940685);
        if (changed != 0 || !composerImpl.B()) {
            h5.g_2.d(false, 0.0f, PollingSource.previewContent, 0.0f, 0.0f, DefaultStyleKey.defaultStyleKey, composerImpl, 196992, 27);
        } else {
            composerImpl.P();
        }
        f0.a2_2 scopeUpdate = composerImpl.v();
        if (scopeUpdate != null) {
            scopeUpdate.d = new app.billing.compose.ComposableDispatcher(changed, 7);
        }
    }

    public static final void ColoredSurface(r0.o_2 modifier, long backgroundColor, long shadowColor, float elevation, a8.a_2 action, f0.n_2 composer, int changed, int defaultFlags) {
        r0.o_2 actualModifier;
        int dirty;
        f0.s_2 composerImpl = (f0.s_2) composer;
        composerImpl.V(1516767130);
        // Each parameter owns a 3-bit slot in dirty: modifier bits 1-3, backgroundColor 4-6,
        // shadowColor 7-9, elevation 10-12, action 13-15. A default sets its slot to 6 (6, 48,
        // 384, 3072, 24576); an empty slot becomes 4 or 2.
        int useDefaultModifier = defaultFlags & 1;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 14) == 0) {
            actualModifier = modifier;
            dirty = (composerImpl.g(actualModifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.f(backgroundColor) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.f(shadowColor) ? 256 : 128;
        }
        if ((defaultFlags & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.d(elevation) ? 2048 : 1024;
        }
        if ((defaultFlags & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composerImpl.i(action) ? 16384 : 8192;
        }
        // 9362 = 2 + 16 + 128 + 1024 + 8192, each slot's low bit; mask 46811 tests each slot's low
        // and high bits plus bit 0.
        if ((46811 & dirty) == 9362 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // The default replaces the modifier only on this path; the restart lambda below gets
            // the original changed and defaultFlags.
            if (useDefaultModifier != 0) {
                actualModifier = r0.l_2.b;
            }
            com.google.android.gms.internal.play_billing.y2_2.l(actualModifier, 0L, CloseTarget.composableLambda(composerImpl, -794776252, new ShadowedBoxContent(backgroundColor, action, shadowColor, elevation)), composerImpl, (dirty & 14) | 384, 2);
        }
        f0.a2_2 scopeUpdate = composerImpl.v();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ComposableSection(actualModifier, backgroundColor, shadowColor, elevation, action, changed, defaultFlags);
        }
    }
}
