/*
 * Robolectric tests of the shared billing manager. The setup runs the app's billing start once per
 * process: it starts the purchase collector, builds the client and its connection, and reports
 * setup as SERVICE_UNAVAILABLE because no billing service resolves. The tests check that prices
 * stay empty, that buying without product details fails, and that purchases handed to the listener
 * grant currency once. After each test the save store is cleared.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.billing.compose.ResourceRegistry
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.game.GameState
import app.game.ServiceLocator
import app.shop.CurrencyType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import options.PurchaseOptionsBuilder
import shared.BillingConnection
import shared.BillingResponseCode
import shared.BillingServiceConnection

/** Play Billing as AndroidApp starts it; no Play Store resolves under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingTest {
    /**
     * One instance per process, so the client set up before the first test is the one every later
     * test uses.
     */
    private val manager = BillingManagerHolder.instance

    @Before
    fun start() {
        // AndroidApp.onCreate's billing block (AndroidApp is still pending), once per process as there.
        val context = RuntimeEnvironment.getApplication()
        ResourceRegistry.appContext = context
        // The context above is set for every test, but this guard lets the rest run only before
        // the first test.
        if (RewardHelper.collectorStarted) return
        RewardHelper.collectorStarted = true
        RewardHelper.scope.launch(block = PurchaseEventCollector())
        shadowOf(Looper.getMainLooper()).idle() // the collector subscribes on the main thread
        // Auto-reconnect is off, so connection changes come only from the calls made by the setup
        // and the tests.
        val options = PurchaseOptionsBuilder().apply { pendingPurchasesEnabled = true; autoReconnect = false }
        val client = BillingConnection(options, context, manager.purchasesUpdatedListener)
        manager.billingClient = client
        val listener = BillingSetupListener(manager)
        client.serviceConnection = BillingServiceConnection(client, listener)
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        // No billing service resolves here: the block's unavailable branch.
        assertTrue(context.packageManager.queryIntentServices(bind, 0).isEmpty())
        // The setup listener is called by hand with the result of the unavailable branch.
        listener.onBillingSetupFinished(BillingResponseCode.SERVICE_UNAVAILABLE)
    }

    @After
    fun clearTheSave() {
        // The save store is one per process: leave it empty for the tests that load.
        @Suppress("UNCHECKED_CAST")
        runBlocking { (ServiceLocator.dataStore as DataStore<Preferences>).edit { it.clear() } }
    }

    /**
     * Each round idles the main looper, stops once until is true, and otherwise sleeps 10 ms. The
     * default 100 rounds allow about one second, and idleMain(30) always waits about 0.3 s.
     */
    private fun idleMain(rounds: Int = 100, until: () -> Boolean = { false }) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * Every currency gets an entry, with 0 for those never set, so whole maps can be compared.
     */
    private fun counts() = CurrencyType.entries.associateWith { (GameState.countsView[it] as Int?) ?: 0 }

    private fun purchase(id: String, state: Int) =
        Purchase("""{"productId":"$id","purchaseState":$state,"purchaseToken":"token-$id-$state"}""", "")

    @Test
    fun theConnectionEndsUnavailableAndPricesStayEmpty() = runBlocking {
        assertFalse(manager.billingClient.isReady())
        // take(2) needs two emissions, so the flow must emit twice, and both must be empty
        // strings.
        assertEquals(listOf("", ""), priceFlow(manager, "small_pack").take(2).toList())
    }

    @Test
    fun buyingWithoutProductDetailsFails() {
        ResourceRegistry.activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val result = CompletableDeferred<Result<String>>()
        // An Unconfined launch subscribes at once, before launchPurchase can emit the failure.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { result.complete(manager.events.first()) }
        manager.launchPurchase("small_pack")
        idleMain { result.isCompleted }
        job.cancel()
        ResourceRegistry.activity = null
        assertTrue(result.getCompleted().exceptionOrNull() is ProductNotFoundException)
    }

    @Test
    fun aPurchaseHandedToTheListenerGrantsTheSmallPackOnceAndAPendingOneNothing() {
        // This test's own call plays the Play Store service connecting, then hands over purchases.
        val connection = manager.billingClient.serviceConnection!!
        connection.onServiceConnected(null, null)
        val before = counts()
        manager.purchasesUpdatedListener.onPurchasesUpdated(BillingResult(0), listOf(purchase("small_pack", 4)))
        idleMain(30)
        // The first purchase, in state 4, must leave every count unchanged.
        assertEquals(before, counts())

        manager.purchasesUpdatedListener.onPurchasesUpdated(BillingResult(0), listOf(purchase("small_pack", 1)))
        idleMain { counts() != before }
        // Extra rounds after the first change, so a second grant of the same purchase would also
        // show in the counts.
        idleMain(30)
        connection.onServiceDisconnected(null)
        val gained = CurrencyType.entries.associateWith { counts().getValue(it) - before.getValue(it) }
        val small = mapOf(CurrencyType.CREDITS to 50, CurrencyType.IRON to 30, CurrencyType.CARBON to 20)
        // Every other currency must gain 0, so a grant of anything else fails the check.
        assertEquals(CurrencyType.entries.associateWith { small[it] ?: 0 }, gained)
    }
}
