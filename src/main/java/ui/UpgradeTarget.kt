package ui

import app.game.InventoryItem

/** The item chosen in the armory or workshop list, shown by the upgrade dialog (p.DialogPanel kind 3). */
class UpgradeTarget(@JvmField val item: InventoryItem)
