/*
 * Builds a fixed map from integer ids to Price values. Each Price is a list of PriceItems that
 * pair an amount kind with a quantity: InvAmount names an inventory item id and BaseAmount a
 * CurrencyType. GameState.canAfford and spend handle these two kinds.
 */
package app.game;

import app.shop.BaseAmount;
import app.shop.CurrencyType;
import app.shop.InvAmount;
import app.shop.Price;
import app.shop.PriceItem;
import kotlin.collections.MapsKt;
import kotlin.Pair;

import java.util.Map;

public abstract class PriceTable {

   public static final Map<Integer, Price> prices;

   static {
      // The first and second locals are reused, but each Price is built before they are
      // reassigned, so every entry keeps its own items. Ids 321 to 323 each cost one of item 105,
      // 106 or 107 plus one of item 100.
      PriceItem first = new PriceItem(new InvAmount(105), 1);
      PriceItem second = new PriceItem(new InvAmount(100), 1);
      Pair entry321 = new Pair(321, new Price(first, second));
      first = new PriceItem(new InvAmount(106), 1);
      second = new PriceItem(new InvAmount(100), 1);
      Pair entry322 = new Pair(322, new Price(first, second));
      first = new PriceItem(new InvAmount(107), 1);
      second = new PriceItem(new InvAmount(100), 1);
      Pair entry323 = new Pair(323, new Price(first, second));
      // Id 310 costs one credit and one iron; id 518 costs one credit and two iron.
      first = new PriceItem(new BaseAmount(CurrencyType.CREDITS), 1);
      second = new PriceItem(new BaseAmount(CurrencyType.IRON), 1);
      Pair entry310 = new Pair(310, new Price(first, second));
      Pair entry518 = new Pair(518, new Price(new PriceItem(new BaseAmount(CurrencyType.CREDITS), 1), new PriceItem(new BaseAmount(CurrencyType.IRON), 2)));
      // Ids 309, 328, 329 and 308 each cost three credits, built with different constructor forms.
      Pair entry309 = new Pair(309, new Price(new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3)));
      PriceItem credits = new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3);
      Pair entry328 = new Pair(328, new Price(new PriceItem[]{credits}));
      Pair entry329 = new Pair(329, new Price(new PriceItem[]{new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3)}));
      Pair entry308 = new Pair(308, new Price(new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3)));
      // Id 317 combines one of item 108 with three credits.
      PriceItem material = new PriceItem(new InvAmount(108), 1);
      PriceItem cost = new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3);
      Pair entry317 = new Pair(317, new Price(material, cost));
      // Id 324 takes items 109 and 110; id 325 takes items 108 and 111.
      first = new PriceItem(new InvAmount(109), 1);
      second = new PriceItem(new InvAmount(110), 1);
      Pair entry324 = new Pair(324, new Price(first, second));
      first = new PriceItem(new InvAmount(108), 1);
      second = new PriceItem(new InvAmount(111), 1);
      Pair entry325 = new Pair(325, new Price(first, second));
      // mapOf keeps the listed order for iteration, and a repeated id would keep only the last
      // Price.
      prices = MapsKt.mapOf(new Pair[]{entry321, entry322, entry323, entry310, entry518, entry309, entry328, entry329, entry308, entry317, entry324, entry325});
   }

}
