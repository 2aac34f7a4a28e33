/*
 * Exposes five constant long values as one shared static list named colors.
 */
package app.game;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ColorPalette {

   public static final List<Long> colors = CollectionsKt.listOf(new Long[]{4294908160L, 4294929920L, 4294941952L, 4278248883L, 4291494143L});

}
