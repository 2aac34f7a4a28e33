/*
 * Maps numbered HUD and debug buttons to game actions: moving the player, granting currency,
 * experience and items, flipping FeatureFlags toggles, zooming the camera, and opening or closing
 * dialogs. A HudActions is a plain () -> Unit, so it can be passed anywhere a click callback is
 * expected. invoke forwards to invokeAction, whose when on actionId picks the branch. Because the
 * class holds nothing but the id, the companion instances and any new HudActions with the same id
 * behave identically. The dialog branches first launch a click sound in the sound manager's scope,
 * then change DialogState or GameClock.
 */
package app.ui

import app.audio.SoundEffect.CLICK
import app.board.ObjectiveTracker
import app.game.FeatureFlags
import app.game.GameClock
import app.game.GameState
import app.game.InventoryItem
import app.game.SingletonMatcher
import app.shop.CurrencyType
import app.shop.Entity
import app.checks.DebugFlags
import app.sound.SoundRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance runs one fixed branch chosen by actionId. The shared instances live in the
 * companion object, and an id with no branch does nothing when invoked.
 */
class HudActions(private val actionId: Int) : () -> Unit {
    override fun invoke() {
        invokeAction()
    }

    /**
     * Actions 0, 1 and 6 do nothing when the nullable state they read is absent. return@run
     * leaves only the run block, not the method.
     */
    @Suppress("unused") fun invokeAction(): Unit {
        // An id is matched on every call, so a branch runs again each time its button is pressed.
        when (actionId) {
            0 -> { // ACTION_0
                run {
                    val player = GameState.player ?: return@run
                    // Both values must be present. If either is null, the player is not moved.
                    val target = GameState.questTarget ?: return@run
                    // Places the player 30 units right of the screen manager's x, level with its
                    // y.
                    player.position.x = target.x + 30f
                    player.position.y = target.y
                }
            }
            1 -> { // ACTION_1
                run {
                    val player = GameState.player ?: return@run
                    // This sets a fixed position of (50, 50) in world units, regardless of where
                    // the player is.
                    player.position.x = 50f
                    player.position.y = 50f
                }
            }
            2 -> { // ACTION_2
                // Adds 100 of every currency type in enum order, for example six types give six
                // additions of 100.
                for (type in CurrencyType.entries) GameState.addCurrency(type, 100, true)
            }
            3 -> { // ACTION_3
                // Zeroes every currency in turn. The flow is reassigned once per currency, so it
                // can hold a map where only some currencies are cleared.
                for (type in CurrencyType.entries) {
                    GameState.countsView[type] = 0
                    GameState.countsState.value = GameState.countsView.toMap()
                }
            }
            4 -> { // ACTION_4
                // Each press adds 5 experience, so levelling depends on how GameState applies the
                // total.
                GameState.addExperience(5f)
            }
            5 -> { // ACTION_5
                // Two items are added in turn: id 103, then KEY_ITEM_ID, both built with the same
                // remaining values.
                GameState.addItem(InventoryItem(103, 0L, 3, 6, 0), true)
                GameState.addItem(InventoryItem(KEY_ITEM_ID, 0L, 3, 6, 0), true)
            }
            6 -> { // ACTION_6
                // With no active hunt objective nothing is advanced. Otherwise three entities on
                // the hunt's layer each advance it once.
                val active = ObjectiveTracker.currentHuntObjective()
                // The hunt's huntType becomes each entity's layer, so every one of the three calls
                // matches the current objective.
                active?.let { hunt ->
                    repeat(3) {
                        ObjectiveTracker.advanceHuntObjective(Entity().also { it.layer = hunt.huntType })
                    }
                }
            }
            7 -> { // ACTION_7
                // All items are built first, then added in order
                val items = intArrayOf(13, 28, 29, 30, 31, 32, 14, 11, 9, 15, 10, 2, 12, 34, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27)
                    .map { InventoryItem(it, DebugFlags.nextItemId++, 0, 12, 0) } +
                    listOf(
                        InventoryItem(108, 0L, 3, 6, 0),
                        InventoryItem(109, 0L, 3, 6, 0),
                        InventoryItem(110, 0L, 3, 6, 0),
                        InventoryItem(111, 0L, 3, 6, 0),
                    )
                // Items go in in list order: the 26 built from the id table first, then the four
                // fixed ones. DebugFlags.nextItemId++ was called once for each of the 26.
                for (item in items) {
                    GameState.addItem(item, true)
                }
            }
            8 -> { // ACTION_8
                // Any speed other than 1 becomes 1, and 1 becomes 2, so repeated calls alternate
                // between 1 and 2.
                FeatureFlags.speed = if (FeatureFlags.speed != 1) 1 else 2
            }
            9 -> { // ACTION_9
                // Each of these toggles inverts its flag, so two presses restore the previous
                // value.
                FeatureFlags.isVisible = !FeatureFlags.isVisible
            }
            10 -> { // ACTION_10
                FeatureFlags.noClip = !FeatureFlags.noClip
            }
            11 -> { // ACTION_11
                FeatureFlags.hitsIgnored = !FeatureFlags.hitsIgnored
            }
            12 -> { // ACTION_12
                FeatureFlags.godMode = !FeatureFlags.godMode
            }
            13 -> { // ACTION_13
                FeatureFlags.showEnemyStats = !FeatureFlags.showEnemyStats
            }
            14 -> { // ACTION_14
                // The zoom is read and written on the shared camera, so the change applies to
                // whatever draws through CameraHolder.
                val camera = CameraHolder.camera
                // Halves the scale while it is above 0.2, then wraps back to 1. From 1 the
                // sequence is 1, 0.5, 0.25, 0.125, then 1 again.
                camera.zoom = if (camera.zoom > 0.2f) camera.zoom * 0.5f else 1f
            }
            15 -> { // ACTION_15
                FeatureFlags.isEnabled = !FeatureFlags.isEnabled
            }
            16 -> { // ACTION_16
                GameState.addItem(InventoryItem(112, 0L, 2, 6, 0), true)
            }
            20 -> { // ACTION_20
                // Click sound, only when sounds are on
                if (FeatureFlags.soundEnabled.value) {
                    // The click plays only when the sound player is set. The launch returns at
                    // once, so playback never blocks this call.
                    val manager = SoundRegistry.soundManager
                    if (manager != null) {
                        // The sound plays on Dispatchers.Default inside the manager's own scope,
                        // so its lifetime follows that scope, not the caller's.
                        manager.scope.launch(Dispatchers.Default) { manager.play(CLICK, 1f) }
                    }
                }
                // The info dialog is queued at most once, however often this runs.
                DialogState.addDialogIfAbsent(DialogKind.LVL_INFO)
            }
            21 -> { // ACTION_21
                if (FeatureFlags.soundEnabled.value) {
                    val manager = SoundRegistry.soundManager
                    if (manager != null) {
                        manager.scope.launch(Dispatchers.Default) { manager.play(CLICK, 1f) }
                    }
                }
                // The clock is paused with the info panel's matcher before the panel is made
                // visible. isBlocked is cleared first so the panel is not held back.
                GameClock.pause(SingletonMatcher.infoPanel)
                DialogState.isBlocked = false
                DialogState.isInfoVisible.value = true
            }
            22 -> { // ACTION_22
                if (FeatureFlags.soundEnabled.value) {
                    val manager = SoundRegistry.soundManager
                    if (manager != null) {
                        manager.scope.launch(Dispatchers.Default) { manager.play(CLICK, 1f) }
                    }
                }
                DialogState.isObjectiveVisible.value = true
            }
            23 -> { // ACTION_23
                if (FeatureFlags.soundEnabled.value) {
                    val manager = SoundRegistry.soundManager
                    if (manager != null) {
                        manager.scope.launch(Dispatchers.Default) { manager.play(CLICK, 1f) }
                    }
                }
                // As with the info dialog, a beacon dialog already queued is not added again.
                DialogState.addDialogIfAbsent(DialogKind.BEACON)
            }
            24 -> { // ACTION_24
                // Unlike the neighbouring dialog actions, this one plays no click sound.
                DialogState.isPromoVisible.value = true
            }
            25 -> { // ACTION_25
                if (FeatureFlags.soundEnabled.value) {
                    val manager = SoundRegistry.soundManager
                    if (manager != null) {
                        manager.scope.launch(Dispatchers.Default) { manager.play(CLICK, 1f) }
                    }
                }
                // The clock resumes under the item dialog's matcher before the selection is
                // cleared. Clearing selectedItem is what hides the item card.
                GameClock.resume(SingletonMatcher.itemDialog)
                DialogState.selectedItem.value = null
            }
            27 -> { // ACTION_27
                if (FeatureFlags.soundEnabled.value) {
                    val manager = SoundRegistry.soundManager
                    if (manager != null) {
                        manager.scope.launch(Dispatchers.Default) { manager.play(CLICK, 1f) }
                    }
                }
                GameClock.resume(SingletonMatcher.trialDialog)
                // This resumes the clock for the trial dialog and hides it in the same call, so
                // the world runs again as the dialog closes.
                DialogState.isTrialVisible.value = false
            }
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val ACTION_0 = HudActions(0)

        @JvmField
        val ACTION_1 = HudActions(1)

        @JvmField
        val ACTION_2 = HudActions(2)

        @JvmField
        val ACTION_3 = HudActions(3)

        @JvmField
        val ACTION_4 = HudActions(4)

        @JvmField
        val ACTION_5 = HudActions(5)

        @JvmField
        val ACTION_6 = HudActions(6)

        @JvmField
        val ACTION_7 = HudActions(7)

        @JvmField
        val ACTION_8 = HudActions(8)

        @JvmField
        val ACTION_9 = HudActions(9)

        @JvmField
        val ACTION_10 = HudActions(10)

        @JvmField
        val ACTION_11 = HudActions(11)

        @JvmField
        val ACTION_12 = HudActions(12)

        @JvmField
        val ACTION_13 = HudActions(13)

        @JvmField
        val ACTION_14 = HudActions(14)

        @JvmField
        val ACTION_15 = HudActions(15)

        @JvmField
        val ACTION_16 = HudActions(16)

        /**
         * Ids 17, 18, 19, 26, 28 and 29 have no branch, so these instances do nothing when
         * invoked.
         */
        @JvmField
        val ACTION_17 = HudActions(17)

        @JvmField
        val ACTION_18 = HudActions(18)

        @JvmField
        val ACTION_19 = HudActions(19)

        @JvmField
        val ACTION_20 = HudActions(20)

        @JvmField
        val ACTION_21 = HudActions(21)

        @JvmField
        val ACTION_22 = HudActions(22)

        @JvmField
        val ACTION_23 = HudActions(23)

        @JvmField
        val ACTION_24 = HudActions(24)

        @JvmField
        val ACTION_25 = HudActions(25)

        @JvmField
        val ACTION_26 = HudActions(26)

        @JvmField
        val ACTION_27 = HudActions(27)

        @JvmField
        val ACTION_28 = HudActions(28)

        @JvmField
        val ACTION_29 = HudActions(29)
    }
}
