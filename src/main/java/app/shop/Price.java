/*
 * Represents a cost as a list of PriceItem entries, with equality and hashing delegated to that
 * list.
 */
package app.shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class Price {

    public final List items;

    /**
     * Items keep their argument order, and List equality depends on order, so the same items in a
     * different order make a different Price.
     */
    public Price(final PriceItem... units) {
        List list = ArraysKt.toList(units);
        this.items = list;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Price)) return false;
        final Price other = (Price) o;
        if (!Intrinsics.areEqual(this.items, other.items)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Price(items=" + this.items + ")";
    }

}
