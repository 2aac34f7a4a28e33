/*
 * Exposes the CurrencyType constants, in declaration order, as a Kotlin enum entries list.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class ResourceTypeEntries {

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(app.shop.CurrencyType.values());
}
