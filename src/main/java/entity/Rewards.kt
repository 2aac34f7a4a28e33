package entity

import app.shop.CurrencyType

/** A loot-table reward of a currency (TaskRunner kind 22 adds entry.amount of it). */
class ResourceReward(@JvmField val resource: CurrencyType)

/** A loot-table reward of an item (TaskRunner kind 22 adds entry.amount of it to the inventory). */
class ItemReward(@JvmField val itemId: Int)
