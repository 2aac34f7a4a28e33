/*
 * Maps the integer kind, fixed at construction, to one composable call. render is the only entry
 * point and must be called inside a composition. Kinds 0 to 28 have explicit branches, and every
 * other value, negatives included, falls through to the large pack card.
 */
package app.billing.compose

import androidx.compose.runtime.Composable
import app.common.Lists
import app.factory.ButtonRowComposable
import app.ui.GameUiUtils
import app.ui.StoreBanners
import com.google.android.gms.internal.play_billing.BuildingClickLambda
import com.google.android.gms.internal.play_billing.Preconditions

/** Runs one of several composables, chosen by kind. */
class ComposableDispatcher(
    private val changedBits: Int,
    private val kind: Int
) {
    /**
     * kind is a private val, so an instance picks the same target on every recomposition.
     */
    @Composable fun render() = when (kind) {
        0 -> ButtonRowComposable.buttonRow()
        1 -> BuildingClickLambda.buildingClick()
        // Kinds 2 and 3 render the same preview, as do 5 and 6, and 11 and 12.
        2 -> ButtonRowComposable.buttonRowPreview()
        3 -> ButtonRowComposable.buttonRowPreview()
        4 -> Lists.listHeader()
        5 -> Lists.listRow()
        6 -> Lists.listRow()
        7 -> GameUiUtils.preview()
        8 -> BuildingClickLambda.buildingClickCard()
        9 -> Preconditions.requirePanel()
        10 -> app.ui.ShopItemViews.showKeyHint()
        11 -> app.ui.ShopItemViews.showSelectedItem()
        12 -> app.ui.ShopItemViews.showSelectedItem()
        13 -> app.ui.EnemyStatsPanel.EnemyCard()
        14 -> app.ui.EnemyStatsPanel.EnemyList()
        15 -> app.ui.EnemyStatsPanel.HealthBar()
        16 -> app.ui.EnemyStatsPanel.EnemiesNearbyLabel()
        17 -> app.ui.CloseTarget.closeTarget()
        18 -> Preconditions.checkedPanel()
        19 -> Preconditions.infoPanel()
        20 -> Preconditions.statusPanel()
        21 -> BuildingClickLambda.buildingClickAction()
        22 -> Lists.listFooter()
        23 -> Lists.listEmpty()
        24 -> Preconditions.sectionPanel()
        25 -> BuildingClickLambda.buildingClickBadge()
        26 -> BuildingClickLambda.buildingClickLabel()
        27 -> Lists.listItem()
        // A kind of 29 or higher, or below 0, reaches the else branch.
        28 -> StoreBanners.storeBanner()
        else -> StoreBanners.largePackCard()
    }
}
