/*
 * One shared, stateless instance of an otherwise empty class.
 */
package app.ui;

public final class NoOpHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
