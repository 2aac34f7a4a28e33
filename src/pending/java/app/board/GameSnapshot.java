package app.board;

import app.game.InventoryItem;
import app.shop.Entity;
import com.google.android.gms.internal.play_billing.y2_2;
import java.util.List;

/**
 * Snapshot of game state. The entity is not checked, unlike the other three arguments. The list is
 * stored as passed, not copied here.
 */
public final class GameSnapshot implements GameState {

    public final Entity entity;
    public final InventoryItem mainItem;
    public final InventoryItem miningItem;
    public final List inventoryItems;

    public GameSnapshot(Entity entity, InventoryItem mainItem, InventoryItem miningItem, List inventoryItems) {
        y2_2.H(mainItem, "mainItem");
        y2_2.H(miningItem, "miningItem");
        y2_2.H(inventoryItems, "inventoryItems");
        this.entity = entity;
        this.mainItem = mainItem;
        this.miningItem = miningItem;
        this.inventoryItems = inventoryItems;
    }
}
