/*
 * Invoking this waits on the main dispatcher, then calls loadAd with the next attempt number.
 */
package app.ads2

import util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RetryLauncher(
    val ad: UnityAdController,
    val attempt: Int
) : () -> Unit {
    override fun invoke() {
        ad.scope.launch(Dispatchers.Main) {
            val base = 5000L
            // For example, attempt 0 gives 5000 ms and attempt 3 gives 20000 ms, with a cap of
            // 120000 ms.
            val delayMs = ((attempt + 1).toLong() * base).coerceIn(5000L, 120000L)
            AppLogger.log("[A][U] delay: $delayMs")
            delay(delayMs)
            ad.loadAd(attempt + 1)
        }
    }
}
