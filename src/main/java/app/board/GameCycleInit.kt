package app.board

import android.os.SystemClock
import app.entity.WormholeBehavior
import app.factory.Factory
import app.game.GameState
import app.game.ScaledValues
import app.game.GameClock
import app.game.WorldGrid
import app.shop.Entity
import app.shop.Shape
import util.AppLogger
import core.Platform
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import weapons.ToolManager
import app.game.ActiveGroup

/**
 * Shared game cycle initialization logic for
 * creating the player entity and running
 * the frame loop.
 */
internal suspend fun GameCycleInit(
    scope: CoroutineScope
) {
    // Ensure the game cycle is only started once
    BoardUpdater
        .initLock
        .withLock {
            // Checking and setting the flag under initLock means only the first caller builds a
            // player; later callers return at once.
            if (!BoardUpdater.running) {
                BoardUpdater.running =
                    true
            } else {
                return
            }
        }
    AppLogger.log(
        "GameCycle init internal"
    )
    // Create player entity
    val playerEntity =
        Entity()
    // The gold state value is truncated to an Int to pick the layer.
    playerEntity.layer =
        (GameState.shipLayerState
            .value as Number).toInt()
    playerEntity.position
        .x = GameState
        .playerX
    playerEntity.position
        .y = GameState
        .playerY
    // Apply carried entity size
    playerEntity.position
        .angle = GameState
        .playerRotation
    // Carry over health from previous game
    val savedHealth =
        GameState
            .playerHealth
    // Health comes from playerHealth if set, else from the scaled layer value, else 1.
    val initialHealth =
        savedHealth
            ?: (ScaledValues
                .scaledValue(
                    playerEntity.layer
                )?.toFloat()
                ?: 1f)
    playerEntity.position
        .hp = initialHealth
    // Without a scaled value, max falls back to the current health, so the clamp below cannot
    // fire.
    val playerMaxValue =
        ScaledValues
            .scaledValue(
                playerEntity.layer
            )?.toFloat()
            ?: playerEntity
                .position.hp
    playerEntity.position
        .maxHp =
        playerMaxValue
    // Clamp health to max layer value
    if (playerEntity.position
            .hp > playerMaxValue
    ) {
        // Logged before clamping so the out-of-range value is recorded.
        AppLogger.error(
            "HP: ${playerEntity.position.hp}" +
                " / ${playerEntity.position.maxHp}",
            null
        )
        playerEntity.position
            .hp = playerEntity
            .position.maxHp
    }
    // Mark as player type (id=1)
    playerEntity.position
        .type = 1
    playerEntity
        .isPlayer = true
    playerEntity
        .isCurrentPlayer = true
    val respawnTimer =
        Ref.FloatRef()
    // Boxed in a Ref so the update task holds a shared mutable value, starting at 2.
    respawnTimer.element = 2f
    val defeatedFlag =
        Ref.BooleanRef()
    playerEntity
        .onUpdate =
        PlayerUpdateTask(
            playerEntity,
            defeatedFlag,
            respawnTimer,
            TimedPoint()
        )
    playerEntity
        .behavior =
        WormholeBehavior(
            playerEntity
        )
    val toolManager =
        ToolManager()
    toolManager
        .onToolsUpdated =
        ActionTask(
            playerEntity,
            3
        )
    playerEntity
        .toolManager =
        toolManager
    // Circular clickable area
    playerEntity.shape =
        Shape(
            Factory
                .corners(
                    8.75f
                ),
            1
        )
    WorldGrid
        .activeGroups
        .add(
            ActiveGroup(
                playerEntity
                    .position
            )
        )
    // Track active quest entity
    GameState
        .player =
        playerEntity
    // Runs after player is set so the sync sees the new player.
    GameState
        .syncEquipment()
    // Defer adding to grid
    WorldGrid
        .deferred
        .add(
            playerEntity
        )

    // Runs until the scope is cancelled
    while (
        scope.isActive
    ) {
        // Record frame time
        GameClock
            .nowWallMs =
            System.currentTimeMillis()
        val now =
            SystemClock
                .elapsedRealtime()
        GameClock
            .nowMs =
            now
        // Calculate frame delta
        val lastFlush =
            BoardUpdater
                .lastFlushTime
        // On the first frame lastFlush is 0; subtracting it would give the whole uptime, so the
        // frame delay is used instead.
        val deltaTime =
            if (
                lastFlush <=
                0L
            ) {
                BoardUpdater
                    .frameDelayMs
                    .toFloat()
            } else {
                (now - lastFlush).toFloat()
            }
        BoardUpdater
            .lastFlushTime =
            now
        // 1 / (1000 / dt) equals dt / 1000, converting ms to seconds: 16 ms gives 0.016. A zero dt
        // gives 0.
        GameClock
            .delta =
            Math.min(
                1f /
                    (1000f /
                        deltaTime),
                BoardUpdater
                    .maxFrameTime
            )
        // The same dt under the name the stepped entities read (GameLoop, which wrote it, is not started).
        GameClock.stepDelta = GameClock.delta
        GameClock
            .gameTime +=
            GameClock
                .delta
        // Queued tasks run after runFrame inside frameLock, so they never interleave with a frame.
        BoardUpdater
            .frameLock
            .withLock {
                BoardUpdater
                    .runFrame()
                // Run tasks queued for the game thread
                BoardUpdater
                    .taskLock
                    .withLock {
                        // Tasks run while taskLock is held, and kotlinx Mutex is not reentrant, so
                        // a task must not lock taskLock itself.
                        val tasks =
                            BoardUpdater
                                .pendingTasks
                        if (
                            tasks
                                .isNotEmpty()
                        ) {
                            val size =
                                tasks.size
                            for (
                                i in
                                0 until
                                size
                            ) {
                                BoardUpdater
                                    .pendingTasks[
                                        i
                                    ]
                                    .invoke()
                            }
                            BoardUpdater
                                .pendingTasks
                                .clear()
                        }
                    }
            }
        // Ordinal 0 sleeps out the frame and ordinal 1 waits on frameRequests; any other ordinal
        // loops without waiting.
        when (
            BoardUpdater
                .mode
                .ordinal
        ) {
            0 -> {
                // Wait out the rest of the frame
                val elapsed =
                    SystemClock
                        .elapsedRealtime() -
                        now
                // Negative when the frame overran; delay returns at once for values of zero or
                // less.
                var remaining =
                    BoardUpdater
                        .frameDelayMs
                        .toLong() -
                        elapsed
                // Desktop waits only half of it
                if (
                    BoardUpdater
                        .platform ==
                    Platform.DESKTOP
                ) {
                    // Example: frameDelayMs 16 with 6 ms elapsed leaves 10, and desktop waits 5.
                    remaining /= 2
                }
                delay(
                    remaining
                )
            }
            1 ->
                BoardUpdater
                    .frameRequests
                    .receive()
        }
    }
}
