/*
 * Lists the currencies and maps each to its inventory item id with a switch expression. The switch
 * must cover every constant, so adding one without a case does not compile.
 */
package app.shop;

/**
 * Currencies, keys of GameState.counts. Declaration order as ShopItemViews' cost rotation over
 * entries describes it (level 3 picks HYDROGEN, level 6 CREDITS); it is also the item id order.
 */
public enum CurrencyType {
    IRON,
    CARBON,
    HYDROGEN,
    PLATINUM,
    PROMETHIUM,
    CREDITS;

    /**
     * Item id of a currency in the inventory grid: 201 to 205 for the resources, 206 for credits.
     */
    public static int toCode(CurrencyType type) {
        // The codes equal ordinal plus 201; for example, PLATINUM at ordinal 3 gives 204. Because
        // they are written out, they stay fixed if the constants are reordered.
        return switch (type) {
            case IRON -> 201;
            case CARBON -> 202;
            case HYDROGEN -> 203;
            case PLATINUM -> 204;
            case PROMETHIUM -> 205;
            case CREDITS -> 206;
        };
    }
}
