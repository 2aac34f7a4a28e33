package app.game;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ColorPalette {

   /**
    * Entries are boxed Long, so lookups must use Long values, not Integer.
    */
   public static final List<Long> colors = CollectionsKt.listOf(new Long[]{(long)4294908160L, (long)4294929920L, (long)4294941952L, (long)4278248883L, (long)4291494143L});

}
