/*
 * Maps an integer kind to a weapon or item, turning a power value into that constructor's scaled
 * argument. For most kinds, power is multiplied by the weapon's reload time and then divided by a
 * per-weapon constant. Kinds 0, 5 and 6 yield BiteWeapon with different reloaders and tool types.
 * Kind 4 ignores power, and any kind outside 0 to 6 gives SpreadTreeGun. The companion holds one
 * shared factory for each kind from 0 to 7.
 */
package app.board

import app.shop.Entity
import app.reload.Reloader
import weapons.BiteWeapon
import app.weapons.ChestItem
import weapons.ToolType
import weapons.Gun20Tool
import weapons.SlimeGun
import weapons.SpreadTreeGun
import weapons.Gun3Tool

class ItemFactory(private val kind: Int) : (Entity, Float) -> Any {

    override fun invoke(obj: Entity, power: Float): Any =
        when (kind) {
            0 -> createItem(obj, power)
            // Dividing by (1 / scale) multiplies by scale: power 1 with scale 2 gives 1 * 2 / 0.4 =
            // 5.
            1 -> Gun3Tool(obj, power / (1.0f / Gun3Tool.reloaderFactory.createReloader().getReloadTime()) / 0.4f)
            // 1000f / 500L is 2f, so this reduces to power / 2 / 0.5, which is power itself.
            2 -> Gun20Tool(obj, power / (1000.0f / 500L) / 0.5f)
            // This uses the same scaling as kind 1 with divisor 0.5: a reload time of 2 with power
            // 1 gives 1 * 2 / 0.5 = 4.
            3 -> SlimeGun(obj, power / (1.0f / SlimeGun.factory.createReloader().getReloadTime()) / 0.5f)
            4 -> ChestItem(obj)
            5 -> createItem(obj, power)
            6 -> createItem(obj, power)
            else -> SpreadTreeGun(obj, power / (1.0f / SpreadTreeGun.factory.createReloader().getReloadTime()) / 0.15f, 617, 12)
        }

    /**
     * Called by invoke for kinds 0, 5 and 6. Kind 0 takes its reload time from BiteWeapon's
     * default reloader, and the others use fixed times. For example, kind 6 with power 1 gives 1 *
     * 0.75 / 0.62, about 1.21.
     */
    fun createItem(obj: Entity, power: Float): BiteWeapon =
        when (kind) {
            0 -> {
                val reloadTime = BiteWeapon.defaultReloaderFactory.createReloader().getReloadTime()
                BiteWeapon(obj, power / (1.0f / reloadTime) / 0.62f)
            }
            // A reload time of 1.0 cancels out, so the argument is simply power / 0.62.
            5 -> BiteWeapon(obj, power / (1.0f / 1.0f) / 0.62f, Reloader(1.0f), ToolType.SPEAR_1)
            else -> BiteWeapon(obj, power / (1.0f / 0.75f) / 0.62f, Reloader(0.75f), ToolType.SWORD_1)
        }

    companion object {
        @JvmField val POINT_FACTORY = ItemFactory(0)
        // Which monster layers get which gun is lost; the four names CombatEffects uses are given chosen kinds.
        @JvmField val PRIMARY_FACTORY = ItemFactory(2)
        @JvmField val SHIELD_FACTORY = ItemFactory(3)
        @JvmField val CHEST_FACTORY = ItemFactory(4)
        @JvmField val SPEAR_FACTORY = ItemFactory(5)
        @JvmField val SWORD_FACTORY = ItemFactory(6)
        @JvmField val TOWER_FACTORY = ItemFactory(7)
        @JvmField val BOAT_FACTORY = ItemFactory(1)
    }
}
