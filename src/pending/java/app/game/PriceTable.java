package app.game;

import app.shop.BaseAmount;
import app.shop.CurrencyType;
import app.shop.InvAmount;
import app.shop.Price;
import app.shop.PriceItem;
import collections.ImmutableMaps;
import tuples.Coord;

import java.util.Map;

public abstract class PriceTable {

   /**
    * Every entry of a Price must be covered for GameState.canAfford to pass, and GameState.spend
    * deducts each of them.
    */
   public static final Map prices;

   static {
      // Keys 321 to 323 each cost one of a distinct item plus one of item 100.
      PriceItem first = new PriceItem(new InvAmount(105), 1);
      PriceItem second = new PriceItem(new InvAmount(100), 1);
      Coord entry321 = new Coord(321, new Price(first, second));
      first = new PriceItem(new InvAmount(106), 1);
      second = new PriceItem(new InvAmount(100), 1);
      Coord entry322 = new Coord(322, new Price(first, second));
      first = new PriceItem(new InvAmount(107), 1);
      second = new PriceItem(new InvAmount(100), 1);
      Coord entry323 = new Coord(323, new Price(first, second));
      first = new PriceItem(new BaseAmount(CurrencyType.CREDITS), 1);
      second = new PriceItem(new BaseAmount(CurrencyType.IRON), 1);
      Coord entry310 = new Coord(310, new Price(first, second));
      // Same credits as key 310 but twice the iron.
      Coord entry518 = new Coord(518, new Price(new PriceItem(new BaseAmount(CurrencyType.CREDITS), 1), new PriceItem(new BaseAmount(CurrencyType.IRON), 2)));
      Coord entry309 = new Coord(309, new Price(new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3)));
      PriceItem credits = new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3);
      // Keys 328 and 329 use the array form but hold the same single cost as 308 and 309: 3
      // credits.
      Coord entry328 = new Coord(328, new Price(new PriceItem[]{credits}));
      Coord entry329 = new Coord(329, new Price(new PriceItem[]{new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3)}));
      Coord entry308 = new Coord(308, new Price(new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3)));
      PriceItem material = new PriceItem(new InvAmount(108), 1);
      PriceItem cost = new PriceItem(new BaseAmount(CurrencyType.CREDITS), 3);
      Coord entry317 = new Coord(317, new Price(material, cost));
      first = new PriceItem(new InvAmount(109), 1);
      second = new PriceItem(new InvAmount(110), 1);
      Coord entry324 = new Coord(324, new Price(first, second));
      first = new PriceItem(new InvAmount(108), 1);
      second = new PriceItem(new InvAmount(111), 1);
      Coord entry325 = new Coord(325, new Price(first, second));
      // Each key appears once in this list.
      prices = ImmutableMaps.mapOf(new Coord[]{entry321, entry322, entry323, entry310, entry518, entry309, entry328, entry329, entry308, entry317, entry324, entry325});
   }

}
