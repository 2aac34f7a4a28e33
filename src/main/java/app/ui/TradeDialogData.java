/*
 * Immutable value for a trade dialog that pairs an item with a selling-mode flag. Two values are
 * equal only when both fields match, and the value is read as DialogState.activeTip by
 * SelectedItemSync.
 */
package app.ui;

import app.game.InventoryItem;
import kotlin.jvm.internal.Intrinsics;

public final class TradeDialogData {

    public final InventoryItem item;
    public final boolean isSellingMode;

    public TradeDialogData(InventoryItem item, boolean isSellingMode) {
        // A null item fails here, so hashCode, toString and readers of item never see null.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.isSellingMode = isSellingMode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TradeDialogData)) {
            return false;
        }
        InventoryItem otherItem = ((TradeDialogData) obj).item;
        if (!Intrinsics.areEqual(this.item, otherItem)) {
            return false;
        }
        // The same item with a different mode counts as a different dialog value.
        return this.isSellingMode == ((TradeDialogData) obj).isSellingMode;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is 31 times the item hash plus Boolean.hashCode (1231 for true, 1237 for
        // false), so values that are equal under equals hash alike.
        int itemHash = this.item.hashCode() * 31;
        boolean selling = this.isSellingMode;
        return Boolean.hashCode(selling) + itemHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TradeDialogData(item=" + this.item + ", isSellingMode=" + this.isSellingMode + ")";
    }
}
