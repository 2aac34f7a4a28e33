/*
 * Holds app-wide UI flags as shared singletons. Most are Compose state, so writing them recomposes
 * their readers. A few are plain fields, and writing those triggers nothing.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf

/**
 * The two dialog flags SessionEventSink (kind 0, the collector CollectFlowJob feeds after the
 * item reward) clears. Written where the caller names them; no panel reads them yet.
 */
object UiFlags {
    @JvmField val resetDialogShown = mutableStateOf(false)
    @JvmField val resetConfirmShown = mutableStateOf(false)

    // The flags these callers name, written where they name them; no panel reads them yet.
    /** delayedReset: a close request, the closing mark and the panel's visibility. */
    @JvmField val closeRequested = mutableStateOf(false)
    /**
     * A plain var, so setting it does not cause any recomposition.
     */
    @JvmField var isClosing = false
    @JvmField val isVisible = mutableStateOf(false)
    /** PollingLoop: grid-edge polling (on from the start: chosen) and its result, kept twice. */
    @JvmField val pollingEnabled = mutableStateOf<Any>(true)
    @JvmField val onGridEdgeState = mutableStateOf(false)
    /**
     * A plain copy of onGridEdgeState that can be read outside composition.
     */
    @JvmField var onGridEdge = false
    /** The page autoEquipAction resets once its progress is nearly full. */
    @JvmField val page = mutableStateOf(0)
}
