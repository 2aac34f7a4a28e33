/*
 * A fixed list of twelve UI entries that each wrap an InventoryItem built with the mask
 * constructor, all passed false.
 */
package app.game;

import app.ui.InventoryUiListItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class StartingInventory {
    public static final List startingItems;

    static {
        // Mask 12 keeps localUid -2 and sets level 1 and quantity 1, while mask 14 also forces
        // localUid to -1. Under ItemTypeMapper, ids 4, 13 and 18 are weapons (1), 3 is 7, 19 is 2,
        // 33 is 10, and 29 and 201–205 fall to 0.
        startingItems = CollectionsKt.listOf(new InventoryUiListItem[]{
            new InventoryUiListItem(new InventoryItem(4, -2L, 0, 12, 0), false),
            new InventoryUiListItem(new InventoryItem(13, -2L, 0, 12, 0), false),
            new InventoryUiListItem(new InventoryItem(29, -2L, 0, 12, 0), false),
            new InventoryUiListItem(new InventoryItem(3, -2L, 0, 12, 0), false),
            new InventoryUiListItem(new InventoryItem(19, -2L, 0, 12, 0), false),
            new InventoryUiListItem(new InventoryItem(18, -2L, 0, 12, 0), false),
            new InventoryUiListItem(new InventoryItem(33, -2L, 0, 12, 0), false),
            new InventoryUiListItem(new InventoryItem(201, 0L, 0, 14, 0), false),
            new InventoryUiListItem(new InventoryItem(202, 0L, 0, 14, 0), false),
            new InventoryUiListItem(new InventoryItem(203, 0L, 0, 14, 0), false),
            new InventoryUiListItem(new InventoryItem(204, 0L, 0, 14, 0), false),
            new InventoryUiListItem(new InventoryItem(205, 0L, 0, 14, 0), false)
        });
    }
}
