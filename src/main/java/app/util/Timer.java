/*
 * Runs a callback from polling: each update compares the game clock with the time of the last
 * firing.
 */
package app.util;

import app.game.GameClock;
import kotlin.jvm.functions.Function0;

/** Runs its callback at most once every periodMs of frame time (GameClock.nowMs), polled by update(). */
public final class Timer {
    public final long periodMs;
    public final Function0<?> callback;
    public long lastTime;

    public Timer(long periodMs, Function0<?> callback) {
        this.periodMs = periodMs;
        this.callback = callback;
    }

    /**
     * lastTime starts at 0, so the first call fires once nowMs reaches periodMs. After that
     * lastTime takes the poll time: with period 500, a firing at 1000 and a poll at 1620 put the
     * next firing at 2120 or later.
     */
    public void update() {
        long now = GameClock.nowMs;
        if (now - this.lastTime >= this.periodMs) {
            this.lastTime = now;
            this.callback.invoke();
        }
    }
}
