/*
 * An Amount that holds a CurrencyType and defines equals and hashCode by that value, so PriceItem
 * and Price compare equal when their contents match.
 */
package app.shop;

public final class BaseAmount implements Amount {

    public final CurrencyType value;

    public BaseAmount(CurrencyType value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BaseAmount) {
            return this.value == ((BaseAmount) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when value is null, although equals accepts a null value.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Base(value=" + this.value + ")";
    }
}
