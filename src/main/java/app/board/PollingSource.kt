package app.board

/** The number of loot drops so far this run (CombatEffectsKt: from the third drop on the rare drop rules apply). */
object PollingSource {
    @JvmField var count: Int = 0
}
