/*
 * Adapts an InventoryItem to ItemProvider so it can sit in a list with other providers. Equality,
 * hash and text all depend on the one wrapped item.
 */
package app.ui;

import app.game.InventoryItem;
import kotlin.jvm.internal.Intrinsics;

// Wrapper for an inventory item
public final class InventoryItemInvoke implements ItemProvider {
    public final InventoryItem item; // Wrapped inventory item
    /**
     * Set to the same reference as item; getItem returns this field.
     */
    public final InventoryItem cachedItem; // Cached inventory item

    // Initialize wrapper with the item
    public InventoryItemInvoke(InventoryItem item) {
        this.item = item;
        this.cachedItem = item;
    }

    // Return the wrapped inventory item
    @Override
    public final InventoryItem getItem() {
        return cachedItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InventoryItemInvoke)) {
            return false;
        }
        InventoryItemInvoke other = (InventoryItemInvoke) o;
        // areEqual accepts nulls, but hashCode calls item.hashCode() directly, so a null item
        // fails there.
        if (!Intrinsics.areEqual(item, other.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return item.hashCode();
    }

    @Override
    public final String toString() {
        return "Inv(item=" + item + ")";
    }
}
