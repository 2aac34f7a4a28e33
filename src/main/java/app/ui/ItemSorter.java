package app.ui;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders active items before inactive ones.
public final class ItemSorter implements Comparator {
    public ItemSorter() {
    }

    @Override
    public final int compare(Object t, Object t1) {
        // t1 is passed first, which reverses the order ComparisonsKt.compareValues gives.
        return ComparisonsKt.compareValues(((InventoryUiListItem) t1).isActive, ((InventoryUiListItem) t).isActive);
    }
}
