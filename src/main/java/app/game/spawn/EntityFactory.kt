/*
 * Turns an entity into a drawable according to a fixed kind number: invoke routes the kind to
 * createBuilding, createGarden, two position-only sprites or createMonster, and those methods pick
 * the sprite and the parts attached to it. The companion holds one shared instance per kind from 0
 * to 29. Instances keep no state beyond kind, so every call constructs new objects.
 */
package app.game.spawn

import app.motion.WingFlap
import app.entity.BobbingIcon
import app.shop.Entity
import app.sprite.SpriteKind
import app.ui.ColorFilterCache

// Builds the drawable for an entity; [kind] selects which one.
class EntityFactory(val kind: Int) : (Entity) -> Drawable2 {

    /**
     * One instance per kind, 0 to 29; a kind outside this range still works, falling through
     * invoke and createMonster to the eater sprite.
     */
    companion object {
        @JvmField
        val houseTwoFactory = EntityFactory(0)
        @JvmField
        val houseMarketFactory = EntityFactory(1)
        @JvmField
        val houseQuestFactory = EntityFactory(2)
        @JvmField
        val houseTraderFactory = EntityFactory(3)
        @JvmField
        val gardenFactory = EntityFactory(4)
        @JvmField
        val gardenFactoryTwo = EntityFactory(5)
        @JvmField
        val gardenFactoryThree = EntityFactory(6)
        @JvmField
        val armoryFactory = EntityFactory(7)
        @JvmField
        val workshopFactory = EntityFactory(8)
        @JvmField
        val webFactory = EntityFactory(9)
        @JvmField
        val monsterFactorySeven = EntityFactory(10)
        @JvmField
        val spikesFactory = EntityFactory(11)
        @JvmField
        val mineFactory = EntityFactory(12)
        @JvmField
        val shieldCellFactory = EntityFactory(13)
        @JvmField
        val monsterFactoryEight = EntityFactory(14)
        @JvmField
        val monsterFactoryNine = EntityFactory(15)
        @JvmField
        val monsterFactoryTen = EntityFactory(16)
        @JvmField
        val monsterFactoryEleven = EntityFactory(17)
        @JvmField
        val monsterFactoryTwelve = EntityFactory(18)
        @JvmField
        val monsterFactoryThirteen = EntityFactory(19)
        @JvmField
        val monsterFactoryFourteen = EntityFactory(20)
        @JvmField
        val monsterFactoryFifteen = EntityFactory(21)
        @JvmField
        val monsterFactorySixteen = EntityFactory(22)
        @JvmField
        val boxRedFactory = EntityFactory(23)
        @JvmField
        val monsterFactorySeventeen = EntityFactory(24)
        @JvmField
        val monsterFactoryEighteen = EntityFactory(25)
        @JvmField
        val spawnerFactoryOne = EntityFactory(26)
        @JvmField
        val spawnerFactoryTwo = EntityFactory(27)
        @JvmField
        val transparentFactory = EntityFactory(28)
        @JvmField
        val eaterFactory = EntityFactory(29)
    }

    /**
     * Ignores kind, so kinds 4, 5 and 6 all get the same GardenRenderer.
     */
    fun createGarden(entity: Entity): GardenRenderer = GardenRenderer(entity)

    /**
     * Kinds 0 to 3, 7 and 8 pass 11.3125 as the third argument, and 9 and 11 pass 10.0625; kind 23
     * and any unlisted kind get BOX_RED with PendingDrawable's default for that argument.
     */
    fun createBuilding(entity: Entity): PendingDrawable {
        val velocity = entity.drawPosition
        return when (kind) {
            0 -> PendingDrawable(velocity, SpriteKind.HOUSE_2, 11.3125f)
            1 -> PendingDrawable(velocity, SpriteKind.HOUSE_MARKET, 11.3125f)
            2 -> PendingDrawable(velocity, SpriteKind.HOUSE_QUEST, 11.3125f)
            3 -> PendingDrawable(velocity, SpriteKind.HOUSE_TRADER_1, 11.3125f)
            7 -> PendingDrawable(velocity, SpriteKind.ARMORY, 11.3125f)
            8 -> PendingDrawable(velocity, SpriteKind.WORKSHOP, 11.3125f)
            9 -> PendingDrawable(velocity, SpriteKind.WEB, 10.0625f)
            11 -> PendingDrawable(velocity, SpriteKind.SPIKES, 10.0625f)
            else -> PendingDrawable(velocity, SpriteKind.BOX_RED)
        }
    }

