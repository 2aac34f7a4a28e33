/*
 * A mutable boolean flag object shared between the code that raises it and the code that reads it.
 */
package control

/** A stop flag that TaskRunner kind 2 raises. */
class StopSignal {
    @JvmField var stopped: Boolean = false
}
