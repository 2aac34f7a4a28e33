@file:JvmName("Blocking")

package runtime

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines.runBlocking under a name Java can call without a try: the library's declares
 * InterruptedException (@Throws), which javac makes a caller catch. AndroidApp loads the save with it.
 */
fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)
