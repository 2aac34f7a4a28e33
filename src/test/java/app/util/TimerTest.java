/*
 * Checks that Timer counts time from GameClock.nowMs, which the test sets directly. Two updates
 * 150 ms apart within a 200 ms period produce one call, and the update 200 ms after the first
 * produces the second.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import app.game.GameClock;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// GameClock reads SystemClock when it loads, so the test runs on Robolectric.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimerTest {
    @Test
    public void runsItsCallbackOncePerPeriodOfFrameTime() {
        int[] calls = {0};
        // The callback returns Unit.INSTANCE because it is a Kotlin function type called from
        // Java. The one-element array lets the lambda change the count.
        Timer timer = new Timer(200L, () -> { calls[0]++; return Unit.INSTANCE; });
        GameClock.nowMs = 10_000L;
        timer.update();
        GameClock.nowMs = 10_150L;
        timer.update();
        assertEquals(1, calls[0]);
        GameClock.nowMs = 10_200L;
        timer.update();
        assertEquals(2, calls[0]);
    }
}
