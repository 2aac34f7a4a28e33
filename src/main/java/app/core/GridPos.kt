package app.core

/** A tile of the world grid (10 world units per tile); a node of a path. */
data class GridPos(@JvmField val x: Int, @JvmField val y: Int)
