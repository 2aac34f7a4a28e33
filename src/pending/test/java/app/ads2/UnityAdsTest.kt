package app.ads2

import android.app.Activity
import android.os.Looper
import app.billing.compose.ResourceRegistry
import app.game.GameState
import app.shop.CurrencyType
import app.ui.ActionRunnable
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Unity Ads as AndroidApp starts it, with the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class UnityAdsTest {
    private val ads = UnityAdsHolder.instance

    @Before
    fun start() {
        RuntimeEnvironment.getApplication() // AndroidApp.onCreate: initialise the SDK on the ads scope
    }

    private fun idleMainUntil(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun initialisationLoadsBothPlacements() {
        idleMainUntil { ads.rewarded.state.value && ads.interstitial.state.value }
        assertTrue(ads.rewarded.state.value)
        assertTrue(ads.interstitial.state.value)
    }

    @Test
    fun aFailedLoadRetriesAfterItsDelayAndThenLoads() {
        val ad = ads.interstitial
        idleMainUntil { ad.state.value }
        ad.state.value = false
        // The SDK reports a failed load of attempt 0 (this test plays the SDK's callback).
        LoadListener(ad, AdLoadedAction(ad), RetryLauncher(ad, 0))
            .onUnityAdsFailedToLoad(ad.placementId, UnityAds.UnityAdsLoadError.NO_FILL, "no fill")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900))
        assertFalse(ad.state.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(ad.state.value)
    }

    @Test
    fun watchingTheRewardedAdPaysItsRewardOnce() {
        ResourceRegistry.activity = Robolectric.buildActivity(Activity::class.java).create().get()
        idleMainUntil { ads.rewarded.state.value }
        val credits = { (GameState.countsView[CurrencyType.CREDITS] as Int?) ?: 0 }
        val before = credits()
        ActionRunnable(CoroutineScope(Dispatchers.Main), 1).invoke()
        idleMainUntil { false }
        ResourceRegistry.activity = null
        assertEquals(before + 10, credits())
        assertTrue(ads.rewarded.state.value) // loaded again after the show
    }
}
