/*
 * Adds a composable preview to GameUiUtils that renders PollingSource.previewContent inside
 * previewHost, styled with DefaultStyleKey.defaultStyleKey.
 */
package app.ui

import androidx.compose.runtime.Composable

// GameUiUtils.Preview of the first commit (a hand-written Composer body), set aside: its host
// (h5.g_2.d, a made-up name: arguments Boolean, Float, PollingSource.previewContent, Float, Float,
// content; all but the third and the content left at their defaults) is not identified, and its
// content DefaultStyleKey (DialogContentPanels.LostCargoDialogInstance) does not compile yet.
@Composable
fun GameUiUtils.preview() {
    previewHost(PollingSource.previewContent, DefaultStyleKey.defaultStyleKey)
}
