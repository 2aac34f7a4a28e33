package app.ui;

import java.util.ArrayList;

import app.bubble.FloatingText;

import com.google.android.gms.internal.play_billing.y2_2;

import k8.d0_2;

import m8.d_2;

public abstract class BubbleRegistry {

    public static final ArrayList bubbles = new ArrayList();
    public static final d_2 events = d0_2.a(0, 0, 6);
    public static long lastTimestamp;

    /**
     * There is no duplicate check, so adding the same bubble twice lists it twice.
     */
    public static void addBubble(FloatingText floatingText) {
        y2_2.H(floatingText, "bubble");
        bubbles.add(floatingText);
    }
}
