package app.game

/**
 * Carry weight of one item, from LevelRangeTable by item id; null for an id with no weight (e.g.
 * the pickaxe, id 1). Level and quantity do not change it.
 */
fun itemWeight(item: InventoryItem): Int? = LevelRangeTable.levelRanges[item.itemId] as Int?
