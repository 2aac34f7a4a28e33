package app.sound

import android.util.Log
import com.google.android.gms.internal.play_billing.j0_2

val LOGGER = DebugLogger()

class DebugLogger : (String) -> Unit {
    override operator fun invoke(message: String) {
        // Output is produced only while j0_2.l is false.
        if (!j0_2.l) {
            Log.d("s_walker", message)
        }
    }
}
