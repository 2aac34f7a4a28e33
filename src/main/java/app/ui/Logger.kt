package app.ui

import androidx.compose.runtime.mutableStateOf

/**
 * The two dialog flags SessionEventSink (kind 0, the collector CollectFlowJob feeds after the
 * item reward) clears. Written where the caller names them (issue 10); no panel reads them yet:
 * the dialog issue joins them to the panels they stand for.
 */
object Logger {
    @JvmField val resetDialogShown = mutableStateOf(false)
    @JvmField val resetConfirmShown = mutableStateOf(false)
}
