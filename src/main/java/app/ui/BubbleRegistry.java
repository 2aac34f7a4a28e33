/*
 * Process-wide list of FloatingText bubbles, plus an event channel and a last-timestamp field;
 * addBubble rejects null and appends.
 */
package app.ui;

import java.util.ArrayList;

import notify.FloatingText;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class BubbleRegistry {

    public static final ArrayList<FloatingText> bubbles = new ArrayList<>();
    /**
     * Capacity 0 makes a rendezvous channel: each send waits for a receiver.
     */
    public static final Channel events = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public static long lastTimestamp;

    public static void addBubble(FloatingText bubble) {
        Intrinsics.checkNotNullParameter(bubble, "bubble");
        bubbles.add(bubble);
    }
}
