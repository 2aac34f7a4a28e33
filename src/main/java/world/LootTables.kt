/*
 * Loot table types keyed by entity layer. byType is empty, so every lookup by layer returns null.
 */
package world

/** One line of a loot table: the reward (entity.ResourceReward or entity.ItemReward) and how many. */
class LootEntry(@JvmField val reward: Any, @JvmField val amount: Int)

class LootTable(@JvmField val entries: List<LootEntry>)

/**
 * What an opened loot object gives, by entity layer (TaskRunner kind 22). The tables are lost and no
 * map object names one, so none is filled in yet.
 */
object LootTables {
    @JvmField val byType: Map<Int, LootTable> = emptyMap()
}
