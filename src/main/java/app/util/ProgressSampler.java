/*
 * Carries only data. The period and the last sample time gate how often the sampler function may
 * run, and state holds its last answer for the frames in between.
 */
package app.util;

import app.ui.StateLambda;
import kotlin.jvm.functions.Function1;

/**
 * A condition on the frame's TypeBuckets sampled at most once every interval ms of frame time
 * (GameClock.nowMs); state keeps the last answer between samples (SparkleEffect).
 */
public final class ProgressSampler {
    /** The sampling period is lost; a quarter second is chosen, short beside the one-second fade. */
    public long interval = 250L;
    public long lastTime;
    public Object state;
    /** StateLambda kind 19: a layer-509 object lies within 50 units of the player on both axes. */
    public final Function1<Object, Object> sampler = new StateLambda(19);
}
