/*
 * Immutable pairing of an inventory item with an active flag for one row of a list. Two rows are
 * equal only when both fields match.
 */
package app.ui;

public final class InventoryUiListItem {

    public final app.game.InventoryItem item;
    public final boolean isActive;

    public InventoryUiListItem(app.game.InventoryItem item, boolean isActive) {
        // A null item is rejected at construction, so hashCode and toString can use item without a
        // null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.isActive = isActive;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InventoryUiListItem)) {
            return false;
        }
        app.game.InventoryItem inventoryItem = ((InventoryUiListItem) obj).item;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.item, inventoryItem)) {
            return false;
        }
        // Rows with equal items but different flags still count as different rows.
        return this.isActive == ((InventoryUiListItem) obj).isActive;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: the item hash times 31, plus Boolean.hashCode,
        // which is 1231 for true and 1237 for false.
        int iHashCode = this.item.hashCode() * 31;
        boolean active = this.isActive;
        return Boolean.hashCode(active) + iHashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "InventoryUiListItem(item=" + this.item + ", isActive=" + this.isActive + ")";
    }
}
