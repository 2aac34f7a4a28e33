/*
 * Turns an entity into a drawable for world objects such as ships, asteroids, resources and loot,
 * chosen by a fixed kind number. invoke dispatches each kind either to a direct constructor or to
 * createEnemy, createAsteroid or createLoot, which pick the sprite and its numeric argument. Any
 * kind that invoke does not list ends in createLoot. The companion holds one shared instance per
 * kind from 0 to 29.
 */
package app.game.spawn

import app.entity.BobbingIcon
import app.shop.Entity
import app.sprite.SpriteKind

class WorldObjectFactory(val kind: Int) : (Entity) -> Drawable2 {

    /**
     * Kind 26, though named monsterFactoryOne, has no branch in createEnemy and is drawn as
     * MONSTER_1 by its else branch.
     */
    companion object {
        @JvmField
        val spinningShip = WorldObjectFactory(0)
        @JvmField
        val enemyStation = WorldObjectFactory(1)
        @JvmField
        val enemyStationSat = WorldObjectFactory(2)
        @JvmField
        val drone = WorldObjectFactory(3)
        @JvmField
        val character = WorldObjectFactory(4)
        @JvmField
        val asteroidOne = WorldObjectFactory(5)
        @JvmField
        val asteroidOneTwo = WorldObjectFactory(6)
        @JvmField
        val asteroidTwo = WorldObjectFactory(7)
        @JvmField
        val asteroidThree = WorldObjectFactory(8)
        @JvmField
        val asteroidFour = WorldObjectFactory(9)
        @JvmField
        val asteroidFive = WorldObjectFactory(10)
        @JvmField
        val chestFactory = WorldObjectFactory(11)
        @JvmField
        val mechFactory = WorldObjectFactory(12)
        @JvmField
        val resourceOne = WorldObjectFactory(13)
        @JvmField
        val resourceTwo = WorldObjectFactory(14)
        @JvmField
        val allyShip = WorldObjectFactory(15)
        @JvmField
        val resourceThree = WorldObjectFactory(16)
        @JvmField
        val lootGarbageFactory = WorldObjectFactory(17)
        @JvmField
        val lootMetalFactory = WorldObjectFactory(18)
        @JvmField
        val lootSlimeFactory = WorldObjectFactory(19)
        @JvmField
        val lootSeedOne = WorldObjectFactory(20)
        @JvmField
        val lootSeedTwo = WorldObjectFactory(21)
        @JvmField
        val lootSeedThree = WorldObjectFactory(22)
        @JvmField
        val lootCrystalOne = WorldObjectFactory(23)
        @JvmField
        val lootCrystalTwo = WorldObjectFactory(24)
        @JvmField
        val lootCrystalThree = WorldObjectFactory(25)
        @JvmField
        val monsterFactoryOne = WorldObjectFactory(26)
        @JvmField
        val lootCrystalFour = WorldObjectFactory(27)
        @JvmField
        val lootScrew = WorldObjectFactory(28)
        @JvmField
        val lootChest = WorldObjectFactory(29)
    }

    /**
     * Reached for kinds 17 to 25, 27 to 29 and any kind invoke does not list, such as 40 or -1;
     * garbage, metal and slime pass 6.25, and the rest pass 5.625.
     */
    fun createLoot(entity: Entity): DeferredDrawSprite = when (kind) {
        17 -> DeferredDrawSprite(entity, SpriteKind.LOOT_GARBAGE, 6.25f)
        18 -> DeferredDrawSprite(entity, SpriteKind.LOOT_METAL_S, 6.25f)
        19 -> DeferredDrawSprite(entity, SpriteKind.LOOT_SLIME, 6.25f)
        20 -> DeferredDrawSprite(entity, SpriteKind.LOOT_SEED_1, 5.625f)
        21 -> DeferredDrawSprite(entity, SpriteKind.LOOT_SEED_2, 5.625f)
        22 -> DeferredDrawSprite(entity, SpriteKind.LOOT_SEED_3, 5.625f)
        23 -> DeferredDrawSprite(entity, SpriteKind.LOOT_CRYSTAL_1, 5.625f)
        24 -> DeferredDrawSprite(entity, SpriteKind.LOOT_CRYSTAL_2, 5.625f)
        25 -> DeferredDrawSprite(entity, SpriteKind.LOOT_CRYSTAL_3, 5.625f)
        27 -> DeferredDrawSprite(entity, SpriteKind.LOOT_CRYSTAL_4, 5.625f)
        28 -> DeferredDrawSprite(entity, SpriteKind.LOOT_SCREW_1, 5.625f)
        else -> DeferredDrawSprite(entity, SpriteKind.LOOT_CHEST, 5.625f) // also default for any other id
    }

