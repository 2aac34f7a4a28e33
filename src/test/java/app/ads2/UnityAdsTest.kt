/*
 * Robolectric tests of the ads start. InitCoroutine is launched once per process. One test waits
 * for both placements to load. The other plays a failed interstitial load and checks that it loads
 * again after its retry delay.
 */
package app.ads2

import android.app.Application
import android.os.Looper
import app.billing.compose.ResourceRegistry
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Unity Ads as AndroidApp starts it, with the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnityAdsTest {
    private val ads = UnityAdsHolder.instance

    @Before
    fun start() {
        // AndroidApp.onCreate's last step (AndroidApp is still pending), once per process as there.
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        // started lives in the companion object, so it holds across test instances in the process
        // and init runs once.
        if (started) return
        started = true
        @Suppress("UNCHECKED_CAST") // the coroutine class AndroidApp launches from Java
        ads.scope.launch(block = InitCoroutine(ads, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        private var started = false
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
        idleMainUntil { ads.rewarded.loaded.value && ads.interstitial.loaded.value }
        assertTrue(ads.rewarded.loaded.value)
        assertTrue(ads.interstitial.loaded.value)
    }

    @Test
    fun aFailedLoadRetriesAfterItsDelayAndThenLoads() {
        val ad = ads.interstitial
        idleMainUntil { ad.loaded.value }
        // Marked unloaded by hand so that the retry's reload can be seen.
        ad.loaded.value = false
        // The SDK reports a failed load of attempt 0 (this test plays the SDK's callback).
        LoadListener(ad, AdLoadedAction(ad), RetryLauncher(ad, 0))
            .onUnityAdsFailedToLoad(ad.placementId, UnityAds.UnityAdsLoadError.NO_FILL, "no fill")
        // idleFor moves the looper's clock forward instead of waiting. At 4.9 s the ad is still
        // unloaded; 0.2 s later, 5.1 s in all, it has loaded, so the retry for attempt 0 fires
        // between those times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900))
        assertFalse(ad.loaded.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(ad.loaded.value)
    }
}
