/*
 * Runs one of several fixed behaviours, picked by the id given at construction, whenever the
 * lambda is invoked. Ids 5 and 6 test whether an entity's box overlaps the shared camera, and
 * MapOverlays uses them for attached items and objects. Id 19 checks for layer-509 objects near
 * the player, id 20 handles an inventory item tap, id 21 pauses the game clock while an effect is
 * active, and id 4 fills the store list. Every other id passes a number through select, which only
 * changes it for id 12.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import app.game.GameClock
import app.game.SingletonMatcher
import app.game.GameState
import app.game.InventoryItem
import app.game.KeyMatcher
import app.game.FeatureFlags
import app.game.TypeBuckets
import app.shop.Entity
import app.sound.SoundRegistry
import app.audio.SoundEffect
import kotlin.jvm.internal.Lambda

/**
 * [id] ごとに処理を切り替える1引数ラムダ。
 */
class StateLambda(val id: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Each branch casts arg to the type its id expects, so an argument of another type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            5 -> {
                val entity = arg as Entity
                // The box's half side is the entity's speed: speed 3 at (10, 20) tests the box
                // from (7, 17) to (13, 23).
                val halfSide = entity.speed
                val center = entity.framePosition
                val centerX = center.x
                val centerY = center.y
                return CameraHolder.camera.overlaps(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide)
            }
            6 -> {
                val entity = arg as Entity
                // The box is a fixed 80 units wide: a center at (100, 0) tests x 60..140 and y
                // -40..40.
                val halfSide = 40.0f
                val center = entity.framePosition
                val centerX = center.x
                val centerY = center.y
                return CameraHolder.camera.overlaps(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide)
            }
            // The numeric ids return the argument as an Int through select, unchanged unless the
            // id is 12.
            7 -> return select((arg as Number).toInt())
            8 -> return select((arg as Number).toInt())
            9 -> return select((arg as Number).toInt())
            10 -> return select((arg as Number).toInt())
            11 -> return select((arg as Number).toInt())
            12 -> return select((arg as Number).toInt())
            13 -> return select((arg as Number).toInt())
            14 -> return select((arg as Number).toInt())
            15 -> return select((arg as Number).toInt())
            16 -> return select((arg as Number).toInt())
            17 -> return select((arg as Number).toInt())
            18 -> return select((arg as Number).toInt())
            19 -> {
                // The comparisons are strict, so an object 49.99 units from the player on each
                // axis counts and one at 50 does not.
                val gap = 49.999992f
                return (arg as TypeBuckets).attachedDecors.any { obj ->
                    if (obj.layer != 509) {
                        return@any false
                    }
                    val px = obj.position.x
                    val py = obj.position.y
                    (px - GameState.playerX > -gap && px - GameState.playerX < gap) && (py - GameState.playerY > -gap && py - GameState.playerY < gap)
                }
            }
            20 -> {
                val item = arg as InventoryItem
                // While selection is disabled, a tap does nothing but still returns Unit.
                if (DialogState.selectionEnabled.value) {
                    if (FeatureFlags.soundEnabled.value) {
                        SoundRegistry.soundManager?.play(SoundEffect.DEFAULT, 1.0f)
                    }
                    // The clock is paused under the shared itemDialog key before the tapped item
                    // is published.
                    GameClock.pause(SingletonMatcher.itemDialog)
                    DialogState.selectedItem.value = item
                }
                return kotlin.Unit
            }
            21 -> {
                val scope = arg as DisposableEffectScope
                // Each effect gets a new key object, so its pause and the resume in onDispose use
                // the same key and never another effect's.
                val lock = KeyMatcher(Any())
                GameClock.pause(lock)
                return scope.onDispose { GameClock.resume(lock) }
            }
            22 -> return select((arg as Number).toInt())
            23 -> return select((arg as Number).toInt())
            24 -> return select((arg as Number).toInt())
            25 -> return select((arg as Number).toInt())
            // Id 0 ignores its argument and returns null.
            0 -> return null
            1 -> return select((arg as Number).toInt())
            2 -> return select((arg as Number).toInt())
            3 -> return select((arg as Number).toInt())
            4 -> {
                val list = arg as LazyListScope
                // The order of these calls sets the store list's order from top to bottom.
                list.item(content = StoreListItems.topSpacerItem)
                list.item(content = StoreListItems.storeBannerItem)
                list.item(content = StoreListItems.largePackItem)
                list.item(content = StoreListItems.singleKeyItem)
                list.item(content = StoreListItems.keysPackItem)
                list.item(content = StoreListItems.starterPackItem)
                list.item(content = StoreListItems.mediumPackItem)
                list.item(content = StoreListItems.goldPackItem)
                list.item(content = StoreListItems.bottomSpacerItem)
                return kotlin.Unit
            }
            else -> return select((arg as Number).toInt())
        }
    }

    fun select(i: Int): Int {
        return when (id) {
            // While DialogState.isBlocked, id 12 turns any index into 0 (5 gives 0); every other
            // case returns i unchanged.
            12 -> if (DialogState.isBlocked) 0 else i
            else -> i
        }
    }

}
