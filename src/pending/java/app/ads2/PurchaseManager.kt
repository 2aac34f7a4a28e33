package app.ads2

import util.BillingLogger
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import g.o0_2
import i4.a0_2
import i4.b_2
import i4.i_2
import i4.m_2
import i4.q_2
import i4.s_2
import i4.v_2
import i4.y_2
import k.j_2
import m2.a_2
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
    lateinit var billingClient: b_2

    val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))

    val events: MutableSharedFlow<Result<String>> = MutableSharedFlow(extraBufferCapacity = 1)
    val eventFlow: MutableSharedFlow<Result<String>> = events

    val retryRunnable = PurchaseUpdateListener(this)

    var purchases: List<ProductDetails> = emptyList()

    suspend fun processPurchase(purchase: Purchase) {
        val c = purchase.c
        if (c.optInt("purchaseState", 1) == 4) return

        val token = c.optString("token", c.optString("purchaseToken"))
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val consumeParams = androidx.emoji2.text.s_2()
        consumeParams.b = token

        val result = withContext(Dispatchers.IO) {
            val client = billingClient
            val deferred = CompletableDeferred<Any?>()
            val listener = f4.f_2(deferred)
            if (!client.B()) {
                val err = a0_2.g
                client.H(y_2.a(2, 4, err))
                listener.l(err, consumeParams.b)
            } else if (client.G(
                    v_2(
                        client,
                        consumeParams,
                        listener,
                        0
                    ),
                    30000L,
                    a_2(client, listener, consumeParams, 8, 0),
                    client.C()
                ) == null
            ) {
                val err = client.E()
                client.H(y_2.a(25, 4, err))
                listener.l(err, consumeParams.b)
            }
            deferred.await()
        } as i_2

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

        val id = ids.getOrNull(0) as String?
        BillingLogger.log("[B] handle id: $id")

        if (id == null) {
            events.emit(Result.failure(androidx.fragment.app.n_2()))
        } else {
            if (result.a.b == 0) {
                events.emit(Result.success(id))
            } else {
                events.emit(Result.failure(androidx.fragment.app.n_2()))
            }
        }
    }

    private suspend fun queryProductDetails(): m_2 {
        val p1 = q_2().apply {
            a = "keys_pack"
            b = "inapp"
        }.a()

        val p2 = q_2().apply {
            a = "small_pack"
            b = "inapp"
        }.a()

        val p3 = q_2().apply {
            a = "medium_pack"
            b = "inapp"
        }.a()

        val p4 = q_2().apply {
            a = "large_pack"
            b = "inapp"
        }.a()

        val list = listOf(p1, p2, p3, p4)
        val paramsBuilder = o0_2()

        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        val productTypes = HashSet<String>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            if (!"play_pass_subs".equals(p.b)) {
                productTypes.add(p.b)
            }
        }

        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        paramsBuilder.l = com.google.android.gms.internal.play_billing.f_2.p(list)

        val result = withContext(Dispatchers.IO) {
            val billing = billingClient
            val params = s_2(paramsBuilder)
            val deferred = CompletableDeferred<Any?>()
            val listener = o0_2(deferred, 26)
            if (!billing.B()) {
                val err = a0_2.g
                billing.H(y_2.a(2, 7, err))
                listener.A(err, ArrayList())
            } else if (!billing.q) {
                com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Querying product details is not supported.")
                val err = a0_2.l
                billing.H(y_2.a(20, 7, err))
                listener.A(err, ArrayList())
            } else if (billing.G(
                    v_2(billing, params, listener, 1),
                    30000L,
                    j_2(billing, listener, 14),
                    billing.C()
                ) == null
            ) {
                val err = billing.E()
                billing.H(y_2.a(25, 7, err))
                listener.A(err, ArrayList())
            }
            deferred.await()
        } as m_2

        BillingLogger.log("[B] details result: $result")
        return result
    }

    suspend fun loadPurchases() {
        var attempt = 0
        while (purchases.isEmpty()) {
            attempt++
            try {
                val result = queryProductDetails()
                val productDetailsList = result.b

                if (productDetailsList != null && productDetailsList.isNotEmpty()) {
                    purchases = productDetailsList.toList()
                    BillingLogger.log("[B] loaded p: ${purchases.size}")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                BillingLogger.error("[B] load retrying", e)
            }
            val delayMs = (attempt * 2000 + 1000).toLong()
            delay(delayMs)
        }
    }

    suspend fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            processPurchase(purchase)
        }
    }

    fun emitMessage(str: String) {
        scope.launch(Dispatchers.Main) { LaunchBillingFlow(this@PurchaseManager, str).launch() }
    }
}
