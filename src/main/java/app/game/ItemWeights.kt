package app.game

/**
 * Carry weight of one item, from ItemWeightTable by item id; null for an id with no weight (e.g.
 * the pickaxe, id 1). Level and quantity do not change it.
 */
fun itemWeight(item: InventoryItem): Int? = ItemWeightTable.weights[item.itemId] as Int?
