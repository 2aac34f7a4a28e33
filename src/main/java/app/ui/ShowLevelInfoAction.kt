/*
 * Opens the level-info dialog by adding LVL_INFO to DialogState each time the shared callback
 * runs.
 */
package app.ui

/**
 * A singleton callback, so every caller shares one instance. Invoking it always switches to
 * LVL_INFO.
 */
object ShowLevelInfoAction : () -> Unit {
    override operator fun invoke() {
        DialogState.addDialog(DialogKind.LVL_INFO)
    }
}
