package app.game;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import app.shop.CurrencyType;

public abstract class ProcessingTypes {
    public static final EnumEntries processingTypes;

    static {
        // Uses CurrencyType.values(), which lists the constants in declaration order.
        processingTypes = EnumEntriesKt.enumEntries(CurrencyType.values());
    }
}
