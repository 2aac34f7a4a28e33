package app.game;

import com.google.android.gms.internal.play_billing.y2_2;

import enums.EnumList;

import app.shop.CurrencyType;

public abstract class ProcessingTypes {
    public static final EnumList processingTypes;

    static {
        // Uses CurrencyType.values(), which lists the constants in declaration order.
        processingTypes = y2_2.X(CurrencyType.values());
    }
}
