/*
 * Holds the single shared PurchaseManager, created when this class first loads.
 */
package app.ads2;

public abstract class BillingManagerHolder {
    public static final PurchaseManager instance = new PurchaseManager();
}
