package app.ads2;

import com.google.android.gms.internal.play_billing.y2_2;

import fn.Logger;
import store.ConnectionListener;
import store.SetupResult;
import util.BillingLogger;

public final class BillingSetupListener implements ConnectionListener {
    public final PurchaseManager manager;
    
    public BillingSetupListener(final PurchaseManager manager) {
        this.manager = manager;
    }
    
    public final void onSetupFinished(final SetupResult result) {
        y2_2.H(result, "billingResult");
        Logger instance = BillingLogger.INSTANCE;
        int code = result.responseCode;
        BillingLogger.info("[B] setup finished: " + result + " / " + code);
        // Only response code 0 starts loading purchases. Any other code is only logged, and
        // nothing here retries the setup.
        if (result.responseCode == 0) {
            PurchaseManager billingManager = this.manager;
            y2_2.n0(billingManager.scope, null, 0, new LoadPurchasesRetryCoroutine(billingManager, null), 3);
        }
    }
}
