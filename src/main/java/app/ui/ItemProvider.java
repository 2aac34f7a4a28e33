package app.ui;

import app.game.InventoryItem;

// Interface for providing inventory items
public interface ItemProvider {
    // Retrieve the associated inventory item
    InventoryItem getItem();
}
