/*
 * Holds only mutable public fields and no logic. max and speed start at 1, and every other field
 * starts at zero or false.
 */
package app.sprite;

/** A value bouncing between min and max at speed, with a pause and a cooldown at the low end (StationSprite's glow). */
public final class PulseState {
    public float value;
    public float origin;
    public float min;
    public float max = 1.0f;
    public float speed = 1.0f;
    public float pause;
    public float cooldown;
    public float cooldownDuration;
    public boolean settled;
}
