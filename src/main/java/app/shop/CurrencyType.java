package app.shop;

/**
 * Currencies, keys of GameState.counts. The declaration order is the order of the counts and of
 * the saved values.
 */
public enum CurrencyType {
    CREDITS,
    IRON,
    CARBON,
    HYDROGEN,
    PLATINUM,
    PROMETHIUM;

    /**
     * Item id of a currency in the inventory grid: 201 to 205 for the resources, 206 for credits.
     */
    public static int toCode(CurrencyType type) {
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
