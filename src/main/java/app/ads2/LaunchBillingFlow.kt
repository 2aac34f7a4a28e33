/*
 * Starts a Play billing purchase for one product ID. launch needs the current activity from
 * ResourceRegistry and the manager's cached details for that ID. If either is missing, it emits a
 * ProductNotFoundException failure to the manager's events. Otherwise it opens the purchase screen
 * through the manager's billing client and logs the response code.
 */
package app.ads2

import app.billing.compose.ResourceRegistry
import util.AppLogger
import com.android.billingclient.api.BillingFlowParams

class LaunchBillingFlow(
    private val owner: PurchaseManager,
    private val productId: String
) {
    suspend fun launch() {
        val activity = ResourceRegistry.activity
        if (activity == null) {
            // A missing activity is reported with the same exception as a missing product.
            owner.events.emit(Result.failure(ProductNotFoundException(productId)))
            return
        }
        // Picks the first cached entry with this ID, so productDetails must be loaded before
        // launch.
        val details = owner.productDetails.find { it.productId == productId }

        if (details == null) {
            owner.events.emit(Result.failure(ProductNotFoundException(productId)))
            return
        }

        // The offer token is taken from the product's one-time offer details by the builder.
        val params = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .build()
        )
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(params)
            .build()

        // Only the response code of this result is logged; nothing from it is emitted to events.
        val result = owner.billingClient.launchBillingFlow(activity, flowParams)

        AppLogger.log("[B] b result: ${result.responseCode}")
    }

}
