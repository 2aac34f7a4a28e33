/*
 * A mutable holder for two entity lists, both null until a producer assigns them.
 */
package app.level

import app.shop.Entity

/** Result of MapGenerator.generateLevel: spawned objects and the floor/terrain tiles. */
class LevelData {
    @JvmField var entities: List<Entity>? = null
    @JvmField var allEntities: List<Entity>? = null
}
