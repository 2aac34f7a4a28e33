package app.shop;

import com.google.android.gms.internal.play_billing.y2_2;

import java.util.List;

public final class Price {

    public final List items;

    public Price(final PriceItem... units) {
        List list = collections.ListUtils.toList(units);
        this.items = list;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Price)) return false;
        final Price other = (Price) o;
        if (!y2_2.B(this.items, other.items)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the item list's own hash, and equality rests on the lists alone, since
        // nothing else is stored.
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Price(items=" + this.items + ")";
    }

}
