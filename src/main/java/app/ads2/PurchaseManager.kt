/*
 * Consumes Play purchases and loads product details through a BillingConnection. Each billing
 * callback is turned into a suspending call by waiting on a CompletableDeferred that a listener
 * completes. processPurchase consumes a purchase, then emits a success holding the first product
 * id, or a failure, into events. loadProductDetails repeats queryProductDetails with growing
 * delays until productDetails holds a result. billingClient must be assigned before any of these
 * run.
 */
package app.ads2

import android.util.Log
import util.AppLogger
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import shared.ProductQueryBuilder
import shared.BillingResponseCode
import shared.BillingConnection
import shared.ConsumeResult
import shared.ProductDetailsResult
import shared.ProductBuilder
import shared.ProductDetailsQuery
import shared.BillingTask
import shared.BillingEvents
import shared.DetailsTimeout
import shared.ConsumeTimeout
import shared.ConsumeParams
import shared.DeferredConsumeListener
import shared.DeferredDetailsListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseManager {
    /**
     * Accessing this before it is assigned throws, so it must be set before processPurchase or
     * loadProductDetails is called.
     */
    lateinit var billingClient: BillingConnection

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))

    /**
     * With no replay, results emitted while nothing collects are dropped. The single extra slot
     * lets one result wait for a slow collector without suspending the emitter.
     */
    val events: MutableSharedFlow<Result<String>> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * Same instance as events, not a copy.
     */
    val eventFlow: MutableSharedFlow<Result<String>> = events

    @JvmField
    val purchasesUpdatedListener = PurchaseUpdateListener(this)

    /**
     * Stays empty until loadProductDetails stores a non-empty list, and that loop runs while it is
     * empty.
     */
    var productDetails: List<ProductDetails> = emptyList()

    suspend fun processPurchase(purchase: Purchase) {
        val c = purchase.c
        // A purchaseState of 4 returns early, with no consume and no event. A missing key defaults
        // to 1 and proceeds.
        if (c.optInt("purchaseState", 1) == 4) return

        // Reads "token" first and falls back to "purchaseToken".
        val token = c.optString("token", c.optString("purchaseToken"))
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val consumeParams = ConsumeParams()
        consumeParams.purchaseToken = token

        // await suspends until the listener completes deferred. The not-ready and null-submit
        // branches call the listener directly, so their error result arrives at once. Otherwise
        // the submitted task or ConsumeTimeout, after 30000 ms, is left to answer.
        val result = withContext(Dispatchers.IO) {
            val client = billingClient
            val deferred = CompletableDeferred<Any?>()
            val listener = DeferredConsumeListener(deferred)
            if (!client.isReady()) {
                val err = BillingResponseCode.SERVICE_DISCONNECTED
                client.reportResult(BillingEvents.createResult(2, 4, err))
                listener.onConsumeResponse(err, consumeParams.purchaseToken)
            } else if (client.submit(
                    BillingTask(
                        client,
                        consumeParams,
                        listener,
                        0
                    ),
                    30000L,
                    ConsumeTimeout(client, listener, consumeParams, 8, 0),
                    client.mainHandler()
                ) == null
            ) {
                val err = client.timeoutResult()
                client.reportResult(BillingEvents.createResult(25, 4, err))
                listener.onConsumeResponse(err, consumeParams.purchaseToken)
            }
            deferred.await()
        } as ConsumeResult

        // Ids are read only after the consume has finished, so a purchase with no product id is
        // still consumed.
        val ids = mutableListOf<String>()
        if (c.has("productIds")) {
            c.optJSONArray("productIds")?.let { arr ->
                for (i in 0 until arr.length()) {
                    ids.add(arr.optString(i))
                }
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"))
        }

        // Only the first id is reported, even when "productIds" lists several.
        val id = ids.getOrNull(0) as String?
        AppLogger.log("[B] handle id: $id")

        if (id == null) {
            events.emit(Result.failure(app.billing.purchase.PurchaseFailedException()))
        } else {
            // Response code 0 is the only case that emits success.
            if (result.billingResult.responseCode == 0) {
                events.emit(Result.success(id))
            } else {
                events.emit(Result.failure(app.billing.purchase.PurchaseFailedException()))
            }
        }
    }

    /**
     * Asks for details of four fixed "inapp" products, using the same listener-to-deferred bridge
     * as processPurchase.
     */
    private suspend fun queryProductDetails(): ProductDetailsResult {
        val p1 = ProductBuilder().apply {
            productId = "keys_pack"
            productType = "inapp"
        }.build()

        val p2 = ProductBuilder().apply {
            productId = "small_pack"
            productType = "inapp"
        }.build()

        val p3 = ProductBuilder().apply {
            productId = "medium_pack"
            productType = "inapp"
        }.build()

        val p4 = ProductBuilder().apply {
            productId = "large_pack"
            productType = "inapp"
        }.build()

        val list = listOf(p1, p2, p3, p4)
        val paramsBuilder = ProductQueryBuilder()

        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        // "play_pass_subs" is left out of the type check. Here all four products give {"inapp"},
        // size 1, so the check passes.
        val productTypes = HashSet<String>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            if (!"play_pass_subs".equals(p.productType)) {
                productTypes.add(p.productType)
            }
        }

        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        paramsBuilder.productList = list.toList()

        val result = withContext(Dispatchers.IO) {
            val billing = billingClient
            val params = ProductDetailsQuery(paramsBuilder)
            val deferred = CompletableDeferred<Any?>()
            val listener = DeferredDetailsListener(deferred, 26)
            // Each failure branch hands the listener an empty list, so await still returns a
            // result with no details.
            if (!billing.isReady()) {
                val err = BillingResponseCode.SERVICE_DISCONNECTED
                billing.reportResult(BillingEvents.createResult(2, 7, err))
                listener.onProductDetailsResponse(err, ArrayList())
            } else if (!billing.productDetailsSupported) {
                Log.w("BillingClient", "Querying product details is not supported.")
                val err = BillingResponseCode.FEATURE_NOT_SUPPORTED
                billing.reportResult(BillingEvents.createResult(20, 7, err))
                listener.onProductDetailsResponse(err, ArrayList())
            } else if (billing.submit(
                    BillingTask(billing, params, listener, 1),
                    30000L,
                    DetailsTimeout(billing, listener, 14),
                    billing.mainHandler()
                ) == null
            ) {
                val err = billing.timeoutResult()
                billing.reportResult(BillingEvents.createResult(25, 7, err))
                listener.onProductDetailsResponse(err, ArrayList())
            }
            deferred.await()
        } as ProductDetailsResult

        AppLogger.log("[B] details result: $result")
        return result
    }

    suspend fun loadProductDetails() {
        var attempt = 0
        // Each failure is retried. The delay also runs after a successful load, before the loop
        // ends: attempt 1 waits 3000 ms, attempt 2 waits 5000 ms.
        while (productDetails.isEmpty()) {
            attempt++
            try {
                val result = queryProductDetails()
                val productDetailsList = result.productDetailsList

                // A null or empty list leaves productDetails empty, so the loop runs again.
                if (productDetailsList != null && productDetailsList.isNotEmpty()) {
                    productDetails = productDetailsList.toList()
                    AppLogger.log("[B] loaded p: ${productDetails.size}")
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the caller ends the loop instead of
                // retrying forever.
                if (e is CancellationException) throw e
                AppLogger.error("[B] load retrying", e)
            }
            val delayMs = (attempt * 2000 + 1000).toLong()
            delay(delayMs)
        }
    }

    suspend fun processPurchases(purchases: List<Purchase>) {
        // Purchases are handled one at a time, each waiting for its consume. An exception from one
        // skips the rest.
        for (purchase in purchases) {
            processPurchase(purchase)
        }
    }

    fun launchPurchase(productId: String) {
        // Returns at once. The flow itself runs later on the main thread in scope.
        scope.launch(Dispatchers.Main) { LaunchBillingFlow(this@PurchaseManager, productId).launch() }
    }
}
