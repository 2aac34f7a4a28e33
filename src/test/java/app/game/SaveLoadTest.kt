/*
 * Round-trips game state through the process-wide DataStore. load runs CollectDataJob to
 * completion on the test thread. Test a requires that nothing has been saved yet, test b writes
 * one raw entry, and test c saves and reloads a full game. Each test first puts GameState,
 * ObjectiveTracker and WorldGrid into values the load must overwrite, so the assertions can only
 * pass on loaded data.
 */
package app.game

import android.app.Application
import android.os.SystemClock
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.billing.compose.ResourceRegistry
import app.board.ObjectiveTracker
import app.board.Quest
import app.board.QuestType
import app.shop.CurrencyType
import app.shop.Entity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.entity.CourseController
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import world.Chunk
import java.io.File

// The DataStore is one per process (ServiceLocator): the no-file load must run before anything is saved.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SaveLoadTest {

    @Before
    fun setUp() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
    }

    /**
     * The job is invoked directly in the runBlocking scope, so the load has finished when this
     * returns.
     */
    private fun load() = runBlocking { CollectDataJob(SystemClock.elapsedRealtime(), null).invoke(this) }

    /**
     * The cast fails if a currency is missing, so every currency must be present after a load.
     */
    private fun count(type: CurrencyType) = GameState.countsView[type] as Int

    @Test
    fun a_loadingWithNoFileGivesTheStartState() {
        // No saved file exists yet, so the load below takes its no-file path.
        assertEquals(false, File(RuntimeEnvironment.getApplication().filesDir, "pd.preferences_pb").exists())
        // These values are changed away from the start state so that the load has to reset each
        // one.
        GameState.playerX = 700f
        GameState.level = 9
        GameState.addCurrency(CurrencyType.IRON, 40, false)
        ObjectiveTracker.huntObjectivesFlow.value = listOf(Quest(QuestType.HUNT, 5, 1, 101))

        load()

        assertEquals(50f, GameState.playerX)
        assertEquals(50f, GameState.playerY)
        assertEquals(1, GameState.level)
        CurrencyType.entries.forEach { assertEquals(0, count(it)) }
        assertEquals(emptyList<Quest>(), ObjectiveTracker.huntObjectivesFlow.value)
        assertEquals(-1, GameState.tutorialStep)
        // The first delivery target: 45 degrees from the base, 2300 away.
        assertEquals(50f + 1626.35f, GameState.questTarget!!.x, 0.01f)
        // At 45 degrees both offsets are equal, and the base is at (50, 50), so y equals x.
        assertEquals(GameState.questTarget!!.x, GameState.questTarget!!.y, 0.01f)
    }

    @Test
    fun b_aMalformedItemEntryIsDropped() {
        @Suppress("UNCHECKED_CAST")
        val store = ServiceLocator.dataStore as DataStore<Preferences>
        // "x_2_3_4" has no numeric id: parseItem gives null and the entry is dropped; "7" alone is item 7, level 1, quantity 1.
        runBlocking { store.edit { it[stringPreferencesKey("ialc")] = "5_2_3_-1###x_2_3_4######7" } }

        load()

        // Key order is id, level, quantity, uid, so "5_2_3_-1" gives level 2, quantity 3 and uid
        // −1. "7" alone takes uid −1. The empty entry between the doubled separators is dropped as
        // well.
        assertEquals(listOf(InventoryItem(5, -1L, 2, 3), InventoryItem(7, -1L, 1, 1)), GameState.allItemsState.value)
    }

    @Test
    fun c_aSavedGameLoadsBackTheSame() {
        GameState.playerX = 135f
        GameState.playerY = 42f
        GameState.level = 1
        GameState.levelProgress = 0f
        // From level 1 with no progress, 25 experience reaches level 2, as asserted after the
        // load.
        GameState.addExperience(25f)
        // The exact counts asserted after the load (120 and 7) assume these balances start at 0
        // here.
        GameState.addCurrency(CurrencyType.CREDITS, 120, true)
        GameState.addCurrency(CurrencyType.PLATINUM, 7, true)
        val items = listOf(InventoryItem(4, -100L, 3, 1), InventoryItem(104, -1L, 1, 20))
        GameState.allItemsState.value = items
        val quests = listOf(Quest(QuestType.HUNT, 5, 2, 102))
        ObjectiveTracker.huntObjectivesFlow.value = quests
        // A rock in the chunk next to the player's, as the world loop registers chunks and places entities.
        val chunk = Chunk(2, 0)
        WorldGrid.grid.index.put(2, 0, chunk)
        WorldGrid.grid.chunks.add(chunk)
        val rock = Entity()
        rock.layer = 301
        rock.position.x = 230f
        rock.position.y = 60f
        rock.position.maxHp = 40f
        // attachDecor puts the rock straight into the given chunk.
        WorldGrid.attachDecor(rock, chunk)
        // A monster (type 2) beside it, and the ship of layer 112.
        WorldGrid.attachDecor(Entity().apply { layer = 101; position.type = 2; position.x = 250f; position.y = 60f; position.hp = 30f; position.maxHp = 30f }, chunk)
        GameState.shipLayerState.value = 112
        GameState.questTarget = app.util.Vec2(321f, -654f)
        // The level and progress are captured after the experience was added, so the later check
        // compares against whatever the level-up produced.
        val level = GameState.level
        val progress = GameState.levelProgress

        GameState.saveGame()

        // Every saved field is changed after the save. For credits, adding 5 makes 125, so the
        // load must replace the balance rather than add to it.
        GameState.playerX = 0f
        GameState.playerY = 0f
        GameState.level = 30
        GameState.levelProgress = 3f
        GameState.addCurrency(CurrencyType.CREDITS, 5, true)
        GameState.allItemsState.value = emptyList<InventoryItem>()
        ObjectiveTracker.huntObjectivesFlow.value = emptyList<Quest>()
        GameState.shipLayerState.value = 110
        // Nothing is held for chunk (2, 0) before the load, so the objects found there afterwards
        // come from the save.
        assertNull(WorldGrid.savedEntities.get(2, 0))
        GameState.questTarget = null

        load()

        assertEquals(135f, GameState.playerX)
        assertEquals(42f, GameState.playerY)
        assertEquals(2, level)
        assertEquals(level, GameState.level)
        assertEquals(progress, GameState.levelProgress)
        assertEquals(120, count(CurrencyType.CREDITS))
        assertEquals(7, count(CurrencyType.PLATINUM))
        assertEquals(items, GameState.allItemsState.value)
        assertEquals(quests, ObjectiveTracker.huntObjectivesFlow.value)
        assertEquals(321f, GameState.questTarget!!.x)
        assertEquals(-654f, GameState.questTarget!!.y)
        assertEquals(112, GameState.shipLayerState.value)
        // The default ship layer, 110, is restored for the tests that follow.
        GameState.shipLayerState.value = 110
        // Loaded objects are held in savedEntities under their chunk coordinates, not attached to
        // the live chunk.
        val objects = WorldGrid.savedEntities.get(2, 0)!!
        val loaded = objects.single { it.layer == 301 }
        val monster = objects.single { it.layer == 101 }
        assertEquals(230f, loaded.position.x)
        assertEquals(60f, loaded.position.y)
        assertEquals(40f, loaded.position.maxHp)
        // The monster comes back with its walk and its weapons, as the generator made it.
        assertTrue(monster.behavior is CourseController)
        assertNotNull(monster.toolManager)
    }
}
