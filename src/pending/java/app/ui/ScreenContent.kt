/*
 * Chooses the panel to draw from a screen index: 0 to 7 each call one BoxScope extension on scope,
 * and any other value, negative ones included, draws EnemyStatsPanel without the scope.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.tiers.TierList
import app.tiers.TierSummary
import app.widgets.DetailPanel
import app.widgets.InfoPanel

@Composable
private fun ScreenContent(screen: Int, scope: BoxScope) {
    when (screen) {
        0 -> scope.BuildMenuPanel()
        1 -> scope.InfoPanel()
        2 -> scope.TierList()
        3 -> scope.DetailPanel()
        4 -> scope.HudContent()
        5 -> scope.HudOverlay()
        6 -> scope.TierSummary()
        7 -> scope.AvailabilityPanel()
        else -> app.ui.EnemyStatsPanel()
    }
}
