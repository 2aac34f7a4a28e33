package app.game.spawn

import app.entity.BobbingIcon
import app.motion.WingFlap
import app.shop.Entity
import app.sprite.SpriteKind

// The factories call these Java sprites with Kotlin's named and default arguments; these helpers
// of the same shape pass them to the Java constructors with the default-argument mask.

/** A monster or ship sprite: [boxSize] units, walking legs [bob], wings [defense], drawn extras [accessories]; HP bar and power label on. */
fun ShipSprite(
    entity: Entity,
    kind: SpriteKind,
    boxSize: Float = 10f,
    bob: BobbingIcon? = null,
    defense: WingFlap? = null,
    accessories: List<Drawable2>? = null,
): ShipSprite = ShipSprite(entity, kind, boxSize, bob, defense, accessories, 64 or 128)

/** Particle puffs of [color] every [interval] ms ([size], [speed] as PeriodicParticleSprite's defaults). */
fun PeriodicParticleSprite(
    entity: Entity,
    color: Long,
    interval: Long? = null,
    size: Float? = null,
    speed: Float? = null,
): PeriodicParticleSprite = PeriodicParticleSprite(
    entity, color, interval ?: 0L, size ?: 0f, speed ?: 0f,
    (if (interval == null) 4 else 0) or (if (size == null) 8 else 0) or (if (speed == null) 16 else 0),
)

/** Where the player (re)appears: the character's sprite on the spot (look chosen; the original is lost). */
fun PlayerSpawnEntity(entity: Entity): Drawable2 = PendingDrawable(entity.drawPosition, SpriteKind.CHAR_1, 10f, 0.5f)
