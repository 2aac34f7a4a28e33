/*
 * Checks that running the ad reward action pays 10 credits once and leaves the interstitial loaded
 * again. Unlike UnityAdsTest, start launches InitCoroutine before every test, with no
 * once-per-process guard.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.billing.compose.ResourceRegistry
import app.game.GameState
import app.shop.CurrencyType
import app.ui.ActionRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "Watch ADS" reward (the interstitial placement, as its caller shows it), with the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnityAdsRewardTest {
    private val ads = UnityAdsHolder.instance

    @Before
    fun start() {
        // AndroidApp.onCreate's last step (AndroidApp is still pending).
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST") // the coroutine class AndroidApp launches from Java
        ads.scope.launch(block = InitCoroutine(ads, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Up to 200 rounds of idling the main looper with a 10 ms sleep, stopping early once until is
     * true.
     */
    private fun idleMainUntil(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun watchingTheAdPaysItsRewardOnce() {
        ResourceRegistry.activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // The action runs only after the interstitial has loaded.
        idleMainUntil { ads.interstitial.loaded.value }
        val credits = { (GameState.countsView[CurrencyType.CREDITS] as Int?) ?: 0 }
        val before = credits()
        // Runs action 1 on a Main-dispatcher scope, so the main looper idling below carries out
        // its work.
        ActionRunnable(CoroutineScope(Dispatchers.Main), 1).invoke()
        // Never stops early, so all 200 rounds run, about two seconds. That lets the show, the
        // payout and the reload finish; a second payout would break the exact +10.
        idleMainUntil { false }
        ResourceRegistry.activity = null
        assertEquals(before + 10, credits())
        assertTrue(ads.interstitial.loaded.value) // loaded again after the show
    }
}
