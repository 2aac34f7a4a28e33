package app.shop;

/**
 * What a PriceItem counts: a currency (BaseAmount) or an inventory item id (InvAmount).
 * GameState.canAfford and spend tell the two apart with instanceof.
 */
public interface Amount {
}
