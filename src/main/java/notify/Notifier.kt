/*
 * Hands floating texts from the game loop to the UI through one unlimited channel shared by all
 * callers. The companion helpers build a FloatingText at a world point and queue it through emit
 * without ever blocking the caller.
 */
package notify

import app.shop.Entity
import app.shop.ObjData
import app.util.Vec2
import kotlinx.coroutines.channels.Channel

/**
 * Floating texts posted from the game loop. emit only queues a text on channel; collectFloatingTexts
 * (app.billing.compose) drains the channel into BubbleRegistry, where the animation loop ages
 * the texts and MapOverlays draws them.
 */
class Notifier {

    fun emit(text: FloatingText) {
        // With Channel.UNLIMITED, trySend never waits or fails for lack of room, so the game loop
        // never stalls behind a slow UI.
        channel.trySend(text)
    }

    companion object {
        @JvmField
        val instance = Notifier()

        @JvmField
        val channel = Channel<FloatingText>(Channel.UNLIMITED)

        /**
         * A text at a point. Java callers pass the mask of the arguments to default as the last
         * argument: bit 8 gives the default colour (white).
         */
        @JvmStatic
        fun show(x: Float, y: Float, text: String, color: Long = 0xFFFFFFFFL, defaults: Int = 0) {
            val floatingText = FloatingText()
            floatingText.x = x
            floatingText.y = y
            floatingText.text = text
            // The 8 bit of defaults overrides the given colour. show(x, y, "+5", 0xFF00FF00, 8)
            // still shows white, while a mask of 0 keeps the green.
            floatingText.color = if (defaults and 8 != 0) 0xFFFFFFFFL else color
            instance.emit(floatingText)
        }

        /** The damage of a hit, truncated, at the victim, dy units higher. */
        @JvmStatic
        fun showDamage(entity: Entity, damage: Float, dy: Float) {
            showDamage(entity.position, damage, dy)
        }

        @JvmStatic
        fun showDamage(pos: ObjData, damage: Float, dy: Float) {
            // toInt truncates toward zero, so 12.9 damage shows 12 and 0.7 shows 0.
            show(pos.x, pos.y + dy, damage.toInt().toString(), DAMAGE_COLOR)
        }

        @JvmStatic
        fun showDamage(pos: Vec2, damage: Float, dy: Float) {
            show(pos.x, pos.y + dy, damage.toInt().toString(), DAMAGE_COLOR)
        }

        // Light red; a chosen value (the original colour is lost).
        private const val DAMAGE_COLOR = 0xFFFF5555L
    }
}
