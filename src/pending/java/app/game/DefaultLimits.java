package app.game;

import com.google.android.gms.internal.play_billing.y2_2;
import tuples.Coord;

import java.util.Map;

public abstract class DefaultLimits {

   /**
    * The pair's value is boxed as Integer, unlike the Float values in ScaledValues.
    */
   public static final Map limits = y2_2.p0(new Coord(110, 100));

}
