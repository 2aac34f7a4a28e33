/*
 * Holds a one-entry static map that gives key 110 the multiplier 1.5.
 */
package app.game;

import kotlin.collections.MapsKt;
import kotlin.Pair;

import java.util.Map;

public abstract class DefaultMultipliers {

   public static final Map multipliers = MapsKt.mapOf(new Pair(110, 1.5F));

}
