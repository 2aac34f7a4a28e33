/*
 * Builds map-object renderers and spawned units from an Entity, and for two indices tests an
 * InventoryItem instead, all chosen by the fixed index each instance holds. invoke casts its
 * argument and switches on index. It builds some results inline and passes the rest to
 * createGround (TexturedRenderer), createUnit (ShipSprite), createDecor (PendingDrawable),
 * createSpreader (ParticleMarker) or matchesTile (Boolean). The companion keeps one shared
 * instance for each index 0..23. Because the return type follows the index, each caller must cast
 * the result to what its instance produces.
 */
package app.game.spawn

import app.board.ActionTask
import app.entity.BobbingIcon
import app.game.InventoryItem
import app.shop.Entity
import app.sprite.SpriteKind
import kotlin.jvm.internal.Lambda

/**
 * The class holds no state besides index, so the shared companion instances can be reused for any
 * number of objects.
 */
class MapObjectFactory(val index: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Index 9 has no case here and falls to else, giving GROUND_GRASS_2. GROUND_1 alone uses size
     * 10; the others use 20.
     */
    fun createGround(obj: Entity): TexturedRenderer =
        when (index) {
            5 -> TexturedRenderer(obj, SpriteKind.GROUND_1, 10.0f)
            6 -> TexturedRenderer(obj, SpriteKind.GROUND_2, 20.0f)
            7 -> TexturedRenderer(obj, SpriteKind.GROUND_SAND, 20.0f)
            8 -> TexturedRenderer(obj, SpriteKind.GROUND_VOLCANIC, 20.0f)
            else -> TexturedRenderer(obj, SpriteKind.GROUND_GRASS_2, 20.0f)
        }

    /**
     * Index 21 falls to else and gives MONSTER_6. Only TOWER_1 sets boxSize and gets no bob. Both
     * monsters pass identical BobbingIcon arguments.
     */
    fun createUnit(obj: Entity): ShipSprite =
        when (index) {
            10 ->
                ShipSprite(obj, SpriteKind.MONSTER_5,
                    bob = BobbingIcon(obj, -4.6875f, -1.375f, 1.5625f, 2))
            18 ->
                ShipSprite(obj, SpriteKind.TOWER_1, boxSize = 11.3125f)
            else ->
                ShipSprite(obj, SpriteKind.MONSTER_6,
                    bob = BobbingIcon(obj, -4.6875f, -1.375f, 1.5625f, 2))
        }

    /**
     * All decor uses size 11.3125, and index 20 falls to else, giving HOUSE_1. The indices 15, 16
     * and 18 lying between these cases go to other helpers.
     */
    fun createDecor(obj: Entity): PendingDrawable =
        when (index) {
            11 -> PendingDrawable(obj.drawPosition, SpriteKind.STONE_1, 11.3125f)
            12 -> PendingDrawable(obj.drawPosition, SpriteKind.TREE_1, 11.3125f)
            13 -> PendingDrawable(obj.drawPosition, SpriteKind.TREE_2, 11.3125f)
            14 -> PendingDrawable(obj.drawPosition, SpriteKind.TREE_3, 11.3125f)
            17 -> PendingDrawable(obj.drawPosition, SpriteKind.INSECTS_HOME, 11.3125f)
            19 -> PendingDrawable(obj.drawPosition, SpriteKind.FENCE_1, 11.3125f)
            else -> PendingDrawable(obj.drawPosition, SpriteKind.HOUSE_1, 11.3125f)
        }

    /**
     * Index 16 reaches else and gives TOXIC_SPREADER. Unlike decor, ParticleMarker takes the
     * Entity itself rather than its drawPosition.
     */
    fun createSpreader(obj: Entity): ParticleMarker =
        when (index) {
            15 -> ParticleMarker(obj, SpriteKind.VOLCANO)
            else -> ParticleMarker(obj, SpriteKind.TOXIC_SPREADER)
        }

    /**
     * Index 22 accepts only itemId 6. Every other index that invoke routes here (23 and above, or
     * negative) accepts only itemId 5, and any other id gives false.
     */
    fun matchesTile(item: InventoryItem): Boolean =
        when (index) {
            22 -> item.itemId == 6
            else -> item.itemId == 5
        }

    /**
     * Indices 0..21 need an Entity, and 22 onward need an InventoryItem. The wrong kind, or null,
     * makes the cast throw.
     */
    override fun invoke(obj: Any?): Any? = when (index) {
        0 -> ObjectLabelSprite(obj as Entity)
        // Indices 1 and 2 build identical ExplosionRenderers, and nothing in this code tells them
        // apart.
        1 -> ExplosionRenderer(obj as Entity)
        2 -> ExplosionRenderer(obj as Entity)
        // The TypedDrawable starts at zero ticks. obj is smart-cast to Entity by the cast above, so
        // ActionTask receives the same object.
        3 -> TypedDrawable(
            PendingDrawable(
                (obj as Entity).drawPosition,
                SpriteKind.COMET_ICE,
                10.0f,
                onTouch = ActionTask(obj, 18)
            ),
            0
        )
        // StationSprite gets only the object; no kind or size is chosen here.
        4 -> StationSprite(obj as Entity)
        5 -> createGround(obj as Entity)
        6 -> createGround(obj as Entity)
        7 -> createGround(obj as Entity)
        8 -> createGround(obj as Entity)
        9 -> createGround(obj as Entity)
        10 -> createUnit(obj as Entity)
        11 -> createDecor(obj as Entity)
        12 -> createDecor(obj as Entity)
        13 -> createDecor(obj as Entity)
        14 -> createDecor(obj as Entity)
        15 -> createSpreader(obj as Entity)
        16 -> createSpreader(obj as Entity)
        17 -> createDecor(obj as Entity)
        18 -> createUnit(obj as Entity)
        19 -> createDecor(obj as Entity)
        20 -> createDecor(obj as Entity)
        21 -> createUnit(obj as Entity)
        // Negative indices also land here and test for itemId 5.
        22 -> matchesTile(obj as InventoryItem)
        else -> matchesTile(obj as InventoryItem)
    }

    /**
     * Each property's index, not its name, decides what invoke builds; for example, index 0 gives
     * a ObjectLabelSprite. ITEM_6_FILTER and ITEM_5_FILTER (22, 23) expect an InventoryItem and
     * return a Boolean.
     */
    companion object {
        @JvmField
        val LASER_BEAM_SPAWN = MapObjectFactory(0)
        @JvmField
        val EXPLOSION_SPAWN = MapObjectFactory(1)
        @JvmField
        val EXPLOSION_2_SPAWN = MapObjectFactory(2)
        @JvmField
        val COMET_SPAWN = MapObjectFactory(3)
        @JvmField
        val HP_STATION_SPAWN = MapObjectFactory(4)
        @JvmField
        val GROUND_1_SPAWN = MapObjectFactory(5)
        @JvmField
        val GROUND_2_SPAWN = MapObjectFactory(6)
        @JvmField
        val GROUND_SAND_SPAWN = MapObjectFactory(7)
        @JvmField
        val GROUND_VOLCANIC_SPAWN = MapObjectFactory(8)
        /**
         * GROUND_GRASS_SPAWN (9) reaches GROUND_GRASS_2 through createGround's else branch.
         */
        @JvmField
        val GROUND_GRASS_SPAWN = MapObjectFactory(9)
        @JvmField
        val MONSTER_5_SPAWN = MapObjectFactory(10)
        @JvmField
        val STONE_SPAWN = MapObjectFactory(11)
        @JvmField
        val TREE_SPAWN = MapObjectFactory(12)
        @JvmField
        val TREE_2_SPAWN = MapObjectFactory(13)
        @JvmField
        val TREE_3_SPAWN = MapObjectFactory(14)
        /**
         * VOLCANO_SPAWN and TOXIC_SPREADER_SPAWN are the only instances that go through
         * createSpreader to a ParticleMarker.
         */
        @JvmField
        val VOLCANO_SPAWN = MapObjectFactory(15)
        @JvmField
        val TOXIC_SPREADER_SPAWN = MapObjectFactory(16)
        @JvmField
        val INSECTS_HOME_SPAWN = MapObjectFactory(17)
        /**
         * TOWER_SPAWN (18) goes through createUnit rather than createDecor, so it yields a
         * ShipSprite with a box size.
         */
        @JvmField
        val TOWER_SPAWN = MapObjectFactory(18)
        @JvmField
        val FENCE_SPAWN = MapObjectFactory(19)
        @JvmField
        val HOUSE_SPAWN = MapObjectFactory(20)
        @JvmField
        val MONSTER_6_SPAWN = MapObjectFactory(21)
        @JvmField
        val ITEM_6_FILTER = MapObjectFactory(22)
        @JvmField
        val ITEM_5_FILTER = MapObjectFactory(23)
    }
}
