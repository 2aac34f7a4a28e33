/*
 * Case table for a switch over CurrencyType, indexed by ordinal and filled once at class load.
 */
package app.game;

import app.shop.CurrencyType;

// ordinal lookup table for switches over CurrencyType
public abstract class CurrencyTypeSwitchMap {
    public static final int[] $SwitchMap$model$CurrencyType;

    static {
        // Sized by the constant count, so every ordinal indexes it; a 0 entry means the default
        // branch.
        int[] table = new int[CurrencyType.values().length];
        try {
            // Only CREDITS maps to case 1, and other ordinals stay 0. The catch lets loading
            // continue when that constant is absent.
            table[CurrencyType.CREDITS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$model$CurrencyType = table;
    }
}
