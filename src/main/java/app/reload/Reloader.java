/*
 * Counts elapsed time toward a fixed interval: update adds each step, isReady compares, and reset
 * starts over. With an interval of 0.5 fed 0.2 per step, it is ready after the third update (0.6).
 * Time keeps adding up until reset, which drops any surplus.
 */
package app.reload;

/**
 * Shot timing of a tool: ready once reloadTime seconds of game time have passed since the last
 * reset. update(dt) is fed the entity frame step (see Reload.tick).
 */
public class Reloader {
    /** Seconds between two shots. */
    public final float interval;
    public float elapsed;

    public Reloader(float interval) {
        this.interval = interval;
    }

    /** Seconds per shot on average; the tools' power rating divides by it. */
    public float getReloadTime() {
        return interval;
    }

    public void update(float dt) {
        elapsed += dt;
    }

    public boolean isReady() {
        return elapsed >= interval;
    }

    public void reset() {
        elapsed = 0f;
    }
}
