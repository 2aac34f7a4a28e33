/*
 * An Amount that holds a plain int count and defines equals and hashCode by that value, so
 * PriceItem and Price compare equal when their contents match.
 */
package app.shop;

public final class InvAmount implements Amount {

    public final int value;

    public InvAmount(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InvAmount) {
            return this.value == ((InvAmount) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Prints as Inv(value=N); for example, a count of 3 gives Inv(value=3).
        return "Inv(value=" + this.value + ")";
    }
}
