package app.ui

import app.audio.SoundEffect
import app.sound.SoundManager
import util.AppLogger
import app.game.GameState
import app.game.InventoryItem
import app.game.itemWeight
import app.game.ItemTypeMapper
import app.game.FeatureFlags
import app.game.SingletonMatcher
import app.game.GameClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A main item is set as the main item, and any other item is added to or removed from
 * equippedItems. An item above currentLevel is ignored without saving.
 */
internal fun onClickItem(
    item: InventoryItem,
    currentLevel: Int,
    isReplace: Boolean,
) {
    if (FeatureFlags.soundEnabled.value) {
        val currentScreenPopup = app.sound.SoundRegistry.soundManager
        if (currentScreenPopup != null) {
            val player = currentScreenPopup as SoundManager
            // Played on the Default dispatcher, so the click handler does not wait for playback.
            player.scope.launch(Dispatchers.Default) {
                player.play(SoundEffect.CLICK, 1.0f)
            }
        }
    }
    val nextCurrentLevel = ItemTypeMapper.weaponIds.contains(item.itemId)

    AppLogger.log("onClickItem: $item, isMain: $nextCurrentLevel")
    if (nextCurrentLevel) {
        // With isReplace, a main item is left as it is, yet the state is still saved and the equip
        // sound plays.
        if (!isReplace) {
            // A missing weight counts as 0, so such an item is never blocked by weight.
            val i = itemWeight(item) ?: 0
            if (currentLevel < i) return
            GameState.mainWeaponState.tryEmit(item)
        }
    } else {
        if (isReplace) {
            // Removes every entry equal to item.
            GameState.equippedItems.tryEmit(GameState.equippedItems.value.filter { it != item })
        } else {
            val i2 = itemWeight(item) ?: 0
            if (currentLevel < i2) return

            // An item in a non-default slot replaces whatever already occupies that slot
            if (ItemTypeMapper.categoryOf(item) != 0 &&
                GameState.equippedItems.value.any { ItemTypeMapper.categoryOf(it) == ItemTypeMapper.categoryOf(item) }
            ) {
                AppLogger.log("replace non-default slot")
                GameState.equippedItems.tryEmit(
                    GameState
                        .equippedItems
                        .value
                        .filter { ItemTypeMapper.categoryOf(it) != ItemTypeMapper.categoryOf(item) },
                )
            }
            // Slot 0 items are only appended, so several can be equipped at once.
            GameState.equippedItems.tryEmit(GameState.equippedItems.value + item)
        }
    }
    GameState.syncEquipment()
    GameState.saveGame()
    GameClock.resume(SingletonMatcher.itemDialog)
    DialogState.selectedItem.value = null
}
