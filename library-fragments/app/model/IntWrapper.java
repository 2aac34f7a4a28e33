/*
 * Wraps a single immutable int value as a GroundEntity.
 */
package app.model;

public final class IntWrapper implements GroundEntity {
    public final int value;
    
    public IntWrapper(final int value) {
        this.value = value;
    }
}
