package app.ui

import app.audio.SoundEffect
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
 * equippedItems. An item above spareCapacity is ignored without saving.
 */
internal fun onClickItem(
    item: InventoryItem,
    spareCapacity: Int,
    isEquipped: Boolean,
) {
    if (FeatureFlags.soundEnabled.value) {
        val player = app.sound.SoundRegistry.soundManager
        if (player != null) {
            // Played on the Default dispatcher, so the click handler does not wait for playback.
            player.scope.launch(Dispatchers.Default) {
                player.play(SoundEffect.CLICK, 1.0f)
            }
        }
    }
    val isMain = ItemTypeMapper.weaponIds.contains(item.itemId)

    AppLogger.log("onClickItem: $item, isMain: $isMain")
    if (isMain) {
        // With isEquipped, a main item is left as it is, yet the state is still saved and the equip
        // sound plays.
        if (!isEquipped) {
            // A missing weight counts as 0, so such an item is never blocked by weight.
            val weight = itemWeight(item) ?: 0
            if (spareCapacity < weight) return
            GameState.mainWeaponState.tryEmit(item)
        }
    } else {
        if (isEquipped) {
            // Removes every entry equal to item.
            GameState.equippedItems.tryEmit(GameState.equippedItems.value.filter { it != item })
        } else {
            val weight = itemWeight(item) ?: 0
            if (spareCapacity < weight) return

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