    /**
     * Reached for kinds 1, 2, 15 and 26; the stations pass 10f, while the ally bob uses -129/32 =
     * -4.03125, -54/32 = -1.6875 and 60/32 = 1.875.
     */
    fun createEnemy(entity: Entity): ShipSprite = when (kind) {
        1 -> ShipSprite(entity, SpriteKind.ENEMY_STATION_1, 10f)
        2 -> ShipSprite(entity, SpriteKind.ENEMY_STATION_SAT_1, 10f)
        15 -> ShipSprite(entity, SpriteKind.ALLY_1, bob = BobbingIcon(entity, -129f / 32, -54f / 32, 30f * 2 / 32, 2))
        else -> ShipSprite(entity, SpriteKind.MONSTER_1) // also default
    }

    /**
     * Reached for kinds 5 to 10, 13, 14 and 16: asteroids pass 7.5 and resources 5.0, and kind 16,
     * unlisted here, takes the else branch with RES_RND_3.
     */
    fun createAsteroid(entity: Entity): AsteroidEntity = when (kind) {
        5 -> AsteroidEntity(entity, SpriteKind.ASTEROID_1, 7.5f)
        6 -> AsteroidEntity(entity, SpriteKind.ASTEROID_1_2, 7.5f)
        7 -> AsteroidEntity(entity, SpriteKind.ASTEROID_2, 7.5f)
        8 -> AsteroidEntity(entity, SpriteKind.ASTEROID_3, 7.5f)
        9 -> AsteroidEntity(entity, SpriteKind.ASTEROID_4, 7.5f)
        10 -> AsteroidEntity(entity, SpriteKind.ASTEROID_5, 7.5f)
        13 -> AsteroidEntity(entity, SpriteKind.RES_RND_1, 5.0f)
        14 -> AsteroidEntity(entity, SpriteKind.RES_RND_2, 5.0f)
        else -> AsteroidEntity(entity, SpriteKind.RES_RND_3, 5.0f)
    }

    override fun invoke(param: Entity): Drawable2 = when (kind) {
        // Kinds 0, 3 and 4 build their sprites here directly, without a helper.
        0 -> SpinningRingSprite(param)
        1, 2 -> createEnemy(param)
        3 -> TargetLinkSprite(param)
        4 -> ShipSprite(param, SpriteKind.CHAR_1)
        5, 6, 7, 8, 9, 10 -> createAsteroid(param)
        // Kind 11 draws two parts together: the CHEST_2 sprite as an AsteroidEntity plus a
        // particle sprite.
        11 -> DrawableGroup(
            listOf(*arrayOf<Drawable2>(
                AsteroidEntity(param, SpriteKind.CHEST_2, 7.5f),
                PeriodicParticleSprite(param, 2298478336)
            ))
        )
        // Built from the entity's drawPosition alone.
        12 -> PendingDrawable(param.drawPosition, SpriteKind.WAN_MECH, 10f)
        // These branches share targets with earlier ones; each value appears once, so branch order
        // does not change the result.
        13, 14, 16 -> createAsteroid(param)
        15 -> createEnemy(param)
        26 -> createEnemy(param)
        else -> createLoot(param)
    }
}
