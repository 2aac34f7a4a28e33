/*
 * Gives a per-type value: the base from scales plus three per GameState level, so type 110 at
 * level 4 gives 112; other types give null.
 */
package app.game;

import kotlin.collections.MapsKt;
import kotlin.Pair;

import java.util.Map;

public abstract class ScaledValues {

   public static final Map scales = MapsKt.mapOf(new Pair(110, 100.0F));

   public static Float scaledValue(int type) {
      Float base = (Float)scales.get(type);
      return base != null ? (float)GameState.level * 3.0F + base : null;
   }
}
