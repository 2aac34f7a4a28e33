/*
 * Checks GameState's currency bookkeeping: adding, the credits-gained counter, affordability and
 * spending. GameState is static and shared with other tests, so every assertion compares against a
 * value read before the change.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.shop.BaseAmount;
import app.shop.CurrencyType;
import app.shop.Price;
import app.shop.PriceItem;
import org.junit.Test;

public class GameStateCurrencyTest {

    private static int count(CurrencyType type) {
        // A currency missing from countsView counts as 0.
        Integer value = (Integer) GameState.countsView.get(type);
        return value != null ? value : 0;
    }

    @Test
    public void addThenSpendWithAffordabilityCheck() {
        int ironBefore = count(CurrencyType.IRON);
        int goldBefore = GameState.creditsGained;
        GameState.addCurrency(CurrencyType.IRON, 30, true);
        GameState.addCurrency(CurrencyType.CREDITS, 5, true);
        assertEquals(ironBefore + 30, count(CurrencyType.IRON));
        // "Gold obtained" counts credit gains only.
        assertEquals(goldBefore + 5, GameState.creditsGained);
        // The map published through countsState must show the same iron count as countsView.
        assertEquals(ironBefore + 30, ((java.util.Map) GameState.countsState.getValue()).get(CurrencyType.IRON));

        Price affordable = new Price(new PriceItem(new BaseAmount(CurrencyType.IRON), 20));
        // The price is 20 iron, and at least 30 have just been added.
        assertTrue(GameState.canAfford(affordable));
        GameState.spend(affordable);
        // The balance is now 30 − 20 = +10 over the starting amount.
        assertEquals(ironBefore + 10, count(CurrencyType.IRON));

        // spend itself does not refuse; canAfford is the check callers make first.
        Price tooDear = new Price(new PriceItem(new BaseAmount(CurrencyType.IRON), ironBefore + 11));
        assertFalse(GameState.canAfford(tooDear));
    }
}
