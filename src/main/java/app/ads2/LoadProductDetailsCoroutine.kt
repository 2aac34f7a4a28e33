/*
 * A suspend launch block that ignores its scope and awaits the manager's loadProductDetails. The
 * launched coroutine therefore ends when that call returns or throws.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** BillingSetupListener's launch block: load the product details (PurchaseManager.loadProductDetails retries until some arrive). */
class LoadProductDetailsCoroutine(private val manager: PurchaseManager) : suspend (CoroutineScope) -> Unit {
    // The launch-block form its caller uses: new LoadProductDetailsCoroutine(manager, null).
    constructor(manager: PurchaseManager, completion: Continuation<*>?) : this(manager)

    override suspend fun invoke(scope: CoroutineScope) = manager.loadProductDetails()
}
