package app.dispatch

import com.google.android.gms.internal.play_billing.y2_2
import com.google.android.gms.internal.play_billing.z_2
import java.io.File

class ActionWrapper(
    val action: () -> Any?,
    val wrapType: Int
) : () -> Any? {
    fun invokeAction() {
        // Every type except 8 first launches the feedback job when the setting is on
        if (wrapType != 8 && s6.j0_2.j.getValue() as Boolean) {
            val g = z_2.g
            // A null g skips only the feedback; the action still runs.
            if (g != null) {
                val d = g as m7.d_2
                y2_2.n0(d.a, k8.l0_2.a, 0, m7.c_2(d, x6.a_2.a, 1.0f, null), 2)
            }
        }
        action.invoke()
    }

    override fun invoke(): Any? {
        return when (wrapType) {
            // Types 0 to 4 return the action's result directly, with no feedback job.
            0, 1, 2, 3, 4 -> action.invoke()
            5 -> {
                val file = action.invoke() as File
                if (i8.h_2.b1(file.name, "") != "preferences_pb")
                    error("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                q7.e_2.g(file.absoluteFile)
            }
            else -> {
                invokeAction()
                Unit
            }
        }
    }
}
