/*
 * Two constants that both ignore their argument and do nothing.
 */
package app.entity

/** No-op hit/easing callbacks that bullets hold when they carry no on-hit effect. */
enum class Easing : (Any?) -> Unit {
    NONE,
    LINEAR;

    override fun invoke(value: Any?) {
    }
}
