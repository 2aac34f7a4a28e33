/*
 * Checks the equipment slot that ItemTypeMapper.categoryOf assigns to each item id.
 */
package app.game

import org.junit.Assert.assertEquals
import org.junit.Test

class ItemTypeMapperTest {
    /**
     * uid, level and quantity are fixed, so only the id can change the slot.
     */
    private fun slot(id: Int) = ItemTypeMapper.categoryOf(InventoryItem(id, -1L, 1, 1))

    @Test
    fun eachKindOfGearHasItsOwnSlot() {
        // Every main weapon shares slot 1, so equipping one replaces the other.
        assertEquals(1, slot(4))
        assertEquals(1, slot(28))
        // Body armour, gloves (the empty case labels fall through) and shoes.
        assertEquals(2, slot(20))
        assertEquals(5, slot(22))
        assertEquals(5, slot(24))
        assertEquals(6, slot(26))
        assertEquals(9, slot(12))
        // Loot has no slot.
        assertEquals(0, slot(100))
    }
}
