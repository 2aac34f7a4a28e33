/*
 * Drives combat, tool and pickup behaviour through the real frame loop under Robolectric. Each
 * test places entities into one chunk at (0, 0) that is registered in WorldGrid. It then advances
 * the shared GameClock in 16 ms frames: each frame runs BoardUpdater.runFrame and then drains the
 * tasks posted through launchUpdate. WorldGrid, GameClock and GameState are process-wide
 * singletons, so @Before rebuilds the grid and the clock, and tests that set GameState.player
 * clear it at the end. Results that arrive asynchronously, such as drops, bubbles and equipment,
 * are polled with await for up to 3 s of wall time.
 */
package app.combat

import app.billing.compose.ResourceRegistry
import app.game.GameClock
import app.game.WorldGrid
import app.shop.Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.board.BoardUpdater
import app.board.CombatEffects
import app.board.WorldObjects
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import runtime.AppLifecycle
import runtime.FloatingTextCollectJob
import animation.FloatingTextFilter
import app.ui.BubbleRegistry
import kotlinx.coroutines.sync.withLock
import app.game.GameState
import app.game.InventoryItem
import app.shop.CurrencyType
import app.board.ActionTask
import app.entity.WormholeBehavior
import app.reload.Reloader
import weapons.BiteWeapon
import weapons.Grenade1Tool
import weapons.MagnetTool
import weapons.RocketsTool
import weapons.SlowWebTool
import weapons.SpeedBoosterTool
import weapons.SpikesTool
import weapons.MiningTool
import weapons.FarmTool
import weapons.MendingDrone
import weapons.ToolManager
import app.board.MapGenerator
import app.dispatch.ActionDispatcher
import app.game.PriceTable
import app.ui.BuildItem
import app.board.GameSnapshot
import app.board.ToolUpdater
import app.game.spawn.AsteroidEntity
import app.sprite.SpriteKind
import app.ui.MapOverlays
import app.view.Viewport
import world.Chunk

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CombatTest {
    /**
     * The only chunk in the grid during a test; awaitInChunk searches its entity list for objects
     * spawned by the code under test.
     */
    private lateinit var chunk: Chunk

    @Before
    fun world() {
        // Code under test reaches Android resources through ResourceRegistry, so it must point at
        // the Robolectric application before anything is built.
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        // Both the chunk list and the coordinate index are emptied and then refilled with a fresh
        // chunk, so entities left by an earlier test in the same process cannot take part in this
        // one.
        WorldGrid.grid.chunks.clear()
        WorldGrid.grid.index.remove(0, 0)
        chunk = Chunk(0, 0)
        WorldGrid.grid.index.put(0, 0, chunk)
        WorldGrid.grid.chunks.add(chunk)
        // Groups activated by an earlier test would otherwise still be updated by runFrame.
        WorldGrid.activeGroups.clear()
        // Timers fire on their first update (their last run is at 0).
        GameClock.nowMs = 100_000L
        // Kept in step with nowMs (100 000 ms = 100 s), so timers read from either clock start
        // from the same point.
        GameClock.gameTime = 100f
    }

    /**
     * hp and maxHp start equal, so every body is at full health and a drop below the given hp
     * shows a hit. relocateDecor places the entity into the grid by its position. Tests use type 1
     * for the player side and type 2 for monsters.
     */
    private fun body(x: Float, y: Float, type: Int, hp: Float = 100f, layer: Int = 101) = Entity().apply {
        position.x = x; position.y = y; position.type = type
        position.hp = hp; position.maxHp = hp
        this.layer = layer
        WorldGrid.relocateDecor(this)
    }

    /** Runs n frames of 16 ms as the world's loops do: their clocks, then BoardUpdater.runFrame and the queued tasks. */
    private fun frames(n: Int) = repeat(n) {
        // Both clocks and both deltas advance together. For example, frames(70) adds 1120 ms,
        // which is just past the bite's 1 s reload.
        GameClock.nowMs += 16
        GameClock.stepDelta = 0.016f
        GameClock.delta = 0.016f
        GameClock.gameTime += 0.016f
        // runFrame is a suspend function, so each frame blocks the test thread until it finishes.
        runBlocking { BoardUpdater.runFrame() }
        runTasks()
    }

    /** Runs the tasks posted with BoardUpdater.launchUpdate, as the frame loop (GameCycleInit) does after each frame. */
    private fun runTasks() = runBlocking { BoardUpdater.taskLock.withLock { BoardUpdater.pendingTasks.toList().also { BoardUpdater.pendingTasks.clear() } } }
        .forEach { it() }

    @Test
    fun thePlayersStartingGunShootsTheEnemyAndTheDamageNumberReachesTheScreen() {
        // The floating-text collector as AndroidApp launches it (it runs on for the process, as there).
        AppLifecycle.scope.launch(block = FloatingTextCollectJob(FloatingTextFilter(4, 40f), null))
        // The ToolManager starts empty; the gun arrives only through the equipment sync below.
        val player = body(50f, 50f, 1).apply { isPlayer = true; isCurrentPlayer = true; toolManager = ToolManager() }
        GameState.player = player
        // The equipment (the starting gun) becomes the player's tools on a frame after the sync.
        GameState.syncEquipment()
        val enemy = body(70f, 50f, 2)
        // Each poll runs one frame, so this returns as soon as the enemy, 20 units east, has lost
        // any hp. It gives up after 3 s.
        assertNotNull(await { frames(1); enemy.takeIf { it.position.hp < 100f } })
        // The bubble shows the whole part of the hp lost. For example, a drop from 100 to 88.5
        // gives the text "11".
        val damage = (100f - enemy.position.hp).toInt().toString()
        // Bubbles reach BubbleRegistry through the collector launched above, on another coroutine,
        // so they are polled rather than checked once.
        assertNotNull(await { BubbleRegistry.bubbles.toList().firstOrNull { it.text == damage } })
        // GameState is shared, so the player is cleared for the tests that follow.
        GameState.player = null
    }

    /** Waits (up to 3 s) until [found] gives a value, running the tasks posted with BoardUpdater.launchUpdate. */
    private fun <T> await(found: () -> T?): T? {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            runTasks()
            found()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * The entity list is copied while holding the chunk's monitor, so the search never iterates a
     * list that code locking the chunk is changing.
     */
    private fun awaitInChunk(test: (Entity) -> Boolean): Entity? = await { synchronized(chunk) { chunk.entities.toList() }.firstOrNull(test) }

    @Test
    fun meleeBiteHitsTheTargetInReach() {
        val monster = body(50f, 50f, 2)
        val bite = BiteWeapon(monster, 6f)
        monster.toolManager = ToolManager().also { it.setMainTool(bite) }
        // The target stands 8 units from the monster; 6 is the bite's damage, as the assertion
        // below shows.
        val target = body(58f, 50f, 1)
        // The bite's reloader is ready after 1 s.
        frames(70)
        assertEquals(target, bite.target)
        assertEquals(100f - 6f, target.position.hp, 0.001f)
    }

    @Test
    fun aMonsterWalksUpToThePlayerInItsRangeAndStopsAtItsDistance() {
        val player = body(50f, 50f, 1)
        // A monster as the generator and the ambush make it (its walk is a CourseController), 30 units east.
        val monster = MapGenerator.createScaledTile(80f, 50f, 0, 0f, 0.25f, 116, 0).also { WorldGrid.refreshObject(it) }
        // At 10 units a second, 60 frames (0.96 s) cover about 9.6 units, so passing x = 78 allows
        // for a slow start.
        frames(60)
        assertTrue(monster.position.x < 78f)
        // It walks 10 units a second and stops 7 to 9 units away.
        frames(150)
        // By now 210 frames (3.36 s) have passed. Closing from 30 units to 7–9 units takes 2.1–2.3
        // s, so the monster has already stopped.
        val stop = monster.position.x
        frames(30)
        // An exact match after 30 more frames shows that it holds still at its distance rather
        // than jittering.
        assertEquals(stop, monster.position.x, 0f)
        assertTrue(stop - player.position.x in 7f..9f)
    }

    @Test
    fun aKillByThePlayerDropsLootAndAnExperienceOrbThatLevelsUp() {
        val player = body(50f, 50f, 1).apply { isPlayer = true; isCurrentPlayer = true }
        // Drops such as the experience orb are compared against GameState's player position, which
        // is set here to match the player entity.
        GameState.playerX = 50f; GameState.playerY = 50f
        val monster = body(60f, 50f, 2, hp = 5f, layer = 101)
        // Level and progress are folded into one number, with each level worth 1000. A level-up
        // that restarts progress therefore still compares as a gain.
        val expBefore = GameState.levelProgress + GameState.level * 1000f

        // The 5 damage equals the monster's 5 hp, so this single call kills it.
        CombatEffects.applyHitEffects(player, monster, 5f, 56)

        assertTrue(monster.finished)
        // The monster is marked finished at once, but its loot appears in the chunk later, hence
        // the polling.
        val loot = awaitInChunk { it.pickable && it.layer in 354..366 }
        assertNotNull(loot)
        val orb = awaitInChunk { it.layer == 403 }
        assertNotNull(orb)
        // 120 frames (about 1.9 s) give the orb time to reach the player and be collected.
        frames(120)
        assertTrue(orb!!.finished)
        assertTrue(GameState.levelProgress + GameState.level * 1000f > expBefore)
    }

    /** A player as the game makes it: its equipment becomes its tools on a frame after the sync. */
    private fun equippedPlayer() = body(50f, 50f, 1).apply { isPlayer = true; isCurrentPlayer = true; toolManager = ToolManager() }.also { player ->
        GameState.player = player
        GameState.syncEquipment()
        // secondaryTool is set only once the synced equipment has become tools, so its presence
        // marks the sync as done.
        assertNotNull(await { frames(1); player.toolManager!!.secondaryTool })
    }

    /**
     * Currencies missing from countsView count as 0.
     */
    private fun resources() = CurrencyType.entries.sumOf { (GameState.countsView[it] as Int?) ?: 0 }

    @Test
    fun thePickaxeMinesAGeneratedRockAndAddsItsResource() {
        val player = equippedPlayer()
        // A rock as the generator makes it (about every other chunk has one), moved beside the player.
        val rock = generateSequence(1) { it + 1 }.flatMap { MapGenerator.generateLevel(it, 9).entities!!.asSequence() }
            .map { it as Entity }.first { it.layer in 301..306 }
        rock.position.x = 58f; rock.position.y = 50f
        // The rock is registered again at its new position, 8 units east of the player.
        WorldGrid.relocateDecor(rock)
        val before = resources()
        // One drill every fourth 250 ms scan.
        frames(80)
        val pick = player.toolManager!!.secondaryTool as MiningTool
        // 80 frames are 1.28 s, or about five 250 ms scans, so exactly one drill adds its amount
        // once.
        assertEquals(before + pick.amount, resources())
        // Generated rocks start with 60 hp, so one drill leaves 60 minus the pick's damage.
        assertEquals(60f - pick.damage, rock.position.hp, 0.001f)
        GameState.player = null
    }

    @Test
    fun thePlayerPicksUpTheOresAndThePowerUpHeFliesOver() {
        // Starting at 50 of 100 hp leaves room for the power-up's heal to show.
        val player = equippedPlayer().apply { position.hp = 50f }
        // The special chunk's two hydrogen ores (353) and heal power-up (402), moved to (50, 50), (60, 50) and (50, 40).
        val loot = MapGenerator.generateLevel(-1, 3).entities!!.map { it as Entity }.filter { it.pickable }
        loot.forEach { it.position.x += 110f; it.position.y -= 300f; WorldGrid.relocateDecor(it) }
        val hydrogen = GameState.countsView[CurrencyType.HYDROGEN] as Int
        frames(10)
        // The picking tool reaches 5 units: only the ore under the ship is taken.
        assertEquals(listOf(true, false, false), loot.map { it.finished })
        assertEquals(hydrogen + 1, GameState.countsView[CurrencyType.HYDROGEN])
        // Each move is followed by frames so that the pickup check runs at the new spot.
        player.position.x = 60f; frames(10)
        player.position.x = 50f; player.position.y = 40f; frames(10)
        assertTrue(loot.all { it.finished })
        assertEquals(hydrogen + 2, GameState.countsView[CurrencyType.HYDROGEN])
        // The power-up heals 40% of maxHp: 50 + 0.4 × 100 = 90.
        assertEquals(50f + 0.4f * 100f, player.position.hp, 0.001f)
        GameState.player = null
    }

    @Test
    fun aFarmBuiltFromTheBarGrowsAndIsHarvested() {
        // The player at the edge of the base chunk, facing +x: the build cursor is the cell (20, 0).
        GameState.player = body(0f, 0f, 1).apply { layer = 110; isPlayer = true }
        GameState.playerX = 0f; GameState.playerY = 0f; GameState.playerRotation = 0f
        GameState.addItem(InventoryItem(105, 0L, 1, 1), true)
        GameState.addItem(InventoryItem(100, 0L, 1, 1), true)
        // The dispatcher is run at once; the entity it builds is expected in the test chunk with
        // layer 321.
        ActionDispatcher(14, BuildItem.BTN_GARDEN_STAGE_1_READY, PriceTable.prices[321])()
        val crop = chunk.entities.single { it.layer == 321 }
        val farm = crop.toolManager!!.tools.single() as FarmTool
        // The player is moved onto the crop so that the harvest is within reach.
        GameState.playerX = crop.position.x; GameState.playerY = crop.position.y
        // Counts item 301 across all inventory stacks by quantity.
        fun turnips() = (GameState.allItemsState.value as List<*>).filterIsInstance<InventoryItem>().filter { it.itemId == 301 }.sumOf { it.quantity }
        val before = turnips()
        // Frames alone do not grow the crop: growth follows GameClock.nowWallMs, which only the
        // test moves forward. Each half of growTime is followed by frames so that the farm sees
        // it.
        frames(15)
        GameClock.nowWallMs += farm.growTime / 2
        frames(15)
        // Extra slot 6 holds the growth fraction, which is 0.5 after half of growTime.
        assertEquals(0.5f, crop.getExtra(6) as Float, 0.01f)
        assertEquals(before, turnips())
        GameClock.nowWallMs += farm.growTime / 2
        frames(30)
        assertEquals(before + 1, turnips())
        // Harvest restarts growth.
        assertEquals(0f, crop.getExtra(6) as Float, 0.01f)
        GameState.player = null
        // The shared player position goes back to (50, 50), where the other tests expect it.
        GameState.playerX = 50f; GameState.playerY = 50f
    }

    @Test
    fun mendingDroneHealsItsBearerByItsPercent() {
        val ship = body(50f, 50f, 1, hp = 200f).apply { position.hp = 100f }
        val drone = MendingDrone(ship)
        ship.toolManager = ToolManager().also { it.addTool(drone) }
        frames(1)
        // Healing is drone.percent of maxHp (200), added in one frame. For example, 5% would take
        // hp from 100 to 110.
        assertEquals(100f + drone.percent / 100f * 200f, ship.position.hp, 0.001f)
    }

    @Test
    fun theHealStationHealsAHurtShipInItsRangeOnly() {
        // The station is an entity whose onUpdate effect runs on each frame.
        body(60f, 70f, 0, hp = 1f, layer = 307).apply { onUpdate = WorldObjects.createEffect(this) }
        val near = body(60f, 60f, 1, hp = 200f).apply { position.hp = 100f }
        val far = body(60f, 90f, 1, hp = 200f).apply { position.hp = 100f }
        frames(1)
        // The ship 10 units away gains 4 hp in one frame, while the ship 20 units away is out of
        // range and keeps its hp.
        assertEquals(104f, near.position.hp, 0.001f)
        assertEquals(100f, far.position.hp, 0.001f)
    }

    @Test
    fun grenadeArcHitsTheTarget() {
        val monster = body(50f, 50f, 2)
        val grenade = Grenade1Tool(monster, 12f)
        monster.toolManager = ToolManager().also { it.setMainTool(grenade) }
        val target = body(62f, 50f, 1)
        // The T1 grenade reloads in 2.5 s, then arcs onto the target.
        frames(250)
        assertEquals(100f - 12f, target.position.hp, 0.001f)
    }

    @Test
    fun homingRocketFindsTheTarget() {
        val monster = body(50f, 50f, 2)
        val rockets = RocketsTool(monster, 10f, Reloader(1f), 200L)
        monster.toolManager = ToolManager().also { it.setMainTool(rockets) }
        val target = body(50f, 70f, 1)
        // Ready after 1 s; the rocket flies 40 units a second and homes in.
        frames(110)
        assertEquals(100f - 10f, target.position.hp, 0.001f)
    }

    @Test
    fun webSlowsAndSpikesHitWhatStandsOnThem() {
        val web = body(50f, 50f, 1, layer = 318)
        web.toolManager = ToolManager().also { it.addTool(SlowWebTool(web)) }
        val spikes = body(80f, 50f, 1, layer = 319)
        spikes.toolManager = ToolManager().also { it.addTool(SpikesTool(spikes)) }
        // The slowed monster needs a WormholeBehavior, because the web acts on behavior.mult.
        val slowed = body(50f, 50f, 2).apply { behavior = WormholeBehavior(this) }
        val pricked = body(82f, 50f, 2, hp = 60f)
        frames(1)
        // One frame is enough for both effects: the web sets a 0.4 speed multiplier and the spikes
        // take 6 hp once.
        assertEquals(0.4f, slowed.behavior.mult.getMult(), 0.001f)
        assertEquals(60f - 6f, pricked.position.hp, 0.001f)
    }

    @Test
    fun magnetPullsALootDropToThePlayer() {
        // The magnet pulls toward GameState's player position, not toward a player entity.
        GameState.playerX = 50f; GameState.playerY = 50f
        val drop = body(70f, 50f, 1, hp = 1f, layer = 354).apply { pickable = true }
        drop.toolManager = ToolManager().also { it.addTool(MagnetTool(drop)) }
        frames(60)
        // The drop moves at least 2 units west in 60 frames, straight along x, since it and the
        // target share y = 50.
        assertTrue(drop.position.x < 68f)
        assertEquals(50f, drop.position.y, 0.001f)
    }

    @Test
    fun speedBoosterRaisesTheShipsSpeed() {
        val ship = body(50f, 50f, 1).apply { behavior = WormholeBehavior(this) }
        val movement = ship.behavior as WormholeBehavior
        // ActionTask with 3 recomputes the ship's speed from its tools. Run before any tools are
        // added, it gives the base value.
        ActionTask(ship, 3)()
        val base = movement.speedValue
        ship.toolManager = ToolManager().also { it.addTool(SpeedBoosterTool(0.5f)) }
        ActionTask(ship, 3)()
        assertEquals(base + 0.5f, movement.speedValue, 0.001f)
    }

    @Test
    fun oreRadarEquippedQueuesTheOffscreenAsteroidsMarker() {
        val player = body(50f, 50f, 1).apply { toolManager = ToolManager() }
        // The asteroid stands 450 units east of the camera's x, well beyond its 200-unit width.
        val asteroid = AsteroidEntity(body(500f, 50f, 0, layer = 309), SpriteKind.entries.first(), 2f)
        val camera = Viewport().apply { x = 50f; y = 50f; width = 200f; height = 100f; scale = 2f }
        // GameSnapshot receives two id-0 items for its single slots and the given ids as carried
        // items. UPDATE_TOOLS is called directly instead of through a frame.
        fun equip(vararg ids: Int) =
            ToolUpdater.UPDATE_TOOLS(GameSnapshot(player, InventoryItem(0, 0L, 0, 1), InventoryItem(0, 0L, 0, 1), ids.map { InventoryItem(it, 0L, 1, 1) }))
        MapOverlays.iconItems.clear()
        equip(5)
        asteroid.draw(androidx.compose.ui.graphics.drawscope.CanvasDrawScope(), camera)
        // With item 5 equipped, drawing queues exactly the asteroid's own marker.
        assertEquals(listOf(asteroid.marker), MapOverlays.iconItems.toList())
        MapOverlays.iconItems.clear()
        equip()
        asteroid.draw(androidx.compose.ui.graphics.drawscope.CanvasDrawScope(), camera)
        // After an empty equip, the same draw queues nothing.
        assertTrue(MapOverlays.iconItems.isEmpty())
    }
}
