/*
 * Maps a weapon id to a new reloader on every call, so each tool gets its own timing state. Ids 4
 * and 28 get burst patterns, 20 and 32 a BasicReloader, and any id not listed a one-second
 * Reloader. The second constructor argument is ignored.
 */
package app.reload

/**
 * The reloader of each weapon, by weapon id. The original intervals and bursts are lost: the
 * values below are chosen to fit each weapon's name, damage and comments (seconds).
 */
class ReloaderFactory(private val id: Int, @Suppress("UNUSED_PARAMETER") unused: Any?) : () -> Reloader {
    /**
     * Delegates, so the factory can be passed wherever a () -> Reloader is expected.
     */
    override fun invoke(): Reloader = createReloader()

    fun createReloader(): Reloader = when (id) {
        0 -> Reloader(0.4f) // laser: quick beam pulses
        1 -> Reloader(0.8f) // plasma gun
        2 -> Reloader(1.2f) // rifle: slow, hard-hitting single shots
        3 -> Reloader(1.0f) // slime gun
        4 -> ShotPattern(0.12f, 1.6f, 4) // tree spread: 4 shots swept across its 220 degree fan
        5 -> Reloader(0.6f) // volcano: lobs often, in random directions
        12 -> Reloader(2.0f) // rocket launcher: one heavy rocket
        20 -> BasicReloader(1.0f) // bite
        24 -> Reloader(2.5f) // grenade T1
        25 -> Reloader(3.0f) // grenade T2 (slows on hit)
        26 -> Reloader(0.5f) // 2-barrel gun
        28 -> ShotPattern(0.08f, 1.0f, 4) // 3-barrel gun: fan of 4 shots across its 22 degree barrel
        30 -> Reloader(0.15f) // machine gun
        31 -> Reloader(2.0f) // acid flask
        32 -> BasicReloader(0.9f) // dragon paw
        else -> Reloader(1.0f)
    }
}
