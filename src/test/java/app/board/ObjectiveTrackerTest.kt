/*
 * Checks that a hunt quest for layer 101 counts only kills of that layer and reaches its required
 * two.
 */
package app.board

import app.shop.Entity
import org.junit.Assert.assertEquals
import org.junit.Test

class ObjectiveTrackerTest {
    @Test
    fun huntObjectiveCompletesAfterItsKills() {
        ObjectiveTracker.huntObjectivesFlow.value = listOf(Quest(QuestType.HUNT, 2, 0, 101))
        val monster = Entity().apply { layer = 101 }
        val other = Entity().apply { layer = 102 }

        // A layer 102 kill must not count, so the two layer 101 kills give exactly 2.
        ObjectiveTracker.advanceHuntObjective(other)
        ObjectiveTracker.advanceHuntObjective(monster)
        ObjectiveTracker.advanceHuntObjective(monster)

        val quest = ObjectiveTracker.currentHuntObjective()!!
        assertEquals(2, quest.quantityDone)
        assertEquals(quest.quantityRequired, quest.quantityDone)
    }
}
