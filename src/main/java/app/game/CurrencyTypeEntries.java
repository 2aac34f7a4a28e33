/*
 * Holds CurrencyType's constants as an EnumEntries list, built once when the class loads.
 */
package app.game;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import app.shop.CurrencyType;

public abstract class CurrencyTypeEntries {
    public static final EnumEntries entries;

    static {
        // Uses CurrencyType.values(), which lists the constants in declaration order.
        entries = EnumEntriesKt.enumEntries(CurrencyType.values());
    }
}
