package assets

/** A point in world units (the place the player tapped, for TaskRunner kind 22's loot pick-up). */
class WorldPoint(@JvmField val x: Float, @JvmField val y: Float)
