package app.game;

import com.google.android.gms.internal.play_billing.y2_2;
import tuples.Coord;

import java.util.Map;

public abstract class DefaultMultipliers {

   /**
    * The value is boxed as Float from the 1.5F literal, so readers must cast to Float.
    */
   public static final Map multipliers = y2_2.p0(new Coord(110, 1.5F));

}
