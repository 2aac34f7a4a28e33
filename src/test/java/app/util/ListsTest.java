package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ListsTest {
    @Test
    public void normalizeAngleBringsDegreesIntoZeroTo360() {
        assertEquals(270f, Lists.normalizeAngle(-90f), 0f);
        assertEquals(90f, Lists.normalizeAngle(450f), 0f);
        assertEquals(0f, Lists.normalizeAngle(360f), 0f);
        assertEquals(359f, Lists.normalizeAngle(-721f), 0f);
    }
}
