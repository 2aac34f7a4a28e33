package app.ui;

public abstract class ResourceTypeEntries {

    /**
     * Built once from CurrencyType.values(), so it follows the enum's declaration order.
     */
    public static final v7.a_2 entries = com.google.android.gms.internal.play_billing.y2_2.X(app.shop.CurrencyType.values());
}
