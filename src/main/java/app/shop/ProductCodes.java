/*
 * Holds a fixed set of integer product identifiers; iteration follows the order in which they are
 * listed.
 */
package app.shop;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class ProductCodes {

    public static final Set PRODUCT_IDS = SetsKt.setOf(new Integer[]{
            354, 355, 356, 359, 360, 361, 362, 363, 364, 365,
            366, 357, 358, 351, 352, 353, 301, 306, 302, 303,
            304, 305, 326, 314, 315, 307, 517, 518
    });
}
