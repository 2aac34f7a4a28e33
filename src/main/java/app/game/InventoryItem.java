/*
 * Immutable value for one inventory entry: item id, local uid, level and quantity. It has
 * field-by-field equality, a matching hash and a readable text form. A mask-driven constructor
 * builds items with default values, and two static copy helpers rebuild an item, taking some
 * fields from an existing one and the rest from their arguments.
 */
package app.game;

public final class InventoryItem {
    public final int itemId;
    public final long localUid;
    public final int level;
    public final int quantity;

    public InventoryItem(final int itemId, final long localUid, final int level, final int quantity) {
        this.itemId = itemId;
        this.localUid = localUid;
        this.level = level;
        this.quantity = quantity;
    }

    // bits 2, 4 and 8 of defaultsMask replace localUid, level and quantity with their defaults
    public InventoryItem(final int itemId, final long localUid, final int quantity, final int defaultsMask, final int unused) {
        // The level argument is absent here: level is 1 when bit 4 is set and 0 otherwise. For
        // example, mask 12 keeps localUid and gives level 1 and quantity 1; mask 14 also forces
        // localUid to -1.
        this(itemId, (defaultsMask & 0x2) != 0 ? -1L : localUid, (defaultsMask & 0x4) != 0 ? 1 : 0, (defaultsMask & 0x8) != 0 ? 1 : quantity);
    }

    /**
     * A copy with some fields replaced (the data-class copy as GameState calls it): a set bit keeps
     * the item's own value, bit 2 localUid, bit 4 level, bit 8 quantity (bit 1, the id, is always
     * kept).
     */
    public static InventoryItem copyWith(InventoryItem item, long localUid, int level, int quantity, int keepMask) {
        // With keepMask 0x8, the result takes localUid and level from the arguments and keeps the
        // item's quantity; with 0xE it equals the original item.
        return new InventoryItem(item.itemId,
                (keepMask & 0x2) != 0 ? item.localUid : localUid,
                (keepMask & 0x4) != 0 ? item.level : level,
                (keepMask & 0x8) != 0 ? item.quantity : quantity);
    }

    @Override
    public final boolean equals(final Object other) {
        // All four fields must match, the same fields hashCode mixes, so equal items always hash
        // equally.
        if (this == other) {
            return true;
        }
        if (!(other instanceof InventoryItem)) {
            return false;
        }
        final InventoryItem inventoryItem = (InventoryItem) other;
        final int itemId = inventoryItem.itemId;
        if (this.itemId != itemId) {
            return false;
        }
        if (this.localUid != inventoryItem.localUid) {
            return false;
        }
        if (this.level != inventoryItem.level) {
            return false;
        }
        return this.quantity == inventoryItem.quantity;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31. Example: id 4, localUid -1, level 1,
        // quantity 1 gives Long.hashCode(-1) = 0, then 4*31 = 124, 124*31+1 = 3845, 3845*31+1 =
        // 119196.
        return Integer.hashCode(this.quantity) + (Integer.hashCode(this.level) + (Long.hashCode(this.localUid) + Integer.hashCode(this.itemId) * 0x1f) * 0x1f) * 0x1f;
    }

    @Override
    public final String toString() {
        final int itemId = this.itemId;
        final long localUid = this.localUid;
        final int level = this.level;
        // The labels differ from the field names, e.g. "InventoryItem(id=4, localUID=-1, lvl=1,
        // quantity=1)".
        return "InventoryItem(id=" + itemId + ", localUID=" + localUid + ", lvl=" + level + ", quantity=" + this.quantity + ")";
    }

    // bits of mask select which values are taken from inventoryItem
    public static InventoryItem copy(final InventoryItem inventoryItem, long localUid, int level, int quantity, final int mask) {
        // Unlike copyWith, a clear bit 1 sets the id to 0 rather than keeping it; mask 0xF
        // reproduces the item exactly.
        final int itemId = (mask & 0x1) != 0 ? inventoryItem.itemId : 0;
        if ((mask & 0x2) != 0) {
            localUid = inventoryItem.localUid;
        }
        if ((mask & 0x4) != 0) {
            level = inventoryItem.level;
        }
        if ((mask & 0x8) != 0) {
            quantity = inventoryItem.quantity;
        }
        return new InventoryItem(itemId, localUid, level, quantity);
    }
}
