/*
 * For wrap type 5, calls the action for a File, throws IllegalStateException unless the value
 * derived from its name equals preferences_pb, then converts the absolute file.
 */
package app.dispatch

import java.io.File

class ActionWrapper(
    val action: () -> Any?,
    val wrapType: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (wrapType) {
            5 -> {
                val file = action.invoke() as File
                if (i8.h_2.b1(file.name, "") != "preferences_pb")
                    error("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                q7.e_2.g(file.absoluteFile)
            }
        }
    }
}