    /**
     * Reached from invoke for kinds 10, 14 to 22, 24 to 29 and any number outside 0 to 29; the
     * unnumbered else branch builds the eater, so kind 29 and all unmatched kinds look the same.
     */
    fun createMonster(entity: Entity): ShipSprite = when (kind) {
        // Bob values shared by kinds 10, 14 to 20 and 24: -75/16 = -4.6875 and -22/16 = -1.375,
        // then 25/16 = 1.5625 and 2.
        10 -> ShipSprite(entity, SpriteKind.MONSTER_7, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        14 -> ShipSprite(entity, SpriteKind.MONSTER_8, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        15 -> ShipSprite(entity, SpriteKind.MONSTER_9, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        16 -> ShipSprite(entity, SpriteKind.MONSTER_10, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        17 -> ShipSprite(entity, SpriteKind.MONSTER_11, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        18 -> ShipSprite(entity, SpriteKind.MONSTER_12, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        19 -> ShipSprite(entity, SpriteKind.MONSTER_13, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        // Kind 20 keeps the shared bob and adds one particle accessory built from just the entity
        // and a constant.
        20 -> ShipSprite(
            entity, SpriteKind.MONSTER_14, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2),
            accessories = listOf(PeriodicParticleSprite(entity, 4282621144))
        )
        // Kinds 21 and 22 have no bob and get a defense WingFlap instead.
        21 -> ShipSprite(entity, SpriteKind.MONSTER_15, defense = WingFlap())
        22 -> ShipSprite(entity, SpriteKind.MONSTER_16, defense = WingFlap())
        24 -> ShipSprite(entity, SpriteKind.MONSTER_17, bob = BobbingIcon(entity, -75f / 16, -22f / 16, 25f / 16, 2))
        // No bob; the particle sprite and the GLOW drawable get the same constant, the glow
        // through ColorFilterCache.forColor.
        25 -> ShipSprite(
            entity, SpriteKind.MONSTER_18,
            accessories = listOf(*arrayOf<Drawable2>(
                PeriodicParticleSprite(entity, 4294933248, 60L, size = 4.0f),
                PendingDrawable(entity.drawPosition, SpriteKind.GLOW, 40f, 0.35f, ColorFilterCache.forColor(4294933248))
            ))
        )
        // Spawner kinds 26 and 27 differ only in sprite and particle constant, and neither has a
        // bob.
        26 -> ShipSprite(
            entity, SpriteKind.MONSTER_SPAWNER_1,
            accessories = listOf(PeriodicParticleSprite(entity, 4287558013))
        )
        27 -> ShipSprite(
            entity, SpriteKind.MONSTER_SPAWNER_2,
            accessories = listOf(PeriodicParticleSprite(entity, 4294905088))
        )
        // Here 60L and 2.5f are passed by position, while kinds 25 and 29 name the size argument.
        28 -> ShipSprite(
            entity, SpriteKind.TRANSPARENT,
            accessories = listOf(PeriodicParticleSprite(entity, 4288050746, 60L, 2.5f))
        )
        else -> ShipSprite( // 29 = eater
            entity, SpriteKind.MONSTER_EATER,
            bob = BobbingIcon(entity, -65f / 16, -22f / 16, 25f / 16, 2),
            accessories = listOf(*arrayOf<Drawable2>(
                PeriodicParticleSprite(entity, 4278190080, 40L, size = 4.0f),
                PendingDrawable(entity.drawPosition, SpriteKind.GLOW, 40f, 0.35f, ColorFilterCache.grayFilter)
            ))
        )
    }

    override fun invoke(param: Entity): Drawable2 = when (kind) {
        // Kind 23 has no branch of its own in createBuilding and gets its else branch, BOX_RED.
        0, 1, 2, 3, 7, 8, 9, 11, 23 -> createBuilding(param)
        4, 5, 6 -> createGarden(param)
        // Kinds 12 and 13 are built from the entity's drawPosition alone, not from the entity.
        12 -> MiningAlertSprite(param.drawPosition)
        13 -> ShieldView(param.drawPosition)
        else -> createMonster(param)
    }
}
