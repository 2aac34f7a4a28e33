/*
 * Checks that itemWeight looks only at the item id and returns null for ids without a weight.
 */
package app.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ItemWeightTest {
    @Test
    fun weightComesFromTheItemIdAloneAndIsNullWithoutAnEntry() {
        // Machine gun (28) weighs 40 whatever its level and count; the pickaxe (1) has no weight.
        assertEquals(40, itemWeight(InventoryItem(28, 5L, 7, 3)))
        assertEquals(40, itemWeight(InventoryItem(28, -1L, 1, 1)))
        assertNull(itemWeight(InventoryItem(1, -1L, 1, 1)))
    }
}
