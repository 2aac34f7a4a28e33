package app.checks

/** Debug switches; savedTimestamp is persisted with the save (key "iu"). */
object DebugFlags {
    @JvmField var savedTimestamp: Long = 0L
}
