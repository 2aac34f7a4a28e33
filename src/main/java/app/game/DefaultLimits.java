/*
 * Holds a one-entry static map that gives key 110 the limit 100.
 */
package app.game;

import kotlin.collections.MapsKt;
import kotlin.Pair;

import java.util.Map;

public abstract class DefaultLimits {

   public static final Map limits = MapsKt.mapOf(new Pair(110, 100));

}
