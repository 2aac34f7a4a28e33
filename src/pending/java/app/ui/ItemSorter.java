package app.ui;

import i4.t_2;

import java.util.Comparator;

// Orders active items before inactive ones.
public final class ItemSorter implements Comparator {
    public ItemSorter() {
    }

    @Override
    public final int compare(Object t, Object t1) {
        // t1 is passed first, which reverses the order t_2.A gives.
        return t_2.A(((InventoryUiListItem) t1).isActive, ((InventoryUiListItem) t).isActive);
    }
}
