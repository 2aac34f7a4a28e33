package app.game

/** Move speed by key (the stats row's speed, ×10): DefaultMultipliers' table (110 -> 1.5). */
@Suppress("UNCHECKED_CAST")
val levelSpeeds: Map<Int, Float> get() = DefaultMultipliers.multipliers as Map<Int, Float>

/** HP bonus by key (the stats row's attack and HP): ScaledValues' value (100 + 3 per level for 110). */
fun levelBonus(key: Int): Float? = ScaledValues.scaledValue(key)
