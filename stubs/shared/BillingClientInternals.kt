// Stand-in for the Play Billing client internals that the game's inlined billing code calls:
// BillingClientImpl (BillingConnection), its service connection, its telemetry events, its fixed
// BillingResults, and the consume / product-details task, listener, parameter and result types
// (billing-ktx's consumePurchase and queryProductDetails, inlined). Only the members called.
// No Play Store service resolves on this host, so the client never becomes ready by itself: the
// code's own path answers SERVICE_UNAVAILABLE (unpaid). It becomes ready only when something calls
// BillingServiceConnection.onServiceConnected (Android would, after binding the Play Store
// service; here only a test does). A ready stand-in store knows no products, consumes any token
// with OK and opens no purchase sheet.
package shared

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import options.PurchaseOptionsBuilder
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/** BillingClientImpl. state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
class BillingConnection(
    @JvmField val options: PurchaseOptionsBuilder,
    context: Context,
    @JvmField val purchasesUpdatedListener: PurchasesUpdatedListener,
) {
    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField var state = 0
    @JvmField var serviceConnection: BillingServiceConnection? = null
    @JvmField val billingVersion = "7.1.1"
    @JvmField var productDetailsSupported = false

    fun isReady() = state == 2 && serviceConnection != null

    /** Telemetry of the real client (logged to Google); here written to logcat. */
    fun sendResult(event: BillingEvent) {
        Log.d("BillingClient", "event $event")
    }
    fun reportResult(event: BillingEvent) {
        Log.d("BillingClient", "event $event")
    }

    /**
     * Submit ignores this handler and runs the task on the calling thread, whereas the real client
     * runs service tasks on a background executor and posts the timeout callback.
     */
    fun mainHandler() = Handler(Looper.getMainLooper())

    /** Runs a service task; the stand-in store answers at once, so the timeout never fires. */
    fun submit(task: Callable<*>, timeoutMs: Long, onTimeout: Runnable, handler: Handler): Future<*>? =
        FutureTask(task).also { it.run() }

    fun timeoutResult(): BillingResult =
        if (state == 0 || state == 3) BillingResponseCode.SERVICE_DISCONNECTED else BillingResponseCode.ERROR

    /**
     * When ready it answers SERVICE_UNAVAILABLE and opens nothing, whereas the real client
     * launches the Play Store purchase flow; when not ready both answer SERVICE_DISCONNECTED.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        if (!isReady()) BillingResponseCode.SERVICE_DISCONNECTED else BillingResponseCode.SERVICE_UNAVAILABLE
}

/** The client's ServiceConnection to the Play Store billing service. */
class BillingServiceConnection(
    private val client: BillingConnection,
    private val listener: BillingClientStateListener,
) : ServiceConnection {
    /**
     * Ignores the binder and reports OK at once, whereas the real client first queries the bound
     * service before finishing setup.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Log.d("BillingClient", "Billing service connected.")
        client.state = 2
        client.productDetailsSupported = true
        listener.onBillingSetupFinished(BillingResponseCode.OK)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log.w("BillingClient", "Billing service disconnected.")
        client.state = 0
        listener.onBillingServiceDisconnected()
    }
}

/** One telemetry event: an error code (0 = none), the operation type and its result. */
data class BillingEvent(val errorCode: Int, val type: Int, val result: BillingResult?)

object BillingEvents {
    @JvmStatic
    fun createResult(type: Int) = BillingEvent(0, type, null)

    @JvmStatic
    fun createResult(errorCode: Int, type: Int, result: BillingResult) = BillingEvent(errorCode, type, result)
}

/** The client's fixed results (codes of BillingClient.BillingResponseCode). */
object BillingResponseCode {
    @JvmField val OK = BillingResult(0)
    @JvmField val ERROR = BillingResult(6, "An internal error occurred.")
    @JvmField val SERVICE_DISCONNECTED = BillingResult(-1, "Service connection is disconnected.")
    @JvmField val FEATURE_NOT_SUPPORTED = BillingResult(-2, "Client does not support the feature.")
    @JvmField val SERVICE_TIMEOUT = BillingResult(-3, "Timeout communicating with service.")
    @JvmField val SERVICE_UNAVAILABLE = BillingResult(2, "Billing service unavailable on device.")
    @JvmField val ALREADY_CONNECTING = BillingResult(5, "Client is already in the process of connecting to billing service.")
    @JvmField val CLOSED = BillingResult(5, "Client was already closed and can't be reused. Please create another instance.")
}

class ConsumeParams {
    var purchaseToken: String? = null
}

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class DeferredConsumeListener(private val deferred: CompletableDeferred<Any?>) {
    fun onConsumeResponse(result: BillingResult, purchaseToken: String?) {
        deferred.complete(ConsumeResult(result, purchaseToken))
    }
}

class QueryProduct(val productId: String, val productType: String)

class ProductBuilder {
    var productId = ""
    var productType = ""
    fun build() = QueryProduct(productId, productType)
}

class ProductQueryBuilder {
    var productList: List<QueryProduct> = emptyList()
}

class ProductDetailsQuery(builder: ProductQueryBuilder) {
    val productList = builder.productList
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

/** billing-ktx's listener that completes the awaited query (the kind number is the merged-lambda tag). */
class DeferredDetailsListener(private val deferred: CompletableDeferred<Any?>, kind: Int) {
    fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        deferred.complete(ProductDetailsResult(result, list))
    }
}

/** The task run against the billing service: kind 0 consumes a token, kind 1 queries product details. */
class BillingTask(
    private val client: BillingConnection,
    private val params: Any,
    private val listener: Any,
    private val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        if (kind == 0) {
            (listener as DeferredConsumeListener).onConsumeResponse(
                BillingResponseCode.OK, (params as ConsumeParams).purchaseToken
            )
        } else {
            // The stand-in store has no product catalogue.
            (listener as DeferredDetailsListener).onProductDetailsResponse(BillingResponseCode.OK, emptyList())
        }
        return null
    }
}

class ConsumeTimeout(
    private val client: BillingConnection,
    private val listener: DeferredConsumeListener,
    private val params: ConsumeParams,
    type: Int,
    flags: Int,
) : Runnable {
    override fun run() = listener.onConsumeResponse(BillingResponseCode.SERVICE_TIMEOUT, params.purchaseToken)
}

class DetailsTimeout(
    private val client: BillingConnection,
    private val listener: DeferredDetailsListener,
    kind: Int,
) : Runnable {
    override fun run() = listener.onProductDetailsResponse(BillingResponseCode.SERVICE_TIMEOUT, emptyList())
}
