/*
 * Plain mutable state with no behaviour: offset starts at 0, and this class never changes or
 * clamps it.
 */
package app.motion;

/** Wing-flap state of a winged monster: an angle offset in degrees swinging between -10 and 10 (ShipSprite turns it). */
public final class WingFlap {
    public float offset;
    /** Degrees per second; the flap speed is lost, 60 chosen (a flap of 20 degrees every third of a second). */
    public float speed = 60.0f;
}
