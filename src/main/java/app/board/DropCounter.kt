/*
 * Holds one mutable, run-wide counter, exposed to Java as a static field.
 */
package app.board

/** The number of loot drops so far this run (CombatEffects: from the third drop on the rare drop rules apply). */
object DropCounter {
    @JvmField var count: Int = 0
}
