/*
 * Draws the inside of a 40 dp shadowed button in one of three looks chosen by variant, and every
 * look sends taps to the same onClick. The ads variant collects UnityAdsHolder's rewarded loaded
 * flow. It swaps "Loading..." for the real label once that flow reports true, and keeps an ads
 * icon pinned to the end. render holds the layout, and invoke forwards to it so the instance can
 * serve as the box's content.
 */
package app.ui

import app.ads2.UnityAdsHolder
import app.theme.AppDimens
import app.theme.ButtonText
import app.theme.ButtonColors
import app.theme.AppShapes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.components.labelStyle
import app.sprite.SpriteKind

/**
 * Content of a fixed-height (40.dp) clickable button inside BoxWithAppShadow.
 *
 * - variant 0: clipped to the button shape, centered label
 * - variant 1: not clipped, centered label
 * - any other variant: label shown once ads are ready ("Loading..." before), ads icon at the end
 */
class ShadowBoxButtonContent(
    private val variant: Int,
    private val onClick: () -> Unit,
    private val label: String,
) {

    /**
     * Variant 0 clips its fill and click indication to the button shape, variant 1 does neither,
     * and other variants shape only the fill and add a readiness-gated label and ads icon.
     */
    @Composable
    fun render(scope: BoxScope) {
        // apply gives the branches access to BoxScope's align.
        scope.apply {
            when (variant) {
                0 -> {
                    // remember(onClick) keeps the same wrapper lambda until a different onClick
                    // arrives, so clickable is not handed a new callback on every recomposition.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(40.dp)
                            .clip(AppShapes.Button)
                            .background(ButtonColors.Background, RectangleShape)
                            .clickable(
                                onClick = remember(onClick) { { onClick() } }
                            )
                    ) {
                        // This label has no style or labelStyle, so it takes the surrounding
                        // default text style, unlike the ads variant.
                        Text(
                            text = label,
                            modifier = Modifier.wrapContentSize().align(Alignment.Center)
                        )
                    }
                }
                1 -> {
                    // Same layout as variant 0 but without the clip, so the fill and the ripple
                    // stay rectangular.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(40.dp)
                            .background(ButtonColors.Background, RectangleShape)
                            .clickable(
                                onClick = remember(onClick) { { onClick() } }
                            )
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier.wrapContentSize().align(Alignment.Center)
                        )
                    }
                }
                else -> {
                    // Without remember, each recomposition would create a new flow and
                    // collectAsState would resubscribe. Until the flow emits, the value is false
                    // and "Loading..." is shown.
                    val adsReady by remember { UnityAdsHolder.instance.rewarded.loaded }.collectAsState(initial = false)

                    // The shape is passed only to background, so the fill is rounded but the click
                    // indication is not clipped to it.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(40.dp)
                            .background(ButtonColors.Background, AppShapes.Button)
                            .clickable(
                                onClick = remember(onClick) { { onClick() } }
                            )
                    ) {
                        // The text reads "Loading..." before the flow's first value and whenever
                        // it holds false. The button stays clickable either way.
                        Text(
                            text = if (adsReady) label else "Loading...",
                            modifier = Modifier.align(Alignment.Center).labelStyle(),
                            style = ButtonText.plainStyle
                        )
                        // A null content description makes the icon decorative for accessibility.
                        // Padding is applied twice at the end, so the right-hand gap is 2 ×
                        // IconPadding.
                        Image(
                            IconBitmaps.bitmapFor(SpriteKind.IC_ADS),
                            null,
                            modifier = Modifier.align(Alignment.CenterEnd)
                                .padding(AppDimens.IconPadding)
                                .padding(end = AppDimens.IconPadding)
                                .size(32.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * This lets an instance be called like a function with the scope.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        render(scope)
    }
}
