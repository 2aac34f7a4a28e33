/*
 * Checks that MathUtil.angleBetween gives degrees measured from +x toward +y, wrapped to positive
 * values, and 0 for identical points.
 */
package app.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {
    @Test
    public void angleBetweenPointsAlongPlusXAndGrowsTowardsPlusY() {
        assertEquals(0f, MathUtil.angleBetween(0f, 50f, 50f, 50f), 0.01f);
        assertEquals(90f, MathUtil.angleBetween(0f, 0f, 0f, 10f), 0.01f);
        assertEquals(270f, MathUtil.angleBetween(0f, 0f, 0f, -10f), 0.01f);
        assertEquals(0f, MathUtil.angleBetween(3f, 3f, 3f, 3f), 0f);
    }
}
