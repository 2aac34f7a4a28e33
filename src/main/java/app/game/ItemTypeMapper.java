/*
 * Maps an inventory item to a category number by its id alone. Weapon ids give 1, 2 gives 8, 3
 * gives 7, 12 gives 9, 19–21 give 2, 22–24 give 5, 25–27 give 6, 32 gives 12, 33 gives 10 and 34
 * gives 11. Every other id gives 0.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class ItemTypeMapper {
    public static final Set weaponIds = SetsKt.setOf(new Integer[]{4, 13, 28, 14, 11, 15, 9, 10, 16, 17, 18});

    public static int categoryOf(final InventoryItem inventoryItem) {
        // The parameter is the receiver of a Kotlin extension function, and a null item fails here
        // before any lookup.
        Intrinsics.checkNotNullParameter(inventoryItem, "<this>");
        final int itemId = inventoryItem.itemId;
        if (ItemTypeMapper.weaponIds.contains(itemId)) {
            return 1;
        }
        if (itemId == 2) {
            return 8;
        }
        if (itemId == 3) {
            return 7;
        }
        if (itemId == 12) {
            return 9;
        }
        if (itemId != 19 && itemId != 20 && itemId != 21) {
            switch (itemId) {
                default: {
                    // Ids that reach this default branch and aren't 32–34, such as 29–31 or 201,
                    // fall to category 0.
                    if (itemId == 32) {
                        return 12;
                    }
                    if (itemId == 33) {
                        return 10;
                    }
                    if (itemId == 34) {
                        return 11;
                    }
                    return 0;
                }
                case 25:
                case 26:
                case 27: {
                    return 6;
                }
                // Cases 22–24 have no return of their own; they leave the switch and reach the
                // return 5 below.
                case 22:
                case 23:
                case 24:
            }
            return 5;
        }
        return 2;
    }
}
