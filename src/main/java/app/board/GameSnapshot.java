/*
 * A list entry that groups one entity with its main item, its mining item and its inventory item
 * list, all held in final fields.
 */
package app.board;

import app.game.InventoryItem;
import app.shop.Entity;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class GameSnapshot implements ListItem {

    public final Entity entity;
    public final InventoryItem mainItem;
    public final InventoryItem miningItem;
    public final List inventoryItems;

    /**
     * Intrinsics rejects null for the three item arguments, while entity is not checked and may be
     * null.
     */
    public GameSnapshot(Entity entity, InventoryItem mainItem, InventoryItem miningItem, List inventoryItems) {
        Intrinsics.checkNotNullParameter(mainItem, "mainItem");
        Intrinsics.checkNotNullParameter(miningItem, "miningItem");
        Intrinsics.checkNotNullParameter(inventoryItems, "inventoryItems");
        this.entity = entity;
        this.mainItem = mainItem;
        this.miningItem = miningItem;
        this.inventoryItems = inventoryItems;
    }
}
