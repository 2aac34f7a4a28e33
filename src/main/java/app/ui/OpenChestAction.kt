/*
 * Opens a loot chest when clicked. It plays a click, then, if allowed, rolls three rewards from an
 * uptime-seeded Random: credits, one bonus resource and one inventory item. consumeAndGrantItems
 * strips one charge from every 0x67/0x68 inventory entry through a compare-and-set retry loop and
 * grants the rewards after the swap succeeds. The same list is then published to
 * DialogState.pendingRewards for the reward panel.
 */
package app.ui

import android.content.Context
import android.os.SystemClock
import app.audio.SoundEffect
import app.billing.compose.ResourceRegistry
import app.checks.DebugFlags
import app.game.FeatureFlags
import app.game.GameState
import app.game.InventoryItem
import app.shop.CurrencyType
import app.sound.SoundPlayJob
import app.sound.SoundRegistry
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * canOpen is fixed at construction. OpenChestButton makes a new action through remember(canOpen)
 * whenever the flag changes.
 */
class OpenChestAction(val canOpen: Boolean) : () -> Unit {

    /**
     * The click sound is played even when canOpen is false, and only if the flag is on and a
     * sound manager exists.
     */
    override fun invoke() {
        val sound = SoundEffect.CLICK
        if (FeatureFlags.soundEnabled.value) {
            val soundManager = SoundRegistry.soundManager
            if (soundManager != null) {
                // launch returns at once, so the reward roll below proceeds without waiting for
                // the sound.
                soundManager.scope.launch(
                    Dispatchers.Default,
                    CoroutineStart.DEFAULT,
                    SoundPlayJob(soundManager, sound, 1.0f, null),
                )
            }
        }
        if (canOpen) {
            val appContext: Context = ResourceRegistry.appContext
            val time = SystemClock.elapsedRealtime()
            // The rolls are seeded from uptime in milliseconds, so they depend only on when this
            // runs.
            val rng = Random(time)
            // The order of entries matters because RewardPanel shows hints for entries 0, 1 and 2.
            // Here those are the credits, the bonus and the item.
            val rewards = ArrayList<ItemProvider>()
            // Credits are always granted, 2 to 9 (nextInt(8) + 2).
            rewards.add(ResourcesItem(CurrencyType.CREDITS, rng.nextInt(8) + 2))
            // Worked case: roll 15 lands in iron rather than carbon, and roll 45 in hydrogen,
            // because earlier branches are checked first. Promethium holds the widest span, 25 of
            // the 100 rolls.
            val roll = rng.nextInt(100)
            // The first matching range wins. Rolls 0-15 give iron, 16-30 carbon, 31-45 hydrogen
            // (2-5), 46-60 platinum (2-3), 61-85 exactly one promethium, and 86-99 more credits.
            val bonus = when (roll) {
                in 0 until 16 -> ResourcesItem(CurrencyType.IRON, rng.nextInt(8) + 2)
                in 15 until 31 -> ResourcesItem(CurrencyType.CARBON, rng.nextInt(8) + 2)
                in 30 until 46 -> ResourcesItem(CurrencyType.HYDROGEN, rng.nextInt(4) + 2)
                in 45 until 61 -> ResourcesItem(CurrencyType.PLATINUM, rng.nextInt(2) + 2)
                in 60 until 86 -> ResourcesItem(CurrencyType.PROMETHIUM, rng.nextInt(1) + 1)
                else -> ResourcesItem(CurrencyType.CREDITS, rng.nextInt(8) + 2)
            }
            rewards.add(bonus)
            // Only the chosen branch runs, so nextItemId advances by exactly one for each opened
            // chest.
            val itemRoll = rng.nextInt(240)
            // Rolls 0-10 give type 0x13 (11 values). Each later range adds 10 values, and 230-239
            // give 0x22. Each item takes a fresh id from DebugFlags.nextItemId.
            val item = when (itemRoll) {
                in 0 until 11 -> InventoryItemInvoke(InventoryItem(0x13, DebugFlags.nextItemId++, 0, 12, 0))
                in 10 until 21 -> InventoryItemInvoke(InventoryItem(0x14, DebugFlags.nextItemId++, 0, 12, 0))
                in 20 until 31 -> InventoryItemInvoke(InventoryItem(0xB, DebugFlags.nextItemId++, 0, 12, 0))
                in 30 until 41 -> InventoryItemInvoke(InventoryItem(0x9, DebugFlags.nextItemId++, 0, 12, 0))
                in 40 until 51 -> InventoryItemInvoke(InventoryItem(0xA, DebugFlags.nextItemId++, 0, 12, 0))
                in 50 until 61 -> InventoryItemInvoke(InventoryItem(0xE, DebugFlags.nextItemId++, 0, 12, 0))
                in 60 until 71 -> InventoryItemInvoke(InventoryItem(0xF, DebugFlags.nextItemId++, 0, 12, 0))
                in 70 until 81 -> InventoryItemInvoke(InventoryItem(0x10, DebugFlags.nextItemId++, 0, 12, 0))
                in 80 until 91 -> InventoryItemInvoke(InventoryItem(0x11, DebugFlags.nextItemId++, 0, 12, 0))
                in 90 until 101 -> InventoryItemInvoke(InventoryItem(0x2, DebugFlags.nextItemId++, 0, 12, 0))
                in 100 until 111 -> InventoryItemInvoke(InventoryItem(0xC, DebugFlags.nextItemId++, 0, 12, 0))
                in 110 until 121 -> InventoryItemInvoke(InventoryItem(0x15, DebugFlags.nextItemId++, 0, 12, 0))
                in 120 until 131 -> InventoryItemInvoke(InventoryItem(0x16, DebugFlags.nextItemId++, 0, 12, 0))
                in 130 until 141 -> InventoryItemInvoke(InventoryItem(0x17, DebugFlags.nextItemId++, 0, 12, 0))
                in 140 until 151 -> InventoryItemInvoke(InventoryItem(0x18, DebugFlags.nextItemId++, 0, 12, 0))
                in 150 until 161 -> InventoryItemInvoke(InventoryItem(0x19, DebugFlags.nextItemId++, 0, 12, 0))
                in 160 until 171 -> InventoryItemInvoke(InventoryItem(0x1A, DebugFlags.nextItemId++, 0, 12, 0))
                in 170 until 181 -> InventoryItemInvoke(InventoryItem(0x1B, DebugFlags.nextItemId++, 0, 12, 0))
                in 180 until 191 -> InventoryItemInvoke(InventoryItem(0x1C, DebugFlags.nextItemId++, 0, 12, 0))
                in 190 until 201 -> InventoryItemInvoke(InventoryItem(0x1D, DebugFlags.nextItemId++, 0, 12, 0))
                in 200 until 211 -> InventoryItemInvoke(InventoryItem(0x1E, DebugFlags.nextItemId++, 0, 12, 0))
                in 210 until 221 -> InventoryItemInvoke(InventoryItem(0x1F, DebugFlags.nextItemId++, 0, 12, 0))
                in 220 until 231 -> InventoryItemInvoke(InventoryItem(0x20, DebugFlags.nextItemId++, 0, 12, 0))
                in 230 until 241 -> InventoryItemInvoke(InventoryItem(0x22, DebugFlags.nextItemId++, 0, 12, 0))
                else -> InventoryItemInvoke(InventoryItem(0x13, DebugFlags.nextItemId++, 0, 12, 0))
            }
            // The list always holds three entries: credits, a bonus resource and one item.
            rewards.add(item)
            val rewardItems = RewardItems(rewards)
            // Granting happens before publishing, so by the time pendingRewards is set the
            // currencies and item are already in GameState.
            consumeAndGrantItems(rewards)
            // The published rewards are the same entries that were just granted.
            DialogState.pendingRewards.value = rewardItems
        }
    }

