package common

/** A mutable local tile cursor inside a chunk (0..9 on each axis), used by the generator. */
data class ChunkCell(@JvmField var x: Int, @JvmField var y: Int)
