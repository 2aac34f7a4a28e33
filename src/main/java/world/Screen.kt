/*
 * Screens.DEFAULT is one shared Screen, compared by identity.
 */
package world

/** Which overlay of the world screen shows (TaskRunner kind 21 switches to one before the beacon dialog). */
class Screen

object Screens {
    @JvmField val DEFAULT = Screen()
}
