/*
 * Checks that each currency's code from CurrencyType.toCode is its item id, from 201 for IRON up
 * to 206 for CREDITS.
 */
package app.shop;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrencyTypeTest {
    @Test
    public void currenciesAreItemIds201To206WithCreditsLast() {
        assertEquals(201, CurrencyType.toCode(CurrencyType.IRON));
        assertEquals(202, CurrencyType.toCode(CurrencyType.CARBON));
        assertEquals(203, CurrencyType.toCode(CurrencyType.HYDROGEN));
        assertEquals(204, CurrencyType.toCode(CurrencyType.PLATINUM));
        assertEquals(205, CurrencyType.toCode(CurrencyType.PROMETHIUM));
        assertEquals(206, CurrencyType.toCode(CurrencyType.CREDITS));
    }
}
