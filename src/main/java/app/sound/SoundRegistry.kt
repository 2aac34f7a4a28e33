/*
 * @JvmField makes the nullable slot a plain static field, so Java code can set and read it
 * directly.
 */
package app.sound

/**
 * The global sound-effects player. AndroidApp sets it at start; while it is null no effect plays.
 */
object SoundRegistry {
    @JvmField
    var soundManager: SoundManager? = null
}
