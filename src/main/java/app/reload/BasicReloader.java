/*
 * Adds nothing to Reloader and behaves exactly like one with the same interval.
 */
package app.reload;

/** A plain reloader built straight from its interval (melee weapons: sword 0.75 s, spear 1 s). */
public class BasicReloader extends Reloader {
    public BasicReloader(float interval) {
        super(interval);
    }
}
