/*
 * Turns a map Entity into a spawned or drawable game object, and the recipe is chosen by the fixed
 * index each instance holds. invoke is the single entry point. It casts its argument to Entity and
 * switches on index, building a few results inline and passing the rest to createMonster, which
 * returns a ShipSprite, or createItem, which returns a PendingDrawable. The companion keeps one
 * shared instance for each index 0..29, so callers pass those function objects around instead of
 * building factories. Each helper's else branch catches any index it has no case for.
 */
package app.game.spawn

import androidx.compose.ui.graphics.Color
import app.board.ActionTask
import app.entity.BobbingIcon
import app.game.ColorPalette
import app.shop.Entity
import app.sprite.SpriteKind
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

/**
 * Builds the object selected by [index] from the map object passed to [invoke].
 */
class EntityFactory2(val index: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Only indices 7 and 18 have their own case here. Every other index, including 29 and anything
     * invoke sends through its else branch, yields MONSTER_4 with a bobbing icon. Index 7 passes
     * no bob argument, so its ShipSprite gets that parameter's default.
     */
    fun createMonster(obj: Entity): ShipSprite =
        when (index) {
            7 ->
                ShipSprite(obj, kind = SpriteKind.MONSTER_2)
            // This case and the else branch differ only in sprite kind and in the first
            // BobbingIcon argument (-4.6875 against -4.0625). The remaining BobbingIcon arguments
            // are identical.
            18 ->
                ShipSprite(
                    obj,
                    kind = SpriteKind.MONSTER_3,
                    bob = BobbingIcon(obj, -4.6875f, -1.375f, 1.5625f, 2)
                )
            else ->
                ShipSprite(
                    obj,
                    kind = SpriteKind.MONSTER_4,
                    bob = BobbingIcon(obj, -4.0625f, -1.375f, 1.5625f, 2)
                )
        }

    /**
     * Each case maps an item index to a sprite kind and a size (the third argument), with optional
     * fourth and fifth arguments. Index 28 comes here from invoke but has no case, so it falls to
     * else and gets BULLET_PLASMA. invoke never routes indices 0, 4, 7, 14 or 18 here.
     */
    fun createItem(obj: Entity): PendingDrawable =
        when (index) {
            // Only the two pickables carry an onTouch task. Each ActionTask gets the same obj plus
            // its own distinct code, 16 or 17.
            1 -> PendingDrawable(obj.drawPosition, SpriteKind.PICKABLE_SPEED_1, 6.25f, onTouch = ActionTask(obj, 16))
            2 -> PendingDrawable(obj.drawPosition, SpriteKind.PICKABLE_HP_1, 6.25f, onTouch = ActionTask(obj, 17))
            3 -> PendingDrawable(obj.drawPosition, SpriteKind.PICKABLE_INVENTORY_ITEM, 5.0f)
            5 -> PendingDrawable(obj.drawPosition, SpriteKind.G_DECOR_1, 5.0f)
            6 -> PendingDrawable(obj.drawPosition, SpriteKind.G_DECOR_2, 5.0f, 0.4f)
            // Indices 8 and 9 share G_DECOR_3, the same size and the same 0.75 argument. Only 8
            // passes an explicit colour; 9 uses the default.
            8 -> PendingDrawable(obj.drawPosition, SpriteKind.G_DECOR_3, 5.0f, 0.75f, Color(0xFFFFAA00))
            9 -> PendingDrawable(obj.drawPosition, SpriteKind.G_DECOR_3, 5.0f, 0.75f)
            10 -> PendingDrawable(obj.drawPosition, SpriteKind.G_DECOR_4, 10.0f)
            11 -> PendingDrawable(obj.drawPosition, SpriteKind.G_DECOR_6, 10.0f)
            12 -> PendingDrawable(obj.drawPosition, SpriteKind.G_DECOR_7, 10.0f)
            13 -> {
                // Colour is picked from the palette by the object's position
                val position = obj.drawPosition
                // The position is weighted and made absolute before truncating toward zero, which
                // keeps the modulo below non-negative, since Kotlin's % keeps the sign of the
                // dividend. At (10, 20) the sum is 15.6 + 43.6 = 59.2, giving 59. At (-10, 0) it
                // is -15.6, giving 15. A NaN sum converts to 0.
                val paletteIndex = abs(position.x * 1.56f + position.y * 2.18f).toInt()
                val palette = ColorPalette.colors
                // The index wraps into the palette, so ColorPalette.colors must be non-empty or
                // the integer modulo throws. With 8 colours, 59 picks entry 3. The same position
                // with the same palette always gets the same colour.
                val color = Color(palette[paletteIndex % palette.size])
                PendingDrawable(obj.drawPosition, SpriteKind.SUN_1, 30.0f, 1.0f, color)
            }
            15 -> PendingDrawable(obj.drawPosition, SpriteKind.BULLET_1, 3.75f)
            16 -> PendingDrawable(obj.drawPosition, SpriteKind.GRENADE_1, 5.625f)
            17 -> PendingDrawable(obj.drawPosition, SpriteKind.GRENADE_2, 5.625f)
            19 -> PendingDrawable(obj.drawPosition, SpriteKind.ACID_FLASK, 5.625f)
            20 -> PendingDrawable(obj.drawPosition, SpriteKind.DRAGON_PAW, 5.625f)
            21 -> PendingDrawable(obj.drawPosition, SpriteKind.BULLET_SLIME, 3.75f)
            22 -> PendingDrawable(obj.drawPosition, SpriteKind.BULLET_VOLCANO, 3.75f)
            23 -> PendingDrawable(obj.drawPosition, SpriteKind.ARROW_1, 6.875f)
            24 -> PendingDrawable(obj.drawPosition, SpriteKind.TREE_THORN, 6.875f)
            25 -> PendingDrawable(obj.drawPosition, SpriteKind.CRYSTAL_THORN, 6.875f)
            26 -> PendingDrawable(obj.drawPosition, SpriteKind.ROCKET_1, 11.25f)
            // Indices 15 and 27 both draw BULLET_1, at sizes 3.75 and 5.0.
            27 -> PendingDrawable(obj.drawPosition, SpriteKind.BULLET_1, 5.0f)
            else ->
                PendingDrawable(obj.drawPosition, SpriteKind.BULLET_PLASMA, 5.0f)
        }

    /**
     * The argument must be an Entity, and a null or any other type makes the cast throw. The
     * result type depends on index, so each caller must know what its instance produces. Indices
     * above 28, and negative ones, reach createMonster.
     */
    override fun invoke(obj: Any?): Any? {
        return when (index) {
            // Index 0 alone builds a DeferredDrawSprite rather than a PendingDrawable.
            0 -> DeferredDrawSprite(obj as Entity, SpriteKind.LOOT_KEY, 5.625f)
            1 -> createItem(obj as Entity)
            2 -> createItem(obj as Entity)
            3 -> createItem(obj as Entity)
            // PlayerSpawnEntity gets only the object; no kind or size is chosen here.
            4 -> PlayerSpawnEntity(obj as Entity)
            5 -> createItem(obj as Entity)
            6 -> createItem(obj as Entity)
            7 -> createMonster(obj as Entity)
            8 -> createItem(obj as Entity)
            9 -> createItem(obj as Entity)
            10 -> createItem(obj as Entity)
            11 -> createItem(obj as Entity)
            12 -> createItem(obj as Entity)
            13 -> createItem(obj as Entity)
            // This repeats createItem's index-13 formula inline, so a box and a sun at the same
            // position get the same palette colour. Both copies must be edited together to keep
            // that true.
            14 -> (obj as Entity).let {
                // Colour is picked from the palette by the object's position
                val position = it.drawPosition
                val paletteIndex = abs(position.x * 1.56f + position.y * 2.18f).toInt()
                val palette = ColorPalette.colors
                val color = Color(palette[paletteIndex % palette.size])
                val kind = SpriteKind.BOX_RED
                PendingDrawable(position, kind, 10f, 1f, color) // box size chosen (lost)
            }
            15 -> createItem(obj as Entity)
            16 -> createItem(obj as Entity)
            17 -> createItem(obj as Entity)
            18 -> createMonster(obj as Entity)
            19 -> createItem(obj as Entity)
            20 -> createItem(obj as Entity)
            21 -> createItem(obj as Entity)
            22 -> createItem(obj as Entity)
            23 -> createItem(obj as Entity)
            24 -> createItem(obj as Entity)
            25 -> createItem(obj as Entity)
            26 -> createItem(obj as Entity)
            27 -> createItem(obj as Entity)
            28 -> createItem(obj as Entity)
            else -> createMonster(obj as Entity)
        }
    }

    /**
     * The property name is only a label, and the index decides the result. For example,
     * BULLET_1_ALT (27) gives BULLET_1 at size 5.0.
     */
    companion object {
        @JvmField
        val LOOT_KEY = EntityFactory2(0)
        @JvmField
        val PICKABLE_SPEED = EntityFactory2(1)
        @JvmField
        val PICKABLE_HP = EntityFactory2(2)
        @JvmField
        val PICKABLE_INVENTORY = EntityFactory2(3)
        @JvmField
        val PLAYER_SPAWN = EntityFactory2(4)
        @JvmField
        val DECOR_1 = EntityFactory2(5)
        @JvmField
        val DECOR_2 = EntityFactory2(6)
        @JvmField
        val MONSTER_2 = EntityFactory2(7)
        @JvmField
        val DECOR_3 = EntityFactory2(8)
        @JvmField
        val DECOR_3_PLAIN = EntityFactory2(9)
        @JvmField
        val DECOR_4 = EntityFactory2(10)
        @JvmField
        val DECOR_6 = EntityFactory2(11)
        @JvmField
        val DECOR_7 = EntityFactory2(12)
        @JvmField
        val SUN = EntityFactory2(13)
        @JvmField
        val RED_BOX = EntityFactory2(14)
        @JvmField
        val BULLET_1 = EntityFactory2(15)
        @JvmField
        val GRENADE_1 = EntityFactory2(16)
        @JvmField
        val GRENADE_2 = EntityFactory2(17)
        @JvmField
        val MONSTER_3 = EntityFactory2(18)
        @JvmField
        val ACID_FLASK = EntityFactory2(19)
        @JvmField
        val DRAGON_PAW = EntityFactory2(20)
        @JvmField
        val BULLET_SLIME = EntityFactory2(21)
        @JvmField
        val BULLET_VOLCANO = EntityFactory2(22)
        @JvmField
        val ARROW = EntityFactory2(23)
        @JvmField
        val TREE_THORN = EntityFactory2(24)
        @JvmField
        val CRYSTAL_THORN = EntityFactory2(25)
        @JvmField
        val ROCKET = EntityFactory2(26)
        @JvmField
        val BULLET_1_ALT = EntityFactory2(27)
        /**
         * BULLET_PLASMA (28) has no case in createItem and takes its sprite from that method's
         * else branch.
         */
        @JvmField
        val BULLET_PLASMA = EntityFactory2(28)
        /**
         * MONSTER_4 (29) has no explicit case in invoke or createMonster and is reached only
         * through their else branches. An unmatched new index would therefore also spawn
         * MONSTER_4.
         */
        @JvmField
        val MONSTER_4 = EntityFactory2(29)
    }
}