    // Uses up one charge of item types 0x67/0x68, then grants the rolled rewards
    private fun consumeAndGrantItems(rewards: List<ItemProvider>) {
        // Each entry of type 0x67 or 0x68 loses one count. An entry at count 1 or less is removed,
        // and all other entries pass through unchanged.
        val itemsState = GameState.allItemsState
        // Each pass rebuilds from a fresh snapshot and ends only when compareAndSet installs that
        // rebuilt list.
        while (true) {
            val current = itemsState.value
            val result = ArrayList<InventoryItem>()
            for (record in current) {
                var updated: InventoryItem?
                if (record.itemId != 0x67 && record.itemId != 0x68) {
                    updated = record
                } else {
                    val quantity = record.quantity
                    // Worked case: a 0x67 entry at quantity 3 is replaced by a copy at 2, and one
                    // at quantity 1 is dropped. Every matching entry is decremented, not just the
                    // first.
                    if (quantity >= 2) {
                        updated = InventoryItem.copy(record, 0L, 0, quantity - 1, 7)
                    } else {
                        updated = null
                    }
                }
                if (updated != null) {
                    result.add(updated)
                }
            }
            // If the list changed since it was read, the whole pass repeats on the new list.
            // Rewards are granted only after a swap succeeds, so they are granted once.
            if (itemsState.compareAndSet(current, result)) {
                // Only ResourcesItem and InventoryItemInvoke entries are granted, and any other
                // ItemProvider in the list is passed over.
                for (reward in rewards) {
                    if (reward is ResourcesItem) {
                        GameState.addCurrency(reward.res, reward.quantity, true)
                    } else if (reward is InventoryItemInvoke) {
                        GameState.addItem(reward.item, true)
                    }
                }
                break
            }
        }
    }
}
