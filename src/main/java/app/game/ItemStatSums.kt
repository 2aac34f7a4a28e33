/*
 * Adds up hpBonus over the given tools; an empty list gives 0.
 */
package app.game

import weapons.Tool

/**
 * HP bonus of the given item tools added up. A tool's HP bonus is its spread (armour, gloves and
 * shoes set it; weapons leave it 0).
 */
fun sumHpBonus(stats: List<Tool>): Float {
    var sum = 0f
    for (tool in stats) {
        sum += tool.hpBonus
    }
    return sum
}
