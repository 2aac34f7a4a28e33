/*
 * Each call sets the controller's loaded flag to true.
 */
package app.ads2

/** LoadListener's on-loaded action: marks the placement's ad as ready. */
class AdLoadedAction(private val ad: UnityAdController) : () -> Unit {
    override fun invoke() {
        ad.loaded.value = true
    }
}
