/*
 * Keeps two timed speed factors, one above 1 and one below 1, which multiply together while their
 * timers are positive. Owners count the timers down.
 */
package app.entity;

import util.AppLogger;

public final class SpeedMultiplier {
    public float gainAbove;
    public float timeAbove;
    public float gainBelow;
    public float timeBelow;

    public final void addSample(float value, float duration) {
        if (value > 1.0f) {
            // A sample that arrives while one is active is averaged with it, and the timer
            // restarts. Example: 1.5 then 2.0 gives 1.75.
            this.gainAbove = this.timeAbove > 0.0f ? (this.gainAbove + value) / 2.0f : value;
            this.timeAbove = duration;
        } else if (value < 1.0f && value > 0.0f) {
            this.gainBelow = this.timeBelow > 0.0f ? (this.gainBelow + value) / 2.0f : value;
            this.timeBelow = duration;
        } else {
            AppLogger.error("wrong mult: " + value, null);
        }
    }

    public final float getMult() {
        float f = this.timeAbove > 0.0f ? 1.0f * this.gainAbove : 1.0f;
        return this.timeBelow > 0.0f ? f * this.gainBelow : f;
    }
}
