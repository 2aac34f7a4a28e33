/*
 * Checks that GameState.itemKey and parseItem, and parseItems for saved lists, round-trip
 * InventoryItem values unchanged.
 */
package app.game

import kotlin.collections.joinToString
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemKeyTest {
    @Test
    fun anItemWrittenAsItsKeyReadsBackTheSame() {
        val item = InventoryItem(28, 1234567890123L, 7, 3)
        // The constructor takes id, uid, level and quantity, but the key writes id, level,
        // quantity and then uid: 28, 7, 3, 1234567890123.
        assertEquals("28_7_3_1234567890123", GameState.itemKey(item))
        assertEquals(item, GameState.parseItem(GameState.itemKey(item)))
        // A negative uid (the starting items use -1, -99, ...) survives the "_" split.
        val starter = InventoryItem(4, -1L, 1, 1)
        assertEquals(starter, GameState.parseItem(GameState.itemKey(starter)))
    }

    @Test
    fun aSavedListReadsBackTheSame() {
        // ConfigSaver joins the lists with InventoryItemMapper and "###"; ConfigCollector parses them.
        val items = listOf(InventoryItem(104, -1L, 1, 20), InventoryItem(19, 42L, 3, 1))
        // The mapper's output is joined as text, in the same form that parseItems reads back.
        val saved = items.joinToString("###", transform = { InventoryItemMapper.instance(it) as CharSequence })
        assertEquals(items, GameState.parseItems(saved))
    }
}
