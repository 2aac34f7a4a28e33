/*
 * Times shots in bursts. isReady waits interval before a burst's first shot and burstGap before
 * each later one. reset advances count, wrapping to 1 after the last shot.
 */
package app.reload;

/**
 * Burst timing: count shots burstGap seconds apart, then a pause of interval seconds. count is
 * the index (1..shots) of the shot about to be fired, which fans Gun3 and SpreadTree shots.
 */
public class ShotPattern extends Reloader {
    public final float burstGap;
    public final int shots;
    public int count = 1;

    public ShotPattern(float burstGap, float interval, int shots) {
        super(interval);
        this.burstGap = burstGap;
        this.shots = shots;
    }

    @Override
    public float getReloadTime() {
        // Average time per shot over one cycle: burstGap 0.12, interval 1.6 and 4 shots give (0.36
        // + 1.6) / 4 = 0.49 seconds.
        return (burstGap * (shots - 1) + interval) / shots;
    }

    @Override
    public boolean isReady() {
        return elapsed >= (count == 1 ? interval : burstGap);
    }

    @Override
    public void reset() {
        super.reset();
        count = count >= shots ? 1 : count + 1;
    }
}
