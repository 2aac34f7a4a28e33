/*
 * Reacts to the billing client's connection events. When setup finishes with response code 0, it
 * launches LoadProductDetailsCoroutine in the purchase manager's own scope. Any other result, and
 * a disconnect, is only logged.
 */
package app.ads2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.AppLogger;

public final class BillingSetupListener implements BillingClientStateListener {
    public final PurchaseManager manager;
    
    public BillingSetupListener(final PurchaseManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onBillingSetupFinished(final BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        int code = result.getResponseCode();
        AppLogger.log("[B] setup finished: " + result + " / " + code);
        // Response code 0 is the billing library's OK code; any other code leaves product details
        // unloaded, and nothing here retries the connection.
        if (result.getResponseCode() == 0) {
            PurchaseManager purchaseManager = this.manager;
            BuildersKt.launch(purchaseManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadProductDetailsCoroutine(purchaseManager, null));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        AppLogger.log("[B] service disconnected");
    }
}
