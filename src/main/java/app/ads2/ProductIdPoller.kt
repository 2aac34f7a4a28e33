package app.ads2

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Poll PurchaseManager.productDetails for the first matching product ID,
 * extracting oneTimePurchaseOfferDetails.formattedPrice every 100 ms.
 *
 * Returns when a non-empty price has been emitted.
 *
 */

class ProductIdPoller(
    private val manager: PurchaseManager,
    private val productId: String
) {

    suspend fun kotlinx.coroutines.flow.FlowCollector<String>.poll() {
        // Cancellation also ends the loop without a price.
        while (currentCoroutineContext().isActive) {
            val productDetails =
                manager.productDetails.find { it.productId == productId }
            // A missing product or offer still emits an empty string, so collectors see every
            // unpriced poll.
            val price = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            emit(price)
            if (price.isNotEmpty()) return
            delay(100)
        }
    }
}

/** The price flow a store card collects: "" while the product's price is unknown, then the price. */
fun priceFlow(manager: PurchaseManager, productId: String): kotlinx.coroutines.flow.Flow<String> =
    kotlinx.coroutines.flow.flow { with(ProductIdPoller(manager, productId)) { poll() } }
