/*
 * Presents a currency amount as an ItemProvider. The constructor builds, once, an InventoryItem
 * whose code comes from CurrencyType.toCode.
 */
package app.ui;

import app.game.InventoryItem;
import app.shop.CurrencyType;

// Wrapper for resource items
public final class ResourcesItem implements ItemProvider {
    // Resource type
    public final CurrencyType res;
    // Item quantity
    public final int quantity;
    // Inventory item for resource
    public final InventoryItem item;

    // Initialize resource item with type and quantity
    public ResourcesItem(CurrencyType res, int quantity) {
        this.res = res;
        this.quantity = quantity;
        // The item is derived from res and quantity, so it is left out of equals and hashCode.
        this.item = new InventoryItem(CurrencyType.toCode(res), 0L, quantity, 6, 0);
    }

    // Return the wrapped resource item
    @Override
    public final InventoryItem getItem() {
        return item;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourcesItem)) {
            return false;
        }
        ResourcesItem other = (ResourcesItem) o;
        CurrencyType otherRes = other.res;
        if (this.res != otherRes) {
            return false;
        }
        return quantity == other.quantity;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * res hash + quantity, so quantity 5 of a type hashing to h gives 31h +
        // 5. Equal res and quantity always give equal hashes.
        int resHash = res.hashCode() * 31;
        return Integer.hashCode(quantity) + resHash;
    }

    @Override
    public final String toString() {
        return "Resources(res=" + res + ", quantity=" + quantity + ")";
    }
}
