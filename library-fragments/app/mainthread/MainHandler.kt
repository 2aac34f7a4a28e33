/*
 * Creates a Handler on the main looper when this file loads and exposes it, wrapped, as
 * MAIN_HANDLER. createMainHandler picks a reflective route by API level. Any exception on that
 * path leaves MAIN_HANDLER null rather than propagating.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

val DEFAULT_KIND = 0

val MAIN_HANDLER: HandlerEntity? =
    runCatching { ColorBoxEntity(createMainHandler(Looper.getMainLooper())) }.getOrNull()

// Builds an async handler through reflection, or a plain handler when the hidden constructor is missing
fun createMainHandler(mainLooper: Looper): Handler {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val createAsyncMethod = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        createAsyncMethod.invoke(null, mainLooper) as Handler
    } else {
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
            constructor.newInstance(mainLooper, null, true)
        } catch (e: NoSuchMethodException) {
            // Reached only below API 28 when the three-argument constructor lookup fails; other
            // reflection errors still propagate to the runCatching above.
            Handler(mainLooper)
        }
    }
}
