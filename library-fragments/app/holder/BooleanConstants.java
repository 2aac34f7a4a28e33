/*
 * Holds one shared boxed false value for callers needing a Boolean.
 */
package app.holder;

public abstract class BooleanConstants {
    public static final Boolean falseValue = Boolean.valueOf(false);
}
