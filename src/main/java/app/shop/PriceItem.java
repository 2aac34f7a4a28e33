/*
 * Pairs an Amount with a quantity. equals and hashCode cover both fields, so items with the same
 * currency value and quantity are equal.
 */
package app.shop;

import kotlin.jvm.internal.Intrinsics;

public final class PriceItem {

    public final Amount currency;
    public final int quantity;

    public PriceItem(final Amount currency, final int quantity) {
        this.currency = currency;
        this.quantity = quantity;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PriceItem)) return false;
        final PriceItem other = (PriceItem) o;
        // Delegates to the Amount's own equals, so BaseAmount and InvAmount compare by the value
        // they hold.
        if (!Intrinsics.areEqual(this.currency, other.currency)) return false;
        if (this.quantity != other.quantity) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Currency hash times 31, plus the quantity. For example, a currency hash of 2 and a
        // quantity of 3 give 2 * 31 + 3 = 65.
        return Integer.hashCode(this.quantity) + this.currency.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "PriceItem(currency=" + this.currency + ", quantity=" + this.quantity + ")";
    }

}
