/*
 * Logs every update, and for an OK result with a list launches processPurchases on the manager's
 * scope, so the billing callback returns without waiting.
 */
package app.ads2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch
import util.AppLogger

/** The client's purchases-updated listener (PurchaseManager.purchasesUpdatedListener): hands OK purchases to processPurchases. */
class PurchaseUpdateListener(private val manager: PurchaseManager) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        AppLogger.log("[B] purchases updated: $result / ${purchases?.size}")
        // Response code 0 is BillingResponseCode.OK. Other codes and a null list are only logged,
        // while an empty list with code 0 still launches.
        if (result.responseCode == 0 && purchases != null) {
            manager.scope.launch { manager.processPurchases(purchases) }
        }
    }
}
