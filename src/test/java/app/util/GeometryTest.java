/*
 * Checks that normalizeAngle wraps any angle into [0, 360): 450 gives 90, 360 gives 0, and -721
 * gives 359 because -721 + 3 × 360 = 359.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeometryTest {
    @Test
    public void normalizeAngleBringsDegreesIntoZeroTo360() {
        assertEquals(270f, Geometry.normalizeAngle(-90f), 0f);
        assertEquals(90f, Geometry.normalizeAngle(450f), 0f);
        assertEquals(0f, Geometry.normalizeAngle(360f), 0f);
        assertEquals(359f, Geometry.normalizeAngle(-721f), 0f);
    }
}
