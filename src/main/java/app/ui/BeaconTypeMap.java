/*
 * Builds a case table once at class load: an int array sized to DialogKind's constants, slot 5
 * holding 1, all others 0.
 */
package app.ui;

// Case table for switches over DialogKind.
public abstract class BeaconTypeMap {

    public static final int[] mapping;

    static {
        int[] cases = new int[DialogKind.values().length];
        try {
            DialogKind kind = DialogKind.BEACON;
            cases[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        mapping = cases;
    }
}
